/*
 * Tests an agent's own skills from bob's logged-in session: the addSkill forms build unsaved agent
 * skills, saveMySkills stores them, and setPrivateSkills or setPublicSkills then decides who can
 * read them. data() gives each test bob, a daily frequency, a Java skill with a JEE child, and a
 * lone Python skill. An EntitiesList is read through its entity map, whose keys are agent skills
 * and whose values are their root skills, and through its dependencies.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.WikittyAuthorisation;

/** An agent's skills, saved by the agent, and who sees the private ones. */
public class AgentSkillTest extends ServiceTestCase {

    private Agent bob;
    private Frequency daily;
    private Skill java, python, jee;
    /**
     * A second session logged in as bob; service itself stays logged out.
     */
    private StorageService asBob;

    @Before
    public void data() throws Exception {
        bob = agent("bob", "Smith");
        daily = frequency("daily");
        java = skill("Java", null);
        jee = skill("JEE", java);
        python = skill("Python", null);
        // Must follow agent("bob"), because login needs the stored account with its password
        // "bobpw".
        asBob = as("bob");
    }

    private static List<AgentSkill> skills(EntitiesList list) {
        List<AgentSkill> skills = new ArrayList<AgentSkill>();
        // The list follows the map's key order, so callers compare sets, or take index 0 only when
        // any entry will do.
        for (BusinessEntity entity : list.getEntities().keySet()) {
            skills.add((AgentSkill) entity);
        }
        return skills;
    }

    private Set<String> technicalSkills(EntitiesList list) {
        // Collected as a set, so the order of the entity map does not matter.
        return skills(list).stream().map(AgentSkill::getTechnicalSkill).collect(Collectors.toSet());
    }

    /** Bob saves Java and JEE (given the one way, the list way) and Python, then makes Python private. */
    private EntitiesList saveBobsSkills() throws Exception {
        // All three skills go into one saveMySkills call, so the duplicate check sees them
        // together.
        List<AgentSkill> mine = new ArrayList<AgentSkill>(skills(asBob.addSkill(bob.getWikittyId(), java, daily.getWikittyId())));
        mine.addAll(skills(asBob.addSkill(bob.getWikittyId(), List.of(jee.getWikittyId(), python.getWikittyId()), daily.getWikittyId())));
        EntitiesList saved = asBob.saveMySkills(LOCALE, mine);
        // Saved ids exist only after saving, so Python's agent skill is found through its
        // technical skill.
        for (AgentSkill skill : skills(saved)) {
            if (skill.getTechnicalSkill().equals(python.getWikittyId())) {
                asBob.setPrivateSkills(List.of(skill.getWikittyId()));
            }
        }
        return saved;
    }

    @Test
    public void saveMySkills() throws Exception {
        // The one-argument form gives a blank agent skill that is already bound to the agent.
        AgentSkill blank = asBob.addSkill(bob.getWikittyId());
        assertEquals(bob.getWikittyId(), blank.getAgent());

        EntitiesList added = asBob.addSkill(bob.getWikittyId(), jee, daily.getWikittyId());
        AgentSkill skill = skills(added).get(0);
        // For JEE the value is Java, the root of its tree.
        assertEquals("root of its skill", "Java", added.getEntities().get(skill).getName());
        assertEquals("daily", ((Frequency) added.getDependency(daily.getWikittyId())).getName());

        // The JEE skill added above was never saved, so the store ends with exactly three of bob's
        // skills.
        EntitiesList saved = saveBobsSkills();
        assertEquals(Set.of(java.getWikittyId(), jee.getWikittyId(), python.getWikittyId()), technicalSkills(saved));
        for (AgentSkill mine : skills(saved)) {
            assertEquals("owner", bob.getWikittyId(),
                    asBob.getClient().restore(WikittyAuthorisation.class, mine.getWikittyId()).getOwner());
            // Python is its own root; Java and JEE both have Java as their root.
            assertEquals(python.getWikittyId().equals(mine.getTechnicalSkill()) ? "Python" : "Java",
                    saved.getEntities().get(mine).getName());
        }
        AgentSkill one = skills(saved).get(0);
        assertEquals(one.getTechnicalSkill(), asBob.getAgentSkill(one.getWikittyId()).getTechnicalSkill());
        asBob.removeSkill(one.getWikittyId());
        assertNull(asBob.getAgentSkill(one.getWikittyId()));
        // Two of the three remain, private Python included, since bob reads his own skills.
        assertEquals(2, skills(asBob.getSkills(bob.getWikittyId())).size());
    }

