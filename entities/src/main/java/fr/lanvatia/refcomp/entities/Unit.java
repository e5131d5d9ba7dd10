/*
 * Declares the Unit entity contract: three String fields plus a set of ids pointing at
 * UnitDeptLink entities, each field named by a short name, an extension-qualified name and an
 * ElementField. The link set can be handled either as raw ids or as UnitDeptLink objects.
 */
package fr.lanvatia.refcomp.entities;

import java.util.Collection;
import java.util.Set;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

@SuppressWarnings("all")
public interface Unit extends BusinessEntity {
    public static final String EXT_UNIT = "Unit";

    /** name. */
    public static final String FIELD_UNIT_NAME = "name";
    /**
     * Qualified names join the extension name and the field name with a dot; for example, Unit and
     * name give Unit.name.
     */
    public static final String FQ_FIELD_UNIT_NAME = "Unit.name";
    public static final ElementField ELEMENT_FIELD_UNIT_NAME = new ElementField(FQ_FIELD_UNIT_NAME);

    /** address. */
    public static final String FIELD_UNIT_ADDRESS = "address";
    public static final String FQ_FIELD_UNIT_ADDRESS = "Unit.address";
    public static final ElementField ELEMENT_FIELD_UNIT_ADDRESS = new ElementField(FQ_FIELD_UNIT_ADDRESS);

    /** fullName. */
    public static final String FIELD_UNIT_FULLNAME = "fullName";
    public static final String FQ_FIELD_UNIT_FULLNAME = "Unit.fullName";
    public static final ElementField ELEMENT_FIELD_UNIT_FULLNAME = new ElementField(FQ_FIELD_UNIT_FULLNAME);

    /** unitDeptLink. */
    public static final String FIELD_UNIT_UNITDEPTLINK = "unitDeptLink";
    public static final String FQ_FIELD_UNIT_UNITDEPTLINK = "Unit.unitDeptLink";
    public static final ElementField ELEMENT_FIELD_UNIT_UNITDEPTLINK = new ElementField(FQ_FIELD_UNIT_UNITDEPTLINK);

    String getName();

    void setName(String name);

    String getAddress();

    void setAddress(String address);

    String getFullName();

    void setFullName(String fullName);

    /**
     * The link set is exposed as ids; the id-based add and remove methods take varargs, so one
     * call can change several links.
     */
    Set<String> getUnitDeptLink();

    void setUnitDeptLink(Set<String> unitDeptLink);

    void addAllUnitDeptLink(Collection<String> unitDeptLink);

    void addUnitDeptLink(String... element);

    void removeUnitDeptLink(String... element);

    void clearUnitDeptLink();

    /**
     * Returns the same links as UnitDeptLink objects instead of ids; exceptionIfNotLoaded selects
     * how unloaded entries are treated.
     */
    Set<UnitDeptLink> getUnitDeptLink(boolean exceptionIfNotLoaded);

    /**
     * Named with an Entity suffix like addAllUnitDeptLinkEntity, which would clash after erasure
     * with addAllUnitDeptLink(Collection<String>).
     */
    void setUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink);

    void addAllUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink);

    /**
     * These overloads are chosen by argument type, so passing UnitDeptLink objects rather than id
     * strings picks them.
     */
    void addUnitDeptLink(UnitDeptLink... element);

    void removeUnitDeptLink(UnitDeptLink... element);

}
