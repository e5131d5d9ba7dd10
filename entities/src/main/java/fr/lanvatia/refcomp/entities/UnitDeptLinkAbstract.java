/*
 * Implements UnitDeptLink as a bean over a wrapped wikitty. Each unit and department accessor
 * delegates to UnitDeptLinkHelper. Each setter captures the old id, writes through the helper,
 * then fires a property change with the id read back. A single static extension declares the two
 * reference fields, and UnitDeptLinkHelper.addExtension walks the static list to tag a wikitty.
 */
package fr.lanvatia.refcomp.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Persitant bean implementation.
 * 
 */
@SuppressWarnings("all")
public abstract class UnitDeptLinkAbstract extends BusinessEntityImpl implements UnitDeptLink {

    //
    //
    // unit
    //
    //
    @Override
    public String getUnit() {
        return UnitDeptLinkHelper.getUnit(getWikitty());
    }

    @Override
    public void setUnit(String unit) {
        // The old value must be read before the write; read after it, both event values would be
        // equal, and java.beans drops events whose non-null old and new values are equal.
        String oldValue = getUnit();
        UnitDeptLinkHelper.setUnit(getWikitty(), unit);
        getPropertyChangeSupport().firePropertyChange("unit", oldValue, getUnit());
    }

    @Override
    public Unit getUnit(boolean exceptionIfNotLoaded) {
        // Builds the referenced Unit with WikittyUtil.newInstance from the referenced wikitty; the
        // flag is passed on to that wikitty lookup.
        return UnitDeptLinkHelper.getUnit(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setUnit(Unit unit) {
        // The event carries the old and new ids, as setUnit(String) does.
        String oldValue = getUnit();
        // Before storing the new Unit, the helper also looks up the previous Unit with the flag
        // set to false.
        UnitDeptLinkHelper.setUnit(getWikitty(), unit);
        getPropertyChangeSupport().firePropertyChange("unit", oldValue, getUnit());
    }

    //
    //
    // department
    //
    //
    @Override
    public String getDepartment() {
        return UnitDeptLinkHelper.getDepartment(getWikitty());
    }

    @Override
    public void setDepartment(String department) {
        String oldValue = getDepartment();
        UnitDeptLinkHelper.setDepartment(getWikitty(), department);
        getPropertyChangeSupport().firePropertyChange("department", oldValue, getDepartment());
    }

    @Override
    public Department getDepartment(boolean exceptionIfNotLoaded) {
        return UnitDeptLinkHelper.getDepartment(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setDepartment(Department department) {
        // The event carries the old and new ids, as setDepartment(String) does.
        String oldValue = getDepartment();
        UnitDeptLinkHelper.setDepartment(getWikitty(), department);
        getPropertyChangeSupport().firePropertyChange("department", oldValue, getDepartment());
    }

    //
    //
    // Constructors
    //
    //

    /**
     * Create a new {@link UnitDeptLink}.
     */
    public UnitDeptLinkAbstract() {
        super();
    }

    /**
     * Create a new {@link UnitDeptLink} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public UnitDeptLinkAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link UnitDeptLink} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public UnitDeptLinkAbstract(BusinessEntityImpl businessEntityImpl) {
        super(businessEntityImpl.getWikitty());
    }

    //
    //
    //
    // Extension stuff
    //
    //
    public static final List<WikittyExtension> extensions;

    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    /**
     * Both fields are typed Wikitty and so hold references, with allowed tags limiting unit to
     * Unit and department to Department; the null fourth argument, unlike Skill's, names no other
     * extension, so the list below holds this one alone.
     */
    static final public WikittyExtension extensionUnitDeptLink = new WikittyExtension(UnitDeptLink.EXT_UNITDEPTLINK,
                        "2.0", WikittyUtil.tagValuesToMap(""+
" version=\"2.0\""
                        ), (List) null, WikittyUtil.buildFieldMapExtension(new String[]{
"Wikitty "+FIELD_UNITDEPTLINK_UNIT+" allowed=\"Unit\"",
"Wikitty "+FIELD_UNITDEPTLINK_DEPARTMENT+" allowed=\"Department\""}));

    /**
     * UnitDeptLinkImpl declares the same value.
     */
    private static final long serialVersionUID = 4049355520442185526L;

    static {
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        exts.add(extensionUnitDeptLink);
    
        // The list is wrapped as unmodifiable, so the one shared through getStaticExtensions
        // cannot be changed by callers.
        extensions = Collections.unmodifiableList(exts);
    }

    @Override
    public String toString() {
        return UnitDeptLinkHelper.toString(getWikitty());
    }
}
