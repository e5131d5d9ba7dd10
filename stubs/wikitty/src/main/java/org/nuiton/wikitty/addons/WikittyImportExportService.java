/* Stand-in for wikitty's WikittyImportExportService, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.addons;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;
import org.nuiton.wikitty.WikittyClient;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;
import org.nuiton.wikitty.query.WikittyQuery;

/**
 * Writes wikitties to CSV and reads them back. One row a wikitty: its id, its extensions, then
 * one column a qualified field name; a collection field's column name ends with [] and its cell
 * holds the elements as one CSV line, as does the extensions cell. An empty cell is no value.
 */
public class WikittyImportExportService {

    public enum FORMAT { CSV }

    protected static final String ID = "id";

    protected static final String EXTENSIONS = "extensions";

    protected static final String COLLECTION = "[]";

    protected WikittyClient client;

    public WikittyImportExportService(WikittyClient client) {
        this.client = client;
    }

    public void syncExportAllByQuery(FORMAT format, WikittyQuery query, Writer writer) {
        List<Wikitty> wikitties = client.findAllByQuery(Wikitty.class, query).getAll();
        Set<String> columns = new TreeSet<String>();
        for (Wikitty wikitty : wikitties) {
            for (String field : wikitty.getFieldNames()) {
                columns.add(wikitty.isCollection(field) ? field + COLLECTION : field);
            }
        }
        List<String> header = new ArrayList<String>(Arrays.asList(ID, EXTENSIONS));
        header.addAll(columns);
        try {
            CSVPrinter printer = new CSVPrinter(writer, CSVFormat.DEFAULT.builder()
                    .setHeader(header.toArray(new String[0])).get());
            for (Wikitty wikitty : wikitties) {
                List<String> row = new ArrayList<String>();
                row.add(wikitty.getId());
                row.add(CSVFormat.DEFAULT.format(wikitty.getExtensionNames().toArray()));
                for (String column : columns) {
                    String field = column.endsWith(COLLECTION)
                            ? column.substring(0, column.length() - COLLECTION.length()) : column;
                    Set<String> values = wikitty.getFieldValues(field);
                    row.add(column.endsWith(COLLECTION) ? CSVFormat.DEFAULT.format(values.toArray())
                            : values.isEmpty() ? "" : values.iterator().next());
                }
                printer.printRecord(row);
            }
            printer.flush();
        } catch (IOException eee) {
            throw new UncheckedIOException(eee);
        }
    }

    public void syncImport(FORMAT format, Reader reader) {
        try {
            CSVParser parser = CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get().parse(reader);
            for (CSVRecord record : parser) {
                Wikitty wikitty = new Wikitty(record.get(ID));
                for (String extension : cell(record.get(EXTENSIONS))) {
                    wikitty.addExtension(new WikittyExtension(extension, null, null, (String) null, null));
                }
                for (String column : parser.getHeaderNames()) {
                    String value = record.get(column);
                    if (column.equals(ID) || column.equals(EXTENSIONS) || value.isEmpty()) {
                        continue;
                    }
                    boolean collection = column.endsWith(COLLECTION);
                    String field = collection ? column.substring(0, column.length() - COLLECTION.length()) : column;
                    int dot = field.indexOf('.');
                    wikitty.setField(field.substring(0, dot), field.substring(dot + 1),
                            collection ? cell(value) : value);
                }
                client.store(wikitty);
            }
        } catch (IOException eee) {
            throw new UncheckedIOException(eee);
        }
    }

    /** The elements of a cell that holds a CSV line. */
    protected static List<String> cell(String line) throws IOException {
        List<String> result = new ArrayList<String>();
        if (!line.isEmpty()) {
            for (CSVRecord record : CSVFormat.DEFAULT.parse(new java.io.StringReader(line))) {
                record.forEach(result::add);
            }
        }
        return result;
    }
}
