/*
 * Serves the client's storage RPC interface on the server by passing nearly every call through to
 * the storage service found for the current request. getService finds or creates a RefcompSession
 * in the HTTP session and asks ServiceFactory for its service, so login state follows the browser
 * session. Save calls add the request locale. Calls about the current agent take its id from the
 * logged-in account rather than from the client. A few methods also adapt their arguments, such as
 * setting a new password or swapping moveSkill's parameters.
 */
package fr.lanvatia.refcomp.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.Unit;
import fr.lanvatia.refcomp.entities.User;
import fr.lanvatia.refcomp.entities.UserImpl;
import fr.lanvatia.refcomp.services.InvalidEntityException;
import fr.lanvatia.refcomp.services.RefcompSession;
import fr.lanvatia.refcomp.services.ServiceFactory;
import fr.lanvatia.refcomp.services.UsedException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.WikittyUser;

/**
 * The GWT-RPC side of {@link StorageService}: each call goes to the storage service of the
 * caller's {@link RefcompSession}, kept in its HTTP session.
 */
public class StorageServiceServlet extends RemoteServiceServlet implements StorageService {

    /**
     * Fixed serialization version for the Serializable servlet.
     */
    private static final long serialVersionUID = 1L;

    /**
     * HTTP session attribute key, taken from the class's fully qualified name.
     */
    protected static final String SESSION = RefcompSession.class.getName();

    protected fr.lanvatia.refcomp.services.StorageService getService() {
        // getSession() with no argument creates an HTTP session when the request has none, so a
        // first call also starts one.
        HttpSession httpSession = getThreadLocalRequest().getSession();
        RefcompSession session = (RefcompSession) httpSession.getAttribute(SESSION);
        // First call of a session: a fresh RefcompSession is stored so later calls from the same
        // browser reach the same one.
        if (session == null) {
            session = new RefcompSession();
            httpSession.setAttribute(SESSION, session);
        }
        // Every RPC method below goes through here, so the session is looked up again on each
        // call.
        return ServiceFactory.getService(session);
    }

    protected Locale getLocale() {
        // Servlet request locale, taken from the Accept-Language header or else the server
        // default.
        return getThreadLocalRequest().getLocale();
    }

    /** The id of the logged-in account, null when nobody is logged in. */
    protected String getLoggedInId(fr.lanvatia.refcomp.services.StorageService service) {
        WikittyUser user = service.getLoggedInUser();
        return user == null ? null : user.getWikittyId();
    }

    @Override
    public List<Cati> getCatis() {
        return getService().getCatis();
    }

    @Override
    public Cati saveCati(Cati cati) throws InvalidEntityException {
        // Declared exceptions such as InvalidEntityException travel back to the client's
        // onFailure, where RefcompCallBack shows their message.
        return getService().saveCati(getLocale(), cati);
    }

    @Override
    public Cati createCati() {
        return getService().createCati();
    }

    @Override
    public Cati getCati(String id) {
        return getService().getCati(id);
    }

    @Override
    public void deleteCati(Cati cati) {
        getService().deleteCati(cati);
    }

    @Override
    public List<Frequency> getFrequencies() {
        return getService().getFrequencies();
    }

    @Override
    public Frequency saveFrequency(Frequency frequency) throws InvalidEntityException {
        return getService().saveFrequency(getLocale(), frequency);
    }

    @Override
    public Frequency createFrequency() {
        return getService().createFrequency();
    }

    @Override
    public Frequency getFrequency(String id) {
        return getService().getFrequency(id);
    }

    @Override
    public void deleteFrequency(Frequency frequency, boolean force) throws UsedException {
        // force is passed through unchanged; a UsedException reaches the client as a failure.
        getService().deleteFrequency(frequency, force);
    }

    @Override
    public List<User> getUsers() {
        return getService().getUsers();
    }

    /** No rule file names a context, so the plain User rules apply. */
    @Override
    public User saveUser(User user, String password) throws InvalidEntityException {
        // A null password keeps the stored one, and UserForm sends null when its password box is
        // empty; otherwise the new password is set on the entity before saving.
        if (password != null) {
            user.setPassword(password);
        }
        return getService().saveUser(getLocale(), null, user);
    }

