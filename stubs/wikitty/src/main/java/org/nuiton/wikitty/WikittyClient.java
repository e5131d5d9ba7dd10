/* Stand-in for wikitty's WikittyClient, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyGroup;
import org.nuiton.wikitty.entities.WikittyUser;
import org.nuiton.wikitty.query.WikittyQuery;
import org.nuiton.wikitty.query.WikittyQueryMaker;
import org.nuiton.wikitty.query.WikittyQueryResult;

/**
 * One user's access to the shared store: entities in and out, queries, and who is logged in.
 * An entity type is read from a wikitty only when the wikitty carries all the type's extensions.
 */
public class WikittyClient {

    /** Extension names that each entity type needs, found once per type. */
    protected static final Map<Class<?>, Collection<String>> requiredExtensions = new ConcurrentHashMap<Class<?>, Collection<String>>();

    static {
        WikittyUtil.factory = new WikittyUtil.EntityFactory() {
            @Override
            public <E extends BusinessEntity> E newInstance(Class<E> clazz, Wikitty wikitty) {
                return wrap(clazz, wikitty);
            }
        };
    }

    protected WikittyService service;

    protected String loggedInUserId;

    public WikittyClient(WikittyService service) {
        this.service = service;
    }

    /** The entity of a type (an interface X is made by XImpl) around a wikitty, given the type's extensions. */
    @SuppressWarnings("unchecked")
    protected static <E> E wrap(Class<E> clazz, Wikitty wikitty) {
        if (clazz == Wikitty.class) {
            return (E) wikitty;
        }
        try {
            Class<?> impl = clazz.isInterface()
                    ? Class.forName(clazz.getName() + "Impl", true, clazz.getClassLoader()) : clazz;
            return (E) impl.getConstructor(Wikitty.class).newInstance(wikitty);
        } catch (ReflectiveOperationException eee) {
            throw new IllegalArgumentException("No entity class for " + clazz, eee);
        }
    }

    protected static boolean isOf(Class<?> clazz, Wikitty wikitty) {
        if (clazz == Wikitty.class) {
            return true;
        }
        Collection<String> names = requiredExtensions.get(clazz);
        if (names == null) {
            names = ((BusinessEntity) wrap(clazz, new Wikitty())).getExtensionNames();
            requiredExtensions.put(clazz, names);
        }
        return wikitty.getExtensionNames().containsAll(names);
    }

    protected <E> E read(Class<E> clazz, Wikitty wikitty) {
        return wikitty != null && isOf(clazz, wikitty) ? wrap(clazz, wikitty) : null;
    }

    public <E extends BusinessEntity> E store(E entity) {
        service.store(List.of(((BusinessEntityImpl) entity).getWikitty()));
        return entity;
    }

    public <E extends BusinessEntity> List<E> store(List<E> entities) {
        List<Wikitty> wikitties = new ArrayList<Wikitty>();
        for (E entity : entities) {
            wikitties.add(((BusinessEntityImpl) entity).getWikitty());
        }
        service.store(wikitties);
        return entities;
    }

    public Wikitty store(Wikitty wikitty) {
        service.store(List.of(wikitty));
        return wikitty;
    }

    /** Null for a null or unknown id, or a wikitty without the type's extensions. */
    public <E> E restore(Class<E> clazz, String id) {
        return read(clazz, service.restore(id));
    }

    public <E> List<E> restore(Class<E> clazz, List<String> ids) {
        List<E> result = new ArrayList<E>();
        for (String id : ids) {
            result.add(restore(clazz, id));
        }
        return result;
    }

    public void delete(String id) {
        service.delete(id);
    }

    /** The same wikitty seen as another type, with that type's extensions added. */
    public <E extends BusinessEntity> E castTo(Class<E> clazz, BusinessEntity entity) {
        return wrap(clazz, ((BusinessEntityImpl) entity).getWikitty());
    }

    public <E> WikittyQueryResult<E> findAllByQuery(Class<E> clazz, WikittyQuery query) {
        List<E> result = new ArrayList<E>();
        for (Wikitty wikitty : query.select(service.findAll())) {
            if (isOf(clazz, wikitty)) {
                result.add(wrap(clazz, wikitty));
            }
        }
        return new WikittyQueryResult<E>(query.limit(result));
    }

    /** The ids of the wikitties found. */
    public WikittyQueryResult<String> findAllByQuery(WikittyQuery query) {
        List<String> result = new ArrayList<String>();
        for (Wikitty wikitty : query.select(service.findAll())) {
            result.add(wikitty.getId());
        }
        return new WikittyQueryResult<String>(query.limit(result));
    }

    /** The first entity found, or null. */
    public <E> E findByQuery(Class<E> clazz, WikittyQuery query) {
        return findAllByQuery(clazz, query).peek();
    }

    /**
     * @throws SecurityException when no account has this login and password
     */
    public void login(String login, String password) {
        WikittyQuery query = new WikittyQueryMaker().eq(WikittyUser.FQ_FIELD_WIKITTYUSER_LOGIN, login).end();
        for (WikittyUser user : findAllByQuery(WikittyUser.class, query).getAll()) {
            if (password != null && password.equals(user.getPassword())) {
                loggedInUserId = user.getWikittyId();
                return;
            }
        }
        throw new SecurityException("Wrong login or password for " + login);
    }

    public void logout() {
        loggedInUserId = null;
    }

    public WikittyUser getLoggedInUser() {
        return restore(WikittyUser.class, loggedInUserId);
    }

    /** Whether the logged-in account belongs to the group of that name. */
    public boolean isMember(String groupName) {
        WikittyQuery query = new WikittyQueryMaker().eq("WikittyGroup.name", groupName).end();
        for (WikittyGroup group : findAllByQuery(WikittyGroup.class, query).getAll()) {
            if (loggedInUserId != null && group.getMembers().contains(loggedInUserId)) {
                return true;
            }
        }
        return false;
    }

    /** Empties the store. */
    public void clear() {
        service.clear();
    }
}
