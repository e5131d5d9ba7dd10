/*
 * Wraps a wikitty carrying the Unit extension, exposing a name, an address, a full name and a
 * multi-valued set of UnitDeptLink ids. Reads and writes go through UnitHelper on that wikitty;
 * each change reads the old value, writes, re-reads and fires a FIELD_UNIT_* property-change
 * event, except clearUnitDeptLink, which reports null as the old value. Entity overloads take or
 * return UnitDeptLink objects while events stay in id form. The class mirrors DepartmentAbstract's
 * link handling, with an address field added.
 */
package fr.lanvatia.refcomp.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Unit with name, address, full name and a set of links to UnitDeptLink entities.
 *
 * Abstract class
 */
public abstract class UnitAbstract extends BusinessEntityImpl implements Unit {

    public String getName() {
        return UnitHelper.getName(getWikitty());
    } //getName

    public void setName(String name) {
        // Captured before the write, because the helper overwrites it; the new value is re-read
        // from the wikitty for the event.
        String oldValue = getName();

        UnitHelper.setName(getWikitty(), name);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_NAME, oldValue, getName());
    } //setName

    public String getAddress() {
        return UnitHelper.getAddress(getWikitty());
    } //getAddress

    public void setAddress(String address) {
        String oldValue = getAddress();

        UnitHelper.setAddress(getWikitty(), address);
        // Fired under FIELD_UNIT_ADDRESS, which is a Unit field separate from Agent's own address
        // field.
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_ADDRESS, oldValue, getAddress());
    } //setAddress

    public String getFullName() {
        return UnitHelper.getFullName(getWikitty());
    } //getFullName

    public void setFullName(String fullName) {
        String oldValue = getFullName();

        UnitHelper.setFullName(getWikitty(), fullName);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_FULLNAME, oldValue, getFullName());
    } //setFullName

    public Set<String> getUnitDeptLink() {
        // Ids of the linked UnitDeptLink records; getUnitDeptLink(boolean) resolves them to
        // entities.
        return UnitHelper.getUnitDeptLink(getWikitty());
    } //getUnitDeptLink

    public void setUnitDeptLink(Set<String> unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.setUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //setUnitDeptLink

    public void addAllUnitDeptLink(Collection<String> unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.addAllUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addAllUnitDeptLink

    public void addUnitDeptLink(String ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.addUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addUnitDeptLink

    public void removeUnitDeptLink(String ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.removeUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //removeUnitDeptLink

    public void clearUnitDeptLink() {
        UnitHelper.clearUnitDeptLink(getWikitty());
        // Clearing skips the pre-read, so listeners receive null as the old value and whatever
        // remains stored as the new one.
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, null, getUnitDeptLink());
    } //clearUnitDeptLink

    public Set<UnitDeptLink> getUnitDeptLink(boolean exceptionIfNotLoaded) {
        // UnitHelper receives the flag unchanged and decides what to do with links not loaded.
        return UnitHelper.getUnitDeptLink(getWikitty(), exceptionIfNotLoaded);
    } //getUnitDeptLink

    public void setUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink) {
        // The argument holds entities, but the event's old and new values are id sets read through
        // getUnitDeptLink().
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.setUnitDeptLinkEntity(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //setUnitDeptLinkEntity

    public void addAllUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.addAllUnitDeptLinkEntity(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addAllUnitDeptLinkEntity

    public void addUnitDeptLink(UnitDeptLink ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.addUnitDeptLink(getWikitty(), unitDeptLink);
        // Fires the same event as the id-based overload, so listeners see only the resulting ids.
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addUnitDeptLink

    public void removeUnitDeptLink(UnitDeptLink ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        UnitHelper.removeUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_UNIT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //removeUnitDeptLink


	/**
	 * This declares extension "Unit" version "1.0"; unitDeptLink holds the ids of UnitDeptLink
	 * wikitties.
	 */
	public static final WikittyExtension extensionUnit = new WikittyExtension(EXT_UNIT, "1.0", 
			WikittyUtil.tagValuesToMap(" version=\"1.0\""),
			(List) null,
			WikittyUtil.buildFieldMapExtension(new String [] {
					"String name",
					"String address",
					"String fullName",
					"Wikitty unitDeptLink[0-*] allowed=\"UnitDeptLink\""
					}));

	/**
	 * Declared after extensionUnit, so the static block below, running in source order, finds it
	 * already built; placing the block earlier would add null.
	 */
	public static final List<WikittyExtension> extensions;
	static {
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        // extensionUnit spells its field names as literals, not through the FIELD_UNIT_* constants
        // used by the accessors, so renaming a constant leaves them unchanged.
        exts.add(extensionUnit);
        // Unmodifiable, so the shared static list cannot be changed through getStaticExtensions.
        extensions = Collections.unmodifiableList(exts);
    }

	@Override
	public Collection<WikittyExtension> getStaticExtensions() {
		// The same instance is returned for every unit.
		return extensions;
	}


    public UnitAbstract() {
        super();
    } //UnitAbstract

    public UnitAbstract(Wikitty wikitty) {
        super(wikitty);
    } //UnitAbstract

    public UnitAbstract(BusinessEntityImpl businessEntityImpl) {
		// The argument's wikitty becomes the backing one; a null argument throws
		// NullPointerException.
		super(businessEntityImpl.getWikitty());
	}

	/**
	 * Kept fixed so serialized units remain readable after recompiling.
	 */
	private static final long serialVersionUID = 7089005782580213350L;

	public String toString() {
		// Text comes from UnitHelper over the wikitty's current contents.
		return UnitHelper.toString(getWikitty());
	}

} //UnitAbstract
