package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Cati
 *
 * Entité qui spécifie les CATI disponibles
 *
 * name : String. Référence court
 * fullName : String. Nom du CATI
 *
 * Implementation class
 */
public class CatiImpl extends CatiAbstract {
    
	private static final long serialVersionUID = 7292843135081919334L;

	public CatiImpl() {
        super();
    } //CatiImpl

    public CatiImpl(Wikitty wikitty) {
        super(wikitty);
    } //CatiImpl

    /**
     * A null businessEntityImpl throws NullPointerException.
     */
    public CatiImpl(BusinessEntityImpl businessEntityImpl) {
		super(businessEntityImpl.getWikitty());
	}

} //CatiImpl
