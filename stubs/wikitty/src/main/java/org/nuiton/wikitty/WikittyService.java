/* Stand-in for wikitty's storage service, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.nuiton.wikitty.entities.Wikitty;

/**
 * The store that all clients share: wikitties by id, written to a file of the data folder after
 * each change and read back when the store is made, so data survives a restart.
 */
public class WikittyService {

    protected File file;

    protected LinkedHashMap<String, Wikitty> wikitties = new LinkedHashMap<String, Wikitty>();

    @SuppressWarnings("unchecked")
    public WikittyService(File dataDir) {
        file = new File(dataDir, "wikitty.data");
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                wikitties = (LinkedHashMap<String, Wikitty>) in.readObject();
            } catch (IOException | ClassNotFoundException eee) {
                throw new IllegalStateException("Cannot read " + file, eee);
            }
        }
    }

    public synchronized void store(Collection<Wikitty> toStore) {
        for (Wikitty wikitty : toStore) {
            wikitties.put(wikitty.getId(), wikitty.copy());
        }
        save();
    }

    public synchronized Wikitty restore(String id) {
        Wikitty wikitty = id == null ? null : wikitties.get(id);
        return wikitty == null ? null : wikitty.copy();
    }

    /** Copies of every stored wikitty, in the order they were first stored. */
    public synchronized List<Wikitty> findAll() {
        List<Wikitty> result = new ArrayList<Wikitty>();
        for (Wikitty wikitty : wikitties.values()) {
            result.add(wikitty.copy());
        }
        return result;
    }

    public synchronized void delete(String id) {
        wikitties.remove(id);
        save();
    }

    public synchronized void clear() {
        wikitties.clear();
        save();
    }

    protected void save() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(wikitties);
        } catch (IOException eee) {
            throw new IllegalStateException("Cannot write " + file, eee);
        }
    }
}
