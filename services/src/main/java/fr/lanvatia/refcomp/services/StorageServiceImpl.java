package fr.lanvatia.refcomp.services;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.AgentSkillImpl;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.CatiImpl;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.DepartmentImpl;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.FrequencyImpl;
import fr.lanvatia.refcomp.entities.Nature;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.SkillImpl;
import fr.lanvatia.refcomp.entities.Unit;
import fr.lanvatia.refcomp.entities.UnitDeptLink;
import fr.lanvatia.refcomp.entities.UnitDeptLinkImpl;
import fr.lanvatia.refcomp.entities.UnitImpl;
import fr.lanvatia.refcomp.entities.User;
import fr.lanvatia.refcomp.entities.UserImpl;

import java.io.Reader;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.util.StringUtil;
import org.nuiton.validator.NuitonValidator;
import org.nuiton.validator.NuitonValidatorFactory;
import org.nuiton.validator.NuitonValidatorResult;
import org.nuiton.wikitty.WikittyClient;
import org.nuiton.wikitty.addons.WikittyImportExportService;
import org.nuiton.wikitty.dto.DTOHelper;
import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyAuthorisation;
import org.nuiton.wikitty.entities.WikittyAuthorisationImpl;
import org.nuiton.wikitty.entities.WikittyGroup;
import org.nuiton.wikitty.entities.WikittyGroupImpl;
import org.nuiton.wikitty.entities.WikittyTreeNode;
import org.nuiton.wikitty.entities.WikittyUser;
import org.nuiton.wikitty.entities.WikittyUserImpl;
import org.nuiton.wikitty.query.WikittyQuery;
import org.nuiton.wikitty.query.WikittyQueryMaker;
import org.nuiton.wikitty.query.WikittyQueryResult;
import org.nuiton.wikitty.services.WikittySecurityUtil;

/**
 * Every read and write goes through the one WikittyClient field, so replacing it with setClient
 * redirects all later calls; the configuration supplies the admin account, the sender address and
 * the mail properties.
 */
public class StorageServiceImpl implements StorageService {


    private static final Log log = LogFactory.getLog(StorageServiceImpl.class);

    //Constant String
    public static final String PRIVATE_GROUP = "private";

    /**
     * Package-visible and reassignable through setClient; no null check is done here or in the
     * constructor, so a null client fails on first use.
     */
    WikittyClient client;

    /**
     * Read for the admin login and password at setup, the admin email used as sender, and the
     * JavaMail properties in sendPassword.
     */
    RefcompConfiguration config;


    /**
     * Package-private constructor, so instances are expected to come from code in this package
     * rather than from outside callers.
     */
    StorageServiceImpl(WikittyClient client, RefcompConfiguration config) {
        this.client = client;
        this.config = config;
    }

    @Override
    public WikittyClient getClient() {
        return client;
    }

    @Override
    public void setClient(WikittyClient client) {
        this.client = client;
    }

