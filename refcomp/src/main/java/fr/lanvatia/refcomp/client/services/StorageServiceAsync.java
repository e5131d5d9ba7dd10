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

	/**
	 * Each method mirrors StorageService. The name and parameters stay the same, the return type
	 * moves into the trailing AsyncCallback, and the result is void.
	 */
	void login (String login, String password, AsyncCallback<Boolean> callback);
	
	/**
	 * Void service methods use AsyncCallback<Void>, whose onSuccess receives null.
	 */
	void logout (AsyncCallback<Void> callback);
	
	void getUsers(AsyncCallback<List<User>> callback);
	
	void saveUser(User user, String password, AsyncCallback<User> callback);

	void createUser(AsyncCallback<User> callback);

	void getUser(String login, AsyncCallback<User> callback);

	void getAgent(String login, AsyncCallback<Agent> callback);

	void getAgentAndDependencies(String login, AsyncCallback<EntitiesList> callback);

	void setAgent(User user, AsyncCallback<Agent> callback);

	void unsetAgent(String login, AsyncCallback<Void> callback);

	void saveAgent(Agent agent, String password, AsyncCallback<Agent> callback);

	void deleteUser(User user, AsyncCallback<Void> callback);

	void getFrequencies(AsyncCallback<List<Frequency>> callback);
	
	/**
	 * Checked exceptions are not declared here. AlreadyExistingException or InvalidEntityException
	 * from the server arrive through callback.onFailure.
	 */
	void saveFrequency(Frequency frequency, AsyncCallback<Frequency> callback);

	void createFrequency(AsyncCallback<Frequency> callback);

	void getFrequency(String id, AsyncCallback<Frequency> callback);

	/**
	 * With force true, member-skills pairs using the frequency are deleted. With false, a used
	 * frequency makes UsedException arrive in onFailure.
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
	 * This throws clause never fires on the client. The call returns before the server runs, so
	 * the exception only reaches onFailure.
	 */
	void saveUnit(Unit unit, AsyncCallback<Unit> callback) throws AlreadyExistingException;
	void saveUnit(Unit unit , List< String> mains, AsyncCallback<Unit> callback);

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
	
	void isAdmin(AsyncCallback<Boolean> callback);
	
	void isAdmin(String login, AsyncCallback<Boolean> callback);
	
	void isAgent(AsyncCallback<Boolean> callback);
	
	void isLoggedIn(AsyncCallback<Boolean> callback);
	
	void adminCreationIfDoNotExist(AsyncCallback<Void> callback);

    void getSkills(AsyncCallback<EntitiesList> callback);
	void getSkills(String agentId, AsyncCallback<EntitiesList> callback);

	void addSkill(AsyncCallback<AgentSkill> callback);
	/**
	 * A null agentId means the current agent, as on StorageService.addSkill.
	 */
	void addSkill(Skill skill, String agentId, AsyncCallback<EntitiesList> callback);
	void addSkill(List<String> skillIds, String agentId, AsyncCallback<EntitiesList> callback);
	/**
	 * Takes an agent-skill link id. The name differs from StorageService, but only order and types
	 * count.
	 */
	void removeSkill(String as, AsyncCallback<Void> callback);
	void saveMySkills(List<AgentSkill> mySkills, AsyncCallback<EntitiesList> callback);
	void getAgentSkill(String id, AsyncCallback<AgentSkill> callback);

	void getLoggedInUser(AsyncCallback<User> callback);
	void getLoggedInAgent(AsyncCallback<Agent> callback);

	void setAdmin(String login, boolean admin, AsyncCallback<Void> asyncCallback);

	void searchUser(String firstName, String lastName, String login, String email, String departmentName, AsyncCallback<EntitiesList> asyncCallback);

	void searchSkill(String name, String code, String description, String parent, String right, AsyncCallback<EntitiesList> asyncCallback);

	void getPath(String rootSkillId, AsyncCallback<String> asyncCallback);

	void setPrivateSkills(List<String> agentSkillIds, AsyncCallback<Void> callback);
	void setPublicSkills(List<String> agentSkillIds, AsyncCallback<Void> callback);

	void moveSkill(String nodeId, String newParentId, AsyncCallback<Boolean> callback);

	void sendPassword(String login, AsyncCallback<Boolean> callback);

	void getRootSkill(List<String> agentSkills, AsyncCallback<Map<String, Skill>> callback);

	void getAllSkills(AsyncCallback<List<Skill>> callback);

	void getRootSkills(AsyncCallback<List<Skill>> callback);

}
