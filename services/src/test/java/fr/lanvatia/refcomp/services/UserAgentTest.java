/*
 * Tests the account side of the service. Saving users checks required fields, login uniqueness
 * across users and agents, and gives a random password when the password is null. An agent is a
 * user with the agent flag: setAgent only sets the flag in memory. saveAgent persists the account
 * and makes private-group membership follow the flag, and getAgent returns null once the flag is
 * off. Each test makes its own accounts through ServiceTestCase helpers.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Unit;
import fr.lanvatia.refcomp.entities.User;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** Users and agents. */
public class UserAgentTest extends ServiceTestCase {

    @Test
    public void users() throws Exception {
        User zed = user("zed", "Zorro");
        zed.setPassword(null);
        // The returned user is kept because its wikitty id is used from here on.
        zed = service.saveUser(LOCALE, null, zed);
        service.saveUser(LOCALE, null, user("ann", "Adams"));
        // Users are sorted by last name, so Adams comes before Zorro whatever the saving order.
        assertEquals(List.of("Adams", "Zorro"), service.getUsers().stream().map(User::getLastName).collect(Collectors.toList()));
        assertNotNull("random password", service.getUser(zed.getWikittyId()).getPassword());
        assertEquals("zed", service.getUser(zed.getWikittyId()).getLogin());

        zed.setComment("updated");
        service.saveUser(LOCALE, null, zed); // its own login is no duplicate
        // Another account reusing the login zed is rejected, unlike the resave of zed itself just
        // above.
        assertEquals("The login zed is already used.", invalid(() -> service.saveUser(LOCALE, null, user("zed", "Other"))));
        // The agent helper hits the same check, so users and agents share one login space.
        assertEquals("The login zed is already used.", invalid(() -> agent("zed", "Other")));
        // Each missing required field adds a message ending in a newline, login first and then
        // e-mail.
        assertEquals("The login is required.\nThe e-mail is required.\n",
                invalid(() -> service.saveUser(LOCALE, null, service.createUser())));
        // saveAgent validates an unsaved user turned agent the same way.
        assertEquals("The login is required.\nThe e-mail is required.\n",
                invalid(() -> service.saveAgent(LOCALE, null, service.setAgent(service.createUser()))));

        service.deleteUser(zed);
        assertNull(service.getUser(zed.getWikittyId()));
    }

    @Test
    public void agents() throws Exception {
        User user = service.saveUser(LOCALE, null, user("bob", "Smith"));
        String id = user.getWikittyId();
        Agent agent = service.setAgent(user);
        // setAgent sets the flag to true on the returned agent.
        assertTrue(agent.getAgent());
        assertNull("setAgent stores nothing", service.getAgent(id));

        Cati cati = cati("C");
        Unit unit = unit("U");
        // An agent has one cati and can hold several units.
        agent.setCati(cati.getWikittyId());
        agent.addUnit(unit.getWikittyId());
        service.saveAgent(LOCALE, null, agent);
        assertEquals("bob", service.getAgent(id).getLogin());
        // Saving with the flag on adds the account id to the private group's members.
        assertTrue(privateMembers().contains(id));
        EntitiesList list = service.getAgentAndDependencies(id);
        // The first entity of the list is the agent itself, and its cati and unit come as
        // dependencies looked up by id.
        assertEquals(id, list.getEntities().keySet().iterator().next().getWikittyId());
        assertEquals("C", ((Cati) list.getDependency(cati.getWikittyId())).getName());
        assertEquals("U", ((Unit) list.getDependency(unit.getWikittyId())).getName());

        // Clearing the flag and saving removes the membership, and getAgent then returns null.
        agent.setAgent(false);
        service.saveAgent(LOCALE, null, agent);
        assertFalse("membership follows the flag", privateMembers().contains(id));
        assertNull(service.getAgent(id));

        agent.setAgent(true);
        service.saveAgent(LOCALE, null, agent);
        // unsetAgent works from the id alone and ends with the same result as saving with the flag
        // off.
        service.unsetAgent(id);
        assertNull(service.getAgent(id));
        // With no agent left, the list of entities is empty.
        assertTrue(service.getAgentAndDependencies(id).getEntities().isEmpty());
    }
}
