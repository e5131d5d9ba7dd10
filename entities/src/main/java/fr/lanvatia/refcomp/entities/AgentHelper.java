/*
 * Gives static read and write access to the Agent extension's fields directly on a Wikitty,
 * without wrapping it in an entity object. Each accessor passes Agent.EXT_AGENT and one of Agent's
 * short field names to the Wikitty's getFieldAs..., setField, addToField, removeFromField or
 * clearField, so the storage keys come from the constants in Agent. Scalar and reference setters
 * read the current value first and return it, so the caller gets the previous value in the same
 * call. Reference fields are exposed both as raw String values and, through
 * WikittyUtil.newInstance, as typed entities. The unit set takes bulk and per-element changes in
 * both forms, and equals compares two wikitties for this extension only.
 */
package fr.lanvatia.refcomp.entities;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Stateless: every member is static and works only on the Wikitty passed in.
 */
public class AgentHelper
{
    private AgentHelper()
    {
        // cannot be instantiated
        // use static method
    }

    static public String getRefNumber(Wikitty wikitty)
    {
        return wikitty.getFieldAsString(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_REFNUMBER);
    }

    /**
     * Returns the previous refNumber, so the read has to happen before setField or the new value
     * would come back. With "A1" stored, setRefNumber(w, "B2") stores "B2" and returns "A1"; the
     * other scalar setters follow the same order.
     */
    static public String setRefNumber(Wikitty wikitty, String refNumber)
    {
        String oldValue = AgentHelper.getRefNumber(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_REFNUMBER, refNumber);
        return oldValue;
    }

    static public String getState(Wikitty wikitty)
    {
        return wikitty.getFieldAsString(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_STATE);
    }

    static public String setState(Wikitty wikitty, String state)
    {
        String oldValue = AgentHelper.getState(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_STATE, state);
        return oldValue;
    }

    static public Date getStateDate(Wikitty wikitty)
    {
        return wikitty.getFieldAsDate(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_STATEDATE);
    }

    static public Date setStateDate(Wikitty wikitty, Date stateDate)
    {
        Date oldValue = AgentHelper.getStateDate(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_STATEDATE, stateDate);
        return oldValue;
    }

    static public Boolean getAgent(Wikitty wikitty)
    {
        return wikitty.getFieldAsBoolean(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_AGENT);
    }

    static public Boolean setAgent(Wikitty wikitty, Boolean agent)
    {
        Boolean oldValue = AgentHelper.getAgent(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_AGENT, agent);
        return oldValue;
    }

    static public String getJobType(Wikitty wikitty)
    {
        return wikitty.getFieldAsString(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_JOBTYPE);
    }

    static public String setJobType(Wikitty wikitty, String jobType)
    {
        String oldValue = AgentHelper.getJobType(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_JOBTYPE, jobType);
        return oldValue;
    }

    static public String getAddress(Wikitty wikitty)
    {
        return wikitty.getFieldAsString(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_ADDRESS);
    }

    static public String setAddress(Wikitty wikitty, String address)
    {
        String oldValue = AgentHelper.getAddress(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_ADDRESS, address);
        return oldValue;
    }

    static public String getJobTypeReference(Wikitty wikitty)
    {
        return wikitty.getFieldAsString(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_JOBTYPEREFERENCE);
    }

    static public String setJobTypeReference(Wikitty wikitty, String jobTypeReference)
    {
        String oldValue = AgentHelper.getJobTypeReference(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_JOBTYPEREFERENCE, jobTypeReference);
        return oldValue;
    }

    static public String getPepi(Wikitty wikitty)
    {
        return wikitty.getFieldAsString(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_PEPI);
    }

    static public String setPepi(Wikitty wikitty, String pepi)
    {
        String oldValue = AgentHelper.getPepi(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_PEPI, pepi);
        return oldValue;
    }

    /**
     * Reads the cati field through getFieldAsWikitty but returns it as a String, unlike
     * getCati(Wikitty, boolean) below, which turns the same field into a Cati.
     */
    static public String getCati(Wikitty wikitty)
    {
        return wikitty.getFieldAsWikitty(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_CATI);
    }

    static public String setCati(Wikitty wikitty, String cati)
    {
        String oldValue = AgentHelper.getCati(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_CATI, cati);
        return oldValue;
    }

    /**
     * Builds a Cati through WikittyUtil.newInstance from the wikitty held in the cati field;
     * exceptionIfNotLoaded is passed unchanged to getFieldAsWikitty.
     */
    static public Cati getCati(Wikitty wikitty, boolean exceptionIfNotLoaded)
    {
        return WikittyUtil.newInstance(Cati.class,
                wikitty.getFieldAsWikitty(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_CATI, exceptionIfNotLoaded));
    }