    @Override
    public User createUser() {
        return getService().createUser();
    }

    @Override
    public User getUser(String id) {
        return getService().getUser(id);
    }

    @Override
    public Agent getAgent(String id) {
        return getService().getAgent(id);
    }

    @Override
    public EntitiesList getAgentAndDependencies(String id) {
        return getService().getAgentAndDependencies(id);
    }

    @Override
    public Agent setAgent(User user) {
        return getService().setAgent(user);
    }

    @Override
    public void unsetAgent(String id) {
        getService().unsetAgent(id);
    }

    @Override
    public Agent saveAgent(Agent agent, String password) throws InvalidEntityException {
        // Same password rule as saveUser: null keeps the stored password.
        if (password != null) {
            agent.setPassword(password);
        }
        return getService().saveAgent(getLocale(), null, agent);
    }

    @Override
    public void deleteUser(User user) {
        getService().deleteUser(user);
    }

    @Override
    public Boolean login(String login, String password) {
        // Returns the service's answer as is; Menu treats false as a failed login and shows its
        // message.
        return getService().login(login, password);
    }

    @Override
    public void logout() {
        getService().logout();
    }

    @Override
    public List<Skill> getChildrenSkill(String parentId) {
        return getService().getChildrenSkill(parentId);
    }

    @Override
    public Skill saveSkill(Skill skill) throws InvalidEntityException {
        return getService().saveSkill(getLocale(), skill);
    }

    @Override
    public Skill createSkill(String parentId) {
        return getService().createSkill(parentId);
    }

    @Override
    public Skill getSkill(String id) {
        return getService().getSkill(id);
    }

    @Override
    public void deleteSkill(Skill skill) throws UsedException {
        getService().deleteSkill(skill);
    }

    @Override
    public Unit saveUnit(Unit unit) throws InvalidEntityException {
        return getService().saveUnit(getLocale(), unit);
    }

    @Override
    public Unit saveUnit(Unit unit, List<String> departments) throws InvalidEntityException {
        return getService().saveUnit(getLocale(), unit, departments);
    }

    @Override
    public Unit createUnit() {
        return getService().createUnit();
    }

    @Override
    public Unit getUnit(String id) {
        return getService().getUnit(id);
    }

    @Override
    public void deleteUnit(Unit unit) {
        getService().deleteUnit(unit);
    }

    @Override
    public List<Unit> getUnits() {
        return getService().getUnits();
    }

    @Override
    public List<Unit> getUnits(String cati) {
        return getService().getUnits(cati);
    }

    @Override
    public Department saveDepartment(Department department) throws InvalidEntityException {
        return getService().saveDepartment(getLocale(), department);
    }

    @Override
    public Department saveDepartment(Department department, List<String> units) throws InvalidEntityException {
        return getService().saveDepartment(getLocale(), department, units);
    }

    @Override
    public Department createDepartment() {
        return getService().createDepartment();
    }

    @Override
    public Department getDepartment(String id) {
        return getService().getDepartment(id);
    }

    @Override
    public void deleteDepartment(Department department) {
        getService().deleteDepartment(department);
    }

    @Override
    public List<Department> getDepartments() {
        return getService().getDepartments();
    }

    @Override
    public List<Department> getDepartments(String unit) {
        return getService().getDepartments(unit);
    }

    @Override
    public String getAdminEmail() {
        return getService().getAdminEmail();
    }

    @Override
    public Boolean isAdmin() {
        return getService().isAdmin();
    }

    @Override
    public Boolean isAdmin(String id) {
        return getService().isAdmin(id);
    }

    @Override
    public Boolean isAgent() {
        return getService().isAgent();
    }

    @Override
    public Boolean isLoggedIn() {
        return getService().isLoggedIn();
    }

    @Override
    public void adminCreationIfDoNotExist() {
        getService().adminCreationIfDoNotExist();
    }

    @Override
    public EntitiesList getSkills() {
        // The service is fetched once, so the id lookup and the query use the same session; with
        // nobody logged in, the agent id passed is null.
        fr.lanvatia.refcomp.services.StorageService service = getService();
        return service.getSkills(getLoggedInId(service));
    }

