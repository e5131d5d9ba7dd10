/*
 * Declares every operation the web layer and the tests call on the shared store: create, read,
 * save and delete for CATIs, frequencies, users, agents, departments, units, the skill tree and
 * agent skills, plus login, roles, search, CSV import and export, and password mail. Saves that
 * validate take a Locale and throw InvalidEntityException, whose message the tests compare in
 * English under Locale.UK. The create methods return entities that a matching save then stores.
 * Before each test, ServiceTestCase calls clear, adminCreationIfDoNotExist and
 * createPrivateGroupIfDoNotExist in that order.
 */
package fr.lanvatia.refcomp.services;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.Unit;
import fr.lanvatia.refcomp.entities.User;

import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.nuiton.wikitty.WikittyClient;
import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.WikittyUser;

/**
 * The storage service, on the shared store, acting with the client of one {@link RefcompSession}.
 * Get it from {@link ServiceFactory#getService(RefcompSession)}.
 */
public interface StorageService {

    /**
     * The tests use this client to restore stored authorisations, for example to read the owner of
     * each saved agent skill.
     */
    WikittyClient getClient();
    void setClient(WikittyClient client);
    List<Cati> getCatis();
    Cati saveCati(Locale locale, Cati cati) throws InvalidEntityException;
    Cati createCati();
    void deleteCati(Cati cati);
    Cati getCati(String id);
    List<Frequency> getFrequencies() throws SecurityException;
    Frequency saveFrequency(Locale locale, Frequency frequency) throws InvalidEntityException;
    Frequency createFrequency();
    /**
     * The tests expect UsedException when force is false and an agent skill still points at the
     * frequency, and deletion when force is true.
     */
    void deleteFrequency(Frequency frequency, boolean force) throws UsedException;
    Frequency getFrequency(String id);
    List<User> getUsers();
    User saveUser(Locale locale, String context, User user) throws InvalidEntityException;
    User createUser();
    void deleteUser(User user);
    User getUser(String id);
    Agent getAgent(String id);
    EntitiesList getAgentAndDependencies(String id);
    /**
     * Takes an unsaved user and returns an agent to complete and pass to saveAgent; MailTest
     * expects the first save of a new agent to mail its password, and a resave with the same
     * password to send nothing.
     */
    Agent setAgent(User user);
    void unsetAgent(String id);
    Agent saveAgent(Locale locale, String context, Agent agent) throws InvalidEntityException;
    Skill saveSkill(Locale locale, Skill skill) throws InvalidEntityException;
    Skill createSkill(String parentId);
    void deleteSkill(Skill skill) throws UsedException;
    Skill getSkill(String id);
    Boolean login(String login, String password);
    void logout();
    List<Skill> getChildrenSkill(String id);
    Department saveDepartment(Locale locale, Department department) throws InvalidEntityException;
    /**
     * The id list is the complete new set of linked units: ReferenceDataTest expects links to
     * units left out to be dropped, new units to be linked, and a kept unit's link to keep its id.
     */
    Department saveDepartment(Locale locale, Department department, List<String> units) throws InvalidEntityException;
    Department createDepartment();
    void deleteDepartment(Department department);
    Department getDepartment(String id);
    List<Department> getDepartments();
    List<Department> getDepartments(String id);
    Unit saveUnit(Locale locale, Unit unit) throws InvalidEntityException;
    /**
     * Same replace-the-set rule as the department form, seen from the unit side; the link ids are
     * shared with the departments.
     */
    Unit saveUnit(Locale locale, Unit unit, List<String> departments) throws InvalidEntityException;
    Unit createUnit();
    void deleteUnit(Unit unit);
    Unit getUnit(String id);
    List<Unit> getUnits(String id);
    List<Unit> getUnits();
    void saveEntity(BusinessEntity entity);
    void deleteEntity(BusinessEntity entity);
    String getAdminEmail();
    AgentSkill createAgentSkill(String agentId);
    void saveAgentSkill(Locale locale, AgentSkill skill) throws InvalidEntityException;
    /**
     * isAdmin() and isAgent() ask about the logged-in account, and isAdmin(id) about any account;
     * the tests expect false from isAdmin() when logged out.
     */
    boolean isAdmin();
    boolean isAdmin(String id);
    boolean isAgent();
    Boolean isLoggedIn();
    void adminCreationIfDoNotExist();
    void createPrivateGroupIfDoNotExist();
    /**
     * Both take agent-skill ids, not skill ids; private ones are hidden from anyone outside the
     * private group, and the tests count admins as members.
     */
    void setPrivateSkills(List<String> ids);
    void setPublicSkills(List<String> ids);
    void clear();
    EntitiesList getSkills(String agentId);
    AgentSkill addSkill(String agentId);
    /**
     * The addSkill forms return unsaved agent skills: the entity map holds each one with its root
     * skill, and the frequency is among the dependencies.
     */
    EntitiesList addSkill(String agentId, Skill skill, String frequencyId);
    EntitiesList addSkill(String agentId, List<String> skillIds, String frequencyId);
    void removeSkill(String skillId);
    WikittyUser getLoggedInUser();
    /**
     * Refuses the whole list, storing none of it, if any entry lacks a frequency or the same skill
     * appears twice.
     */
    EntitiesList saveMySkills(Locale locale, List<AgentSkill> skills) throws InvalidEntityException;
    AgentSkill getAgentSkill(String skillId);
    /**
     * For an unused filter the tests pass null, "" or the literal string "null"; every word of the
     * search text must match.
     */
    EntitiesList searchUser(String search, String cati, String department, String unit, String frequency);
    /**
     * Comma-separated terms widen the result, so "Java,Python" finds agents with either skill.
     */
    EntitiesList searchSkill(String search, String cati, String department, String unit, String frequency);
    void setAdmin(String agentId, boolean admin);
    /**
     * CsvTest imports the three exports into an emptied store, one reader per call.
     */
    void importCSV(Reader reader);
    void exportSkillsReferentiel(Writer writer);
    void exportEntitiesReferentiel(Writer writer);
    void exportUserBase(Writer writer);
    String getPath(String id);
    boolean moveSkill(String destination, String node);
    /**
     * Returns false for an unknown user id, and then no mail is sent.
     */
    boolean sendPassword(Locale locale, String userId);
    Map<String, Skill> getRootSkill(List<String> skills);
    List<Skill> getRootSkills();
    List<Skill> getAllSkills();
}
