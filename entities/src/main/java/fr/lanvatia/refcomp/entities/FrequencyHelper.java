package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Static helpers that read and write the Frequency fields of any wikitty, so callers need no bean
 * wrapper; the class is not meant to be instantiated.
 */
@SuppressWarnings("all")
public class FrequencyHelper {

    private FrequencyHelper() { }

    //
    // name
    //
    public static String getName(Wikitty wikitty) {
        return wikitty.getFieldAsString("Frequency", "name");
    }

    /**
     * Returns the value held before the write, so a caller can fire a change event or undo the
     * change.
     */
    public static String setName(Wikitty wikitty, String name) {
        String oldValue = getName(wikitty);
        wikitty.setField("Frequency", "name", name);
        return oldValue;
    }

    /**
     * Two wikitties are equal here when their Frequency name fields are equal; two null names also
     * count as equal.
     */
    public static boolean equals(Wikitty w1, Wikitty w2) {
        boolean result = true;
        if (result) {
            Object f1 = w1.getFieldAsObject("Frequency", "name");
            Object f2 = w2.getFieldAsObject("Frequency", "name");
            // The identity test covers the case where both values are null before equals is
            // called.
            result = f1 == f2 || f1 != null && f1.equals(f2);
        }
        return result;
    }

    /**
     * Return {@code true} si le wikitty à l'extension de type {@link Frequency}.
     *
     * @param wikitty wikitty to tests
     * @deprecated use {@link #hasExtension(Wikitty)}
     */
    @Deprecated
    public static boolean isExtension(Wikitty wikitty) {
        return hasExtension(wikitty);
    }

    /**
     * Return {@code true} si le wikitty à l'extension de type {@link Frequency}.
     *
     * @param wikitty wikitty to tests
     */
    public static boolean hasExtension(Wikitty wikitty) {
        return wikitty.hasExtension("Frequency");
    }

    /**
     * Add the extensions of {@link Frequency} to the wikitty.
     *
     * @param wikitty wikitty to update
     */
    public static void addExtension(Wikitty wikitty) {
        // Adds every extension of Frequency in list order, so any extension that others depend on
        // is added first.
        for (WikittyExtension ext : FrequencyAbstract.extensions) {
            wikitty.addExtension(ext);
        }
    }

    public static String toString(Wikitty wikitty) {
        return wikitty.toString("Frequency");
    }
}
