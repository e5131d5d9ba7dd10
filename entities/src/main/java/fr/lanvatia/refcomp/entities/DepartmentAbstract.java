/*
 * Wraps a wikitty carrying the Department extension, exposing a short name, a full name and a
 * multi-valued set of UnitDeptLink ids. Accessors delegate to DepartmentHelper on that wikitty;
 * setters and collection mutators read the old value, write, re-read and fire one
 * FIELD_DEPARTMENT_* event, while clearUnitDeptLink reports null as the old value. Entity
 * overloads accept or return UnitDeptLink objects but events stay in id form. Its extension list
 * holds only the Department extension, which requires no other.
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
 * Department
 *
 * Entité qui spécifie les départements disponibles
 *
 * name : String. Référence court
 * fullName : String. Nom du département
 * unitDeptLink : UnitDeptLink. Liste des différentes BST du département
 *
 * Abstract class
 */
public abstract class DepartmentAbstract extends BusinessEntityImpl implements Department {

    public String getName() {
        return DepartmentHelper.getName(getWikitty());
    } //getName

    public void setName(String name) {
        // Read before writing, since the helper replaces the stored value; the new value is
        // re-read so the event matches the wikitty.
        String oldValue = getName();

        DepartmentHelper.setName(getWikitty(), name);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_NAME, oldValue, getName());
    } //setName

    public String getFullName() {
        return DepartmentHelper.getFullName(getWikitty());
    } //getFullName

    public void setFullName(String fullName) {
        String oldValue = getFullName();

        DepartmentHelper.setFullName(getWikitty(), fullName);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_FULLNAME, oldValue, getFullName());
    } //setFullName

    public Set<String> getUnitDeptLink() {
        // Returns the ids of the linked UnitDeptLink records; getUnitDeptLink(boolean) gives the
        // entities themselves.
        return DepartmentHelper.getUnitDeptLink(getWikitty());
    } //getUnitDeptLink

    public void setUnitDeptLink(Set<String> unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.setUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //setUnitDeptLink

    public void addAllUnitDeptLink(Collection<String> unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.addAllUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addAllUnitDeptLink

    public void addUnitDeptLink(String ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.addUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addUnitDeptLink

    public void removeUnitDeptLink(String ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.removeUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //removeUnitDeptLink

    public void clearUnitDeptLink() {
        DepartmentHelper.clearUnitDeptLink(getWikitty());
        // The set is not read before clearing, so the event's old value is null rather than the
        // previous ids.
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, null, getUnitDeptLink());
    } //clearUnitDeptLink

    public Set<UnitDeptLink> getUnitDeptLink(boolean exceptionIfNotLoaded) {
        // The flag is passed to DepartmentHelper unchanged, which decides what an unloaded link
        // does.
        return DepartmentHelper.getUnitDeptLink(getWikitty(), exceptionIfNotLoaded);
    } //getUnitDeptLink

    public void setUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink) {
        // Takes entities, but old and new values both come from the id getter, so listeners see id
        // sets.
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.setUnitDeptLinkEntity(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //setUnitDeptLinkEntity

    public void addAllUnitDeptLinkEntity(Collection<UnitDeptLink> unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.addAllUnitDeptLinkEntity(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addAllUnitDeptLinkEntity

    public void addUnitDeptLink(UnitDeptLink ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.addUnitDeptLink(getWikitty(), unitDeptLink);
        // Same FIELD_DEPARTMENT_UNITDEPTLINK event as the id-based add, so listeners cannot tell
        // which overload was used.
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //addUnitDeptLink

    public void removeUnitDeptLink(UnitDeptLink ... unitDeptLink) {
        Set<String> oldValue = getUnitDeptLink();

        DepartmentHelper.removeUnitDeptLink(getWikitty(), unitDeptLink);
        getPropertyChangeSupport().firePropertyChange(FIELD_DEPARTMENT_UNITDEPTLINK, oldValue, getUnitDeptLink());
    } //removeUnitDeptLink


	/**
	 * This declares extension "Department" version "1.0"; unitDeptLink holds the ids of
	 * UnitDeptLink wikitties.
	 */
	public static final WikittyExtension extensionDepartment = new WikittyExtension(EXT_DEPARTMENT, "1.0", 
			WikittyUtil.tagValuesToMap(" version=\"1.0\""),
			(List) null,
			WikittyUtil.buildFieldMapExtension(new String [] {
					"String name",
					"String fullName",
					"Wikitty unitDeptLink[0-*] allowed=\"UnitDeptLink\""
					}));

	/**
	 * Declared after extensionDepartment so that, with static initializers running in source
	 * order, the block below adds an already built extension; reordering them would put null in
	 * the list.
	 */
	public static final List<WikittyExtension> extensions;
	static {
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        // The field names inside extensionDepartment are written as literals, not through the
        // FIELD_DEPARTMENT_* constants used above, so renaming a constant does not change them.
        exts.add(extensionDepartment);
        // Unmodifiable, so callers of getStaticExtensions cannot change the shared list.
        extensions = Collections.unmodifiableList(exts);
    }

	@Override
	public Collection<WikittyExtension> getStaticExtensions() {
		// Same instance for every department.
		return extensions;
	}


    public DepartmentAbstract() {
        super();
    } //DepartmentAbstract

    public DepartmentAbstract(Wikitty wikitty) {
        super(wikitty);
    } //DepartmentAbstract

    public DepartmentAbstract(BusinessEntityImpl businessEntityImpl) {
		// The argument's wikitty becomes the backing one; a null argument throws
		// NullPointerException.
		super(businessEntityImpl.getWikitty());
	}

	/**
	 * Kept fixed so serialized departments stay readable after recompiling.
	 */
	private static final long serialVersionUID = 7004839258241655396L;

	public String toString() {
		// Text comes from DepartmentHelper over the wikitty's current contents.
		return DepartmentHelper.toString(getWikitty());
	}

} //DepartmentAbstract
