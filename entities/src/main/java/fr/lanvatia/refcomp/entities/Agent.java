/*
 * Declares the Agent extension of a Wikitty entity: its name, a set of field-key constants and
 * typed accessors over those fields. Each field appears in three forms: a short name, a qualified
 * name made of extension, dot and field, and an ElementField built from that qualified name.
 * Fields holding references come as two accessor families. One family trades in plain String
 * values. The other returns or accepts the typed entity, and its getter takes a flag saying
 * whether an unloaded value should raise an exception. The unit field is a set, so it has add,
 * remove and clear operations beside get and set.
 */
package fr.lanvatia.refcomp.entities;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

public interface Agent extends BusinessEntity, User
{
    /**
     * Extension name that prefixes every qualified field name below; AgentHelper passes it,
     * together with a short field name, to every Wikitty read and write.
     */
    public static final String EXT_AGENT = "Agent";

    public static final String FIELD_AGENT_REFNUMBER = "refNumber";

    /**
     * Evaluates to "Agent.refNumber"; every FQ_ constant here follows the same extension-dot-field
     * pattern, so FQ_FIELD_AGENT_STATE is "Agent.state".
     */
    public static final String FQ_FIELD_AGENT_REFNUMBER = EXT_AGENT + "." + FIELD_AGENT_REFNUMBER;

    public static final ElementField ELEMENT_FIELD_AGENT_REFNUMBER = new ElementField(FQ_FIELD_AGENT_REFNUMBER);

    public static final String FIELD_AGENT_STATE = "state";

    public static final String FQ_FIELD_AGENT_STATE = EXT_AGENT + "." + FIELD_AGENT_STATE;

    public static final ElementField ELEMENT_FIELD_AGENT_STATE = new ElementField(FQ_FIELD_AGENT_STATE);

    public static final String FIELD_AGENT_STATEDATE = "stateDate";

    public static final String FQ_FIELD_AGENT_STATEDATE = EXT_AGENT + "." + FIELD_AGENT_STATEDATE;

    public static final ElementField ELEMENT_FIELD_AGENT_STATEDATE = new ElementField(FQ_FIELD_AGENT_STATEDATE);

    /**
     * Short name "agent" is also used by AgentSkill, but the qualified forms differ ("Agent.agent"
     * against "AgentSkill.agent"); here the field is read and written as a Boolean.
     */
    public static final String FIELD_AGENT_AGENT = "agent";

    public static final String FQ_FIELD_AGENT_AGENT = EXT_AGENT + "." + FIELD_AGENT_AGENT;

    public static final ElementField ELEMENT_FIELD_AGENT_AGENT = new ElementField(FQ_FIELD_AGENT_AGENT);

    public static final String FIELD_AGENT_JOBTYPE = "jobType";

    public static final String FQ_FIELD_AGENT_JOBTYPE = EXT_AGENT + "." + FIELD_AGENT_JOBTYPE;

    public static final ElementField ELEMENT_FIELD_AGENT_JOBTYPE = new ElementField(FQ_FIELD_AGENT_JOBTYPE);

    public static final String FIELD_AGENT_ADDRESS = "address";

    public static final String FQ_FIELD_AGENT_ADDRESS = EXT_AGENT + "." + FIELD_AGENT_ADDRESS;

    public static final ElementField ELEMENT_FIELD_AGENT_ADDRESS = new ElementField(FQ_FIELD_AGENT_ADDRESS);

    public static final String FIELD_AGENT_JOBTYPEREFERENCE = "jobTypeReference";

    public static final String FQ_FIELD_AGENT_JOBTYPEREFERENCE = EXT_AGENT + "." + FIELD_AGENT_JOBTYPEREFERENCE;

    public static final ElementField ELEMENT_FIELD_AGENT_JOBTYPEREFERENCE = new ElementField(FQ_FIELD_AGENT_JOBTYPEREFERENCE);

    public static final String FIELD_AGENT_PEPI = "pepi";

    public static final String FQ_FIELD_AGENT_PEPI = EXT_AGENT + "." + FIELD_AGENT_PEPI;

    public static final ElementField ELEMENT_FIELD_AGENT_PEPI = new ElementField(FQ_FIELD_AGENT_PEPI);

    public static final String FIELD_AGENT_CATI = "cati";

    public static final String FQ_FIELD_AGENT_CATI = EXT_AGENT + "." + FIELD_AGENT_CATI;

    public static final ElementField ELEMENT_FIELD_AGENT_CATI = new ElementField(FQ_FIELD_AGENT_CATI);

    public static final String FIELD_AGENT_DEPARTMENT = "department";

    public static final String FQ_FIELD_AGENT_DEPARTMENT = EXT_AGENT + "." + FIELD_AGENT_DEPARTMENT;

    public static final ElementField ELEMENT_FIELD_AGENT_DEPARTMENT = new ElementField(FQ_FIELD_AGENT_DEPARTMENT);

    public static final String FIELD_AGENT_UNIT = "unit";

    public static final String FQ_FIELD_AGENT_UNIT = EXT_AGENT + "." + FIELD_AGENT_UNIT;

    public static final ElementField ELEMENT_FIELD_AGENT_UNIT = new ElementField(FQ_FIELD_AGENT_UNIT);

    public String getRefNumber();

    public void setRefNumber(String refNumber);

    public String getState();

    public void setState(String state);

    public Date getStateDate();

    public void setStateDate(Date stateDate);

    public Boolean getAgent();

    public void setAgent(Boolean agent);

    public String getJobType();

    public void setJobType(String jobType);

    public String getAddress();

    public void setAddress(String address);

    public String getJobTypeReference();

    public void setJobTypeReference(String jobTypeReference);

    public String getPepi();

    public void setPepi(String pepi);

    public String getCati();

    public void setCati(String cati);

    /**
     * Typed counterpart of getCati(): it reads the same stored field and returns it as a Cati,
     * with the flag choosing whether an unloaded value raises an exception.
     */
    public Cati getCati(boolean exceptionIfNotLoaded);

    public void setCati(Cati cati);

    public String getDepartment();

    public void setDepartment(String department);

    public Department getDepartment(boolean exceptionIfNotLoaded);

    public void setDepartment(Department department);

    /**
     * Set-valued field; the String and Unit overloads below all read and write this same stored
     * unit field.
     */
    public Set<String> getUnit();

    public void setUnit(Set<String> unit);

    public void addAllUnit(Collection<String> unit);

    public void addUnit(String... element);

    public void removeUnit(String... element);

    public void clearUnit();

    public Set<Unit> getUnit(boolean exceptionIfNotLoaded);

    public void setUnitEntity(Collection<Unit> unit);

    /**
     * Carries an Entity suffix because an addAllUnit(Collection<Unit>) would erase to the same
     * signature as addAllUnit(Collection<String>) and would not compile.
     */
    public void addAllUnitEntity(Collection<Unit> unit);

    public void addUnit(Unit... element);

    public void removeUnit(Unit... element);

}
