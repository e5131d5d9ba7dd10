/* Stand-in for wikitty's WikittyQueryResult, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.query;

import java.util.List;

/**
 * What a query found.
 */
public class WikittyQueryResult<T> {

    protected List<T> all;

    public WikittyQueryResult(List<T> all) {
        this.all = all;
    }

    public List<T> getAll() {
        return all;
    }

    public int size() {
        return all.size();
    }

    /** The first one found, or null. */
    public T peek() {
        return all.isEmpty() ? null : all.get(0);
    }

    @Override
    public String toString() {
        return all.toString();
    }
}
