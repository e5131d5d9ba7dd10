/*
 * Declares the asynchronous form of the storage RPC service. Each method mirrors a StorageService
 * method with the same leading parameters, plus an AsyncCallback that receives the return value,
 * or Void for void methods. Calls return at once, and results or server exceptions such as
 * UsedException reach onSuccess or onFailure later, so dependent steps must be chained inside
 * callbacks. GWT pairs the two interfaces by name and signature, so a method changed in one must
 * be changed in the other.
 */
package fr.lanvatia.refcomp.client.services;

import com.google.gwt.user.client.rpc.AsyncCallback;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.Unit;
import fr.lanvatia.refcomp.entities.User;
import fr.lanvatia.refcomp.services.AlreadyExistingException;

import java.util.List;
import java.util.Map;

/**
 * The async counterpart of {@link StorageService}.
 */
public interface StorageServiceAsync {

	void login (String login, String password, AsyncCallback<Boolean> callback);
	
	void logout (AsyncCallback<Void> callback);
	
	void getUsers(AsyncCallback<List<User>> callback);
	
	void saveUser(User user, String password, AsyncCallback<User> callback);

	void createUser(AsyncCallback<User> callback);

	void getUser(String id, AsyncCallback<User> callback);

	void getAgent(String id, AsyncCallback<Agent> callback);

	void getAgentAndDependencies(String id, AsyncCallback<EntitiesList> callback);

	void setAgent(User user, AsyncCallback<Agent> callback);

	void unsetAgent(String id, AsyncCallback<Void> callback);

	void saveAgent(Agent agent, String password, AsyncCallback<Agent> callback);

	void deleteUser(User user, AsyncCallback<Void> callback);

	void getFrequencies(AsyncCallback<List<Frequency>> callback);
	
	void saveFrequency(Frequency frequency, AsyncCallback<Frequency> callback);

	void createFrequency(AsyncCallback<Frequency> callback);

	void getFrequency(String id, AsyncCallback<Frequency> callback);

	/**
	 * With force true, a frequency still in use is deleted together with the member-skill pairs
	 * using it. With false, UsedException arrives in onFailure.
	 */
	void deleteFrequency(Frequency frequency, boolean force, AsyncCallback<Void> callback);

	void getCatis(AsyncCallback<List<Cati>> callback);
	
	void saveCati(Cati cati, AsyncCallback<Cati> callback);

	void createCati(AsyncCallback<Cati> callback);

	void getCati(String id, AsyncCallback<Cati> callback);

	void deleteCati(Cati cati, AsyncCallback<Void> callback);

	void getChildrenSkill(String parentId, AsyncCallback<List<Skill>> callback);

	void saveSkill(Skill skill, AsyncCallback<Skill> callback);

	void createSkill(String parentId, AsyncCallback<Skill> callback);

	void getSkill(String id, AsyncCallback<Skill> callback);

	void deleteSkill(Skill skill, AsyncCallback<Void> callback);


	/**
	 * A server-side AlreadyExistingException is delivered through callback.onFailure, as for the
	 * other save methods, rather than thrown from this call.
	 */
	void saveUnit(Unit unit, AsyncCallback<Unit> callback) throws AlreadyExistingException;
	void saveUnit(Unit unit , List< String> departments, AsyncCallback<Unit> callback);

	void createUnit(AsyncCallback<Unit> callback);

	void getUnit(String id, AsyncCallback<Unit> callback);

	void deleteUnit(Unit unit, AsyncCallback<Void> callback);

	void getUnits(AsyncCallback<List<Unit>> callback);

	void getUnits(String cati, AsyncCallback<List<Unit>> callback);

	void saveDepartment(Department department, AsyncCallback<Department> callback);
	void saveDepartment(Department department, List<String> units, AsyncCallback<Department> callback);

	void createDepartment(AsyncCallback<Department> callback);

	void getDepartment(String id, AsyncCallback<Department> callback);

	void deleteDepartment(Department department, AsyncCallback<Void> callback);

	void getDepartments(AsyncCallback<List<Department>> callback);

	void getDepartments(String unit, AsyncCallback<List<Department>> callback);
	
	void getAdminEmail(AsyncCallback<String> callback);
	
	/**
	 * The no-argument form asks about the connected user, so its answer can be kept on the client
	 * instead of being requested again.
	 */
	void isAdmin(AsyncCallback<Boolean> callback);
	
	void isAdmin(String id, AsyncCallback<Boolean> callback);
	
	void isAgent(AsyncCallback<Boolean> callback);
	
	void isLoggedIn(AsyncCallback<Boolean> callback);
	
	void adminCreationIfDoNotExist(AsyncCallback<Void> callback);

    /**
     * Without an id, this returns the logged-in agent's skills. With one, it returns those of the
     * agent with that id.
     */
    void getSkills(AsyncCallback<EntitiesList> callback);
	void getSkills(String agentId, AsyncCallback<EntitiesList> callback);

	void addSkill(AsyncCallback<AgentSkill> callback);
	/**
	 * For the logged-in agent, as on StorageService.addSkill.
	 */
	void addSkill(Skill skill, String frequencyId, AsyncCallback<EntitiesList> callback);
	/**
	 * New agent skills made by addSkill are not stored until they are passed to saveMySkills.
	 */
	void addSkill(List<String> skillIds, String frequencyId, AsyncCallback<EntitiesList> callback);
	void removeSkill(String agentSkillId, AsyncCallback<Void> callback);
	void saveMySkills(List<AgentSkill> mySkills, AsyncCallback<EntitiesList> callback);
	void getAgentSkill(String agentSkillId, AsyncCallback<AgentSkill> callback);

	void getLoggedInUser(AsyncCallback<User> callback);
	void getLoggedInAgent(AsyncCallback<Agent> callback);

	void setAdmin(String agentId, boolean admin, AsyncCallback<Void> asyncCallback);

	/**
	 * A filter id given as null or as the text "null" is ignored, and the frequency argument plays
	 * no part in the user search.
	 */
	void searchUser(String search, String cati, String department, String unit, String frequency, AsyncCallback<EntitiesList> asyncCallback);

	/**
	 * The search argument holds URL-encoded skill names separated by commas, each widening the
	 * match. For example, a,b finds agent skills whose technical skill is named a or b.
	 */
	void searchSkill(String search, String cati, String department, String unit, String frequency, AsyncCallback<EntitiesList> asyncCallback);

	void getPath(String skillId, AsyncCallback<String> asyncCallback);

	void setPrivateSkills(List<String> agentSkillIds, AsyncCallback<Void> callback);
	void setPublicSkills(List<String> agentSkillIds, AsyncCallback<Void> callback);

	/**
	 * A false result means the move was refused because newParentId is the node itself or one of
	 * its descendants. A null newParentId makes the node a top-level skill.
	 */
	void moveSkill(String nodeId, String newParentId, AsyncCallback<Boolean> callback);

	void sendPassword(String userId, AsyncCallback<Boolean> callback);

	void getRootSkill(List<String> skillIds, AsyncCallback<Map<String, Skill>> callback);

	void getAllSkills(AsyncCallback<List<Skill>> callback);

	void getRootSkills(AsyncCallback<List<Skill>> callback);

}
