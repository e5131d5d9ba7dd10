/*
 * Declares the AgentSkill extension: its name, the short, qualified and ElementField forms of each
 * field's key, and accessors for those fields. Every field except comment is a reference offered
 * twice. One form is a String; the other is a typed entity whose getter takes a flag saying
 * whether an unloaded value should raise an exception. The qualified keys follow the
 * extension-dot-field pattern, for example "AgentSkill.nature".
 */
package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

public interface AgentSkill extends BusinessEntity
{
    public static final String EXT_AGENTSKILL = "AgentSkill";

    public static final String FIELD_AGENTSKILL_COMMENT = "comment";

    /**
     * Evaluates to "AgentSkill.comment"; the ElementField in the next constant wraps this
     * qualified form, not the short name.
     */
    public static final String FQ_FIELD_AGENTSKILL_COMMENT = EXT_AGENTSKILL + "." + FIELD_AGENTSKILL_COMMENT;

    public static final ElementField ELEMENT_FIELD_AGENTSKILL_COMMENT = new ElementField(FQ_FIELD_AGENTSKILL_COMMENT);

    public static final String FIELD_AGENTSKILL_NATURE = "nature";

    public static final String FQ_FIELD_AGENTSKILL_NATURE = EXT_AGENTSKILL + "." + FIELD_AGENTSKILL_NATURE;

    public static final ElementField ELEMENT_FIELD_AGENTSKILL_NATURE = new ElementField(FQ_FIELD_AGENTSKILL_NATURE);

    public static final String FIELD_AGENTSKILL_TECHNICALSKILL = "technicalSkill";

    public static final String FQ_FIELD_AGENTSKILL_TECHNICALSKILL = EXT_AGENTSKILL + "." + FIELD_AGENTSKILL_TECHNICALSKILL;

    public static final ElementField ELEMENT_FIELD_AGENTSKILL_TECHNICALSKILL = new ElementField(FQ_FIELD_AGENTSKILL_TECHNICALSKILL);

    public static final String FIELD_AGENTSKILL_DOMAINSKILL = "domainSkill";

    public static final String FQ_FIELD_AGENTSKILL_DOMAINSKILL = EXT_AGENTSKILL + "." + FIELD_AGENTSKILL_DOMAINSKILL;

    public static final ElementField ELEMENT_FIELD_AGENTSKILL_DOMAINSKILL = new ElementField(FQ_FIELD_AGENTSKILL_DOMAINSKILL);

    public static final String FIELD_AGENTSKILL_FREQUENCY = "frequency";

    public static final String FQ_FIELD_AGENTSKILL_FREQUENCY = EXT_AGENTSKILL + "." + FIELD_AGENTSKILL_FREQUENCY;

    public static final ElementField ELEMENT_FIELD_AGENTSKILL_FREQUENCY = new ElementField(FQ_FIELD_AGENTSKILL_FREQUENCY);

    /**
     * Shares the short name "agent" with Agent's field but is kept apart by the qualified form
     * "AgentSkill.agent"; here it holds a reference to an Agent rather than a Boolean.
     */
    public static final String FIELD_AGENTSKILL_AGENT = "agent";

    public static final String FQ_FIELD_AGENTSKILL_AGENT = EXT_AGENTSKILL + "." + FIELD_AGENTSKILL_AGENT;

    public static final ElementField ELEMENT_FIELD_AGENTSKILL_AGENT = new ElementField(FQ_FIELD_AGENTSKILL_AGENT);

    public String getComment();

    public void setComment(String comment);

    public String getNature();

    public void setNature(String nature);

    public Nature getNature(boolean exceptionIfNotLoaded);

    public void setNature(Nature nature);

    public String getTechnicalSkill();

    public void setTechnicalSkill(String technicalSkill);

    /**
     * technicalSkill and domainSkill both resolve to Skill, so only the field name tells them
     * apart.
     */
    public Skill getTechnicalSkill(boolean exceptionIfNotLoaded);

    public void setTechnicalSkill(Skill technicalSkill);

    public String getDomainSkill();

    public void setDomainSkill(String domainSkill);

    public Skill getDomainSkill(boolean exceptionIfNotLoaded);

    public void setDomainSkill(Skill domainSkill);

    public String getFrequency();

    public void setFrequency(String frequency);

    public Frequency getFrequency(boolean exceptionIfNotLoaded);

    public void setFrequency(Frequency frequency);

    public String getAgent();

    public void setAgent(String agent);

    public Agent getAgent(boolean exceptionIfNotLoaded);

    public void setAgent(Agent agent);

}
