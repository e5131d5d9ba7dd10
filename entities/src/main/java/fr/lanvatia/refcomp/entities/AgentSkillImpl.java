package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;

/**
 * AgentSkill
 *
 * comment : String. Commentaires éventuels
 * nature : Nature. Nature de la compétence
 * technicalSkill : Skill. Compétence technique
 * domainSkill : Skill. Domaine métier
 * frequency : Frequency. Fréquence
 * agent : Agent. Référence à l'agent
 *
 * Implementation class
 */
public class AgentSkillImpl extends AgentSkillAbstract {
	
	/** serialVersionUID. */
	private static final long serialVersionUID = 7220223919040521317L;

    public AgentSkillImpl() {
        super();
    } //AgentSkillImpl

    /**
     * The entity reads and writes its fields through the Wikitty passed in here.
     */
    public AgentSkillImpl(Wikitty wikitty) {
        super(wikitty);
    } //AgentSkillImpl

	/**
	 * This builds on businessEntityImpl.getWikitty(), so a null argument throws
	 * NullPointerException.
	 */
	public AgentSkillImpl(BusinessEntityImpl businessEntityImpl) {
		super(businessEntityImpl.getWikitty());
	}

} //AgentSkillImpl
