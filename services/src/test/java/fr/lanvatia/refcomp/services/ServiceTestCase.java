/*
 * Base for the service tests. Before anything reads the configuration, it points it at a temporary
 * data folder and a free loopback SMTP port. Each test then gets a logged-out service on an
 * emptied store that holds only the admin account and the private group. Helpers create and save
 * each kind of entity with fixed naming and password rules, and as(login) opens a second,
 * logged-in session on the same store.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.Unit;
import fr.lanvatia.refcomp.entities.User;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Each test class runs in its own JVM (surefire reuseForks=false), on a fresh data folder and SMTP
 * port set before the configuration is first read; each test starts on an emptied store.
 */
public abstract class ServiceTestCase {

    /**
     * The expected English messages in the tests are written for this locale.
     */
    protected static final Locale LOCALE = Locale.UK;

    protected static int smtpPort;

    protected StorageService service;

    @BeforeClass
    public static void configure() throws IOException {
        // ServiceFactory keeps one store for the JVM, so this folder serves every test in the
        // class, and start() empties it.
        System.setProperty(RefcompConfiguration.DATA_DIR, Files.createTempDirectory("refcomp").toString());
        // Port 0 asks for any free port; the socket is closed at once so GreenMail can bind the
        // same port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            smtpPort = socket.getLocalPort();
        }
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(smtpPort));
    }

    @Before
    public void start() {
        // A new session for each test, so no login carries over.
        service = ServiceFactory.getService(new RefcompSession());
        // clear removes the admin and the private group too, so both are recreated after it and
        // never before.
        service.clear();
        service.adminCreationIfDoNotExist();
        service.createPrivateGroupIfDoNotExist();
    }

    /** A new session logged in as that account (agents' passwords are their login + "pw"). */
    protected StorageService as(String login) {
        StorageService session = ServiceFactory.getService(new RefcompSession());
        // Only the admin's password breaks the login + "pw" rule.
        assertTrue(session.login(login, "admin".equals(login) ? "admin" : login + "pw"));
        return session;
    }

    protected Set<String> privateMembers() {
        // Casts to StorageServiceImpl, the class that ServiceFactory.getService returns.
        return ((StorageServiceImpl) service).getPrivateGroup().getMembers();
    }

    /** The message of the InvalidEntityException that the call must throw. */
    protected static String invalid(Callable<?> call) throws Exception {
        // Any other exception passes through to the test.
        try {
            call.call();
        } catch (InvalidEntityException eee) {
            return eee.getMessage();
        }
        // fail throws, so the return below is never reached.
        fail("InvalidEntityException expected");
        return null;
    }

    protected Cati cati(String name) throws InvalidEntityException {
        Cati cati = service.createCati();
        cati.setName(name);
        return service.saveCati(LOCALE, cati);
    }

    protected Frequency frequency(String name) throws InvalidEntityException {
        Frequency frequency = service.createFrequency();
        frequency.setName(name);
        return service.saveFrequency(LOCALE, frequency);
    }

    protected Unit unit(String name) throws InvalidEntityException {
        Unit unit = service.createUnit();
        unit.setName(name);
        return service.saveUnit(LOCALE, unit);
    }

    protected Department department(String name) throws InvalidEntityException {
        Department department = service.createDepartment();
        department.setName(name);
        return service.saveDepartment(LOCALE, department);
    }

    protected Skill skill(String name, Skill parent) throws InvalidEntityException {
        // A null parent makes a root skill.
        Skill skill = service.createSkill(parent == null ? null : parent.getWikittyId());
        skill.setName(name);
        return service.saveSkill(LOCALE, skill);
    }

    /** An unsaved user. */
    protected User user(String login, String lastName) {
        User user = service.createUser();
        user.setLogin(login);
        user.setPassword(login + "pw");
        user.setEmail(login + "@example.org");
        user.setFirstName("F" + login);
        user.setLastName(lastName);
        return user;
    }

    protected Agent agent(String login, String lastName) throws InvalidEntityException {
        // Saving the new agent sends its password mail, which MailTest waits for.
        return service.saveAgent(LOCALE, null, service.setAgent(user(login, lastName)));
    }

    protected AgentSkill agentSkill(Agent agent, Skill skill, Frequency frequency) throws InvalidEntityException {
        // Saved through the logged-out service and never marked private; the caller gets back the
        // object it built, not a reloaded copy.
        AgentSkill agentSkill = service.createAgentSkill(agent.getWikittyId());
        agentSkill.setTechnicalSkill(skill.getWikittyId());
        agentSkill.setFrequency(frequency.getWikittyId());
        service.saveAgentSkill(LOCALE, agentSkill);
        return agentSkill;
    }
}
