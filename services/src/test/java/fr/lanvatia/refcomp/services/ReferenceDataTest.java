/*
 * Tests reference data: CATIs, frequencies, units and departments. Lists come back sorted by name
 * whatever the creation order. Saves require a name and refuse a duplicate one, frequency deletion
 * is refused while the frequency is in use unless forced, and department-unit links can be edited
 * from either side.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Unit;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

/** CATIs, frequencies, units and departments, and their validation. */
public class ReferenceDataTest extends ServiceTestCase {

    @Test
    public void catis() throws Exception {
        // B is created before A, so the list order shows sorting by name.
        Cati b = cati("B");
        cati("A");
        assertEquals(List.of("A", "B"), service.getCatis().stream().map(Cati::getName).collect(Collectors.toList()));
        assertEquals("B", service.getCati(b.getWikittyId()).getName());
        b.setFullName("Bee");
        service.saveCati(LOCALE, b); // its own name is no duplicate
        service.deleteCati(b);
        assertNull(service.getCati(b.getWikittyId()));
        // Only A remains, so resaving B updated it rather than adding a second B.
        assertEquals(1, service.getCatis().size());
    }

    @Test
    public void frequencies() throws Exception {
        Frequency weekly = frequency("weekly");
        Frequency daily = frequency("daily");
        assertEquals(List.of("daily", "weekly"), service.getFrequencies().stream().map(Frequency::getName).collect(Collectors.toList()));
        assertEquals("weekly", service.getFrequency(weekly.getWikittyId()).getName());
        service.deleteFrequency(weekly, false);
        assertNull(service.getFrequency(weekly.getWikittyId()));

        // The daily frequency is now used by bob's Java agent skill.
        agentSkill(agent("bob", "Smith"), skill("Java", null), daily);
        try {
            service.deleteFrequency(daily, false);
            fail("UsedException expected");
        } catch (UsedException eee) {
            // The refused deletion left the frequency in place.
            assertEquals("daily", service.getFrequency(daily.getWikittyId()).getName());
        }
        service.deleteFrequency(daily, true);
        assertNull(service.getFrequency(daily.getWikittyId()));
    }

    @Test
    public void validationAndDuplicateNames() throws Exception {
        // Each failed rule adds one newline-ended line to the message.
        String required = "The name is required.\n";
        assertEquals(required, invalid(() -> service.saveCati(LOCALE, service.createCati())));
        assertEquals(required, invalid(() -> service.saveFrequency(LOCALE, service.createFrequency())));
        assertEquals(required, invalid(() -> service.saveUnit(LOCALE, service.createUnit())));
        // An empty unit list still goes through the same name check.
        assertEquals(required, invalid(() -> service.saveDepartment(LOCALE, service.createDepartment(), List.of())));
        assertEquals(required, invalid(() -> service.saveSkill(LOCALE, service.createSkill(null))));

        cati("C");
        frequency("F");
        unit("U");
        department("D");
        // Duplicate messages carry the name and have no trailing newline.
        assertEquals("The CATI C already exists.", invalid(() -> cati("C")));
        assertEquals("The frequency F already exists.", invalid(() -> frequency("F")));
        assertEquals("The department D already exists.", invalid(() -> department("D")));
        // Built by hand so that the three-argument saveUnit is checked as well; the unit helper
        // uses the two-argument form.
        Unit other = service.createUnit();
        other.setName("U");
        assertEquals("The unit U already exists.", invalid(() -> service.saveUnit(LOCALE, other, List.of())));
    }

    @Test
    public void unitsAndDepartmentsLinks() throws Exception {
        Unit u1 = unit("U1");
        Unit u2 = unit("U2");
        Unit u3 = unit("U3");
        Department d = department("D");
        Department e = department("E");
        assertEquals(List.of("U1", "U2", "U3"), service.getUnits().stream().map(Unit::getName).collect(Collectors.toList()));
        assertEquals(List.of("D", "E"), service.getDepartments().stream().map(Department::getName).collect(Collectors.toList()));

        // from the department: [U1, U2] then [U2, U3] keeps the U2 link, adds U3, drops U1
        d = service.saveDepartment(LOCALE, d, List.of(u1.getWikittyId(), u2.getWikittyId()));
        // Remembers U2's link id, which must survive the next save.
        String u2Link = ((StorageServiceImpl) service).getUnitLinks(u2).get(0).getWikittyId();
        d = service.saveDepartment(LOCALE, d, List.of(u2.getWikittyId(), u3.getWikittyId()));
        assertEquals(Set.of("U2", "U3"), unitNames(service.getUnits(d.getWikittyId())));
        assertTrue(service.getDepartment(d.getWikittyId()).getUnitDeptLink().contains(u2Link));
        assertEquals(2, service.getDepartment(d.getWikittyId()).getUnitDeptLink().size());
        // U1 was dropped, so it belongs to no department.
        assertEquals(List.of(), service.getDepartments(u1.getWikittyId()));

        // from the unit: U2 in D and E, then in E only
        u2 = service.saveUnit(LOCALE, u2, List.of(d.getWikittyId(), e.getWikittyId()));
        assertEquals(Set.of("D", "E"), departmentNames(service.getDepartments(u2.getWikittyId())));
        // The unit-side save reused the link that the department side created.
        assertTrue(service.getUnit(u2.getWikittyId()).getUnitDeptLink().contains(u2Link));
        // Dropping D here also removes U2 from D's units, leaving only U3.
        service.saveUnit(LOCALE, u2, List.of(e.getWikittyId()));
        assertEquals(Set.of("E"), departmentNames(service.getDepartments(u2.getWikittyId())));
        assertEquals(Set.of("U3"), unitNames(service.getUnits(d.getWikittyId())));

        assertEquals("U1", service.getUnit(u1.getWikittyId()).getName());
        service.deleteUnit(u1);
        assertNull(service.getUnit(u1.getWikittyId()));
        service.deleteDepartment(e);
        assertNull(service.getDepartment(e.getWikittyId()));
    }

    private static Set<String> unitNames(Collection<Unit> units) {
        return units.stream().map(Unit::getName).collect(Collectors.toSet());
    }

    private static Set<String> departmentNames(Collection<Department> departments) {
        return departments.stream().map(Department::getName).collect(Collectors.toSet());
    }
}
