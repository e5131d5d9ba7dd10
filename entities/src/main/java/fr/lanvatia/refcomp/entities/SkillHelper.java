package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Helper using the high level api to simulate a classical bean api.
 * 
 */
@SuppressWarnings("all")
public class SkillHelper {

    private SkillHelper() { }

    /**
     * Skill has no own fields, so any two wikitties are equal here.
     */
    public static boolean equals(Wikitty w1, Wikitty w2) {
        return true;
    }

    
    /**
     * Return {@code true} si le wikitty à l'extension de type {@link Skill}.
     *
     * @param obj wikitty to tests
     * @deprecated use {@link #hasExtension(Wikitty)}
     */
    @Deprecated
    public static boolean isExtension(Wikitty obj) {
        return hasExtension(obj);
    }
    
    /**
     * Return {@code true} si le wikitty à l'extension de type {@link Skill}.
     *
     * @param obj wikitty to tests
     */
    public static boolean hasExtension(Wikitty obj) {
        return obj.hasExtension(Skill.EXT_SKILL);
    }

    /**
     * Add the extensions of {@link Skill} to the wikitty.
     *
     * @param obj wikitty to update
     */
    public static void addExtension(Wikitty obj) {
        // Adds the WikittyTreeNode extensions first, then Skill, following the order of
        // SkillAbstract.extensions.
        for (WikittyExtension ext : SkillAbstract.extensions) {
            obj.addExtension(ext);
        }
    }

    /**
     * Renders the wikitty using the Skill extension's view.
     */
    public static String toString(Wikitty obj) {
        return obj.toString(Skill.EXT_SKILL);
    }
}
