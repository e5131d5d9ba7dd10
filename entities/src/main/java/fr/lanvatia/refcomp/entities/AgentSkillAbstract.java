/*
 * Maps an agent-skill record onto a wikitty carrying only the AgentSkill extension, linking an
 * agent to a nature, a technical skill, a domain skill and a frequency, plus a free comment.
 * Accessors go through AgentSkillHelper on the wrapped wikitty; setters capture the old value,
 * write, re-read and fire a property-change event under the field's FIELD_AGENTSKILL_* constant.
 * Each link has two forms: String accessors handle the stored id, while the boolean getter and
 * entity setter deal in Nature, Skill, Frequency or Agent objects. Unlike Agent it extends
 * BusinessEntityImpl directly and its extension requires no other.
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
public abstract class AgentSkillAbstract extends BusinessEntityImpl implements AgentSkill {

    @Override
    public String getComment() {
        // Stored under FIELD_AGENTSKILL_COMMENT, a field of this record, not the comment field a
        // User carries.
        return AgentSkillHelper.getComment(getWikitty());
    }

    @Override
    public void setComment(String comment) {
        // Old value first, then write, then re-read: the event reflects what the wikitty stored,
        // not the argument as given.
        String oldValue = getComment();
        AgentSkillHelper.setComment(getWikitty(), comment);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_COMMENT, oldValue, getComment());
    }

    //
    //
    // nature
    //
    //
    @Override
    public String getNature() {
        return AgentSkillHelper.getNature(getWikitty());
    }

    @Override
    public void setNature(String nature) {
        String oldValue = getNature();
        AgentSkillHelper.setNature(getWikitty(), nature);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_NATURE, oldValue, getNature());
    }

    @Override
    public Nature getNature(boolean exceptionIfNotLoaded) {
        // The flag is handed to AgentSkillHelper unchanged; the String getNature only returns the
        // id.
        return AgentSkillHelper.getNature(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setNature(Nature nature) {
        String oldValue = getNature();
        // Given a Nature, the event still reports the nature id before and after, both read
        // through the String getter.
        AgentSkillHelper.setNature(getWikitty(), nature);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_NATURE, oldValue, getNature());
    }

    //
    //
    // technicalSkill
    //
    //
    @Override
    public String getTechnicalSkill() {
        return AgentSkillHelper.getTechnicalSkill(getWikitty());
    }

    @Override
    public void setTechnicalSkill(String technicalSkill) {
        String oldValue = getTechnicalSkill();
        AgentSkillHelper.setTechnicalSkill(getWikitty(), technicalSkill);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_TECHNICALSKILL, oldValue, getTechnicalSkill());
    }

    @Override
    public Skill getTechnicalSkill(boolean exceptionIfNotLoaded) {
        // technicalSkill and domainSkill both link to Skill entities and differ only by field, so
        // calling the wrong one of the two setters stores a valid skill in the wrong role without
        // any error.
        return AgentSkillHelper.getTechnicalSkill(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setTechnicalSkill(Skill technicalSkill) {
        String oldValue = getTechnicalSkill();
        AgentSkillHelper.setTechnicalSkill(getWikitty(), technicalSkill);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_TECHNICALSKILL, oldValue, getTechnicalSkill());
    }

    //
    //
    // domainSkill
    //
    //
    @Override
    public String getDomainSkill() {
        return AgentSkillHelper.getDomainSkill(getWikitty());
    }

    @Override
    public void setDomainSkill(String domainSkill) {
        String oldValue = getDomainSkill();
        AgentSkillHelper.setDomainSkill(getWikitty(), domainSkill);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_DOMAINSKILL, oldValue, getDomainSkill());
    }

    @Override
    public Skill getDomainSkill(boolean exceptionIfNotLoaded) {
        // Same lookup as getTechnicalSkill(boolean) but on the domainSkill field.
        return AgentSkillHelper.getDomainSkill(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setDomainSkill(Skill domainSkill) {
        String oldValue = getDomainSkill();
        AgentSkillHelper.setDomainSkill(getWikitty(), domainSkill);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_DOMAINSKILL, oldValue, getDomainSkill());
    }

    //
    //
    // frequency
    //
    //
    @Override
    public String getFrequency() {
        return AgentSkillHelper.getFrequency(getWikitty());
    }

    @Override
    public void setFrequency(String frequency) {
        String oldValue = getFrequency();
        AgentSkillHelper.setFrequency(getWikitty(), frequency);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_FREQUENCY, oldValue, getFrequency());
    }

    @Override
    public Frequency getFrequency(boolean exceptionIfNotLoaded) {
        return AgentSkillHelper.getFrequency(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setFrequency(Frequency frequency) {
        String oldValue = getFrequency();
        AgentSkillHelper.setFrequency(getWikitty(), frequency);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_FREQUENCY, oldValue, getFrequency());
    }

    //
    //
    // agent
    //
    //
    @Override
    public String getAgent() {
        // Here agent is the id of a linked Agent, a String, unlike Agent's own getAgent, which
        // returns a Boolean field.
        return AgentSkillHelper.getAgent(getWikitty());
    }

    @Override
    public void setAgent(String agent) {
        String oldValue = getAgent();
        AgentSkillHelper.setAgent(getWikitty(), agent);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_AGENT, oldValue, getAgent());
    }

    @Override
    public Agent getAgent(boolean exceptionIfNotLoaded) {
        // Returns the linked Agent entity through AgentSkillHelper, passing the flag along.
        return AgentSkillHelper.getAgent(getWikitty(), exceptionIfNotLoaded);
    }

    @Override
    public void setAgent(Agent agent) {
        String oldValue = getAgent();
        // The event carries agent ids, read through getAgent() before and after the write.
        AgentSkillHelper.setAgent(getWikitty(), agent);
        getPropertyChangeSupport().firePropertyChange(FIELD_AGENTSKILL_AGENT, oldValue, getAgent());
    }

    //
    //
    // Constructors
    //
    //

    /**
     * Create a new {@link AgentSkill}.
     */
    public AgentSkillAbstract() {
        super();
    }

    /**
     * Create a new {@link AgentSkill} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public AgentSkillAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link AgentSkill} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public AgentSkillAbstract(BusinessEntityImpl businessEntityImpl) {
        // The argument's wikitty becomes this record's backing wikitty; a null argument throws
        // NullPointerException.
        super(businessEntityImpl.getWikitty());
    }

    //
    //
    // Extension stuff
    //
    //
    public static final List<WikittyExtension> extensions;

    public Collection<WikittyExtension> getStaticExtensions() {
        // The same unmodifiable list is returned for every instance; it holds only
        // extensionAgentSkill.
        return extensions;
    }

    /**
     * Declares AgentSkill at version 1.0; every field but comment holds the id of another entity.
     */
    static final public WikittyExtension extensionAgentSkill = new WikittyExtension(AgentSkill.EXT_AGENTSKILL,
                        "1.0", WikittyUtil.tagValuesToMap(""+
" version=\"1.0\""
                        ), (List) null, WikittyUtil.buildFieldMapExtension(new String[]{
"String "+FIELD_AGENTSKILL_COMMENT,
"Wikitty "+FIELD_AGENTSKILL_NATURE+" allowed=\"Nature\"",
"Wikitty "+FIELD_AGENTSKILL_TECHNICALSKILL+" allowed=\"Skill\"",
"Wikitty "+FIELD_AGENTSKILL_DOMAINSKILL+" allowed=\"Skill\"",
"Wikitty "+FIELD_AGENTSKILL_FREQUENCY+" allowed=\"Frequency\"",
"Wikitty "+FIELD_AGENTSKILL_AGENT+" allowed=\"Agent\""}));

    /**
     * Kept fixed so serialized agent skills stay readable after recompiling.
     */
    private static final long serialVersionUID = 7220223919040521317L;

    static {
        // extensionAgentSkill, declared above, is already built here because static initializers
        // run in source order. Its (List) null argument selects the constructor overload taking a
        // list of required extensions, since a bare null would be ambiguous with the overload
        // taking a String, and declares none.
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        exts.add(extensionAgentSkill);
        // Unmodifiable, so the shared list cannot be altered through getStaticExtensions.
        extensions = Collections.unmodifiableList(exts);
    }

    @Override
    public String toString() {
        // Text comes from AgentSkillHelper over the wikitty's current contents.
        return AgentSkillHelper.toString(getWikitty());
    }
}
