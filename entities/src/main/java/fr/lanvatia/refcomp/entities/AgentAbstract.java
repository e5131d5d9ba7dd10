/*
 * Gives an agent bean typed access to a wikitty that carries the WikittyUser, User and Agent
 * extensions, keeping no field values of its own. Getters here read through AgentHelper on the
 * wrapped wikitty. Mutators other than clearUnit read the current value, write through
 * AgentHelper, then read again, so the property-change event reports what the wikitty held before
 * and after. The cati, department and unit links are stored as ids: the String overloads work on
 * ids and the boolean overloads return the linked entities. The static extension list,
 * UserAbstract's list plus the Agent extension, names the extensions an Agent wikitty carries.
 */
package fr.lanvatia.refcomp.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Persitant bean implementation.
 *
 * Agent requires User, so the User and WikittyUser members come from {@link UserAbstract}.
 */
@SuppressWarnings("all")
public abstract class AgentAbstract extends UserAbstract implements Agent {

    @Override
    public String getRefNumber() {
        // Nothing is cached in the bean: each call reads the wikitty again, so a change made to
        // that same wikitty object through another path shows up here.
        return AgentHelper.getRefNumber(getWikitty());
    }

    @Override
    public void setRefNumber(String refNumber) {
        // The old value must be read before the helper call, since afterwards it is already
        // replaced; the new value is read back through the getter rather than taken from the
        // argument, so the event shows what was actually stored.
        String oldValue = getRefNumber();
        AgentHelper.setRefNumber(getWikitty(), refNumber);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_REFNUMBER, oldValue, getRefNumber());
    }

    @Override
    public String getState() {
        return AgentHelper.getState(getWikitty());
    }

    @Override
    public void setState(String state) {
        String oldValue = getState();
        AgentHelper.setState(getWikitty(), state);
        // Fired under FIELD_AGENT_STATE only; stateDate is a separate field with its own event, so
        // updating both fires two events.
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_STATE, oldValue, getState());
    }

    @Override
    public Date getStateDate() {
        return AgentHelper.getStateDate(getWikitty());
    }

    @Override
    public void setStateDate(Date stateDate) {
        Date oldValue = getStateDate();
        AgentHelper.setStateDate(getWikitty(), stateDate);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_STATEDATE, oldValue, getStateDate());
    }

    @Override
    public Boolean getAgent() {
        return AgentHelper.getAgent(getWikitty());
    }

    @Override
    public void setAgent(Boolean agent) {
        Boolean oldValue = getAgent();
        AgentHelper.setAgent(getWikitty(), agent);
        // The event name must match the field this setter writes; copying a setter without
        // changing the FIELD_AGENT_* constant would notify listeners under the wrong property.
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_AGENT, oldValue, getAgent());
    }

    @Override
    public String getJobType() {
        return AgentHelper.getJobType(getWikitty());
    }

    @Override
    public void setJobType(String jobType) {
        String oldValue = getJobType();
        AgentHelper.setJobType(getWikitty(), jobType);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_JOBTYPE, oldValue, getJobType());
    }

    @Override
    public String getAddress() {
        return AgentHelper.getAddress(getWikitty());
    }

    @Override
    public void setAddress(String address) {
        String oldValue = getAddress();
        AgentHelper.setAddress(getWikitty(), address);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_ADDRESS, oldValue, getAddress());
    }

    @Override
    public String getJobTypeReference() {
        return AgentHelper.getJobTypeReference(getWikitty());
    }

    @Override
    public void setJobTypeReference(String jobTypeReference) {
        String oldValue = getJobTypeReference();
        AgentHelper.setJobTypeReference(getWikitty(), jobTypeReference);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_JOBTYPEREFERENCE, oldValue, getJobTypeReference());
    }

    @Override
    public String getPepi() {
        return AgentHelper.getPepi(getWikitty());
    }

    @Override
    public void setPepi(String pepi) {
        String oldValue = getPepi();
        AgentHelper.setPepi(getWikitty(), pepi);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_PEPI, oldValue, getPepi());
    }

    //
    //
    // cati
    //
    //
    @Override
    public String getCati() {
        return AgentHelper.getCati(getWikitty());
    }

    @Override
    public void setCati(String cati) {
        String oldValue = getCati();
        AgentHelper.setCati(getWikitty(), cati);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_CATI, oldValue, getCati());
    }

    @Override
    public Cati getCati(boolean exceptionIfNotLoaded) {
        // The flag is passed straight to AgentHelper, which decides what happens when the linked
        // Cati is not loaded; the String getCati above only returns the stored id.
        return AgentHelper.getCati(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setCati(Cati cati) {
        // Although an entity is passed in, old and new values both come from the String getter, so
        // listeners see the cati id before and after, never the Cati object.
        String oldValue = getCati();
        AgentHelper.setCati(getWikitty(), cati);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_CATI, oldValue, getCati());
    }

    //
    //
    // department
    //
    //
    @Override
    public String getDepartment() {
        return AgentHelper.getDepartment(getWikitty());
    }

    @Override
    public void setDepartment(String department) {
        String oldValue = getDepartment();
        AgentHelper.setDepartment(getWikitty(), department);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_DEPARTMENT, oldValue, getDepartment());
    }

    @Override
    public Department getDepartment(boolean exceptionIfNotLoaded) {
        return AgentHelper.getDepartment(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setDepartment(Department department) {
        // As with setCati(Cati), the event for an entity argument carries department ids.
        String oldValue = getDepartment();
        AgentHelper.setDepartment(getWikitty(), department);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_DEPARTMENT, oldValue, getDepartment());
    }

    //
    //
    // unit
    //
    //
    @Override
    public Set<String> getUnit() {
        // unit is multi-valued (declared [0-*] in extensionAgent below), so it is exposed as a set
        // of ids; each unit mutator, id or entity form, fires the same FIELD_AGENT_UNIT event.
        return AgentHelper.getUnit(getWikitty());
    }

    @Override
    public void setUnit(Set<String> unit) {
        Set<String> oldValue = getUnit();
        AgentHelper.setUnit(getWikitty(), unit);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    @Override
    public void addAllUnit(Collection<String> unit) {
        Set<String> oldValue = getUnit();
        AgentHelper.addAllUnit(getWikitty(), unit);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    @Override
    public void addUnit(String... element) {
        Set<String> oldValue = getUnit();
        AgentHelper.addUnit(getWikitty(), element);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    @Override
    public void removeUnit(String... element) {
        Set<String> oldValue = getUnit();
        AgentHelper.removeUnit(getWikitty(), element);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    @Override
    public void clearUnit() {
        // Unlike the other unit mutators, the set is not read before clearing, so listeners
        // receive null as the old value and the set read after clearing as the new one.
        AgentHelper.clearUnit(getWikitty());
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, null, getUnit());
    }

    @Override
    public Set<Unit> getUnit(boolean exceptionIfNotLoaded) {
        // Entity form of the unit ids; the flag goes through unchanged to AgentHelper.
        return AgentHelper.getUnit(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setUnitEntity(Collection<Unit> unit) {
        // Takes Unit entities but still reports the change as sets of ids, read through getUnit()
        // before and after.
        Set<String> oldValue = getUnit();
        AgentHelper.setUnitEntity(getWikitty(), unit);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    @Override
    public void addAllUnitEntity(Collection<Unit> unit) {
        Set<String> oldValue = getUnit();
        AgentHelper.addAllUnitEntity(getWikitty(), unit);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    @Override
    public void addUnit(Unit... element) {
        Set<String> oldValue = getUnit();
        AgentHelper.addUnit(getWikitty(), element);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    @Override
    public void removeUnit(Unit... element) {
        Set<String> oldValue = getUnit();
        AgentHelper.removeUnit(getWikitty(), element);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENT_UNIT, oldValue, getUnit());
    }

    //
    //
    // Constructors
    //
    //

    /**
     * Create a new {@link Agent}.
     */
    public AgentAbstract() {
        super();
    }

    /**
     * Create a new {@link Agent} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public AgentAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link Agent} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public AgentAbstract(BusinessEntityImpl businessEntityImpl) {
        // The argument's wikitty becomes the one this agent reads and writes; a null argument
        // throws NullPointerException before the superclass constructor runs.
        super(businessEntityImpl.getWikitty());
    }

    //
    //
    // Extension stuff
    //
    //
    public static final List<WikittyExtension> extensions;

    /**
     * Returns the one unmodifiable list built in the static block, the same instance for every
     * agent, so callers cannot add to it; it replaces UserAbstract's version, whose list lacks the
     * Agent extension.
     */
    @Override
    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    /**
     * Declares Agent at version 1.0, requiring User; cati, department and unit hold ids.
     */
    static final public WikittyExtension extensionAgent = new WikittyExtension(Agent.EXT_AGENT,
                        "1.0", WikittyUtil.tagValuesToMap(""+
" version=\"1.0\""
                        ), User.EXT_USER, WikittyUtil.buildFieldMapExtension(new String[]{
"String "+FIELD_AGENT_REFNUMBER,
"String "+FIELD_AGENT_STATE,
"Date "+FIELD_AGENT_STATEDATE,
"Boolean "+FIELD_AGENT_AGENT,
"String "+FIELD_AGENT_JOBTYPE,
"String "+FIELD_AGENT_ADDRESS,
"String "+FIELD_AGENT_JOBTYPEREFERENCE,
"String "+FIELD_AGENT_PEPI,
"Wikitty "+FIELD_AGENT_CATI+" allowed=\"Cati\"",
"Wikitty "+FIELD_AGENT_DEPARTMENT+" allowed=\"Department\"",
"Wikitty "+FIELD_AGENT_UNIT+"[0-*] allowed=\"Unit\""}));

    /**
     * Fixed so serialized agents still deserialize after the class is recompiled; changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 6210987713429573020L;

    static {
        // Static initializers run in source order, so extensionAgent above is already built here;
        // moving this block above that declaration would add null to the list. UserAbstract, being
        // the superclass, is initialized first, so its list is complete when copied.
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        // User's extensions (WikittyUser then User) come before Agent, which requires them.
        exts.addAll(UserAbstract.extensions);
        exts.add(extensionAgent);
        // The list is final and unmodifiable, so the shared static value handed out by
        // getStaticExtensions cannot be changed by any caller.
        extensions = Collections.unmodifiableList(exts);
    }

    @Override
    public String toString() {
        // The text comes from AgentHelper and is built from the wikitty's current contents, not
        // from the bean.
        return AgentHelper.toString(getWikitty());
    }
}
