package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Persistent implementation of {@link Frequency}.
 */
@SuppressWarnings("all")
public class FrequencyImpl extends FrequencyAbstract {

    /**
     * Same value as FrequencyAbstract; a class and its subclass each keep their own
     * serialVersionUID.
     */
    private static final long serialVersionUID = 3979037156197284152L;

    /**
     * Create a new {@link Frequency}.
     */
    public FrequencyImpl() {
        super();
    }

    /**
     * Create a new {@link Frequency} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public FrequencyImpl(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link Frequency} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public FrequencyImpl(BusinessEntityImpl businessEntityImpl) {
        // Shares the wikitty of the given entity, not a copy, so changes through either object
        // reach the same fields.
        super(businessEntityImpl.getWikitty());
    }
}
