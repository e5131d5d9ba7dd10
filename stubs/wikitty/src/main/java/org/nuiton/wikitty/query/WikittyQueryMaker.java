/* Stand-in for wikitty's WikittyQueryMaker, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.query;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Builds a query as a tree of conditions. Conditions go into the group opened last; the
 * outermost group, where none was opened, is an and. and() and or() open a group inside it;
 * end() gives the query. Fields are qualified names, "Extension.field"; a condition on a
 * collection field holds when one of its elements does.
 */
public class WikittyQueryMaker {

    /** A group of conditions: all must hold (and) or one (or). */
    protected static class Group implements Predicate<Wikitty> {
        protected final boolean and;
        protected final List<Predicate<Wikitty>> conditions = new ArrayList<Predicate<Wikitty>>();

        protected Group(boolean and) {
            this.and = and;
        }

        @Override
        public boolean test(Wikitty wikitty) {
            for (Predicate<Wikitty> condition : conditions) {
                if (condition.test(wikitty) != and) {
                    return !and;
                }
            }
            return and;
        }
    }

    protected final Group root = new Group(true);

    protected final Deque<Group> groups = new ArrayDeque<Group>();

    public WikittyQueryMaker() {
        groups.push(root);
    }

    protected WikittyQueryMaker add(Predicate<Wikitty> condition) {
        groups.peek().conditions.add(condition);
        return this;
    }

    protected WikittyQueryMaker open(boolean and) {
        Group group = new Group(and);
        add(group);
        groups.push(group);
        return this;
    }

    public WikittyQueryMaker and() {
        return open(true);
    }

    public WikittyQueryMaker or() {
        return open(false);
    }

    /** Wikitties carrying this extension. */
    public WikittyQueryMaker exteq(String extension) {
        return add(w -> w.hasExtension(extension));
    }

    public WikittyQueryMaker eq(String field, String value) {
        return add(w -> w.getFieldValues(field).contains(value));
    }

    public WikittyQueryMaker ne(String field, String value) {
        return add(w -> !w.getFieldValues(field).contains(value));
    }

    public WikittyQueryMaker isNull(String field) {
        return add(w -> w.getFieldValues(field).isEmpty());
    }

    public WikittyQueryMaker isNull(ElementField field) {
        return isNull(field.getValue());
    }

    /** Wikitties other than the one of this id. */
    public WikittyQueryMaker idne(String id) {
        return add(w -> !w.getId().equals(id));
    }

    public WikittyQueryMaker idne(BusinessEntity entity) {
        return idne(entity.getWikittyId());
    }

    public WikittyQueryMaker containsOne(String field, String value) {
        return eq(field, value);
    }

    public WikittyQueryMaker containsOne(String field, Collection<String> values) {
        return add(w -> {
            for (String value : w.getFieldValues(field)) {
                if (values.contains(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A value of the field matches the pattern, whole, ignoring case; * stands for any text. */
    public WikittyQueryMaker like(String field, String pattern) {
        return add(w -> {
            for (String value : w.getFieldValues(field)) {
                if (matches(value, pattern)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A value of any field contains the word, ignoring case; * stands for any text. */
    public WikittyQueryMaker keyword(String word) {
        return add(w -> {
            for (String field : w.getFieldNames()) {
                for (String value : w.getFieldValues(field)) {
                    if (matches(value, "*" + word + "*")) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /** Whether the text matches the pattern, ignoring case, where * stands for any text. */
    protected static boolean matches(String text, String pattern) {
        text = text.toLowerCase(Locale.ROOT);
        String[] parts = pattern.toLowerCase(Locale.ROOT).split("\\*", -1);
        if (!text.startsWith(parts[0])) {
            return false;
        }
        int position = parts[0].length();
        for (int i = 1; i < parts.length; i++) {
            int found = i < parts.length - 1 ? text.indexOf(parts[i], position)
                    : text.endsWith(parts[i]) ? text.length() - parts[i].length() : -1;
            if (found < position) {
                return false;
            }
            position = found + parts[i].length();
        }
        return parts.length > 1 || text.length() == parts[0].length();
    }

    public WikittyQuery end() {
        return new WikittyQuery(root);
    }
}
