/* Stand-in for wikitty's Wikitty, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * A stored object: an id, the names of the extensions (types) it carries and its field values,
 * keyed by qualified field name ("Extension.field"). A value is kept as text (an id for a link to
 * another wikitty, milliseconds for a date); a collection field keeps a set of such texts.
 * Linked wikitties are never loaded into a wikitty: only their ids are.
 */
public class Wikitty implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String id;

    protected LinkedHashSet<String> extensionNames = new LinkedHashSet<String>();

    protected HashMap<String, String> values = new HashMap<String, String>();

    protected HashMap<String, LinkedHashSet<String>> collections = new HashMap<String, LinkedHashSet<String>>();

    public Wikitty() {
        this(newId());
    }

    public Wikitty(String id) {
        this.id = id;
    }

    /** A random id of 32 hexadecimal digits (built without java.util.UUID, which GWT lacks). */
    protected static String newId() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            result.append("0123456789abcdef".charAt((int) (Math.random() * 16)));
        }
        return result.toString();
    }

    public String getId() {
        return id;
    }

    public boolean hasExtension(String extensionName) {
        return extensionNames.contains(extensionName);
    }

    public void addExtension(WikittyExtension extension) {
        extensionNames.add(extension.getName());
    }

    public Collection<String> getExtensionNames() {
        return Collections.unmodifiableSet(extensionNames);
    }

    /** Qualified names of the fields that hold a value or a collection. */
    public Set<String> getFieldNames() {
        Set<String> result = new TreeSet<String>(values.keySet());
        result.addAll(collections.keySet());
        return result;
    }

    public boolean isCollection(String fqField) {
        return collections.containsKey(fqField);
    }

    /** The value of a field, or each element of a collection field; empty when unset. */
    public Set<String> getFieldValues(String fqField) {
        Set<String> result = new LinkedHashSet<String>();
        if (collections.containsKey(fqField)) {
            result.addAll(collections.get(fqField));
        } else if (values.get(fqField) != null) {
            result.add(values.get(fqField));
        }
        return result;
    }

    public String getFieldAsString(String ext, String field) {
        return values.get(ext + "." + field);
    }

    public Date getFieldAsDate(String ext, String field) {
        String value = getFieldAsString(ext, field);
        return value == null ? null : new Date(Long.parseLong(value));
    }

    public Boolean getFieldAsBoolean(String ext, String field) {
        String value = getFieldAsString(ext, field);
        return value == null ? null : Boolean.valueOf(value);
    }

    /** The id of the linked wikitty. */
    public String getFieldAsWikitty(String ext, String field) {
        return getFieldAsString(ext, field);
    }

    /** The linked wikitty itself, which is never loaded: null, or an error if asked for. */
    public Wikitty getFieldAsWikitty(String ext, String field, boolean exceptionIfNotLoaded) {
        if (exceptionIfNotLoaded && getFieldAsString(ext, field) != null) {
            throw new IllegalStateException(ext + "." + field + " is not loaded");
        }
        return null;
    }

    /** The linked wikitties, never loaded: they are left out, or an error if asked for. */
    public Set<Wikitty> getFieldAsWikittySet(String ext, String field, boolean exceptionIfNotLoaded) {
        if (exceptionIfNotLoaded && !getFieldValues(ext + "." + field).isEmpty()) {
            throw new IllegalStateException(ext + "." + field + " is not loaded");
        }
        return new LinkedHashSet<Wikitty>();
    }

    /** A copy of the collection field, empty when unset; elements are the stored texts. */
    @SuppressWarnings("unchecked")
    public <E> Set<E> getFieldAsSet(String ext, String field, Class<E> elementClass) {
        return (Set<E>) getFieldValues(ext + "." + field);
    }

    public Object getFieldAsObject(String ext, String field) {
        String fqField = ext + "." + field;
        return collections.containsKey(fqField) ? getFieldValues(fqField) : values.get(fqField);
    }

    /** Sets a value (text, date, boolean, number, entity) or, for a collection, all its elements. */
    public void setField(String ext, String field, Object value) {
        String fqField = ext + "." + field;
        values.remove(fqField);
        collections.remove(fqField);
        if (value instanceof Collection) {
            LinkedHashSet<String> elements = new LinkedHashSet<String>();
            for (Object element : (Collection<?>) value) {
                elements.add(toText(element));
            }
            collections.put(fqField, elements);
        } else if (value != null) {
            values.put(fqField, toText(value));
        }
    }

    public void addToField(String ext, String field, Object element) {
        String fqField = ext + "." + field;
        if (!collections.containsKey(fqField)) {
            collections.put(fqField, new LinkedHashSet<String>());
        }
        collections.get(fqField).add(toText(element));
    }

    public void removeFromField(String ext, String field, Object element) {
        LinkedHashSet<String> elements = collections.get(ext + "." + field);
        if (elements != null) {
            elements.remove(toText(element));
        }
    }

    public void clearField(String ext, String field) {
        collections.put(ext + "." + field, new LinkedHashSet<String>());
    }

    protected static String toText(Object value) {
        if (value instanceof BusinessEntity) {
            return ((BusinessEntity) value).getWikittyId();
        }
        if (value instanceof Wikitty) {
            return ((Wikitty) value).getId();
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    /** A deep copy, so that what is stored does not change with the copy handed out. */
    public Wikitty copy() {
        Wikitty result = new Wikitty(id);
        result.extensionNames.addAll(extensionNames);
        result.values.putAll(values);
        for (String fqField : collections.keySet()) {
            result.collections.put(fqField, new LinkedHashSet<String>(collections.get(fqField)));
        }
        return result;
    }

    /** The fields of one extension, as "Extension[id]{field=value, ...}". */
    public String toString(String ext) {
        StringBuilder result = new StringBuilder(ext).append("[").append(id).append("]{");
        String separator = "";
        for (String fqField : getFieldNames()) {
            if (fqField.startsWith(ext + ".")) {
                result.append(separator).append(fqField.substring(ext.length() + 1)).append("=")
                        .append(collections.containsKey(fqField) ? getFieldValues(fqField) : values.get(fqField));
                separator = ", ";
            }
        }
        return result.append("}").toString();
    }

    @Override
    public String toString() {
        return id + extensionNames;
    }
}