    @Override
    public EntitiesList getSkills(String agentId) {
        return getService().getSkills(agentId);
    }

    @Override
    public AgentSkill addSkill() {
        fr.lanvatia.refcomp.services.StorageService service = getService();
        // The new skill row is for the logged-in account, or for a null id when nobody is logged
        // in.
        return service.addSkill(getLoggedInId(service));
    }

    /** For the logged-in agent; SkillsTableScreen passes the frequency id. */
    @Override
    public EntitiesList addSkill(Skill skill, String frequencyId) {
        fr.lanvatia.refcomp.services.StorageService service = getService();
        // The agent id is taken from the session, not from the client.
        return service.addSkill(getLoggedInId(service), skill, frequencyId);
    }

    /** For the logged-in agent; SkillsTableScreen passes the frequency id. */
    @Override
    public EntitiesList addSkill(List<String> skillIds, String frequencyId) {
        fr.lanvatia.refcomp.services.StorageService service = getService();
        // Several skills come as wikitty ids, as SkillsCreation builds them when more than one is
        // picked.
        return service.addSkill(getLoggedInId(service), skillIds, frequencyId);
    }

    @Override
    public void removeSkill(String agentSkillId) {
        getService().removeSkill(agentSkillId);
    }

    @Override
    public EntitiesList saveMySkills(List<AgentSkill> mySkills) throws InvalidEntityException {
        // Unlike getSkills and addSkill, no logged-in id is passed; only the locale is added.
        return getService().saveMySkills(getLocale(), mySkills);
    }

    @Override
    public AgentSkill getAgentSkill(String agentSkillId) {
        return getService().getAgentSkill(agentSkillId);
    }

    /** The configured admin is a plain account until it is first saved as a user: then its wikitty is seen as a User. */
    @Override
    public User getLoggedInUser() {
        fr.lanvatia.refcomp.services.StorageService service = getService();
        WikittyUser account = service.getLoggedInUser();
        // With nobody logged in the client gets null.
        if (account == null) {
            return null;
        }
        // When getUser gives null for the account's id, the account's own entity is wrapped in a
        // UserImpl; the cast needs the account to be a BusinessEntityImpl.
        User user = service.getUser(account.getWikittyId());
        return user != null ? user : new UserImpl((BusinessEntityImpl) account);
    }

    @Override
    public Agent getLoggedInAgent() {
        fr.lanvatia.refcomp.services.StorageService service = getService();
        String id = getLoggedInId(service);
        // Null when nobody is logged in; otherwise the account id is looked up as an agent.
        return id == null ? null : service.getAgent(id);
    }

    @Override
    public void setAdmin(String agentId, boolean admin) {
        getService().setAdmin(agentId, admin);
    }

    @Override
    public EntitiesList searchUser(String search, String cati, String department, String unit, String frequency) {
        return getService().searchUser(search, cati, department, unit, frequency);
    }

    @Override
    public EntitiesList searchSkill(String search, String cati, String department, String unit, String frequency) {
        return getService().searchSkill(search, cati, department, unit, frequency);
    }

    @Override
    public String getPath(String skillId) {
        return getService().getPath(skillId);
    }

    @Override
    public void setPrivateSkills(List<String> agentSkillIds) {
        getService().setPrivateSkills(agentSkillIds);
    }

    @Override
    public void setPublicSkills(List<String> agentSkillIds) {
        getService().setPublicSkills(agentSkillIds);
    }

    /** The storage service takes the destination first. */
    @Override
    public boolean moveSkill(String nodeId, String newParentId) {
        // A client call moveSkill(A, B) becomes service.moveSkill(B, A), moving node A under B.
        return getService().moveSkill(newParentId, nodeId);
    }

    @Override
    public boolean sendPassword(String userId) {
        // The request locale goes along, as with the save calls.
        return getService().sendPassword(getLocale(), userId);
    }

    @Override
    public Map<String, Skill> getRootSkill(List<String> skillIds) {
        return getService().getRootSkill(skillIds);
    }

    @Override
    public List<Skill> getAllSkills() {
        return getService().getAllSkills();
    }

    @Override
    public List<Skill> getRootSkills() {
        return getService().getRootSkills();
    }
}
