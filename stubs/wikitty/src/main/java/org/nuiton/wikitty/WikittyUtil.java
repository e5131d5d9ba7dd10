/* Stand-in for wikitty's WikittyUtil, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Helpers for the entity classes. Translated by GWT too, so no reflection here: the server sets
 * {@link #factory}, which builds an entity around a wikitty.
 */
public class WikittyUtil {

    /** Builds the entity of a type around a wikitty. */
    public interface EntityFactory {
        <E extends BusinessEntity> E newInstance(Class<E> clazz, Wikitty wikitty);
    }

    /** Set by WikittyClient on the server. */
    static EntityFactory factory;

    private WikittyUtil() {
    }

    /** Reads tags written as {@code key="value" key2="value2"}. */
    public static Map<String, String> tagValuesToMap(String tagValues) {
        Map<String, String> result = new HashMap<String, String>();
        int position = 0;
        int equals;
        while ((equals = tagValues.indexOf("=\"", position)) >= 0) {
            int end = tagValues.indexOf('"', equals + 2);
            result.put(tagValues.substring(position, equals).trim(), tagValues.substring(equals + 2, end));
            position = end + 1;
        }
        return result;
    }

    /**
     * Reads field declarations, each {@code "Type name"}, {@code "Type name[0-*]"} for a
     * collection, then optional tags; gives the declaration of each field by its name.
     */
    public static LinkedHashMap<String, String> buildFieldMapExtension(String... fields) {
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        for (String field : fields) {
            String name = field.trim();
            name = name.substring(name.indexOf(' ') + 1) + " ";
            name = name.substring(0, name.indexOf(' '));
            int bracket = name.indexOf('[');
            result.put(bracket < 0 ? name : name.substring(0, bracket), field);
        }
        return result;
    }

    public static <E extends BusinessEntity> E newInstance(Class<E> clazz, Wikitty wikitty) {
        return wikitty == null ? null : factory.newInstance(clazz, wikitty);
    }

    public static <E extends BusinessEntity> Set<E> newInstance(Class<E> clazz, Set<Wikitty> wikitties) {
        Set<E> result = new LinkedHashSet<E>();
        for (Wikitty wikitty : wikitties) {
            result.add(newInstance(clazz, wikitty));
        }
        return result;
    }
}
