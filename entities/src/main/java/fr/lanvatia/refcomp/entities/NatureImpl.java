package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Persistent implementation of {@link Nature}.
 * 
 */
@SuppressWarnings("all")
public class NatureImpl extends NatureAbstract {

    /**
     * Same value as NatureAbstract; a class and its subclass each keep their own serialVersionUID.
     */
    private static final long serialVersionUID = 7089898603906622562L;

    /**
     * Create a new {@link Nature}.
     */
    public NatureImpl() {
        super();
    }

    /**
     * Create a new {@link Nature} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public NatureImpl(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link Nature} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public NatureImpl(BusinessEntityImpl businessEntityImpl) {
        // Wraps the wikitty of the given entity; both objects then share the same fields.
        super(businessEntityImpl.getWikitty());
    }
}
