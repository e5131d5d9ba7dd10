/*
 * Tests StorageServiceServlet through servlets from TestData.servlet(), each with its own mocked
 * HTTP session, so each instance has its own login. start() points the data folder at a temporary
 * folder, runs the application start so that admin/admin can log in, then makes the IT skill with
 * Java and SQL under it, and the daily and weekly frequencies, directly through the storage
 * service. All tests share this one store, so each makes agents with its own logins (ann, bob,
 * cid, dan), and a test's results may include data other tests stored.
 */
package fr.lanvatia.refcomp.server;

import static fr.lanvatia.refcomp.server.TestData.agentSkills;
import static fr.lanvatia.refcomp.server.TestData.servlet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.User;
import fr.lanvatia.refcomp.services.RefcompConfiguration;
import fr.lanvatia.refcomp.services.RefcompSession;
import fr.lanvatia.refcomp.services.ServiceFactory;
import fr.lanvatia.refcomp.services.StorageService;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The client's calls, through the servlet, reach the storage service with the right arguments. */
public class StorageServiceServletTest {

    @ClassRule
    public static TemporaryFolder data = new TemporaryFolder();

    static StorageService storage;
    static Skill java, sql;
    static Frequency daily, weekly;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty(RefcompConfiguration.DATA_DIR, data.getRoot().getPath());
        // Must run after the data folder is set; the tests rely on the admin/admin login it leads
        // to.
        new ApplicationListener().contextInitialized(null);
        // This service makes the shared data straight in the store, without going through a
        // servlet.
        storage = ServiceFactory.getService(new RefcompSession());
        Skill it = TestData.skill(storage, null, "IT");
        java = TestData.skill(storage, it, "Java");
        sql = TestData.skill(storage, it, "SQL");
        daily = TestData.frequency(storage, "daily");
        weekly = TestData.frequency(storage, "weekly");
    }

    /** The agent's details and skills, as another user reads them. */
    @Test
    public void agentAndSkills() throws Exception {
        Agent ann = TestData.agent(storage, "ann", "pw");
        StorageServiceServlet servlet = servlet();
        assertTrue(servlet.login("ann", "pw"));
        // addSkill returns new skills for the logged-in agent, one per skill id with the daily
        // frequency; they are stored only by saveMySkills.
        servlet.saveMySkills(agentSkills(servlet.addSkill(Arrays.asList(java.getWikittyId(), sql.getWikittyId()),
                daily.getWikittyId())));

        // A second servlet is a second session: admin reads ann's data.
        StorageServiceServlet other = servlet();
        assertTrue(other.login("admin", "admin"));
        assertEquals(Arrays.asList(ann), Arrays.asList(other.getAgentAndDependencies(ann.getWikittyId()).getEntities().keySet().toArray()));
        // Compared as a set, so the order in which the skills come back does not matter.
        Set<String> skills = new HashSet<String>();
        for (AgentSkill skill : agentSkills(other.getSkills(ann.getWikittyId()))) {
            skills.add(skill.getTechnicalSkill());
        }
        assertEquals(new HashSet<String>(Arrays.asList(java.getWikittyId(), sql.getWikittyId())), skills);
    }

    /** The configured admin is a plain account: seen as a User until it is saved as one. */
    @Test
    public void loggedInPlainAdmin() throws Exception {
        StorageServiceServlet servlet = servlet();
        // A new session has nobody logged in.
        assertNull(servlet.getLoggedInUser());
        assertTrue(servlet.login("admin", "admin"));
        User admin = servlet.getLoggedInUser();
        assertEquals("admin", admin.getLogin());
        // The admin is not an agent, so there is no logged-in agent.
        assertNull(servlet.getLoggedInAgent());
        admin.setEmail("admin@localhost");
        // A null password keeps the stored one, as the login in a fresh session then shows.
        servlet.saveUser(admin, null);
        assertEquals("admin@localhost", servlet.getLoggedInUser().getEmail());
        assertTrue(servlet().login("admin", "admin"));
    }

    /** saveUser/saveAgent set the given password; null keeps the stored one. */
    @Test
    public void passwords() throws Exception {
        StorageServiceServlet servlet = servlet();
        // createUser is called with nobody logged in.
        User user = servlet.createUser();
        user.setLogin("bob");
        user.setEmail("bob@localhost");
        // The saved user is kept, since setAgent below is given it.
        user = servlet.saveUser(user, "one");
        // A fresh servlet proves that "one" was stored.
        assertTrue(servlet().login("bob", "one"));
        // The user becomes an agent saved with "two", which replaces "one".
        Agent agent = servlet.saveAgent(servlet.setAgent(user), "two");
        assertFalse(servlet().login("bob", "one"));
        agent.setComment("changed");
        // Null keeps "two", which the next login uses.
        servlet.saveAgent(agent, null);
        assertTrue(servlet.login("bob", "two"));
        assertEquals("changed", servlet.getLoggedInAgent().getComment());
        // The agent keeps the id the user had.
        assertEquals(agent.getWikittyId(), servlet.getLoggedInUser().getWikittyId());
    }

    /** The client passes the node first, the storage service takes the destination first. */
    @Test
    public void moveSkill() throws Exception {
        StorageServiceServlet servlet = servlet();
        Skill a = TestData.skill(storage, null, "A");
        Skill b = TestData.skill(storage, null, "B");
        // A goes under B.
        assertTrue(servlet.moveSkill(a.getWikittyId(), b.getWikittyId()));
        assertEquals(b.getWikittyId(), storage.getSkill(a.getWikittyId()).getParent());
        // Refused: B would go under A, which is already its child.
        assertFalse(servlet.moveSkill(b.getWikittyId(), a.getWikittyId()));
        // A null destination makes A a root again.
        assertTrue(servlet.moveSkill(a.getWikittyId(), null));
        assertNull(storage.getSkill(a.getWikittyId()).getParent());
    }

    /** addSkill gets the frequency and acts for the logged-in agent; the searches' five strings keep their order. */
    @Test
    public void addSkillAndSearch() throws Exception {
        Agent cid = TestData.agent(storage, "cid", "pw");
        StorageServiceServlet servlet = servlet();
        assertTrue(servlet.login("cid", "pw"));
        // With no arguments, addSkill gives a skill already bound to the logged-in agent.
        assertEquals(cid.getWikittyId(), servlet.addSkill().getAgent());
        AgentSkill added = agentSkills(servlet.addSkill(java, weekly.getWikittyId())).get(0);
        assertEquals(cid.getWikittyId(), added.getAgent());
        assertEquals(weekly.getWikittyId(), added.getFrequency());
        // Stored; getSkills() then finds exactly this one for cid.
        servlet.saveMySkills(Arrays.asList(added));
        assertEquals(1, servlet.getSkills().getEntities().size());

        TestData.agent(storage, "dan", "pw");
        StorageServiceServlet dan = servlet();
        // The login result is not checked; dan stores Java with daily.
        dan.login("dan", "pw");
        dan.saveMySkills(agentSkills(dan.addSkill(java, daily.getWikittyId())));

        // Java is stored by cid with weekly, by dan with daily (and by ann with daily if that test
        // ran first); the weekly filter leaves only cid's skill. The literal text null fills the
        // middle three places.
        EntitiesList found = servlet.searchSkill("Java", "null", "null", "null", weekly.getWikittyId());
        assertEquals(Arrays.asList(cid.getWikittyId()), Arrays.asList(agentSkills(found).get(0).getAgent()));
        assertEquals(1, found.getEntities().size());
        // Lastcid is the last name TestData.agent gives the login cid.
        assertEquals(Arrays.asList(cid), Arrays.asList(servlet.searchUser("Lastcid", "null", "null", "null", "null")
                .getEntities().keySet().toArray()));
    }
}
