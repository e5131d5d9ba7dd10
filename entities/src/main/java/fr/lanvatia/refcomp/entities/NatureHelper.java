package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Helper using the high level api to simulate a classical bean api.
 * 
 */
@SuppressWarnings("all")
public class NatureHelper {

    private NatureHelper() { }

    //
    // name
    //
    public static String getName(Wikitty obj) {
        // Reads the name field of the Nature extension; the extension name must match the one
        // declared in NatureAbstract.
        return obj.getFieldAsString(Nature.EXT_NATURE, Nature.FIELD_NATURE_NAME);
    }

    /**
     * Returns the previous name so callers can fire change events.
     */
    public static String setName(Wikitty obj, String name) {
        String oldValue = getName(obj);
        obj.setField(Nature.EXT_NATURE, Nature.FIELD_NATURE_NAME, name);
        return oldValue;
    }
    /**
     * Compares only the name field; two null names are equal.
     */
    public static boolean equals(Wikitty w1, Wikitty w2) {
        boolean result = true;
        if (result) {
            Object f1 = w1.getFieldAsObject(Nature.EXT_NATURE, Nature.FIELD_NATURE_NAME);
            Object f2 = w2.getFieldAsObject(Nature.EXT_NATURE, Nature.FIELD_NATURE_NAME);
            result = f1 == f2 || ((f1 != null) && f1.equals(f2));
        }
        return result;
    }

    
    /**
     * Return {@code true} si le wikitty à l'extension de type {@link Nature}.
     *
     * @param obj wikitty to tests
     * @deprecated use {@link #hasExtension(Wikitty)}
     */
    @Deprecated
    public static boolean isExtension(Wikitty obj) {
        return hasExtension(obj);
    }
    
    /**
     * Return {@code true} si le wikitty à l'extension de type {@link Nature}.
     *
     * @param obj wikitty to tests
     */
    public static boolean hasExtension(Wikitty obj) {
        return obj.hasExtension(Nature.EXT_NATURE);
    }

    /**
     * Add the extensions of {@link Nature} to the wikitty.
     *
     * @param obj wikitty to update
     */
    public static void addExtension(Wikitty obj) {
        // Adds each entry of NatureAbstract.extensions to the given wikitty.
        for (WikittyExtension ext : NatureAbstract.extensions) {
            obj.addExtension(ext);
        }
    }

    public static String toString(Wikitty obj) {
        return obj.toString(Nature.EXT_NATURE);
    }
}