    static public Cati setCati(Wikitty wikitty, Cati cati)
    {
        // Reads the previous value with exceptionIfNotLoaded set to false before the new Cati
        // overwrites the field.
        Cati oldValue = AgentHelper.getCati(wikitty, false);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_CATI, cati);
        return oldValue;
    }

    static public String getDepartment(Wikitty wikitty)
    {
        return wikitty.getFieldAsWikitty(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_DEPARTMENT);
    }

    static public String setDepartment(Wikitty wikitty, String department)
    {
        String oldValue = AgentHelper.getDepartment(wikitty);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_DEPARTMENT, department);
        return oldValue;
    }

    static public Department getDepartment(Wikitty wikitty, boolean exceptionIfNotLoaded)
    {
        return WikittyUtil.newInstance(Department.class,
                wikitty.getFieldAsWikitty(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_DEPARTMENT, exceptionIfNotLoaded));
    }

    static public Department setDepartment(Wikitty wikitty, Department department)
    {
        Department oldValue = AgentHelper.getDepartment(wikitty, false);
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_DEPARTMENT, department);
        return oldValue;
    }

    static public Set<String> getUnit(Wikitty wikitty)
    {
        return wikitty.getFieldAsSet(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_UNIT, String.class);
    }

    /**
     * Replaces the whole unit set in a single write. Unlike the scalar setters it returns nothing,
     * so the previous set is never read.
     */
    static public void setUnit(Wikitty wikitty, Set<String> unit)
    {
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT, unit);
    }

    /**
     * A null collection is skipped and leaves the field unchanged; otherwise each element goes
     * through addUnit, one addToField call per element.
     */
    static public void addAllUnit(Wikitty wikitty, Collection<String> unit)
    {
        if (unit != null) {
            for (String v : unit) {
                AgentHelper.addUnit(wikitty, v);
            }
        }
    }

    /**
     * The varargs array itself must not be null, because the for-each loop dereferences it; a call
     * with no arguments adds nothing.
     */
    static public void addUnit(Wikitty wikitty, String... element)
    {
        for (String v : element) {
            wikitty.addToField(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT, v);
        }
    }

    /**
     * Removes each given value with its own removeFromField call; an empty argument list changes
     * nothing.
     */
    static public void removeUnit(Wikitty wikitty, String... element)
    {
        for (String v : element) {
            wikitty.removeFromField(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT, v);
        }
    }

    static public void clearUnit(Wikitty wikitty)
    {
        wikitty.clearField(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT);
    }

    /**
     * Reads the unit field as a set of wikitties and wraps them as Unit instances, passing
     * exceptionIfNotLoaded through.
     */
    static public Set<Unit> getUnit(Wikitty wikitty, boolean exceptionIfNotLoaded)
    {
        return WikittyUtil.newInstance(Unit.class,
                wikitty.getFieldAsWikittySet(Agent.EXT_AGENT,
                Agent.FIELD_AGENT_UNIT, exceptionIfNotLoaded));
    }

    /**
     * Writes the Unit collection to the same unit field the String variants use, replacing its
     * previous content.
     */
    static public void setUnitEntity(Wikitty wikitty, Collection<Unit> unit)
    {
        wikitty.setField(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT, unit);
    }

    /**
     * As in addAllUnit, a null collection is ignored and each Unit is added through its own
     * addUnit call.
     */
    static public void addAllUnitEntity(Wikitty wikitty, Collection<Unit> unit)
    {
        if (unit != null) {
            for (Unit v : unit) {
                AgentHelper.addUnit(wikitty, v);
            }
        }
    }

    static public void addUnit(Wikitty wikitty, Unit... element)
    {
        for (Unit v : element) {
            wikitty.addToField(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT, v);
        }
    }

    static public void removeUnit(Wikitty wikitty, Unit... element)
    {
        for (Unit v : element) {
            wikitty.removeFromField(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT, v);
        }
    }

    /**
     * Compare deux instance de Wikitty pour Agent
     *
     * @param w1 La premiere wikitty a tester
     * @param w2 La seconde wikitty a tester
     * @return true si les wikittys sont identiques pour cette extension
     */
    public static boolean equals(Wikitty w1, Wikitty w2)
    {
        // Starts at true, and each block below runs only while every earlier field matched, so
        // work stops at the first difference; fields are checked in declaration order, from
        // refNumber to unit.
        boolean result = true;
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_REFNUMBER);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_REFNUMBER);

            // True when both values are the same reference, which covers both being null, or when
            // the first is non-null and equals the second; null against "X" gives false, and "X"
            // against "X" gives true.
            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_STATE);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_STATE);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_STATEDATE);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_STATEDATE);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_AGENT);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_AGENT);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_JOBTYPE);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_JOBTYPE);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_ADDRESS);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_ADDRESS);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_JOBTYPEREFERENCE);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_JOBTYPEREFERENCE);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_PEPI);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_PEPI);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_CATI);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_CATI);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_DEPARTMENT);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_DEPARTMENT);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result){
            Object f1 = w1.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT);
            Object f2 = w2.getFieldAsObject(Agent.EXT_AGENT, Agent.FIELD_AGENT_UNIT);

            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        return result;
    }

    /**
     * Deprecated alias that delegates to hasExtension and returns the same answer.
     */
    @Deprecated
    static public boolean isExtension(Wikitty wikitty)
    {
        return hasExtension(wikitty);
    }

    static public boolean hasExtension(Wikitty wikitty)
    {
        return wikitty.hasExtension(Agent.EXT_AGENT);
    }

    /**
     * Adds each extension listed in AgentAbstract.extensions to the wikitty, one addExtension call
     * per entry.
     */
    static public void addExtension(Wikitty wikitty)
    {
        for (WikittyExtension ext : AgentAbstract.extensions) {
            wikitty.addExtension(ext);
        }
    }

    /**
     * Renders only the Agent extension's part of the wikitty.
     */
    static public String toString(Wikitty wikitty)
    {
        return wikitty.toString(Agent.EXT_AGENT);
    }

}
