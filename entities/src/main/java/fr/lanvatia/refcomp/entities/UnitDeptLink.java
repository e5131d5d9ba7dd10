/*
 * Declares a link entity joining one Unit and one Department, each held as a reference field that
 * can be read or written either as an id String or as the entity object.
 */
package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

@SuppressWarnings("all")
public interface UnitDeptLink extends BusinessEntity {
    public static final String EXT_UNITDEPTLINK = "UnitDeptLink";

    /** unit. */
    public static final String FIELD_UNITDEPTLINK_UNIT = "unit";
    /**
     * The extension name and the field name joined by a dot; the department constants follow the
     * same pattern.
     */
    public static final String FQ_FIELD_UNITDEPTLINK_UNIT = "UnitDeptLink.unit";
    public static final ElementField ELEMENT_FIELD_UNITDEPTLINK_UNIT = new ElementField(FQ_FIELD_UNITDEPTLINK_UNIT);

    /** department. */
    public static final String FIELD_UNITDEPTLINK_DEPARTMENT = "department";
    public static final String FQ_FIELD_UNITDEPTLINK_DEPARTMENT = "UnitDeptLink.department";
    public static final ElementField ELEMENT_FIELD_UNITDEPTLINK_DEPARTMENT = new ElementField(FQ_FIELD_UNITDEPTLINK_DEPARTMENT);

    String getUnit();

    void setUnit(String unit);

    Unit getUnit(boolean exceptionIfNotLoaded);

    void setUnit(Unit unit);

    String getDepartment();

    void setDepartment(String department);

    Department getDepartment(boolean exceptionIfNotLoaded);

    void setDepartment(Department department);

}
