package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Implantation de {@link Unit}.
 */
public class UnitImpl extends UnitAbstract {

    /**
     * Changing this value makes Unit instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 7089005782580213350L;

    /**
     * Constructeur par defaut.
     */
    public UnitImpl() {
        super();
    }

    /**
     * Constructeur d'un {@link Unit} à partir d'un {@link Wikitty}.
     *
     * @param wikitty le wikitty à utilisé
     */
    public UnitImpl(Wikitty wikitty) {
        super(wikitty);
    }
    
    /**
     * Constructeur d'un {@link Unit} à partir d'un {@link BusinessEntityImpl}.
     *
     * @param businessEntityImpl l'entite dont le wikitty est utilisé
     */
    public UnitImpl(BusinessEntityImpl businessEntityImpl) {
        // No new wikitty is built here. This object wraps the one that getWikitty returns.
        super(businessEntityImpl.getWikitty());
    }
    
}
