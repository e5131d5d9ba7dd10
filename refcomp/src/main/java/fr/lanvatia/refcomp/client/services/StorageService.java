package fr.lanvatia.refcomp.client.services;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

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
import fr.lanvatia.refcomp.services.InvalidEntityException;
import fr.lanvatia.refcomp.services.UsedException;

import java.util.List;
import java.util.Map;

/**
 * The client side stub for the RPC service.
 */
@RemoteServiceRelativePath("storage")
public interface StorageService extends RemoteService {

   // Cati

    List<Cati> getCatis();

    /**
     * Save Cati.
     * @throws AlreadyExistingException
     * @throws InvalidEntityException
     */
    Cati saveCati(Cati cati) throws AlreadyExistingException, InvalidEntityException;

    /**
     * Every method here needs a twin in StorageServiceAsync with the same parameters plus a
     * trailing AsyncCallback of the return type. GWT rejects the pair otherwise.
     */
    Cati createCati();

    Cati getCati(String id);

    void deleteCati(Cati cati);

    // Frequency

    List<Frequency> getFrequencies();

    /**
     * Checked exceptions declared here are sent back over RPC to the caller's onFailure, so they
     * must be serializable.
     */
    Frequency saveFrequency(Frequency frequency) throws AlreadyExistingException, InvalidEntityException;

    Frequency createFrequency();

    Frequency getFrequency(String id);

    /**
     * Delete frequency.
     * @param force if true and the frequency is in use, member-skills pairs
     * are going to be deleted.
     * @throws UsedException if the frequency is used by some member-skills pairs.
     */
    void deleteFrequency(Frequency frequency, boolean force) throws UsedException;

    // User

    List<User> getUsers();

    /**
     * Save User.
     * @param password the password. if null, the password is not updated
     * @throws AlreadyExistingException
     * @throws InvalidEntityException
     */
    User saveUser(User user, String password) throws AlreadyExistingException, InvalidEntityException;

    User createUser();

    User getUser(String id);

    Agent getAgent(String id);

    EntitiesList getAgentAndDependencies(String id);

    /**
     * @param user
     * @return the newly created Agent, else null
     */
    Agent setAgent(User user);

    /**
     * Takes the user's id, while setAgent takes the whole User and returns the new Agent or null.
     */
    void unsetAgent(String id);

    /**
     * Save Agent.
     * @param password the password. if null, the password is not updated
     * @throws AlreadyExistingException
     * @throws InvalidEntityException
     */
    Agent saveAgent(Agent agent, String password) throws AlreadyExistingException, InvalidEntityException;

    void deleteUser(User user);

    Boolean login(String login, String password);

    void logout();

    // Skill

    List<Skill> getChildrenSkill(String parentId);

    Skill saveSkill(Skill skill) throws AlreadyExistingException, InvalidEntityException;

    /**
     * Creates a new Skill instance linked to a given parent.
     * @param parentId the parent skill id
     */
    Skill createSkill(String parentId);

    Skill getSkill(String id);

    /**
     * Delete skill.
     * @throws UsedException if the skill is used by an agent.
     */
    void deleteSkill(Skill skill) throws UsedException;

    // Unit

    Unit saveUnit(Unit unit) throws AlreadyExistingException, InvalidEntityException;

    /**
     * Overload with a list of String ids. Its async twin is saveUnit(Unit, List, AsyncCallback),
     * matched by full signature.
     */
    Unit saveUnit(Unit unit, List<String> departments) throws AlreadyExistingException, InvalidEntityException;

    Unit createUnit();

    Unit getUnit(String id);

    void deleteUnit(Unit unit);

    List<Unit> getUnits();

    List<Unit> getUnits(String cati);

    Department saveDepartment(Department department) throws AlreadyExistingException, InvalidEntityException;

    Department saveDepartment(Department department, List<String> units) throws AlreadyExistingException, InvalidEntityException;
    Department createDepartment();

    Department getDepartment(String id);

    void deleteDepartment(Department department);

    List<Department> getDepartments();

    List<Department> getDepartments(String unit);

    String getAdminEmail();

    /**
     * Check if the connected User is an admin
     * !!! Hint !!! : call only once is enough : store the result in session or local storage
     */
    Boolean isAdmin();

    /**
     * Checks the user of the given id. The no-argument form checks the connected user.
     */
    Boolean isAdmin(String id);

    Boolean isAgent();

    Boolean isLoggedIn();

    /**
     * Create admin user if necessary
     */
    void adminCreationIfDoNotExist();

    // MySkills

    EntitiesList getSkills();
    /**
     * Looks up by agent id, as getAgent and getUser do.
     */
    EntitiesList getSkills(String agentId);
    AgentSkill addSkill();
    /**
     * Both forms make new skills of the logged-in agent, stored only by saveMySkills.
     * @param frequencyId the id of the new skills' frequency
     */
    EntitiesList addSkill(Skill skill, String frequencyId);
    EntitiesList addSkill(List<String> skillIds, String frequencyId);
    /**
     * Takes the id of an agent-skill link, not of a Skill.
     */
    void removeSkill(String agentSkillId);
    EntitiesList saveMySkills(List<AgentSkill> mySkills) throws InvalidEntityException; //save work skill relational for an agent
    AgentSkill getAgentSkill(String agentSkillId);

    User getLoggedInUser();

    Agent getLoggedInAgent();

    void setAdmin(String agentId, boolean admin);

    /**
     * Search user. For each filter id, null or the text "null" means no filter.
     * @param search the words that every agent found matches, separated by spaces
     * @param cati the CATI id
     * @param department the department id
     * @param unit the unit id
     * @param frequency unused
     * @return an EntitiesList containing Agent corresponding to those criteria
     */
    EntitiesList searchUser(String search, String cati, String department, String unit, String frequency);

    /**
     * Search skill. For each filter id, null or the text "null" means no filter.
     * @param search the URL-encoded skill names to find, separated by commas (each one widens)
     * @param cati the CATI id
     * @param department the department id
     * @param unit the unit id
     * @param frequency the frequency id
     * @return the agent skills of the agents matching the filters whose technical skill matches
     * a name
     */
    EntitiesList searchSkill(String search, String cati, String department, String unit, String frequency);

    String getPath(String skillId);

    /**
     * Both take agent-skill link ids, not Skill ids.
     */
    void setPrivateSkills(List<String> agentSkillIds);
    void setPublicSkills(List<String> agentSkillIds);

    /**
     * Move a Skill with a given ID to a given new parent.
     * If the newParentID is null, the Skill becomes a top-level skill.
     * @param nodeId the Skill to move
     * @param newParentId the new parent
     * @return true if the operation succeed, false if the move is not allow (under the skill itself or its descendant).
     */
    boolean moveSkill(String nodeId, String newParentId);

    boolean sendPassword(String userId);

    Map<String, Skill> getRootSkill (List<String> skillIds);

    List<Skill> getAllSkills();

    List<Skill> getRootSkills();
}
