/*
 * Reads and writes the six fields of the "AgentSkill" extension directly on a Wikitty, so callers
 * can work on a bare Wikitty without an entity object. Each reference field has two pairs of
 * accessors. One pair handles the stored value as a String. The other pair wraps it as a Nature,
 * Skill, Frequency or Agent through WikittyUtil.newInstance. Every setter reads the old value,
 * writes the new one and returns the old one; equals compares the six fields in a fixed order, and
 * addExtension attaches the extension list held by AgentSkillAbstract.
 */
package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Helper class for AgentSkill to manage field in denormalized object.
 *
 * WikittyExtension "AgentSkill" Fields "comment", "nature", "technicalSkill",
 * "domainSkill", "frequency" and "agent"
 */
public class AgentSkillHelper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private AgentSkillHelper() {
    } //AgentSkillHelper


    public static String getComment(Wikitty wikitty) {
        return wikitty.getFieldAsString("AgentSkill", "comment");
    } //getComment

    public static String setComment(Wikitty wikitty, String comment) {
        // The old value must be read before setField, otherwise the returned value would already
        // be the new comment.
        String oldValue = getComment(wikitty);

        wikitty.setField("AgentSkill", "comment", comment);

        return oldValue;
    } //setComment


    public static String getNature(Wikitty wikitty) {
        // Uses getFieldAsWikitty without the loading flag and returns the stored reference as a
        // String, unlike the overload below that builds a Nature entity.
        return wikitty.getFieldAsWikitty("AgentSkill", "nature");
    } //getNature

    public static String setNature(Wikitty wikitty, String nature) {
        String oldValue = getNature(wikitty);

        wikitty.setField("AgentSkill", "nature", nature);

        return oldValue;
    } //setNature


    public static Nature getNature(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        // Wraps the referenced Wikitty as a Nature; the flag is passed through unchanged, so the
        // caller chooses how an unloaded referent is handled.
        return WikittyUtil.newInstance(Nature.class, wikitty.getFieldAsWikitty("AgentSkill", "nature", exceptionIfNotLoaded));
    } //getNature

    public static Nature setNature(Wikitty wikitty, Nature nature) {
        // The old value is read with the flag set to false rather than a caller-chosen value,
        // before the new Nature is written.
        Nature oldValue = getNature(wikitty, false);

        // The Nature entity itself goes to setField; the String overload above writes the same
        // field, so either form replaces the other.
        wikitty.setField("AgentSkill", "nature", nature);

        return oldValue;
    } //setNature


    public static String getTechnicalSkill(Wikitty wikitty) {
        return wikitty.getFieldAsWikitty("AgentSkill", "technicalSkill");
    } //getTechnicalSkill

    public static String setTechnicalSkill(Wikitty wikitty, String technicalSkill) {
        String oldValue = getTechnicalSkill(wikitty);

        wikitty.setField("AgentSkill", "technicalSkill", technicalSkill);

        return oldValue;
    } //setTechnicalSkill


    public static Skill getTechnicalSkill(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        return WikittyUtil.newInstance(Skill.class, wikitty.getFieldAsWikitty("AgentSkill", "technicalSkill", exceptionIfNotLoaded));
    } //getTechnicalSkill

    public static Skill setTechnicalSkill(Wikitty wikitty, Skill technicalSkill) {
        Skill oldValue = getTechnicalSkill(wikitty, false);

        wikitty.setField("AgentSkill", "technicalSkill", technicalSkill);

        return oldValue;
    } //setTechnicalSkill


    public static String getDomainSkill(Wikitty wikitty) {
        return wikitty.getFieldAsWikitty("AgentSkill", "domainSkill");
    } //getDomainSkill

    public static String setDomainSkill(Wikitty wikitty, String domainSkill) {
        String oldValue = getDomainSkill(wikitty);

        wikitty.setField("AgentSkill", "domainSkill", domainSkill);

        return oldValue;
    } //setDomainSkill


    public static Skill getDomainSkill(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        // domainSkill also wraps to Skill, so technicalSkill and domainSkill share a type but are
        // separate fields; swapping the field names would store one in place of the other without
        // any error.
        return WikittyUtil.newInstance(Skill.class, wikitty.getFieldAsWikitty("AgentSkill", "domainSkill", exceptionIfNotLoaded));
    } //getDomainSkill

    public static Skill setDomainSkill(Wikitty wikitty, Skill domainSkill) {
        Skill oldValue = getDomainSkill(wikitty, false);

        wikitty.setField("AgentSkill", "domainSkill", domainSkill);

        return oldValue;
    } //setDomainSkill


    public static String getFrequency(Wikitty wikitty) {
        return wikitty.getFieldAsWikitty("AgentSkill", "frequency");
    } //getFrequency

    public static String setFrequency(Wikitty wikitty, String frequency) {
        String oldValue = getFrequency(wikitty);

        wikitty.setField("AgentSkill", "frequency", frequency);

        return oldValue;
    } //setFrequency


    public static Frequency getFrequency(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        return WikittyUtil.newInstance(Frequency.class, wikitty.getFieldAsWikitty("AgentSkill", "frequency", exceptionIfNotLoaded));
    } //getFrequency

    public static Frequency setFrequency(Wikitty wikitty, Frequency frequency) {
        Frequency oldValue = getFrequency(wikitty, false);

        wikitty.setField("AgentSkill", "frequency", frequency);

        return oldValue;
    } //setFrequency


    public static String getAgent(Wikitty wikitty) {
        return wikitty.getFieldAsWikitty("AgentSkill", "agent");
    } //getAgent

    public static String setAgent(Wikitty wikitty, String agent) {
        String oldValue = getAgent(wikitty);

        wikitty.setField("AgentSkill", "agent", agent);

        return oldValue;
    } //setAgent


    public static Agent getAgent(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        return WikittyUtil.newInstance(Agent.class, wikitty.getFieldAsWikitty("AgentSkill", "agent", exceptionIfNotLoaded));
    } //getAgent

    public static Agent setAgent(Wikitty wikitty, Agent agent) {
        Agent oldValue = getAgent(wikitty, false);

        wikitty.setField("AgentSkill", "agent", agent);

        return oldValue;
    } //setAgent

    /**
     * Equality covers only the six AgentSkill fields listed below; nothing else on the two
     * Wikitties is compared.
     */
    public static boolean equals(Wikitty w1, Wikitty w2) {
        // result starts true, and each block runs only while every earlier field matched, so the
        // first mismatch skips the rest. Example: both comments null and natures "a" and "b":
        // comment passes, nature gives false, and technicalSkill, domainSkill, frequency and agent
        // are never read.
        boolean result = true;
        if (result) {
            Object f1 = w1.getFieldAsObject("AgentSkill", "comment");
            Object f2 = w2.getFieldAsObject("AgentSkill", "comment");
            // Two nulls count as equal through f1 == f2; one null against a value is unequal, and
            // equals is called only on a non-null f1.
            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("AgentSkill", "nature");
            Object f2 = w2.getFieldAsObject("AgentSkill", "nature");
            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("AgentSkill", "technicalSkill");
            Object f2 = w2.getFieldAsObject("AgentSkill", "technicalSkill");
            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("AgentSkill", "domainSkill");
            Object f2 = w2.getFieldAsObject("AgentSkill", "domainSkill");
            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("AgentSkill", "frequency");
            Object f2 = w2.getFieldAsObject("AgentSkill", "frequency");
            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("AgentSkill", "agent");
            Object f2 = w2.getFieldAsObject("AgentSkill", "agent");
            result = (f1 == f2) || (f1 != null && f1.equals(f2));
        }
        return result;
    } //equals

    /**
     * Is extension
     * @deprecated see {@link #hasExtension(Wikitty)} method
     */
    @Deprecated
    public static boolean isExtension(Wikitty wikitty) {
        // Only an alias that delegates to hasExtension.
        return hasExtension(wikitty);
    } //isExtension

    public static boolean hasExtension(Wikitty wikitty) {
        return wikitty.hasExtension("AgentSkill");
    } //hasExtension

    public static void addExtension(Wikitty wikitty) {
        // Adds each extension from the static list in AgentSkillAbstract, one at a time in list
        // order.
        for (WikittyExtension ext : AgentSkillAbstract.extensions) {
            wikitty.addExtension(ext);
        }
    } //addExtension

    public static String toString(Wikitty wikitty) {
        // Renders only the "AgentSkill" part through the Wikitty's own toString.
        return wikitty.toString("AgentSkill");
    } //toString

} //AgentSkillHelper
