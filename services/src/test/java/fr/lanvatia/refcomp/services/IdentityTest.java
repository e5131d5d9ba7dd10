/*
 * Checks login state and roles on one session: a wrong password leaves it logged out, and the
 * admin login gives admin rights without being an agent. setAdmin toggles another account's admin
 * flag at once, and logout clears the user. A fresh session as bob then shows an agent without
 * admin rights.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.lanvatia.refcomp.entities.Agent;

import org.junit.Test;

/** Login, logout, roles. */
public class IdentityTest extends ServiceTestCase {

    @Test
    public void loginLogoutAndRoles() throws Exception {
        assertFalse(service.isLoggedIn());
        // A failed login returns false rather than throwing.
        assertFalse(service.login("admin", "wrong"));
        assertFalse(service.isLoggedIn());
        assertTrue(service.login("admin", "admin"));
        assertTrue(service.isLoggedIn());
        String adminId = service.getLoggedInUser().getWikittyId();
        assertEquals("admin", service.getLoggedInUser().getLogin());
        assertTrue(service.isAdmin());
        assertTrue(service.isAdmin(adminId));
        assertFalse(service.isAgent());

        Agent bob = agent("bob", "Smith");
        assertFalse(service.isAdmin(bob.getWikittyId()));
        // isAdmin(id) reflects setAdmin straight away, without a new login.
        service.setAdmin(bob.getWikittyId(), true);
        assertTrue(service.isAdmin(bob.getWikittyId()));
        service.setAdmin(bob.getWikittyId(), false);
        assertFalse(service.isAdmin(bob.getWikittyId()));

        service.logout();
        assertFalse(service.isLoggedIn());
        assertNull(service.getLoggedInUser());
        assertFalse(service.isAdmin());
        StorageService asBob = as("bob");
        assertTrue(asBob.isAgent());
        assertFalse(asBob.isAdmin());
    }
}
