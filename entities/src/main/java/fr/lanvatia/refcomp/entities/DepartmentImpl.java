package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * Department
 *
 * Entité qui spécifie les départements disponibles
 *
 * name : String. Référence court
 * fullName : String. Nom du département
 * unitDeptLink : UnitDeptLink. Liste des différentes BST du département
 *
 * Implementation class
 */
public class DepartmentImpl extends DepartmentAbstract {

	private static final long serialVersionUID = 7004839258241655396L;

	public DepartmentImpl() {
        super();
    } //DepartmentImpl

    public DepartmentImpl(Wikitty wikitty) {
        super(wikitty);
    } //DepartmentImpl

    /**
     * A null businessEntityImpl throws NullPointerException. The entity works on the Wikitty that
     * getWikitty() returns.
     */
    public DepartmentImpl(BusinessEntityImpl businessEntityImpl) {
		super(businessEntityImpl.getWikitty());
	}

} //DepartmentImpl
