/*
 * Round-trip test: it builds a CATI, a department linked to a unit, a two-level skill tree, an
 * agent filled with all three, and one agent skill, then takes a text snapshot. It writes the
 * three exports, clears the store, imports them back and expects the same snapshot, ids included.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.Unit;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** What the exports write, an import into an empty store brings back. */
public class CsvTest extends ServiceTestCase {

    /** The entities as text: what must survive the export and import. */
    private List<String> snapshot(String bobId, String agentSkillId) {
        // Every line holds wikitty ids, so the import must keep ids and not only names; the lists
        // are compared in order, so the getters must return the same order before and after.
        List<String> text = new ArrayList<String>();
        service.getCatis().forEach(cati -> text.add(cati.getWikittyId() + " cati " + cati.getName()));
        for (Department department : service.getDepartments()) {
            text.add(department.getWikittyId() + " department " + department.getName());
            // Records the department-to-unit links from the department side; the loop below
            // records them from the unit side as link ids.
            service.getUnits(department.getWikittyId()).forEach(unit -> text.add(" unit " + unit.getWikittyId()));
        }
        for (Unit unit : service.getUnits()) {
            text.add(unit.getWikittyId() + " unit " + unit.getName() + " " + unit.getUnitDeptLink());
        }
        for (Skill skill : service.getAllSkills()) {
            // The path checks that JEE comes back under Java.
            text.add(skill.getWikittyId() + " skill " + service.getPath(skill.getWikittyId()));
        }
        // The password is part of the snapshot, so the user export must carry it.
        service.getUsers().forEach(user -> text.add(user.getWikittyId() + " user " + user.getLogin() + " "
                + user.getPassword() + " " + user.getEmail() + " " + user.getFirstName() + " " + user.getLastName()));
        Agent bob = service.getAgent(bobId);
        text.add("agent " + bob.getCati() + " " + bob.getDepartment() + " " + bob.getUnit());
        AgentSkill skill = service.getAgentSkill(agentSkillId);
        text.add("agent skill " + skill.getAgent() + " " + skill.getTechnicalSkill() + " " + skill.getFrequency());
        return text;
    }

    @Test
    public void exportThenImport() throws Exception {
        Unit unit = unit("U");
        // Saving with the unit id creates the department-unit link.
        Department department = service.saveDepartment(LOCALE, department("D"), List.of(unit.getWikittyId()));
        Skill java = skill("Java", null);
        skill("JEE", java);
        Agent agent = service.setAgent(user("bob", "Smith"));
        agent.setCati(cati("C").getWikittyId());
        agent.setDepartment(department.getWikittyId());
        agent.addUnit(unit.getWikittyId());
        agent = service.saveAgent(LOCALE, null, agent);
        AgentSkill agentSkill = agentSkill(agent, java, frequency("daily"));
        List<String> before = snapshot(agent.getWikittyId(), agentSkill.getWikittyId());

        StringWriter entities = new StringWriter();
        StringWriter skills = new StringWriter();
        StringWriter users = new StringWriter();
        service.exportEntitiesReferentiel(entities);
        service.exportSkillsReferentiel(skills);
        service.exportUserBase(users);
        // Nothing is left after clear, not even the admin, so the import runs into an empty store.
        service.clear();
        assertTrue(service.getUsers().isEmpty());
        service.importCSV(new StringReader(entities.toString()));
        service.importCSV(new StringReader(skills.toString()));
        service.importCSV(new StringReader(users.toString()));
        assertEquals(before, snapshot(agent.getWikittyId(), agentSkill.getWikittyId()));
    }
}
