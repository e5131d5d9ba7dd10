package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Persistent implementation of {@link Skill}.
 * 
 */
@SuppressWarnings("all")
public class SkillImpl extends SkillAbstract {

    /**
     * Same value as SkillAbstract.
     */
    private static final long serialVersionUID = 7147268917373264741L;

    /**
     * Create a new {@link Skill}.
     */
    public SkillImpl() {
        super();
    }

    /**
     * Create a new {@link Skill} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public SkillImpl(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link Skill} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public SkillImpl(BusinessEntityImpl businessEntityImpl) {
        // Shares the given entity's wikitty rather than copying it.
        super(businessEntityImpl.getWikitty());
    }
}
