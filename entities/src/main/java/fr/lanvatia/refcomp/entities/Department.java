package fr.lanvatia.refcomp.entities;

import java.util.Collection;
import java.util.Set;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

/**
 * Department
 *
 * Entité qui spécifie les départements disponibles
 *
 * name : String. Référence court
 * fullName : String. Nom du département
 * unitDeptLink : UnitDeptLink. Liste des différentes BST du département
 */
public interface Department extends BusinessEntity {

    /** extension name. */
    String EXT_DEPARTMENT = "Department";

    /** field name. */
    public static final String FIELD_DEPARTMENT_NAME = "name";

    /** Fully Qualified : field name. */
    public static final String FQ_FIELD_DEPARTMENT_NAME = EXT_DEPARTMENT + "." + FIELD_DEPARTMENT_NAME;

    /** ElementField : field name. */
    public static final ElementField ELEMENT_FIELD_DEPARTMENT_NAME = new ElementField(FQ_FIELD_DEPARTMENT_NAME);

    /** field fullName. */
    public static final String FIELD_DEPARTMENT_FULLNAME = "fullName";

    /** Fully Qualified : field fullName. */
    public static final String FQ_FIELD_DEPARTMENT_FULLNAME = EXT_DEPARTMENT + "." + FIELD_DEPARTMENT_FULLNAME;

    /** ElementField : field fullName. */
    public static final ElementField ELEMENT_FIELD_DEPARTMENT_FULLNAME = new ElementField(FQ_FIELD_DEPARTMENT_FULLNAME);

    /** field unitDeptLink. */
    public static final String FIELD_DEPARTMENT_UNITDEPTLINK = "unitDeptLink";

    /** Fully Qualified : field unitDeptLink. */
    public static final String FQ_FIELD_DEPARTMENT_UNITDEPTLINK = EXT_DEPARTMENT + "." + FIELD_DEPARTMENT_UNITDEPTLINK;

    /** ElementField : field unitDeptLink. */
    public static final ElementField ELEMENT_FIELD_DEPARTMENT_UNITDEPTLINK = new ElementField(FQ_FIELD_DEPARTMENT_UNITDEPTLINK);

    public String getName();

    public void setName(String name);

    public String getFullName();

    public void setFullName(String fullName);

    /**
     * The String methods and the UnitDeptLink methods all address the same "unitDeptLink" field.
     * FQ_FIELD_DEPARTMENT_UNITDEPTLINK is "Department.unitDeptLink".
     */
    public Set<String> getUnitDeptLink();

    public void setUnitDeptLink(Set<String> unitDeptLink);

    public void addAllUnitDeptLink(Collection<String> unitDeptLink);

    public void addUnitDeptLink(String ... unitDeptLink);

    public void removeUnitDeptLink(String ... unitDeptLink);

    public void clearUnitDeptLink();

    /**
     * The flag decides whether an unloaded link throws instead of being returned.
     */
    public Set<UnitDeptLink> getUnitDeptLink(boolean exceptionIfNotLoaded);

    /**
     * The Entity suffix is needed because addAllUnitDeptLink(Collection<String>) and a
     * Collection<UnitDeptLink> overload would have the same erasure and not compile.
     */
    public void setUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink);

    public void addAllUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink);

    public void addUnitDeptLink(UnitDeptLink ... unitDeptLink);

    public void removeUnitDeptLink(UnitDeptLink ... unitDeptLink);

} //Department