    /**
     * Fetches every wikitty carrying the Cati extension, sorted by name, and converts each to a
     * DTO; a null query result gives an empty list, never null.
     */
    @Override
    public List<Cati> getCatis() {
        WikittyQuery query = new WikittyQueryMaker().exteq("Cati").end();
        query.addSortAscending(Cati.ELEMENT_FIELD_CATI_NAME);

        WikittyQueryResult<Cati> catiResult = client.findAllByQuery(Cati.class, query);

        List<Cati> catis = new ArrayList<Cati>();
        if (catiResult != null) {
            for (Cati cati : catiResult.getAll()) {
                catis.add(DTOHelper.toDto(cati));
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Return " + catis.size() + " catis in database");
        }
        return catis;
    }

    /**
     * Validation runs first, so an invalid cati raises InvalidEntityException with every localized
     * message before the duplicate query is made.
     */
    @Override
    public Cati saveCati(Locale locale, Cati cati) throws InvalidEntityException {

        //Validating before save
        NuitonValidator<Cati> validator = NuitonValidatorFactory.newValidator(Cati.class);
        NuitonValidatorResult result = validator.validate(cati);
        checkResults(locale, result);

        // The name check leaves out the cati's own id, so re-saving an existing cati under its
        // current name passes, while a second cati with the same name is refused with a localized
        // message.
        if (exist(cati)) {
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.cati.alreadyExist", cati.getName()));
        }

        // The DTO is turned back into a client-bound entity before storing; the stored entity, not
        // the input, is converted and returned.
        Cati entity = DTOHelper.fromDto(client, Cati.class, cati);

        return DTOHelper.toDto(client.store(entity));
    }

    /**
     * Builds a new cati DTO in memory only; nothing reaches storage until saveCati is called with
     * it.
     */
    @Override
    public Cati createCati() {
        Cati dto = DTOHelper.toDto(new CatiImpl());
        if (log.isDebugEnabled()) {
            log.debug("Cati " + dto.getWikittyId() + " created");
        }
        return dto;
    }

    /**
     * Deletes by id with no usage check, unlike deleteFrequency and deleteSkill.
     */
    @Override
    public void deleteCati(Cati cati) {
        client.delete(cati.getWikittyId());
    }

    @Override
    public Cati getCati(String id) {
        Cati cati = client.restore(Cati.class, id);
        return DTOHelper.toDto(cati);
    }

    /**
     * Same pattern as getCatis: Frequency extension, ascending by name, empty list when the query
     * returns null.
     */
    @Override
    public List<Frequency> getFrequencies() throws SecurityException {

        WikittyQuery query = new WikittyQueryMaker().exteq("Frequency").end();
        query.addSortAscending(Frequency.ELEMENT_FIELD_FREQUENCY_NAME);

        WikittyQueryResult<Frequency> frequenciesResult =
                client.findAllByQuery(Frequency.class, query);

        List<Frequency> frequencies = new ArrayList<Frequency>();

        if (frequenciesResult != null) {
            for (Frequency frequency : frequenciesResult.getAll()) {
                frequencies.add(DTOHelper.toDto(frequency));
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Return " + frequencies.size() + " frequencies in database");
        }
        return frequencies;
    }

    /**
     * Validation, then the duplicate-name check through exist(Frequency), then storage; a failure
     * in either check throws InvalidEntityException before anything is stored.
     */
    @Override
    public Frequency saveFrequency(Locale locale, Frequency frequency) throws InvalidEntityException {
        //Validating before save
        NuitonValidator<Frequency> validator = NuitonValidatorFactory.newValidator(Frequency.class);
        NuitonValidatorResult result = validator.validate(frequency);
        checkResults(locale, result);

        if (exist(frequency)) {
            if (log.isDebugEnabled()) {
                log.debug("Frequency " + frequency.getName() + " already exist");
            }
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.frequency.alreadyExist", frequency.getName()));
        }

        Frequency returnFrequency = null;

        // The stored frequency is converted only inside this branch; when the input is null,
        // returnFrequency stays null and is what the caller receives.
        if (frequency != null) {

                 Frequency toSaveFrequency = DTOHelper.fromDto(client, Frequency.class, frequency);
                 Frequency storedFrequency = client.store(toSaveFrequency);
                 if (log.isDebugEnabled()) {
                     log.debug("Frequency \"" + storedFrequency.getWikittyId() + "-" + storedFrequency.getName() + "\" saved");
                 }
                returnFrequency = DTOHelper.toDto(storedFrequency);
             }

        return returnFrequency;
    }
    
    @Override
    public Frequency createFrequency() {
        Frequency dto = DTOHelper.toDto(new FrequencyImpl());
        if (log.isDebugEnabled()) {
            log.debug("Frequency " + dto.getWikittyId() + " created");
        }
        return dto;
    }

    /**
     * force skips the usage count; otherwise any AgentSkill still pointing at this frequency
     * blocks deletion, e.g. three references with force false raise UsedException with "Frequency
     * used 3 times".
     */
    @Override
    public void deleteFrequency(Frequency frequency, boolean force) throws UsedException {
        int timeUsed = getTimeUsed(frequency);
        if (force || timeUsed == 0) {
            client.delete(frequency.getWikittyId());
        } else {
            throw new UsedException("Frequency used " + timeUsed + " times");
        }
    }

    /**
     * Counts AgentSkill records whose frequency field equals this frequency's id; the size of the
     * query result is the count, and the debug log reports the same number.
     */
    protected int getTimeUsed(Frequency frequency) {
        WikittyQuery query = new WikittyQueryMaker().and().exteq("AgentSkill")
                .eq("AgentSkill.frequency", frequency.getWikittyId())
                .end();
        WikittyQueryResult<AgentSkill> skillWikittyQueryResult =
                        client.findAllByQuery(AgentSkill.class, query);

        if (log.isDebugEnabled()) {
            log.debug("Frequency " + frequency.getWikittyId() + " used " + skillWikittyQueryResult.size() + " times");
        }
        return skillWikittyQueryResult.size();
    }


    @Override
    public Frequency getFrequency(String id) {
        Frequency frequencyResult = client.restore(Frequency.class, id);
        return DTOHelper.toDto(frequencyResult);
    }

    /**
     * Returns all User records ordered by last name; a null query result yields an empty list.
     */
    @Override
    public List<User> getUsers() {
        WikittyQuery query = new WikittyQueryMaker().exteq("User").end();
        query.addSortAscending(User.ELEMENT_FIELD_USER_LASTNAME);
        WikittyQueryResult<User> userWikittyQueryResult = client.findAllByQuery(User.class, query);

        List<User> users = new ArrayList<User>();
        if (userWikittyQueryResult != null) {
            for (User user : userWikittyQueryResult.getAll()) {
                users.add(DTOHelper.toDto(user));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Return " + users.size() + "users in database");
        }
        
        return users;
    }

    /**
     * The validator takes a caller-supplied context, so which rules apply depends on that context
     * string; the login clash check and the password default follow validation.
     */
    @Override
    public User saveUser(Locale locale, String context, User user) throws InvalidEntityException {
        //Validating before save
        NuitonValidator<User> validator = NuitonValidatorFactory.newValidator(User.class, context);
        NuitonValidatorResult result = validator.validate(user);
        checkResults(locale, result);

        // A login already used by another record, own id excluded, is refused with a localized
        // message that shows the login.
        if (exist(user)) {
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.user.alreadyExist", user.getLogin()));
        }

        User entity = DTOHelper.fromDto(client, User.class, user);

        // A user saved without a password gets a random UUID string, so every stored user has a
        // non-null password; no mail is sent from this method, unlike saveAgent.
        if (entity.getPassword() == null) {
            entity.setPassword(UUID.randomUUID().toString());
        }

        User dto = DTOHelper.toDto(client.store(entity));

        if (log.isDebugEnabled()) {
            log.debug("User \"" + dto.getWikittyId() + " - " + dto.getFirstName() + " " + dto.getLastName() + "\" saved");
        }
        return dto;
    }

    @Override
    public User createUser() {
        User user = new UserImpl();
        if (log.isDebugEnabled()) {
            log.debug("User created : " + user.getWikittyId());
        }
        return DTOHelper.toDto(user);
    }

    @Override
    public void deleteUser(User user) {
        client.delete(user.getWikittyId());
    }

    /**
     * Restores by id and converts; the debug line is guarded against a null DTO, so an unknown id
     * simply returns whatever toDto gives for null.
     */
    @Override
    public User getUser(String id) {
        User user = client.restore(User.class, id);
        User dto = DTOHelper.toDto(user);
        if (log.isDebugEnabled() && dto != null) {
            log.debug("Restore User : " + dto.getWikittyId() + " - " + dto.getFirstName() + " " + dto.getLastName());
        }
        return dto;
    }

    /**
     * Restores the record as a User first and returns an Agent only when it carries the "Agent"
     * extension and its agent flag is true; any other case, including an unknown id, returns null.
     */
    @Override
    public Agent getAgent(String id) {
        User user = client.restore(User.class, id);
        Agent agent = null;
        if (user != null) {
            Collection<String> extensions = user.getExtensionNames();
            for (String extension : extensions) {
                if (extension.equals("Agent")) {
                    Agent testAgent = client.restore(Agent.class, id);
                    // An agent whose flag was cleared by unsetAgent keeps its extension but is
                    // treated as absent here.
                    if (testAgent.getAgent()) {
                        agent = testAgent;
                    }
                }
            }
        }
        Agent dto = null;
        if (agent != null) {
            dto = DTOHelper.toDto(agent);
        }

        if (log.isDebugEnabled() && dto != null) {
            log.debug("Restore agent : " + dto.getWikittyId() + " - " + dto.getFirstName() + " " + dto.getLastName());
        }
        return dto;
    }

    /**
     * The agent from getAgent is added even when null; createAgentList skips null entries, so an
     * unknown id yields an empty EntitiesList rather than an error.
     */
    @Override
    public EntitiesList getAgentAndDependencies(String id) {
        Agent agent = getAgent(id);
        List<Agent> agents = new ArrayList<Agent>();
        agents.add(agent);
        return createAgentList(agents);
    }

    /**
     * Casts the user entity to Agent and sets the agent flag, then returns a DTO without storing
     * anything; the change only persists when the caller passes it to saveAgent.
     */
    @Override
    public Agent setAgent(User user) {
        User userEntity = DTOHelper.fromDto(client, User.class, user);
        Agent agent = client.castTo(Agent.class, userEntity);
        agent.setAgent(true); //Is an agent
        if (log.isDebugEnabled()) {
            log.debug("Transform user " + agent.getWikittyId() + " - " + agent.getFirstName() + " " + agent.getLastName() + " to agent");
        }
        return DTOHelper.toDto(agent);
    }

    /**
     * Clears the agent flag and stores the record, keeping the Agent extension; an unknown id is
     * ignored. Private-group membership is updated only when saveAgent runs.
     */
    @Override
    public void unsetAgent(String id) {
        Agent agent = client.restore(Agent.class, id);
        if (agent!=null){
            agent.setAgent(false); //is disable
            client.store(agent);
        }
    }

    /**
     * Beyond the usual validate, clash-check and store steps, this keeps private-group membership
     * in line with the agent flag and mails the user when the password is new or changed.
     */
    @Override
    public Agent saveAgent(Locale locale, String context, Agent agent) throws InvalidEntityException {
        //Validating before save
        NuitonValidator<Agent> validator = NuitonValidatorFactory.newValidator(Agent.class, context);
        NuitonValidatorResult result = validator.validate(agent);
        checkResults(locale, result);

        // The clash check is by login, using the same message key as saveUser.
        if (exist(agent)) {
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.user.alreadyExist", agent.getLogin()));
        }

        // Converted entity whose password is compared below against the stored one.
        Agent entity = DTOHelper.fromDto(client, Agent.class, agent);

        // A missing password becomes a random UUID, which then differs from any previous value and
        // so triggers the password mail further down.
        if (entity.getPassword() == null) {
            entity.setPassword(UUID.randomUUID().toString());
        }

        //retrieve old entity
        Agent oldEntity = client.restore(Agent.class, entity.getWikittyId());

        //saving entity
        Agent savedAgent = client.store(entity);

        //adding agent to security group
        WikittyGroup privateGroup = getPrivateGroup();
        // Membership follows the saved flag on every save: true adds the agent to the private
        // group, false removes it, and the group is stored either way. getPrivateGroup must return
        // an existing group here.
        if (savedAgent.getAgent()){
            privateGroup.addMembers(savedAgent.getWikittyId());
        } else{
            privateGroup.removeMembers(savedAgent.getWikittyId());
        }
        // The group is stored after the agent, so the agent's id already exists in storage when it
        // becomes a member.
        client.store(privateGroup);

        //compare new password with the last one. If different, send email
        if (oldEntity == null ||
                oldEntity.getPassword() == null ||
                !oldEntity.getPassword().equals(entity.getPassword())) {
            // The old record was restored before the store, so this compares against the prior
            // password: a first save, a previously empty password or any change sends mail. The
            // boolean result is not checked, so a mail failure does not undo the save.
            sendPassword(locale, entity.getWikittyId());
        }

        Agent dto = DTOHelper.toDto(savedAgent);
        if (log.isDebugEnabled()) {
            log.debug("Agent \"" + dto.getWikittyId()+ " - " + dto.getFirstName() + " " + dto.getLastName() + "\" saved");
        }
        return dto;
    }

    /**
     * Checks for a sibling skill with the same name before storing; the result is the stored skill
     * converted back to a DTO.
     */
    @Override
    public Skill saveSkill(Locale locale, Skill skill) throws InvalidEntityException {

        //Validating before save
        NuitonValidator<Skill> validator = NuitonValidatorFactory.newValidator(Skill.class);
        NuitonValidatorResult result = validator.validate(skill);
        checkResults(locale, result);

        if (exist(skill)) {
            if (log.isDebugEnabled()) {
                log.debug("Skill " + skill.getName() + " already exist");
            }
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.skill.alreadyExist", skill.getName()));
        }

        Skill entity = DTOHelper.fromDto(client, Skill.class, skill);
        entity = client.store(entity);
        Skill dto = DTOHelper.toDto(entity);
        if (log.isDebugEnabled()) {
            log.debug("Saved skill : " + dto.getWikittyId() + " - " + dto.getName());
        }
        return dto;
    }

    /**
     * A null or empty parentId leaves parent unset, so the new skill becomes a root; nothing is
     * stored here.
     */
    @Override
    public Skill createSkill(String parentId) {
        Skill skill = new SkillImpl();
        if (parentId != null && !"".equals(parentId)) {
            skill.setParent(parentId);
        }
        Skill dto = DTOHelper.toDto(skill);
        if (log.isDebugEnabled()) {
            log.debug("Skill \"" + dto.getWikittyId() + " - " + dto.getName() + "\" created");
        }
        return dto;
    }

    /**
     * Deletes a skill and its whole subtree, children first, but only if no node in that subtree
     * is referenced by an AgentSkill.
     */
    @Override
    public void deleteSkill(Skill skill) throws UsedException {

        // isSkillUsed already covers every descendant, so once this passes, the recursive calls
        // below for the children pass as well.
        if (!isSkillUsed(skill)) {
           List<Skill> children = getChildrenSkill(skill.getWikittyId());
            for (Skill child : children) {
                deleteSkill(child);
            }
            // The node itself is deleted after all its children, so no remaining skill points at a
            // deleted parent.
            client.delete(skill.getWikittyId());
        } else {
            throw new UsedException("Skill still used by users");
        }
    }

    /**
     * Returns true when this skill or any descendant is referenced by an AgentSkill as domain or
     * technical skill. Each node's own query still runs after a used child has been found.
     */
    protected boolean isSkillUsed(Skill skill) {

        boolean used = false;

        List<Skill> children = getChildrenSkill(skill.getWikittyId());
        for (Skill child : children) {
            used = used || isSkillUsed(child);
        }

        // Matches AgentSkill records where either domainSkill or technicalSkill equals this id, so
        // a skill in either role counts as used.
        WikittyQuery query = new WikittyQueryMaker().and().exteq("AgentSkill").or()
                .eq("AgentSkill.domainSkill", skill.getWikittyId())
                .eq("AgentSkill.technicalSkill", skill.getWikittyId()).end();

        // The untyped findAllByQuery returns ids only, which is enough because only the count is
        // used.
        WikittyQueryResult<String> agentSkillWikittyQueryResult = client.findAllByQuery(query);

        int size = agentSkillWikittyQueryResult.size();

        if (log.isDebugEnabled()) {
            log.debug("Number of time the Skill " + skill.getName() + " is used : " + size);
        }
        // Combines the children's verdict with this node's own count; e.g. an unused child and two
        // references to this node give true.
        used |= (size != 0);

        return used;
    }

    /**
     * Returns null for an unknown id instead of converting a null entity.
     */
    @Override
    public Skill getSkill(String id) {
        Skill skill = client.restore(Skill.class, id);
        if (log.isDebugEnabled() && skill != null) {
            log.debug("Restore skill \"" + skill.getWikittyId() + " - " + skill.getName() + "\"");
        }

        Skill dto = null;
        if (skill != null) {
            dto = DTOHelper.toDto(skill);
        }

        return dto;
    }

    /**
     * A skill clashes with another skill that has the same name under the same parent, so equal
     * names under different parents are allowed.
     */
    protected Boolean exist(Skill skill) {
        String name = skill.getName();
        String parent = skill.getParent();

        WikittyQuery query;

        // With a parent, the parent field must match; the idne clause leaves the skill itself out
        // so re-saving it does not count as a clash.
        if (parent != null) {
            query = new WikittyQueryMaker().and().exteq("Skill")
                    .eq("WikittyTreeNode.name", name)
                    .eq("WikittyTreeNode.parent", parent)
                    .idne(skill)
                    .end();
        } else {
            // Root skills have no parent value, so the check needs isNull to compare against other
            // root skills.
            query = new WikittyQueryMaker().and().exteq("Skill")
                    .eq("WikittyTreeNode.name", name)
                    .isNull("WikittyTreeNode.parent")
                    .idne(skill)
                    .end();
        }

        WikittyQueryResult<Skill> skills = client.findAllByQuery(Skill.class, query);

        return skills.size() > 0;
    }

    /**
     * The query has no extension term, so a login held by any record with a WikittyUser login, the
     * admin account included, counts as taken.
     */
    protected boolean exist(User user) {
        WikittyQuery query = new WikittyQueryMaker().and()
                .eq("WikittyUser.login", user.getLogin())
                .idne(user).end();
        WikittyQueryResult<User> userWikittyQueryResult = client.findAllByQuery(User.class, query);

        return userWikittyQueryResult.size() > 0;
    }

    /**
     * Here idne receives the id string, and the frequency object is also removed from the list by
     * equals before the count is taken.
     */
    protected Boolean exist(Frequency frequency) {
        WikittyQuery query = new WikittyQueryMaker().and()
                .eq("Frequency.name", frequency.getName())
                .idne(frequency.getWikittyId())
                .end();
        WikittyQueryResult<Frequency> frequencyWikittyQueryResult = client.findAllByQuery(Frequency.class, query);
        List<Frequency> frequencies = new ArrayList<Frequency>(frequencyWikittyQueryResult.getAll());
        frequencies.remove(frequency);

        return frequencies.size() > 0;
    }

    /**
     * Cati names are unique across all catis; the cati's own id is excluded.
     */
    protected boolean exist(Cati cati) {
        WikittyQuery query = new WikittyQueryMaker().and()
                .eq("Cati.name", cati.getName())
                .idne(cati.getWikittyId())
                .end();
        WikittyQueryResult<Cati> catiWikittyQueryResult = client.findAllByQuery(Cati.class, query);

        return catiWikittyQueryResult.size() > 0;
    }

    /**
     * Any exception from the client login is logged and reported as false, so callers see only
     * success or failure, not the cause.
     */
    @Override
    public Boolean login(String login, String password) {
        try{
        client.login(login, password);
        log.info("User \"" + login + "\" logged in");
        } catch (Exception eee){
            if(log.isErrorEnabled()){
                log.error("Error at login : ", eee);
            }
            return false;
        }
        return true;
    }

    /**
     * Logs out the current client session and writes an info line.
     */
    @Override
    public void logout() {
        client.logout();

        if (log.isInfoEnabled()) {
            log.info("Logout");
        }
    }

    /**
     * A null or empty id selects root nodes; otherwise it selects the direct children of that
     * node, sorted by name.
     */
    @Override
    public List<Skill> getChildrenSkill(String id) {

        if (log.isDebugEnabled()) {
            log.debug("Get children for skill : " + id);
        }
        WikittyQuery query;

        if (id == null || "".equals(id)) {
            // Unlike getRootSkills, this query has no Skill extension term, so any tree node with
            // an empty parent field is returned.
            query = new WikittyQueryMaker().isNull("WikittyTreeNode.parent").end();
        } else {
            query = new WikittyQueryMaker().eq("WikittyTreeNode.parent", id).end();
        }
        query.addSortAscending(Skill.ELEMENT_FIELD_WIKITTYTREENODE_NAME);

        WikittyQueryResult<Skill> skillWikittyQueryResult = client.findAllByQuery(Skill.class, query);
        List<Skill> skills = new ArrayList<Skill>();

        if (skillWikittyQueryResult != null) {
            for (Skill skill : skillWikittyQueryResult.getAll()) {
                skills.add(DTOHelper.toDto(skill));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Got " + skills.size() + " children");
        }
        return skills;
    }

    /**
     * Stores only the department's own fields; unit links are handled by the overload that takes a
     * list of unit ids.
     */
    @Override
    public Department saveDepartment(Locale locale, Department department) throws InvalidEntityException {

        NuitonValidator<Department> validator = NuitonValidatorFactory.newValidator(Department.class);
        NuitonValidatorResult result = validator.validate(department);
        checkResults(locale, result);

        if (exist(department)) {
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.department.alreadyExist", department.getName()));
        }

        Department entity = DTOHelper.fromDto(client, Department.class, department);

        if (log.isDebugEnabled()) {
            log.debug("Save department : " + entity.getWikittyId() + " - " + entity.getName());
        }

        entity = client.store(entity);

        return DTOHelper.toDto(entity);
    }

    /**
     * Reconciles the department's unit links with the given unit ids: links to units still listed
     * are reused, missing ones are created, and those left over are deleted.
     */
    @Override
    public Department saveDepartment(Locale locale, Department department, List<String> units) throws InvalidEntityException {

        NuitonValidator<Department> validator = NuitonValidatorFactory.newValidator(Department.class);
        NuitonValidatorResult result = validator.validate(department);
        checkResults(locale, result);

        if (exist(department)) {
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.department.alreadyExist", department.getName()));
        }

        Department entity = DTOHelper.fromDto(client, Department.class, department);


        // These existing links serve as a pool; reused links are taken out of it, and whatever
        // remains at the end is deleted.
        List<UnitDeptLink> links = getDepartmentLinks(entity);

        // The link list on the entity is rebuilt from scratch, so its final content is exactly the
        // links added in the loop below.
        entity.clearUnitDeptLink();

        // Example: existing links to U1 and U2 with units [U2, U3] reuse the U2 link, create a U3
        // link and delete the U1 link. A unit id listed twice creates a second link, because its
        // old link has already left the pool.
        for (String unit : units) {
            Boolean gotLink = false;
            Iterator<UnitDeptLink> iterator = links.iterator();
            while (iterator.hasNext()){
                //Only one unit normally
                UnitDeptLink link = iterator.next();
                // The gotLink test makes only the first matching link get reused; any further
                // links to the same unit stay in the pool and are deleted below, collapsing
                // duplicates to one.
                if (unit.equals(link.getUnit()) && !gotLink){
                    //reuse the existing link
                    entity.addUnitDeptLink(link.getWikittyId());
                    gotLink = true;
                    iterator.remove();//remove old link from list
                    //which has not to be cleared
                    log.debug("found and add link : "+link);
                }
            }

            // New links are stored right away so their ids exist before being added to the
            // department.
            if (!gotLink){
                UnitDeptLink newLink = new UnitDeptLinkImpl();
                newLink.setDepartment(department.getWikittyId());
                newLink.setUnit(unit);
                if (log.isDebugEnabled()) {
                    log.debug("Store link : "+newLink);
                }
                newLink = client.store(newLink);
                log.debug("add link : "+newLink);
                entity.addUnitDeptLink(newLink.getWikittyId());
            }
        }

        // Leftover links belong to units no longer listed; they are deleted before the department
        // is stored.
        for (UnitDeptLink link:links){
            log.debug("Remove link : "+link);
            client.delete(link.getWikittyId());
        }

        Department savedDepartment = client.store(entity);

        if (log.isDebugEnabled()) {
            log.debug("Saved department : " + savedDepartment.getWikittyId() + " - " + savedDepartment.getName());
        }

        return DTOHelper.toDto(savedDepartment);
    }


    /**
     * Queries UnitDeptLink records whose department field equals the entity's id and returns them
     * as DTOs; used as the starting pool in saveDepartment.
     */
    public List<UnitDeptLink> getDepartmentLinks(Department entity  ){
        //Look for all link between this department and units
        WikittyQuery query = new WikittyQueryMaker().exteq("UnitDeptLink")
                .eq("UnitDeptLink.department", entity.getWikittyId()).end();
        WikittyQueryResult<UnitDeptLink> unitDeptLinkWikittyQueryResult =
                client.findAllByQuery(UnitDeptLink.class, query);

        List<UnitDeptLink> unitDeptLinks = new ArrayList<UnitDeptLink>();
        if (unitDeptLinkWikittyQueryResult != null) {

            for (UnitDeptLink link : unitDeptLinkWikittyQueryResult.getAll()) {
                unitDeptLinks.add(DTOHelper.toDto(link));
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Got " + unitDeptLinks.size() + " links to department " + entity.getWikittyId() + " - " + entity.getName());
        }
        return unitDeptLinks;
    }

    @Override
    public Department createDepartment() {
        Department dto = DTOHelper.toDto(new DepartmentImpl());
        if (log.isDebugEnabled()) {
            log.debug("Skill \"" + dto.getWikittyId() + " - " + dto.getName() + "\" created");
        }
        return dto;
    }

    /**
     * Deletes only the department record by its id.
     */
    @Override
    public void deleteDepartment(Department department) {
        client.delete(department.getWikittyId());
    }

    @Override
    public Department getDepartment(String id) {
        Department department =  client.restore(Department.class, id);
        return DTOHelper.toDto(department);
    }

    /**
     * All departments sorted by name; a null result yields an empty list.
     */
    @Override
    public List<Department> getDepartments() {
        WikittyQuery query =
                new WikittyQueryMaker().exteq("Department").end();
        query.addSortAscending(Department.ELEMENT_FIELD_DEPARTMENT_NAME);
        WikittyQueryResult<Department> departmentWikittyQueryResult =
                client.findAllByQuery(Department.class, query);

        List<Department> departments = new ArrayList<Department>();
        if (departmentWikittyQueryResult != null) {

            for (Department department : departmentWikittyQueryResult.getAll()) {
                departments.add(DTOHelper.toDto(department));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Departments list : " + departments);
        }
        return departments;
    }

    /**
     * Here the id is a unit id: each UnitDeptLink to that unit gives one department, in the order
     * of the links, with no sorting, and two links to the same department give two entries.
     */
    @Override
    public List<Department> getDepartments(String id) {
        WikittyQuery query = new WikittyQueryMaker().exteq("UnitDeptLink").eq("UnitDeptLink.unit", id).end();
        WikittyQueryResult<UnitDeptLink> unitDeptLinkWikittyQueryResult = 
                client.findAllByQuery(UnitDeptLink.class, query);

        List<Department> departments = new ArrayList<Department>();
        if (unitDeptLinkWikittyQueryResult != null) {

            for (UnitDeptLink unitDeptLink : unitDeptLinkWikittyQueryResult.getAll()) {
                Department department = client.restore(Department.class, unitDeptLink.getDepartment());
                departments.add(DTOHelper.toDto(department));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Departments list : " + departments);
        }
        return departments;
    }
    
    /**
     * Department names are unique; the department's own id is excluded from the check.
     */
    protected Boolean exist(Department department) {
        WikittyQuery query = new WikittyQueryMaker().and()
                .eq("Department.name", department.getName())
                .idne(department.getWikittyId())
                .end();
        WikittyQueryResult<Department> departmentWikittyQueryResult = client.findAllByQuery(Department.class, query);

        return departmentWikittyQueryResult.size() > 0;
    }

    /**
     * Same as the department variant; this overload's clash message is a plain English string
     * rather than a localized key.
     */
    @Override
    public Unit saveUnit(Locale locale, Unit unit) throws InvalidEntityException {

        //Validating before save
        NuitonValidator<Unit> validator = NuitonValidatorFactory.newValidator(Unit.class);
        NuitonValidatorResult result = validator.validate(unit);
        checkResults(locale, result);

        if (exist(unit)) {
            throw new InvalidEntityException("Unit named " + unit.getName() + " already exist in database");
        }


        Unit entity = DTOHelper.fromDto(client, Unit.class, unit);

        if (log.isDebugEnabled()) {
            log.debug("Try to save unit : " + entity);
        }

        return DTOHelper.toDto(client.store(entity));
    }

    /**
     * Mirror of saveDepartment with units: links to listed departments are reused, missing ones
     * created with this unit's id, and leftovers deleted before the unit is stored.
     */
    @Override
    public Unit saveUnit(Locale locale, Unit unit, List<String> departments) throws InvalidEntityException {
        //Validating before save
        NuitonValidator<Unit> validator = NuitonValidatorFactory.newValidator(Unit.class);
        NuitonValidatorResult result = validator.validate(unit);
        checkResults(locale, result);

        if (exist(unit)) {
            throw new InvalidEntityException(I18n.l_(locale, "refcomp.admin.unit.alreadyExist", unit.getName()));
        }

        Unit entity = DTOHelper.fromDto(client, Unit.class, unit);

        // Pool of existing links for this unit; reused links are removed from it and the rest are
        // deleted after the loop.
        List<UnitDeptLink> links = getUnitLinks(entity);

        entity.clearUnitDeptLink();

        for (String department : departments) {
            Boolean gotLink = false;
            Iterator<UnitDeptLink> iterator = links.iterator();
            while (iterator.hasNext()){
                //Only one department normally
                UnitDeptLink link = iterator.next();
                // Only the first link to a given department is reused, so extra links to it are
                // deleted at the end.
                if (department.equals(link.getDepartment()) && !gotLink){
                    //reuse the existing link
                    entity.addUnitDeptLink(link.getWikittyId());
                    gotLink = true;
                    iterator.remove();//remove old link from list
                    //which has not to be cleared
                    log.debug("found and add link : "+link);
                }
            }

                // A department with no link left in the pool gets a new link, stored before its id
                // is added to the unit.
                if (!gotLink){
                UnitDeptLink newLink = new UnitDeptLinkImpl();
                newLink.setDepartment(department);
                newLink.setUnit(unit.getWikittyId());
                if (log.isDebugEnabled()) {
                    log.debug("Store link : "+newLink);
                }
                newLink = client.store(newLink);
                log.debug("add link : "+newLink);
                entity.addUnitDeptLink(newLink.getWikittyId());
            }
        }

        for (UnitDeptLink link:links){
            log.debug("Remove link : "+link);
            client.delete(link.getWikittyId());
        }

        Unit savedUnit = client.store(entity);

        if (log.isDebugEnabled()) {
            log.debug("Stored unit : " + savedUnit);
        }

        return DTOHelper.toDto(savedUnit);
    }

    /**
     * Returns every UnitDeptLink whose unit field equals the entity's id, as DTOs.
     */
    public List<UnitDeptLink> getUnitLinks(Unit entity  ){
        WikittyQuery query = new WikittyQueryMaker().exteq("UnitDeptLink").eq("UnitDeptLink.unit", entity.getWikittyId()).end();
        WikittyQueryResult<UnitDeptLink> unitDeptLinkWikittyQueryResult =
                client.findAllByQuery(UnitDeptLink.class, query);

        List<UnitDeptLink> unitDeptLinks = new ArrayList<UnitDeptLink>();
        if ( unitDeptLinkWikittyQueryResult != null) {

            for ( UnitDeptLink link: unitDeptLinkWikittyQueryResult.getAll()) {
                unitDeptLinks.add(DTOHelper.toDto(link));
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Links list : " + unitDeptLinks);
        }
        return unitDeptLinks;
    }

    @Override
    public Unit createUnit() {
        Unit dto = DTOHelper.toDto(new UnitImpl());
        if (log.isDebugEnabled()) {
            log.debug("Unit " + dto + " created");
        }
        return dto;
    }

    @Override
    public void deleteUnit(Unit unit) {
        client.delete(unit.getWikittyId());
    }

    @Override
    public Unit getUnit(String id) {
        Unit unit =  client.restore(Unit.class, id);
        return DTOHelper.toDto(unit);
    }

    /**
     * Here the id is a department id: every link to it yields one unit, in link order, with no
     * sorting.
     */
    @Override
    public List<Unit> getUnits(String id) {
        WikittyQuery query = new WikittyQueryMaker().exteq("UnitDeptLink").eq("UnitDeptLink.department", id).end();
        WikittyQueryResult<UnitDeptLink> unitDeptLinkWikittyQueryResult =
                client.findAllByQuery(UnitDeptLink.class, query);

        List<Unit> units = new ArrayList<Unit>();
        if (unitDeptLinkWikittyQueryResult != null) {

            for (UnitDeptLink unitDeptLink : unitDeptLinkWikittyQueryResult.getAll()) {
                Unit unit = client.restore(Unit.class, unitDeptLink.getUnit());
                units.add(DTOHelper.toDto(unit));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Units list : " + units);
        }
        return units;
    }

    /**
     * All units sorted by name; a null result yields an empty list.
     */
    @Override
    public List<Unit> getUnits() {
        WikittyQuery query = 
                new WikittyQueryMaker().exteq("Unit").end();
        query.addSortAscending(Unit.ELEMENT_FIELD_UNIT_NAME);
        WikittyQueryResult<Unit> unitWikittyQueryResult =
                client.findAllByQuery(Unit.class, query);

        List<Unit> units = new ArrayList<Unit>();
        if (unitWikittyQueryResult != null) {

            for (Unit unit : unitWikittyQueryResult.getAll()) {
                units.add(DTOHelper.toDto(unit));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Units list : " + units);
        }
        return units;
    }

    /**
     * Stores any business entity as given, with no validation and no clash check.
     */
    @Override
    public void saveEntity(BusinessEntity entity) {
        client.store(entity);
    }

    @Override
    public void deleteEntity(BusinessEntity entity) {
        client.delete(entity.getWikittyId());
    }

    /**
     * Also used as the sender address in sendPassword.
     */
    @Override
    public String getAdminEmail() {
        return config.getAdminEmail();
    }

    /**
     * Builds an unsaved AgentSkill already tied to the agent id.
     */
    @Override
    public AgentSkill createAgentSkill(String agentId) {
        AgentSkillImpl skill = new AgentSkillImpl();
        skill.setAgent(agentId);
        AgentSkill dto = DTOHelper.toDto(skill);

        if (log.isDebugEnabled()) {
            log.debug("AgentSkill " + dto + " created");
        }

        return dto;
    }

    /**
     * Validates and stores one AgentSkill without a clash check and without returning the stored
     * result.
     */
    @Override
    public void saveAgentSkill(Locale locale, AgentSkill skill) throws InvalidEntityException {
        NuitonValidator<AgentSkill> validator = NuitonValidatorFactory.newValidator(AgentSkill.class);
        NuitonValidatorResult result = validator.validate(skill);
        checkResults(locale, result);
        
        AgentSkill entity = DTOHelper.fromDto(client, AgentSkill.class, skill);

        client.store(entity);
    }


    /**
     * Looks up the single group named PRIVATE_GROUP; callers such as saveAgent, getSkills and
     * searchSkill use the result directly, so createPrivateGroupIfDoNotExist has to have run
     * beforehand.
     */
    protected WikittyGroup getPrivateGroup(){
        WikittyQuery query =
                new WikittyQueryMaker().eq("WikittyGroup.name", PRIVATE_GROUP).end();
        return client.findByQuery(WikittyGroup.class, query);
    }

    /**
     * Unit names are unique; the unit's own id is excluded from the check.
     */
    protected Boolean exist(Unit unit) {
        WikittyQuery query = new WikittyQueryMaker().and()
                .eq("Unit.name", unit.getName())
                .idne(unit.getWikittyId()).end();
        WikittyQueryResult<Unit> unitWikittyQueryResult = client.findAllByQuery(Unit.class, query);

        return unitWikittyQueryResult.size() > 0;
    }


    /**
     * Asks the client whether the logged-in user belongs to "WikittyAppAdmin"; a SecurityException
     * is logged and treated as not admin.
     */
    @Override
    public boolean isAdmin() {
        try {
            boolean isMember = client.isMember("WikittyAppAdmin");
            if (log.isDebugEnabled()) {
                log.debug("User admin : " + isMember);
            }
            return isMember;

        } catch (SecurityException eee) {
            log.error("Security Exception while checking admin", eee);
            return false;
        }
    }

    /**
     * Checks any user id: true only if a group named "WikittyAppAdmin" exists whose members
     * contain the id; a SecurityException yields false.
     */
    @Override
    public boolean isAdmin(String id) {
        try {
        boolean result = false;
        WikittyQuery query = new WikittyQueryMaker().and()
                    .eq("WikittyGroup.name", "WikittyAppAdmin")
                    .containsOne("WikittyGroup.members", id)
                    .end();
        Wikitty group = client.findByQuery(Wikitty.class, query);
        if (group != null) {
            log.debug("User " + id + "is admin");
            result = true;
        }
        return result;
        } catch (SecurityException eee){
            log.error("Security Exception while checking admin", eee);
            return false;
        }
    }

    /**
     * No logged-in user, no Agent record, or a cleared agent flag all give false; only an Agent
     * whose flag is set gives true.
     */
    @Override
    public boolean isAgent() {
        //Look for logged in user
        try{
            WikittyUser user = client.getLoggedInUser();
            if (user == null) return false;
            // Check if it a Agent
            Agent agent = client.restore(Agent.class, user.getWikittyId());
            if (agent == null) return false;

            return agent.getAgent();
        } catch (SecurityException eee){
            log.error("Security Exception while checking agent", eee);
            return false;
        }
    }

    /**
     * A null logged-in user or a SecurityException both mean not logged in.
     */
    @Override
    public Boolean isLoggedIn(){
        try{
            WikittyUser user = client.getLoggedInUser();
            if (user == null){
                return false;
            }
        } catch (SecurityException eee){
            log.error("Security Exception while checking logged in", eee);
            return false;
        }
        log.info("User logged in");
        return true;
    }

    /**
     * Three outcomes: if the login query fails with SecurityException, nothing happens; if no user
     * has the configured login, the admin user and admin group are created; otherwise the existing
     * user is put into the admin group, which is created if missing.
     */
    @Override
    public void adminCreationIfDoNotExist() {
        WikittyQuery query = new WikittyQueryMaker().eq("WikittyUser.login", config.getAdminLogin()).end();
        WikittyQueryResult<WikittyUser> userWikittyQueryResult =null;
        try{
            userWikittyQueryResult= client.findAllByQuery(WikittyUser.class, query);
        } catch (SecurityException eee){
            if (log.isDebugEnabled()) {
                log.debug("Trying to create admin but security exception");
            }
        }

        // The admin user is stored before the group is built so that its id can be used as the
        // group's member.
        if (userWikittyQueryResult!=null && userWikittyQueryResult.size() == 0) {
            WikittyUser admin = new WikittyUserImpl();
            admin.setLogin(config.getAdminLogin());
            admin.setPassword(config.getAdminPassword());
            admin = client.store(admin);            
            WikittyGroup adminGroup = WikittySecurityUtil.createAppAdminGroup(admin);
            if (log.isDebugEnabled()) {
                log.debug("Admin group : " + adminGroup);
            }
            client.store(adminGroup);
            if(log.isInfoEnabled()){
                log.info("Admin account created");
            }
        } else if (userWikittyQueryResult!=null){
            // Only the first user with the configured login is considered.
            WikittyUser admin = userWikittyQueryResult.peek();
            if (admin != null) {
                WikittyQuery queryGroup = new WikittyQueryMaker().eq("WikittyGroup.name", "WikittyAppAdmin").end();
                WikittyGroup adminGroup = client.findByQuery(WikittyGroup.class, queryGroup);

                // A missing group is rebuilt around this user; an existing one gains the user only
                // if not already a member, and the group is stored in both cases.
                if (adminGroup == null) {
                    adminGroup = WikittySecurityUtil.createAppAdminGroup(admin);
                } else {
                    // A null member set is handled as not containing the admin.
                    if (adminGroup.getMembers() == null || !adminGroup.getMembers().contains(admin.getWikittyId())) {
                        adminGroup.addMembers(admin.getWikittyId());
                    }
                }
                client.store(adminGroup);

            } else {
                if (log.isInfoEnabled()) {
                    log.info("Nothing done");
                }
            }
        }
    }

    /**
     * Both queries must succeed and no private group may exist yet; then the group is created and
     * seeded with the admin group's members, e.g. an admin group holding the admin id gives a
     * private group holding the same id.
     */
    @Override
    public void createPrivateGroupIfDoNotExist(){
        WikittyQuery query = new WikittyQueryMaker().eq("WikittyGroup.name",
                PRIVATE_GROUP).end();
        WikittyQueryResult<WikittyGroup> groupWikittyQueryResult =null;
        try{
            groupWikittyQueryResult= client.findAllByQuery(WikittyGroup.class, query);
        } catch (SecurityException eee){
            if (log.isDebugEnabled()) {
                log.debug("Trying to create private group but security exception");
            }
        }
        
        WikittyQuery adminQuery = new WikittyQueryMaker().eq("WikittyGroup.name",
                "WikittyAppAdmin").end();
        WikittyQueryResult<WikittyGroup> adminWikittyQueryResult =null;
        try{
            adminWikittyQueryResult= client.findAllByQuery(WikittyGroup.class, adminQuery);
        } catch (SecurityException eee){
            if (log.isDebugEnabled()) {
                log.debug("Trying to create private group but security exception");
            }
        }

        if (groupWikittyQueryResult!=null && adminWikittyQueryResult != null && groupWikittyQueryResult.size() == 0) {
            WikittyGroup privateGroup = new WikittyGroupImpl();
            privateGroup.setName(PRIVATE_GROUP);
            // With no admin group yet, the private group is created empty.
            if (adminWikittyQueryResult.size() > 0) {
                WikittyGroup adminGroup = adminWikittyQueryResult.peek();
                privateGroup.addAllMembers(adminGroup.getMembers());
            }
            client.store(privateGroup);
            log.info("Private group created");

        }
    }

    /**
     * Restores each id as a WikittyAuthorisation and replaces its readers with just the private
     * group, so earlier readers are dropped; all are stored in one call.
     */
    @Override
    public void setPrivateSkills(List<String> ids) {
        List<WikittyAuthorisation> skills = client.restore(WikittyAuthorisation.class,ids);
        WikittyGroup privateGroup = getPrivateGroup();
        Set<String> privateSet = new HashSet<String>();
        privateSet.add(privateGroup.getWikittyId());
        for (WikittyAuthorisation skill:skills){
            log.debug("Set skill private");
            skill.setReader(privateSet);
        }
        client.store(skills);
    }

    /**
     * A null reader set removes the restriction, so these skills no longer match the ne reader
     * filter used in getSkills and searchSkill.
     */
    @Override
    public void setPublicSkills(List<String> ids) {
        List<WikittyAuthorisation> skills = client.restore(WikittyAuthorisation.class,ids);
        for (WikittyAuthorisation skill:skills){
            log.debug("Set skill public");
            skill.setReader(null);
        }
        client.store(skills);
    }

    @Override
    public void clear(){
        client.clear();
    }


    /**
     *
     * DTO Methods
     */
    @Override
    public EntitiesList getSkills(String agentId) {
        //dealing with secrets
        WikittyGroup privateGroup = getPrivateGroup();
        // Members of the private group see all of an agent's skills; anyone else, including an
        // anonymous caller, gets the records restricted to that group filtered out.
        WikittyUser user = getLoggedInUser();

        EntitiesList result = null;

        // A null agentId skips the query and returns null rather than an empty list.
        if (agentId != null) {
            WikittyQueryMaker queryMaker = new WikittyQueryMaker().and()
                    .eq("AgentSkill.agent",agentId);
            
            Set<String> members = privateGroup.getMembers();
            // A null member set or a null logged-in user is treated as non-member, so the
            // restriction filter is added.
            if (members == null || user == null || !members.contains(user.getWikittyId())){
                queryMaker.ne("WikittyAuthorisation.reader", privateGroup.getWikittyId());
            }

            WikittyQuery query = queryMaker.end();

            WikittyQueryResult<AgentSkill> skills = client.findAllByQuery(AgentSkill.class, query);
            Set<AgentSkill> skillSet = new HashSet<AgentSkill>();
            
            skillSet.addAll(skills.getAll());
            result = createAgentSkillList(skillSet);
        }

        return result;
    }

    /**
     * Returns an unsaved AgentSkill tied to the agent; nothing is stored.
     */
    @Override
    public AgentSkill addSkill(String agentId) {
        AgentSkill newSkill = new AgentSkillImpl();
        newSkill.setAgent(agentId);
        return DTOHelper.toDto(newSkill);
    }

    /**
     * Builds one unsaved AgentSkill with frequency and technical skill set, and wraps it with its
     * dependencies through createAgentSkillList.
     */
    @Override
    public EntitiesList addSkill(String agentId, Skill skill, String frequencyId){
        AgentSkill newSkill = new AgentSkillImpl();
        newSkill.setAgent(agentId);
        newSkill.setFrequency(frequencyId);
        newSkill.setTechnicalSkill(skill.getWikittyId());
        AgentSkill dto =
                DTOHelper.toDto(newSkill);

        Set<AgentSkill> skills = new HashSet<AgentSkill>();
        skills.add(dto);
        return createAgentSkillList(skills);

    }

    /**
     * Same as the single-skill variant, one unsaved AgentSkill per id, all sharing the agent and
     * frequency.
     */
    @Override
    public EntitiesList addSkill(String agentId, List<String> skillIds, String frequencyId) {
        Set<AgentSkill> skills = new HashSet<AgentSkill>();

        for (String skillId : skillIds) {
            AgentSkill newSkill = new AgentSkillImpl();
            newSkill.setAgent(agentId);
            newSkill.setFrequency(frequencyId);
            newSkill.setTechnicalSkill(skillId);
            AgentSkill dto = DTOHelper.toDto(newSkill);
            skills.add(dto);
        }
        return createAgentSkillList(skills);
    }

    /**
     * Deletes whatever record has this id, with no check of its type.
     */
    @Override
    public void removeSkill(String skillId) {
        client.delete(skillId);
    }


    @Override
    public WikittyUser getLoggedInUser() {
        return client.getLoggedInUser();
    }

    /**
     * Validates every skill before failing, so the exception lists all problems at once; messages
     * are keyed by their translated text, so the same message from several skills appears once.
     */
    @Override
    public EntitiesList saveMySkills(Locale locale, List<AgentSkill> skills) throws InvalidEntityException{
        NuitonValidator<AgentSkill> validator = NuitonValidatorFactory.newValidator(AgentSkill.class);
        Map<String, String> messages = new HashMap<String, String>();
        Set<String> skillsList = new HashSet<String>();
        for (AgentSkill skill : skills) {
            NuitonValidatorResult result = validator.validate(skill);

            // Invalid skills contribute messages; only valid ones add their technical skill id to
            // the set used for the duplicate test.
            if (!result.isValid()) {
                if (log.isDebugEnabled()) {
                    log.debug("Entity not valid");
                }
                List<String> fields = result.getFieldsForError();

                for (String field : fields) {
                    List<String> errorMessages = result.getErrorMessages(field);
                    for (String message : errorMessages) {
                        messages.put(I18n.t(message), I18n.l_(locale, message));
                    }
                }
            } else {
                // Technical skill ids go into a set, so two skills on the same skill leave the set
                // smaller than the input list.
                skillsList.add(skill.getTechnicalSkill());
                if (log.isDebugEnabled()) {
                    log.debug("Entity valid, will be saved");
                }
            }
        }

        //Avoid duplicate objects
        if (messages.isEmpty() && skillsList.size() != skills.size()) {
            // Runs only when every skill is valid; e.g. technical ids A, B and A give a set of 2
            // against 3 skills, so the duplicate error is raised.
            messages.put(I18n.t("refcomp.duplicate.skills"), I18n.l_(locale, "refcomp.duplicate.skills"));
        }

        // Every message is joined with a newline and raised as one InvalidEntityException, before
        // any skill is stored.
        if (!messages.isEmpty()) {
            String errorMessage = "";
            for (String message : messages.values()) {
                errorMessage += message + '\n';
            }
            throw new InvalidEntityException(errorMessage);
        }

        // Each skill is reassigned to the logged-in user whatever agent it carried, so callers can
        // only save skills for themselves.
        List<AgentSkill> skillsEntities = new ArrayList<AgentSkill>();
        //Stores entities
        String agentId = getLoggedInUser().getWikittyId();
        for (AgentSkill skill:skills){
            AgentSkill entity = DTOHelper.fromDto(client, AgentSkill.class, skill);
            // A null logged-in user fails at the lookup above, before any skill is stored.
            entity.setAgent(agentId);
            //Add new authorisation if not already exist
            if (!entity.getExtensionNames().contains("WikittyAuthorisation")){
                // A skill without the WikittyAuthorisation extension gets an authorisation object
                // built over it with the caller as owner; the cast requires the entity to be an
                // AgentSkillImpl.
                WikittyAuthorisation authorisation = new WikittyAuthorisationImpl((AgentSkillImpl)entity);
                authorisation.setOwner(agentId);
            }
            skillsEntities.add(entity);
        }
        // All skills are stored in one call, then the caller's full skill list is read back
        // through getSkills, with its private-group filtering.
        client.store(skillsEntities);

        return getSkills(agentId);
    }

    @Override
    public AgentSkill getAgentSkill(String skillId) {
        AgentSkill restoredSkill = client.restore(AgentSkill.class, skillId);
        return DTOHelper.toDto(restoredSkill);
    }

    /**
     * Blank, null or "null" search becomes "*", which is lowercased and split on spaces; each
     * piece is added as a keyword term, all joined by and, e.g. "Jean Dupont" requires both "jean"
     * and "dupont".
     */
    @Override
    public EntitiesList searchUser(String search, String cati,String department, String unit, String frequency) {

        // Getting search
        if (search == null || "".equals(search) || "null".equals(search)) {
            search = "*";
        }
        search = search.toLowerCase();

        if (log.isDebugEnabled()) {
            log.debug("Search for \"" + search + "\" in users");
        }

        String[] queryTerms = search.split(" ");

        WikittyQueryMaker userQueryMaker = new WikittyQueryMaker().and();
        for (String term : queryTerms) {
            userQueryMaker.keyword(term);
        }

        // A filter value of null or the string "null" means no filter; each given filter narrows
        // the search further.
        if (cati != null && !"null".equals(cati)){
            log.debug("Filter search on cati "+cati);
            userQueryMaker.eq("Agent.cati", cati);
        }
        /*
         * Search parameters are CATI/Unit/Departement
         */
        if (unit != null && !"null".equals(unit)) {
            log.debug("Filter search on unit " + unit);
            userQueryMaker.containsOne("Agent.unit", unit);
        }
        if (department != null && !"null".equals(department)) {
            log.debug("Filter search on department " + department);
            userQueryMaker.eq("Agent.department", department);
        }
        WikittyQuery userQuery = userQueryMaker.end();

        WikittyQueryResult<Agent> agentsResult =
                client.findAllByQuery(Agent.class, userQuery);

        List<Agent> agents = agentsResult.getAll();
        if (log.isDebugEnabled()) {
            log.debug("Found " + agents.size() + " agents");
        }

        return createAgentList(agents);
    }

    /**
     * Finds agent skills in three stages: agents matching cati, unit and department; skills whose
     * name matches each comma-separated term; then AgentSkill records linking those agents to
     * those skills, optionally at a given frequency.
     */
    @Override
    public EntitiesList searchSkill(String search, String cati, String department, String unit, String frequency) {

        // The search text is URL-decoded before the blank check, so an encoded empty string still
        // becomes "*".
        if (search != null) {
            search = URLDecoder.decode(search);
        }

        if (log.isDebugEnabled()) {
            log.debug("Search for \"" + search + "\" in skills");
        }

        //retrieving private group for security check
        WikittyGroup privateGroup = getPrivateGroup();
        // A non-member of the private group gets the reader restriction at all three query stages.
        WikittyUser user = getLoggedInUser();
        Set<String> members = privateGroup.getMembers();

        /*
         * Search parameters are CATI/Unit/Departement
         */
        WikittyQueryMaker userQueryMaker = new WikittyQueryMaker().and().exteq("Agent");
        if (cati != null && !"null".equals(cati)) {
            userQueryMaker.eq("Agent.cati", cati);
        }
        if (unit != null && !"null".equals(unit)) {
            userQueryMaker.containsOne("Agent.unit", unit);
        }
        if (department != null && !"null".equals(department)) {
            userQueryMaker.eq("Agent.department", department);
        }
        if (members == null || user == null || !members.contains(user.getWikittyId())) {
            userQueryMaker.ne("WikittyAuthorisation.reader", privateGroup.getWikittyId());
        }
        WikittyQuery userQuery = userQueryMaker.end();

        // Only the agent ids are kept, as a set used in the link query below.
        WikittyQueryResult<Wikitty> agents = client.findAllByQuery(Wikitty.class, userQuery);
        Set<String> agentIds = new HashSet<String>();
        for (Wikitty agent : agents.getAll()) {
            agentIds.add(agent.getId());
        }

        if (log.isDebugEnabled()) {
            log.debug("Agents found : " + agentIds);
        }

        //Dealing with multiple skills (act like OR only), separated by ','
        if (search == null || "".equals(search) || "null".equals(search)) {
            search = "*";
        }
        // Each comma-separated term is queried on its own and its results are added to one set, so
        // the terms act as or; e.g. "java,python" runs two skill queries and merges what they
        // find.
        String[] queryTerms = StringUtil.split(search, ",");

        Set<AgentSkill> skillsResult = new HashSet<AgentSkill>();

        for (String term : queryTerms) {

            WikittyQueryMaker skillQueryMaker = new WikittyQueryMaker().and().exteq("Skill");
            if (members == null || user == null || !members.contains(user.getWikittyId())){
                skillQueryMaker.ne("WikittyAuthorisation.reader", privateGroup.getWikittyId());
            }
            // The term is matched with like on the skill name, so "*" matches every skill the
            // caller may read.
            skillQueryMaker.like("WikittyTreeNode.name", term);
            WikittyQuery skillQuery = skillQueryMaker.end();

            // The untyped query returns skill ids, used below as the set of technical skills.
            WikittyQueryResult<String> skills = client.findAllByQuery(skillQuery);

            List<String> skillIds = skills.getAll();

            if (log.isDebugEnabled()) {
                log.debug("Skills result : " + skills);
                log.debug("Skills found for \"" + term + "\" : " + skillIds);
            }

            //If users and skills has retrieved some data
            if (!agentIds.isEmpty() && !skillIds.isEmpty()) {

                //ask for skills regardings frequency, agent and list of skills
                WikittyQueryMaker agentSkillQueryMaker = new WikittyQueryMaker().and();
                // Without a frequency filter, agent skills at any frequency match.
                if (frequency != null && !"null".equals(frequency)) {
                    agentSkillQueryMaker.eq("AgentSkill.frequency",
                            frequency);
                }

                // Matches AgentSkill records whose agent is one of the found agents and whose
                // technical skill is one of this term's skills. When either set is empty the query
                // is skipped and the term adds nothing.
                agentSkillQueryMaker.containsOne("AgentSkill.agent",
                        agentIds).containsOne("AgentSkill.technicalSkill",
                        skillIds);
                if (members == null || user == null || !members.contains(user.getWikittyId())) {
                    agentSkillQueryMaker.ne("WikittyAuthorisation.reader",
                            privateGroup.getWikittyId());
                }

                WikittyQuery skillsQuery = agentSkillQueryMaker.end();
                skillsResult.addAll(client.findAllByQuery(AgentSkill.class, skillsQuery).getAll());
            }

        }

        // The HashSet removes records found for several terms before they are bundled with their
        // dependencies.
        return createAgentSkillList(skillsResult);
    }

    /**
     * Adds the agent to, or removes it from, the "WikittyAppAdmin" group and stores the group; the
     * group must already exist.
     */
    @Override
    public void setAdmin(String agentId, boolean admin) {
        WikittyQuery queryGroup = new WikittyQueryMaker().eq("WikittyGroup.name", "WikittyAppAdmin").end();
        WikittyGroup adminGroup = client.findByQuery(WikittyGroup.class, queryGroup);
        if (admin){
            if (log.isInfoEnabled()) {
                log.info("Add agent " + agentId + " to admin group");
            }
            adminGroup.addMembers(agentId);
            client.store(adminGroup);
        } else {
            if (log.isInfoEnabled()) {
                log.info("Remove agent " + agentId + " from admin group");
            }
            adminGroup.removeMembers(agentId);
            client.store(adminGroup);
        }
    }

    /**
     * For each agent skill, pairs its DTO with the root of its technical skill, then adds its
     * agent, domain skill, technical skill, frequency, nature and authorisation as dependencies
     * keyed by id, skipping any that restore as null.
     */
    protected EntitiesList createAgentSkillList(Set<AgentSkill> skills){
        EntitiesList result = new EntitiesList();
        for (AgentSkill skill : skills) {
            log.debug("add agent skill : "+skill);
            // The root is found by walking parents from the technical skill; an unknown technical
            // skill id gives a null root.
            Skill root = getRootSkill(skill.getTechnicalSkill());
            result.addEntity(DTOHelper.toDto(skill), DTOHelper.toDto(root));
            //Add agent to list of dependencies
            Agent agent = client.restore(Agent.class, skill.getAgent());
            // The agent is restored by the skill's agent id; a missing agent is simply left out of
            // the dependencies.
            if (agent != null) {
                result.addDependency(agent.getWikittyId(), DTOHelper.toDto(agent));
            }
            //Add skills to list of dependencies
            Skill domainSkill = client.restore(Skill.class, skill.getDomainSkill());
            if (domainSkill != null) {
                result.addDependency(domainSkill.getWikittyId(), DTOHelper.toDto(domainSkill));
            }
            Skill technicalSkill = client.restore(Skill.class, skill.getTechnicalSkill());
            if (technicalSkill != null) {
                if (log.isDebugEnabled()) {
                    log.debug("Add technicalSkill " + technicalSkill.getWikittyId() + " - " + technicalSkill.getName());
                }

                result.addDependency(technicalSkill.getWikittyId(), DTOHelper.toDto(technicalSkill));
            }
            //Add frequency to list of dependencies
            Frequency frequency = client.restore(Frequency.class, skill.getFrequency());
            if (frequency != null) {
                result.addDependency(frequency.getWikittyId(), DTOHelper.toDto(frequency));

            }
            Nature nature = client.restore(Nature.class, skill.getNature());
            if (nature != null) {
                result.addDependency(nature.getWikittyId(), DTOHelper.toDto(nature));

            }
            // The authorisation is restored under the skill's own id, the record that saveMySkills
            // gives an owner.
            WikittyAuthorisation authorisation = client.restore(WikittyAuthorisation.class,skill.getWikittyId());
            if (authorisation !=null){
                result.addDependency(authorisation.getWikittyId(),DTOHelper.toDto(authorisation));
            }
        }
        return result;
    }

    /**
     * Adds each non-null agent with its department, cati and units as dependencies; null entries,
     * such as those from getAgentAndDependencies, are skipped.
     */
    protected EntitiesList createAgentList(List<Agent> agents){
        EntitiesList result = new EntitiesList();

        for (Agent agent : agents) {

            if (agent != null) {
                result.addEntity(DTOHelper.toDto(agent));
                
                Department department = client.restore(Department.class, agent.getDepartment());

                if (department != null) {
                    result.addDependency(department.getWikittyId(), DTOHelper.toDto(department));
                }

                Cati cati = client.restore(Cati.class, agent.getCati());
                if (cati != null) {
                    result.addDependency(cati.getWikittyId(), DTOHelper.toDto(cati));
                }

                // A null unit collection becomes an empty id list, so the bulk restore below still
                // gets a list.
                List<String> unitsIds = new ArrayList<String>();
                if(agent.getUnit()!= null){
                    unitsIds.addAll(agent.getUnit());
                }
                List<Unit> units = client.restore(Unit.class, unitsIds);

                // The bulk restore can return null for ids with no record, so each unit is checked
                // before use.
                for (Unit unit:units){
                    if (unit != null) {
                        result.addDependency(unit.getWikittyId(), DTOHelper.toDto(unit));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Imports CSV synchronously through an import/export service bound to the same client.
     */
    @Override
    public void importCSV(Reader reader) {
        WikittyImportExportService ieService = ServiceFactory.getImportExportService(client);
        ieService.syncImport(WikittyImportExportService.FORMAT.CSV, reader);
    }


    /**
     * Writes every Skill record as CSV; any failure is rethrown as IllegalStateException with
     * "Cannot export".
     */
    @Override
    public void exportSkillsReferentiel(Writer writer) {
        try {
            WikittyQuery query = 
                    new WikittyQueryMaker().exteq("Skill").end();

            WikittyImportExportService ieService = ServiceFactory.getImportExportService(client);

            ieService.syncExportAllByQuery(WikittyImportExportService.FORMAT.CSV, query, writer);
        }catch (Exception eee){
            throw new IllegalStateException("Cannot export", eee);
        }
        
    }

    /**
     * Exports catis, departments, units and their links together in one CSV, since the or query
     * matches any of the four extensions.
     */
    @Override
    public void exportEntitiesReferentiel(Writer writer) {
        try{
            WikittyQuery query = new WikittyQueryMaker().or()
                                .exteq("Cati")
                                .exteq("Department")
                                .exteq("Unit")
                                .exteq("UnitDeptLink").end();
        
            WikittyImportExportService ieService = ServiceFactory.getImportExportService(client);
            ieService.syncExportAllByQuery(WikittyImportExportService.FORMAT.CSV, query, writer);
        } catch (Exception eee) {
            throw new IllegalStateException("Cannot export", eee);
        }
    }
    /**
     * Exports user accounts and agent skills together in one CSV, wrapping failures the same way
     * as the other exports.
     */
    @Override
    public void exportUserBase(Writer writer) {
        try{
            WikittyQuery queryUsers = 
                    new WikittyQueryMaker().or().exteq("WikittyUser").exteq("AgentSkill").end();
            WikittyImportExportService ieService = ServiceFactory.getImportExportService(client);
            ieService.syncExportAllByQuery(WikittyImportExportService.FORMAT.CSV, queryUsers, writer);
        } catch (Exception eee){
            throw new IllegalStateException("Cannot export", eee);
        }
    }

    /**
     * Builds the path root-first by recursing into the parent before appending this name, e.g.
     * "Java" under root "Info" gives "/Info/Java"; a null or empty parent ends the walk.
     */
    @Override
    public String getPath(String id) {
        Skill skill = client.restore(Skill.class, id);
        String parentID = skill.getParent();
        String path="";
        if (parentID != null && !parentID.isEmpty()) {
            path = getPath(parentID);
        }
        path += "/"+skill.getName();
        return  path;
    }

    /**
     * Generic method to check validation results
     * @param locale   locale for getting error messages
     * @param result   validation results
     * @throws InvalidEntityException   if entity not valid
     */
    protected void checkResults(Locale locale, NuitonValidatorResult result) throws InvalidEntityException {
        // Each field's messages are localized and joined with newlines, e.g. two failing fields
        // with one message each produce two lines in the exception text.
        if (!result.isValid()) {
            String errorMessage= "";

            List<String> fields = result.getFieldsForError();
            for (String field : fields) {
                List<String> messages = result.getErrorMessages(field);
                for (String message : messages) {
                     errorMessage += I18n.l_(locale, message) + '\n';
                }
            }

            throw new InvalidEntityException(errorMessage);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("Entity valid");
            }
        }
    }

    /**
     * Climbs parent links until a node has no parent and returns that node; an unknown id also
     * ends the climb and returns null.
     */
    protected Skill getRootSkill(String skill) {
        Skill childrenNode = client.restore(Skill.class, skill);
        String parentId = null;
        if (childrenNode != null) {
            parentId = childrenNode.getParent();
        }
        if (parentId == null) {
            return childrenNode;
        } else {
            return getRootSkill(parentId);
        }
    }

    /**
     * Move a skill
     * @param destination   destination taxo parent
     * @param node          skill node to move
     * @return  false if error in criteria, true otherwise
     */
    @Override
    public boolean moveSkill(String destination, String node){
        // The check asks whether the destination sits anywhere below the moved node, so a skill
        // can never become its own ancestor. For example, with A above B above C, moving A under C
        // walks C's parents B and then A and refuses the move. A null destination makes it a
        // top-level skill.
        if (destination != null && (destination.equals(node) || isChildren(node, destination, true))) {
            return false;
        }

        // Only the moved node's parent field changes; its descendants keep their parent ids and
        // therefore move along with it.
        Skill skill = client.restore(Skill.class, node);
        skill.setParent(destination);
        client.store(skill);
        return true;
    }

    /**
     * Send email to a wanted user
     * @param locale    locale for new user
     * @param userId    user's id who needs new password
     * @return          true if everything is ok, false otherwise
     */
    @Override
    public boolean sendPassword(Locale locale, String userId) {

        // An unknown user id skips mailing and returns false.
        User user = client.restore(User.class, userId);

        if (user != null) {

            Properties properties = config.getProperties();
            // getDefaultInstance hands back the JVM-wide default JavaMail session, created by its
            // first call, so properties passed on later calls do not replace the first ones.
            Session session = Session.getDefaultInstance(properties, null);
            MimeMessage message = new MimeMessage(session);
            try {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(user.getEmail()));
                message.setFrom(new InternetAddress(getAdminEmail()));
                message.setSubject(I18n.l_(locale, "refcomp.admin.email.password.subject"));
                // Only the user's first and last names are passed into the localized body.
                String body = I18n.l_(locale, "refcomp.admin.email.password.body", user.getFirstName(), user.getLastName());
                message.setText(body);
                Transport.send(message);
            } catch (MessagingException ex) {
                // A sending failure is logged at debug level and reported as false; the user
                // record itself is not changed.
                log.debug("Error sending email", ex);
                return false;
            }

            log.info(String.format("Password mail sent to user %s %s - %s", user.getFirstName(), user.getLastName(), userId));
            return true;
        }
        log.debug("Cannot send email to a non existing user");
        return false;
    }

    /**
     * Maps each given skill id to the DTO of its root; an id listed twice gives a single entry.
     */
    @Override
    public Map<String, Skill> getRootSkill(List<String> skills) {
        Map<String,Skill> result = new HashMap<String, Skill>();

        for (String skill : skills) {
            result.put(skill, DTOHelper.toDto(getRootSkill(skill)));
        }
        return result;
    }

    /**
     * Root skills are those with the Skill extension and a null parent, sorted by name; a null
     * result yields an empty list.
     */
    @Override
    public List<Skill> getRootSkills() {
        WikittyQuery query =
                new WikittyQueryMaker()
                    .and()
                    .exteq("Skill")
                    .isNull(Skill.ELEMENT_FIELD_WIKITTYTREENODE_PARENT)
                .end();
        query.addSortAscending(Skill.ELEMENT_FIELD_WIKITTYTREENODE_NAME);
        WikittyQueryResult<Skill> skillWikittyQueryResult = client.findAllByQuery(Skill.class, query);

        List<Skill> skills = new ArrayList<Skill>();
        if (skillWikittyQueryResult != null) {
            for (Skill skill : skillWikittyQueryResult.getAll()) {
                skills.add(DTOHelper.<Skill>toDto(skill));
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Return " + skills.size() + " skills");
        }
        return skills;
    }

    /**
     * The whole skill tree in one list sorted by name; the limit is raised to Integer.MAX_VALUE so
     * that no page limit cuts it short.
     */
    @Override
    public List<Skill> getAllSkills() {
        
        WikittyQuery query =
                new WikittyQueryMaker()
                    .exteq("Skill").end();
        query.addSortAscending(Skill.ELEMENT_FIELD_WIKITTYTREENODE_NAME);
        query.setLimit(Integer.MAX_VALUE);
        
        WikittyQueryResult<Skill> skillWikittyQueryResult =
                client.findAllByQuery(Skill.class, query);

        List<Skill> skills = new ArrayList<Skill>();
        if (skillWikittyQueryResult != null) {
            for (Skill skill : skillWikittyQueryResult.getAll()) {
                skills.add(DTOHelper.<Skill>toDto(skill));
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Return " + skills.size() + " skills");
        }
        return skills;
    }




    /**
     * Returns true when parent is an ancestor of children: with recursive set it climbs every
     * level, otherwise it checks the direct parent only.
     */
    protected boolean isChildren(String parent, String children, boolean recursive) {

        WikittyTreeNode childrenNode = client.restore(WikittyTreeNode.class,children);
        String parentId = childrenNode.getParent();

        if (parentId == null) {
            return false;
        }
        // E.g. with A above B above C, asking whether A is above C reads C's parent B, which does
        // not match, then climbs to B, whose parent is A.
        if (parentId.equals(parent)) {
            return true;
        }
        // Without recursion, a mismatch at the first parent ends the check with false.
        if (!recursive) {
            return false;
        }
        // Climbs one level, keeping the same ancestor, until the top of the tree ends the walk
        // with false.
        return isChildren(parent, parentId, true);
    }
}