    @Test
    public void saveMySkillsRefusesInvalidAndDuplicates() throws Exception {
        AgentSkill noFrequency = asBob.addSkill(bob.getWikittyId());
        noFrequency.setTechnicalSkill(java.getWikittyId());
        // The message ends with a newline.
        assertEquals("The frequency is required.\n", invalid(() -> asBob.saveMySkills(LOCALE, List.of(noFrequency))));

        List<AgentSkill> twice = new ArrayList<AgentSkill>(skills(asBob.addSkill(bob.getWikittyId(), java, daily.getWikittyId())));
        twice.addAll(skills(asBob.addSkill(bob.getWikittyId(), java, daily.getWikittyId())));
        assertEquals("The same skill is listed more than once.\n", invalid(() -> asBob.saveMySkills(LOCALE, twice)));
        // The duplicate refusal stored nothing, and the earlier refusal stored nothing either.
        assertTrue("nothing stored", skills(asBob.getSkills(bob.getWikittyId())).isEmpty());
    }

    @Test
    public void privateSkillsOnlyForMembers() throws Exception {
        saveBobsSkills();
        Set<String> all = Set.of(java.getWikittyId(), jee.getWikittyId(), python.getWikittyId());
        Set<String> publicOnes = Set.of(java.getWikittyId(), jee.getWikittyId());
        // A plain user with no agent, so it is not in the private group.
        service.saveUser(LOCALE, null, user("guest", "Guest"));
        assertEquals(all, technicalSkills(asBob.getSkills(bob.getWikittyId())));
        assertEquals("admins are members", all, technicalSkills(as("admin").getSkills(bob.getWikittyId())));
        assertEquals(publicOnes, technicalSkills(as("guest").getSkills(bob.getWikittyId())));
        assertEquals("logged out", publicOnes, technicalSkills(service.getSkills(bob.getWikittyId())));

        // Making each skill public in turn lets even a logged-out session see all three.
        for (AgentSkill skill : skills(asBob.getSkills(bob.getWikittyId()))) {
            asBob.setPublicSkills(List.of(skill.getWikittyId()));
        }
        assertEquals(all, technicalSkills(service.getSkills(bob.getWikittyId())));
    }

    @Test
    public void entities() throws Exception {
        // Uses the logged-out service through the single-entity calls: save with validation,
        // saveEntity without it, deleteEntity, then clear.
        AgentSkill skill = service.createAgentSkill(bob.getWikittyId());
        skill.setFrequency(daily.getWikittyId());
        assertEquals("The skill is required.\n", invalid(() -> {
            service.saveAgentSkill(LOCALE, skill);
            return null;
        }));
        skill.setTechnicalSkill(python.getWikittyId());
        service.saveAgentSkill(LOCALE, skill);
        assertEquals(python.getWikittyId(), service.getAgentSkill(skill.getWikittyId()).getTechnicalSkill());
        skill.setComment("often");
        service.saveEntity(skill);
        assertEquals("often", service.getAgentSkill(skill.getWikittyId()).getComment());
        service.deleteEntity(skill);
        assertNull(service.getAgentSkill(skill.getWikittyId()));
        service.clear();
        // clear also removes skills and frequencies, not only users.
        assertTrue(service.getAllSkills().isEmpty());
        assertTrue(service.getFrequencies().isEmpty());
    }
}
