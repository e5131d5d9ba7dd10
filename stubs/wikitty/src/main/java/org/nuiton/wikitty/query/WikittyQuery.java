/* Stand-in for wikitty's WikittyQuery, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.nuiton.wikitty.entities.ElementField;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * A query made by WikittyQueryMaker: its conditions, its sort and its limit.
 */
public class WikittyQuery {

    protected Predicate<Wikitty> condition;

    protected Comparator<Wikitty> sort = (a, b) -> 0;

    protected int limit = Integer.MAX_VALUE;

    public WikittyQuery(Predicate<Wikitty> condition) {
        this.condition = condition;
    }

    /** Sorts by the field's value, ignoring case, wikitties without one last. */
    public void addSortAscending(ElementField field) {
        Comparator<Wikitty> byField = Comparator.comparing(
                w -> first(w, field.getValue()), Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER));
        sort = sort.thenComparing(byField);
    }

    protected static String first(Wikitty wikitty, String field) {
        Collection<String> values = wikitty.getFieldValues(field);
        return values.isEmpty() ? null : values.iterator().next();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** The wikitties that meet the conditions, sorted. */
    public List<Wikitty> select(Collection<Wikitty> wikitties) {
        List<Wikitty> result = new ArrayList<Wikitty>();
        for (Wikitty wikitty : wikitties) {
            if (condition.test(wikitty)) {
                result.add(wikitty);
            }
        }
        result.sort(sort);
        return result;
    }

    public <E> List<E> limit(List<E> found) {
        return found.size() > limit ? found.subList(0, limit) : found;
    }
}
