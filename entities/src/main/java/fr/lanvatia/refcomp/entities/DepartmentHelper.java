/*
 * Static accessors for the "Department" extension on a bare Wikitty: two String fields, name and
 * fullName, and unitDeptLink, a set of UnitDeptLink references. The set field can be handled as
 * String values or as UnitDeptLink entities. Both forms go through setField, addToField and
 * removeFromField on the same field, so they edit one shared set. Bulk adds loop over
 * single-element adds, and equals compares name, fullName and then the whole set.
 */
package fr.lanvatia.refcomp.entities;

import java.util.Collection;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Helper class for Department to manage field in denormalized object.
 * 
 * WikittyExtension "Department"
 * 		 Field "name" type "String"
 * 		 Field "fullName" type "String"
 * 		 Field "unitDeptLink" set of UnitDeptLink
 */
public class DepartmentHelper {

    private DepartmentHelper() {} //DepartmentHelper

    public static String getName(Wikitty wikitty) {
        return wikitty.getFieldAsString(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_NAME);
    } //getName

    public static String setName(Wikitty wikitty, String name) {
        // Read before writing so the previous value can be returned.
        String oldValue = getName(wikitty);

        wikitty.setField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_NAME, name);

        return oldValue;
    } //setName

    public static String getFullName(Wikitty wikitty) {
        return wikitty.getFieldAsString(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_FULLNAME);
    } //getFullName

    public static String setFullName(Wikitty wikitty, String fullName) {
        String oldValue = getFullName(wikitty);

        wikitty.setField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_FULLNAME, fullName);

        return oldValue;
    } //setFullName

    public static Set<String> getUnitDeptLink(Wikitty wikitty) {
        // Reads the set with String elements; getUnitDeptLink(Wikitty, boolean) reads the same
        // field as entities.
        return wikitty.getFieldAsSet(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, String.class);
    } //getUnitDeptLink

    public static void setUnitDeptLink(Wikitty wikitty, Set<String> unitDeptLink) {
        // Replaces the whole set in one setField call, unlike addAllUnitDeptLink, which adds each
        // element to what is already stored.
        wikitty.setField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, unitDeptLink);
    } //setUnitDeptLink

    public static void addAllUnitDeptLink(Wikitty wikitty, Collection <String> unitDeptLink) {
        // A null or empty collection leaves the field untouched, since no addUnitDeptLink call is
        // made.
        if (unitDeptLink != null) {
            for (String v : unitDeptLink) {
                addUnitDeptLink(wikitty, v);
            }
        }
    } //addAllUnitDeptLink

    public static void addUnitDeptLink(Wikitty wikitty, String ... element) {
        // Each element goes through its own addToField call; a null varargs array makes the
        // for-each throw NullPointerException.
        for (String v : element) {
            wikitty.addToField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, v);
        }
    } //addUnitDeptLink

    public static void removeUnitDeptLink(Wikitty wikitty, String ... element) {
        for (String v : element) {
            // One removeFromField call per element, in argument order.
            wikitty.removeFromField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, v);
        }
    } //removeUnitDeptLink

    public static void clearUnitDeptLink(Wikitty wikitty) {
        wikitty.clearField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK);
    } //clearUnitDeptLink


    public static Set<UnitDeptLink> getUnitDeptLink(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        // Wraps the set of referenced Wikitties as UnitDeptLink entities; the flag is passed
        // through unchanged.
        return WikittyUtil.newInstance(UnitDeptLink.class, wikitty.getFieldAsWikittySet(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, exceptionIfNotLoaded));
    } //getUnitDeptLink

    public static void setUnitDeptLinkEntity(Wikitty wikitty, Collection<UnitDeptLink> unitDeptLink) {
        // Writes the entity collection directly with setField, replacing whatever String values
        // were stored, since both forms share the field.
        wikitty.setField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, unitDeptLink);
    } //setUnitDeptLinkEntity

    public static void addAllUnitDeptLinkEntity(Wikitty wikitty, Collection<UnitDeptLink> unitDeptLink) {
        if (unitDeptLink != null) {
            for (UnitDeptLink v : unitDeptLink) {
                // Resolves to the UnitDeptLink overload of addUnitDeptLink, so each entity is
                // added singly.
                addUnitDeptLink(wikitty, v);
            }
        }
    } //addAllUnitDeptLinkEntity

    public static void addUnitDeptLink(Wikitty wikitty, UnitDeptLink ... element) {
        for (UnitDeptLink v : element) {
            wikitty.addToField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, v);
        }
    } //addUnitDeptLink

    public static void removeUnitDeptLink(Wikitty wikitty, UnitDeptLink ... element) {
        for (UnitDeptLink v : element) {
            wikitty.removeFromField(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK, v);
        }
    } //removeUnitDeptLink

    public static boolean equals(Wikitty w1, Wikitty w2) {
        boolean result = true;
        if ( result ) {
            Object f1 = w1.getFieldAsObject(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_NAME);
            Object f2 = w2.getFieldAsObject(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_NAME);
            result = ( f1 == f2 ) || ( f1 != null && f1.equals(f2) );
        }

        if ( result ) {
            Object f1 = w1.getFieldAsObject(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_FULLNAME);
            Object f2 = w2.getFieldAsObject(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_FULLNAME);
            result = ( f1 == f2 ) || ( f1 != null && f1.equals(f2) );
        }

        if ( result ) {
            // The whole set field is compared with one equals call, not element by element; two
            // null fields count as equal.
            Object f1 = w1.getFieldAsObject(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK);
            Object f2 = w2.getFieldAsObject(Department.EXT_DEPARTMENT, Department.FIELD_DEPARTMENT_UNITDEPTLINK);
            result = ( f1 == f2 ) || ( f1 != null && f1.equals(f2) );
        }
        return result;
    } //equals

    /**
     * Is extension
     * @deprecated see {@link #hasExtension(Wikitty)} method
     */
    @Deprecated
    public static boolean isExtension(Wikitty wikitty) {
        return hasExtension(wikitty);
    } //isExtension

    public static boolean hasExtension(Wikitty wikitty) {
        return wikitty.hasExtension(Department.EXT_DEPARTMENT);
    } //hasExtension

    public static void addExtension(Wikitty wikitty) {
        // Adds each extension from DepartmentAbstract.extensions in list order.
        for (WikittyExtension ext : DepartmentAbstract.extensions) {
            wikitty.addExtension(ext);
        }        
    } //addExtension

    public static String toString(Wikitty wikitty) {
        return wikitty.toString(Department.EXT_DEPARTMENT);
    } //toString

} //DepartmentHelper
