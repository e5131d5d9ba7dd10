package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Implantation de {@link User}.
 */
public class UserImpl extends UserAbstract {

    /**
     * Changing this value makes User instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 4123101750330156601L;

    /**
     * Constructeur par defaut.
     */
    public UserImpl() {
        super();
    }

    /**
     * Constructeur d'un {@link User} à partir d'un {@link Wikitty}.
     *
     * @param wikitty le wikitty à utilisé
     */
    public UserImpl(Wikitty wikitty) {
        super(wikitty);
    }
    
    /**
     * Constructeur d'un {@link User} à partir d'un {@link BusinessEntityImpl}.
     *
     * @param businessEntityImpl l'entite dont le wikitty est utilisé
     */
    public UserImpl(BusinessEntityImpl businessEntityImpl) {
        // No new wikitty is built here. This object wraps the one that getWikitty returns.
        super(businessEntityImpl.getWikitty());
    }
    
}
