/*
 * Declares the client's localized texts as a GWT Messages interface. GWT.create of it yields an
 * implementation in which each method returns the text stored under its @Key for the current
 * locale. The methods take no arguments, so the texts contain no substituted values.
 */
package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.i18n.client.Messages;

public interface RefcompMessages extends Messages {

	@Key("refcomp.searchResults.header.agentName")
	 String agentName();
	
	@Key("refcomp.searchResults.header.rootSkill")
	 String rootSkill();

	@Key("refcomp.searchResults.header.skill")
	 String skill();
	@Key("refcomp.searchResults.header.linkedSkill")
	 String linkedSkill();
	@Key("refcomp.searchResults.header.frequency")
	 String frequency();
	@Key("refcomp.searchResults.header.comment")
	 String comment();
	@Key("refcomp.searchResults.header.unit")
	 String unit();
	@Key("refcomp.searchResults.header.department")
	 String department();
	@Key("refcomp.searchResults.header.cati")
	 String cati();
	
	/**
	 * Generic texts under refcomp.constant are shared by confirmation prompts and the edit, modify
	 * and delete actions.
	 */
	@Key("refcomp.constant.are.you.sure")
	 String sure();
	@Key("refcomp.constant.edit")
	 String edit();
	@Key("refcomp.constant.modify")
	 String modify();
	@Key("refcomp.constant.delete")
	 String delete();

	@Key("refcomp.admin.skill.used")
	 String skillUsed();

	@Key("refcomp.mySkills.path.button")
	 String path();
	@Key("refcomp.mySkills.right.public")
	 String publicRight();
	@Key("refcomp.mySkills.right.private")
	 String privateRight();

	@Key("refcomp.searchResults.header.right")
	 String right();

	@Key("refcomp.admin.skills.move.popup.errorMessage")
	 String movePopUpErrorMessage();

	@Key("refcomp.admin.agent.password.mail.success")
	 String passwordMailSent();

	@Key("refcomp.admin.agent.password.mail.error")
	 String passwordMailError();

	@Key("refcomp.login.loginFailed")
	 String loginFailed();
	@Key("refcomp.menu.login")
	 String login();
    @Key("refcomp.menu.logout")
     String logout();

	/**
	 * Error texts for a security exception and for any other failure.
	 */
	@Key("refcomp.error.securityException")
	 String securityException();
	@Key("refcomp.error.exception")
	 String exception();

	@Key("refcomp.search.advancedSearchMask")
	 String maskAvancedSearch();
	@Key("refcomp.search.advancedSearch")
	 String avancedSearch();

	@Key("refcomp.loading")
	String loading();
	
	@Key("refcomp.admin.agent.jobType.reference.label")
	String jobTypeReference();

	@Key("refcomp.admin.user.wrong.password")
	String wrongPassword();

	@Key("refcomp.agent.mySkills.delete.tooltip")
	String deleteTooltip();

	@Key("refcomp.agent.mySkills.path.tooltip")
	String pathTooltip();

	@Key("refcomp.agent.mySkills.rights.tooltip")
	String rightsTooltip();
}
