/*
 * Search tests over two agents. bob has a bare profile and a public daily Java skill. ann has a
 * CATI, a department, a unit, a public weekly Java skill and a private daily Python skill.
 * Searches run from the logged-out service and from bob's session, which the test treats as a
 * private-group member, and results are turned into login sets or login:skill pairs through the
 * EntitiesList dependencies.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.Unit;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

/** Searching agents, and agents' skills. */
public class SearchTest extends ServiceTestCase {

    private Agent bob, ann;
    private Cati cati;
    private Unit unit;
    private Department department;
    private Frequency daily, weekly;
    private Skill java, python;

    @Before
    public void data() throws Exception {
        cati = cati("C");
        unit = unit("U");
        department = department("D");
        bob = agent("bob", "Smith");
        // ann is built by hand to set her CATI, unit and department, and her first name "Ann" so
        // that "ann smith" can match.
        Agent agent = service.setAgent(user("ann", "Smith"));
        agent.setFirstName("Ann");
        agent.setCati(cati.getWikittyId());
        agent.addUnit(unit.getWikittyId());
        agent.setDepartment(department.getWikittyId());
        ann = service.saveAgent(LOCALE, null, agent);

        daily = frequency("daily");
        weekly = frequency("weekly");
        java = skill("Java", null);
        python = skill("Python", null);
        // bob's skill is saved by the logged-out service and is never made private.
        agentSkill(bob, java, daily);
        StorageService asAnn = as("ann");
        AgentSkill annJava = asAnn.createAgentSkill(ann.getWikittyId());
        annJava.setTechnicalSkill(java.getWikittyId());
        annJava.setFrequency(weekly.getWikittyId());
        AgentSkill secret = asAnn.createAgentSkill(ann.getWikittyId());
        secret.setTechnicalSkill(python.getWikittyId());
        secret.setFrequency(daily.getWikittyId());
        asAnn.saveMySkills(LOCALE, List.of(annJava, secret));
        // Marked private after saving, once the agent skill is stored.
        asAnn.setPrivateSkills(List.of(secret.getWikittyId()));
    }

    private static Set<String> logins(EntitiesList list) {
        // In a user search the entity keys are agents.
        return list.getEntities().keySet().stream().map(agent -> ((Agent) agent).getLogin()).collect(Collectors.toSet());
    }

    /** agent login:skill name of each agent skill found. */
    private Set<String> found(EntitiesList list) {
        // Looks up each agent skill's agent and technical skill among the dependencies.
        return list.getEntities().keySet().stream().map(entity -> (AgentSkill) entity)
                .map(skill -> ((Agent) list.getDependency(skill.getAgent())).getLogin() + ":"
                        + ((Skill) list.getDependency(skill.getTechnicalSkill())).getName())
                .collect(Collectors.toSet());
    }

    @Test
    public void searchUser() {
        // Literal "null" strings act as no filter, so both agents match.
        assertEquals(Set.of("bob", "ann"), logins(service.searchUser("null", "null", "null", "null", "null")));
        assertEquals(Set.of("bob", "ann"), logins(service.searchUser("Smith", null, null, null, null)));
        // bob's first name is "Fbob", so only ann matches both words.
        assertEquals("every word matches", Set.of("ann"), logins(service.searchUser("ann smith", null, null, null, null)));
        assertEquals(Set.of("ann"), logins(service.searchUser("", cati.getWikittyId(), null, null, null)));
        assertEquals(Set.of("ann"), logins(service.searchUser("", null, null, unit.getWikittyId(), null)));
        assertEquals(Set.of("ann"), logins(service.searchUser("smith", null, department.getWikittyId(), null, null)));
    }

    @Test
    public void searchSkill() {
        StorageService member = as("bob");
        // A plain "Java" search leaves out ann's Python even for a member.
        assertEquals(Set.of("bob:Java", "ann:Java"), found(member.searchSkill("Java", "null", "null", "null", "null")));
        assertEquals("terms widen", Set.of("bob:Java", "ann:Java", "ann:Python"),
                found(member.searchSkill("Java,Python", null, null, null, null)));
        // The frequency filter keeps only ann's weekly Java.
        assertEquals(Set.of("ann:Java"), found(member.searchSkill("Java", null, null, null, weekly.getWikittyId())));
        // The CATI filter picks ann's skills, including the private one, because the searcher is a
        // member.
        assertEquals(Set.of("ann:Java", "ann:Python"), found(member.searchSkill("null", cati.getWikittyId(), null, null, null)));
        assertEquals(Set.of("ann:Java", "ann:Python"), found(member.searchSkill("", null, department.getWikittyId(), unit.getWikittyId(), null)));

        // The logged-out service does not see ann's private Python.
        assertEquals("private hidden from non-members", Set.of("bob:Java", "ann:Java"),
                found(service.searchSkill("Java,Python", null, null, null, null)));
    }
}
