/*
 * Makes agents, skills and frequencies through the storage service's save methods with the English
 * locale, and returns the saved entities, whose ids tests then use. agentSkills casts the entities
 * of a returned list to AgentSkill. servlet() builds a StorageServiceServlet whose request is a
 * Mockito mock; its session is backed by a map, so what one call stores in the session the next
 * call reads, as in a browser session.
 */
package fr.lanvatia.refcomp.server;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.User;
import fr.lanvatia.refcomp.services.StorageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.nuiton.wikitty.entities.BusinessEntity;

/** Data made through the storage service, as an admin screen would make it, and servlets to call. */
class TestData {

    /**
     * Names come from the login: "ann" gives ann@localhost, Firstann and Lastann, which the tests
     * search for and see on the page.
     */
    static Agent agent(StorageService service, String login, String password) throws Exception {
        User user = service.createUser();
        user.setLogin(login);
        user.setEmail(login + "@localhost");
        user.setFirstName("First" + login);
        user.setLastName("Last" + login);
        Agent agent = service.setAgent(user);
        // The password is set on the agent, after setAgent, rather than passed to saveAgent.
        agent.setPassword(password);
        return service.saveAgent(Locale.ENGLISH, null, agent);
    }

    static Skill skill(StorageService service, Skill parent, String name) throws Exception {
        // A null parent makes a root skill; otherwise the new skill goes under the parent's id.
        Skill skill = service.createSkill(parent == null ? null : parent.getWikittyId());
        skill.setName(name);
        return service.saveSkill(Locale.ENGLISH, skill);
    }

    static Frequency frequency(StorageService service, String name) throws Exception {
        Frequency frequency = service.createFrequency();
        frequency.setName(name);
        return service.saveFrequency(Locale.ENGLISH, frequency);
    }

    /**
     * Every key must be an AgentSkill, or the cast throws; the order is that of the map's key set.
     */
    static List<AgentSkill> agentSkills(EntitiesList list) {
        List<AgentSkill> result = new ArrayList<AgentSkill>();
        for (BusinessEntity entity : list.getEntities().keySet()) {
            result.add((AgentSkill) entity);
        }
        return result;
    }

    /** The servlet as one browser session calls it: each call's request carries that HTTP session. */
    static StorageServiceServlet servlet() {
        // The session's state, one map per servlet.
        final Map<String, Object> attributes = new HashMap<String, Object>();
        HttpSession session = mock(HttpSession.class);
        // A name never set reads as null.
        when(session.getAttribute(anyString())).thenAnswer(call -> attributes.get(call.getArgument(0)));
        doAnswer(call -> attributes.put(call.getArgument(0), call.getArgument(1))).when(session).setAttribute(anyString(), any());
        final HttpServletRequest request = mock(HttpServletRequest.class);
        // Every call gets the same session, so a login stays for later calls.
        when(request.getSession()).thenReturn(session);
        when(request.getLocale()).thenReturn(Locale.ENGLISH);
        return new StorageServiceServlet() {
            {
                // A new ThreadLocal for this instance, set on the test's thread; calls made from
                // another thread would find no request.
                perThreadRequest = new ThreadLocal<HttpServletRequest>();
                perThreadRequest.set(request);
            }
        };
    }
}
