/*
 * Tests the skill tree service on four skills, rebuilt before each test by tree() through the
 * skill(name, parent) helper. The tests check browsing by parent, full paths and roots, that names
 * are unique among siblings, and moving subtrees. They also check that deleting a skill removes
 * its whole subtree unless an agent skill still refers to part of it.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Skill;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

/** The skill tree A > B > C and A2. */
public class SkillTreeTest extends ServiceTestCase {

    /**
     * Reassigned by tree() before every test, so each test starts from the tree A > B > C plus A2.
     */
    private Skill a, b, c, a2;

    @Before
    public void tree() throws Exception {
        // Parents are made first because skill takes the parent entity, and null makes a top-level
        // skill.
        a = skill("A", null);
        b = skill("B", a);
        c = skill("C", b);
        a2 = skill("A2", null);
    }

    private static List<String> names(List<Skill> skills) {
        return skills.stream().map(Skill::getName).collect(Collectors.toList());
    }

    @Test
    public void browseAndUniqueNames() throws Exception {
        // Roots come sorted by name, so A comes before A2.
        assertEquals(List.of("A", "A2"), names(service.getRootSkills()));
        // A null parent id stands for the top level and gives the same list as getRootSkills.
        assertEquals(List.of("A", "A2"), names(service.getChildrenSkill(null)));
        assertEquals(List.of("B"), names(service.getChildrenSkill(a.getWikittyId())));
        // Every skill of every level comes in name order rather than tree order, so B and C follow
        // A2.
        assertEquals(List.of("A", "A2", "B", "C"), names(service.getAllSkills()));
        assertEquals("C", service.getSkill(c.getWikittyId()).getName());
        assertEquals("/A/B/C", service.getPath(c.getWikittyId()));
        // The map is keyed by each asked id: C climbs two levels to A, and a root such as A2 maps
        // to itself.
        Map<String, Skill> roots = service.getRootSkill(List.of(c.getWikittyId(), a2.getWikittyId()));
        assertEquals("A", roots.get(c.getWikittyId()).getName());
        assertEquals("A2", roots.get(a2.getWikittyId()).getName());

        // names are unique per parent
        skill("B", a2);
        // B was just accepted under A2, so this rejection comes from sharing the parent A, not
        // from the name alone.
        assertEquals("The skill B already exists at this place.", invalid(() -> skill("B", a)));
        // The top level counts as one place.
        assertEquals("The skill A already exists at this place.", invalid(() -> skill("A", null)));
    }

    @Test
    public void move() throws Exception {
        assertFalse("under its descendant", service.moveSkill(c.getWikittyId(), a.getWikittyId()));
        assertFalse("under itself", service.moveSkill(a.getWikittyId(), a.getWikittyId()));
        assertEquals("/A/B/C", service.getPath(c.getWikittyId()));
        // B carries its child C along with it.
        assertTrue(service.moveSkill(a2.getWikittyId(), b.getWikittyId()));
        assertEquals("/A2/B/C", service.getPath(c.getWikittyId()));
        // A null parent moves B to the top level.
        assertTrue("to the top level", service.moveSkill(null, b.getWikittyId()));
        assertEquals("/B/C", service.getPath(c.getWikittyId()));
        assertEquals(List.of("A", "A2", "B"), names(service.getRootSkills()));
    }

    @Test
    public void deleteSubtree() throws Exception {
        // An agent skill on C, the deepest skill, blocks deleting A because the deletion covers
        // A's whole subtree.
        AgentSkill used = agentSkill(agent("bob", "Smith"), c, frequency("daily"));
        try {
            service.deleteSkill(a);
            fail("UsedException expected");
        } catch (UsedException eee) {
            // All four skills remain, so a blocked deletion removes nothing.
            assertEquals(4, service.getAllSkills().size());
        }
        service.removeSkill(used.getWikittyId());
        service.deleteSkill(a);
        assertEquals(List.of("A2"), names(service.getAllSkills()));
    }
}
