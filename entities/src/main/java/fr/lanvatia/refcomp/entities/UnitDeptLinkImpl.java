package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Persistent implementation of {@link UnitDeptLink}.
 * 
 */
@SuppressWarnings("all")
public class UnitDeptLinkImpl extends UnitDeptLinkAbstract {

    /**
     * Same value as UnitDeptLinkAbstract.
     */
    private static final long serialVersionUID = 4049355520442185526L;

    /**
     * Create a new {@link UnitDeptLink}.
     */
    public UnitDeptLinkImpl() {
        super();
    }

    /**
     * Create a new {@link UnitDeptLink} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public UnitDeptLinkImpl(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link UnitDeptLink} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public UnitDeptLinkImpl(BusinessEntityImpl businessEntityImpl) {
        // Shares the given entity's wikitty; changes made through either object appear in both.
        super(businessEntityImpl.getWikitty());
    }
}
