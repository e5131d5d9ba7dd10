package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Helper using the high level api to simulate a classical bean api.
 * 
 */
@SuppressWarnings("all")
public class UnitDeptLinkHelper {

    private UnitDeptLinkHelper() { }

    //
    // unit
    //
    public static String getUnit(Wikitty obj) {
        // Reads the reference as an id, not as a Wikitty.
        return obj.getFieldAsWikitty(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_UNIT);
    }

    public static String setUnit(Wikitty obj, String unit) {
        String oldValue = getUnit(obj);
        obj.setField(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_UNIT, unit);
        return oldValue;
    }

    /**
     * Converts the referenced wikitty to a Unit through WikittyUtil.newInstance.
     */
    public static Unit getUnit(Wikitty obj, boolean exceptionIfNotLoaded) {
        return WikittyUtil.newInstance(Unit.class, obj.getFieldAsWikitty(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_UNIT, exceptionIfNotLoaded));
    }

    public static Unit setUnit(Wikitty obj, Unit unit) {
        Unit oldValue = getUnit(obj, false);
        // Stores the Unit entity itself; the field holds a wikitty reference.
        obj.setField(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_UNIT, unit);
        return oldValue;
    }
    //
    // department
    //
    public static String getDepartment(Wikitty obj) {
        return obj.getFieldAsWikitty(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_DEPARTMENT);
    }

    public static String setDepartment(Wikitty obj, String department) {
        String oldValue = getDepartment(obj);
        obj.setField(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_DEPARTMENT, department);
        return oldValue;
    }

    public static Department getDepartment(Wikitty obj, boolean exceptionIfNotLoaded) {
        return WikittyUtil.newInstance(Department.class, obj.getFieldAsWikitty(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_DEPARTMENT, exceptionIfNotLoaded));
    }

    public static Department setDepartment(Wikitty obj, Department department) {
        Department oldValue = getDepartment(obj, false);
        obj.setField(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_DEPARTMENT, department);
        return oldValue;
    }
    /**
     * Equal when both unit and department references match; a null on both sides counts as equal,
     * and the department is compared only if the units match.
     */
    public static boolean equals(Wikitty w1, Wikitty w2) {
        boolean result = true;
        if (result) {
            Object f1 = w1.getFieldAsObject(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_UNIT);
            Object f2 = w2.getFieldAsObject(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_UNIT);
            result = f1 == f2 || ((f1 != null) && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_DEPARTMENT);
            Object f2 = w2.getFieldAsObject(UnitDeptLink.EXT_UNITDEPTLINK, UnitDeptLink.FIELD_UNITDEPTLINK_DEPARTMENT);
            result = f1 == f2 || ((f1 != null) && f1.equals(f2));
        }
        return result;
    }

    
    /**
     * Return {@code true} si le wikitty à l'extension de type {@link UnitDeptLink}.
     *
     * @param obj wikitty to tests
     * @deprecated use {@link #hasExtension(Wikitty)}
     */
    @Deprecated
    public static boolean isExtension(Wikitty obj) {
        return hasExtension(obj);
    }
    
    /**
     * Return {@code true} si le wikitty à l'extension de type {@link UnitDeptLink}.
     *
     * @param obj wikitty to tests
     */
    public static boolean hasExtension(Wikitty obj) {
        return obj.hasExtension(UnitDeptLink.EXT_UNITDEPTLINK);
    }

    /**
     * Add the extensions of {@link UnitDeptLink} to the wikitty.
     *
     * @param obj wikitty to update
     */
    public static void addExtension(Wikitty obj) {
        // Adds the single UnitDeptLink extension to the given wikitty.
        for (WikittyExtension ext : UnitDeptLinkAbstract.extensions) {
            obj.addExtension(ext);
        }
    }

    /**
     * Renders the wikitty using the UnitDeptLink extension view.
     */
    public static String toString(Wikitty obj) {
        return obj.toString(UnitDeptLink.EXT_UNITDEPTLINK);
    }
}
