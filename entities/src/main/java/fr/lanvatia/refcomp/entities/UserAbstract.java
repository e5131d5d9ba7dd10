/*
 * Backs a user bean with a wikitty carrying two extensions: login and password are read and
 * written through WikittyUserHelper, while last name, first name, email and comment go through
 * UserHelper. Each setter captures the old value, writes, re-reads and fires a property-change
 * event under the field's constant. The static extension list places the WikittyUser extension
 * before User's own, and AgentAbstract extends this class, reusing these accessors and building
 * its list from this one.
 */
package fr.lanvatia.refcomp.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;
import org.nuiton.wikitty.entities.WikittyUserAbstract;
import org.nuiton.wikitty.entities.WikittyUserHelper;

/**
 * Persitant bean implementation.
 * 
 */
@SuppressWarnings("all")
public abstract class UserAbstract extends BusinessEntityImpl implements User {

    //
    //
    // login, password (WikittyUser extension)
    //
    //
    @Override
    public String getLogin() {
        // Login and password belong to the WikittyUser extension, hence WikittyUserHelper here and
        // FIELD_WIKITTYUSER_* event names in the setters.
        return WikittyUserHelper.getLogin(getWikitty());
    }

    @Override
    public void setLogin(String login) {
        // Read before the write so the event carries the previous login; the new one is re-read
        // from the wikitty.
        String oldValue = getLogin();
        WikittyUserHelper.setLogin(getWikitty(), login);
        getPropertyChangeSupport().firePropertyChange(FIELD_WIKITTYUSER_LOGIN, oldValue, getLogin());
    }

    @Override
    public String getPassword() {
        return WikittyUserHelper.getPassword(getWikitty());
    }

    @Override
    public void setPassword(String password) {
        String oldValue = getPassword();
        WikittyUserHelper.setPassword(getWikitty(), password);
        getPropertyChangeSupport().firePropertyChange(FIELD_WIKITTYUSER_PASSWORD, oldValue, getPassword());
    }

    //
    //
    // lastName, firstName, email, comment
    //
    //
    @Override
    public String getLastName() {
        // From here on the fields belong to the User extension itself and go through UserHelper.
        return UserHelper.getLastName(getWikitty());
    }

    @Override
    public void setLastName(String lastName) {
        String oldValue = getLastName();
        UserHelper.setLastName(getWikitty(), lastName);
        getPropertyChangeSupport().firePropertyChange(FIELD_USER_LASTNAME, oldValue, getLastName());
    }

    @Override
    public String getFirstName() {
        return UserHelper.getFirstName(getWikitty());
    }

    @Override
    public void setFirstName(String firstName) {
        String oldValue = getFirstName();
        UserHelper.setFirstName(getWikitty(), firstName);
        getPropertyChangeSupport().firePropertyChange(FIELD_USER_FIRSTNAME, oldValue, getFirstName());
    }

    @Override
    public String getEmail() {
        return UserHelper.getEmail(getWikitty());
    }

    @Override
    public void setEmail(String email) {
        String oldValue = getEmail();
        UserHelper.setEmail(getWikitty(), email);
        getPropertyChangeSupport().firePropertyChange(FIELD_USER_EMAIL, oldValue, getEmail());
    }

    @Override
    public String getComment() {
        return UserHelper.getComment(getWikitty());
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        UserHelper.setComment(getWikitty(), comment);
        getPropertyChangeSupport().firePropertyChange(FIELD_USER_COMMENT, oldValue, getComment());
    }

    //
    //
    // Constructors
    //
    //

    /**
     * Create a new {@link User}.
     */
    public UserAbstract() {
        super();
    }

    /**
     * Create a new {@link User} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public UserAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link User} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public UserAbstract(BusinessEntityImpl businessEntityImpl) {
        // The argument's wikitty becomes the backing one; a null argument throws
        // NullPointerException.
        super(businessEntityImpl.getWikitty());
    }

    //
    //
    // Extension stuff
    //
    //
    public static final List<WikittyExtension> extensions;

    public Collection<WikittyExtension> getStaticExtensions() {
        // AgentAbstract overrides this to return its longer list; here only WikittyUser's
        // extensions and User's are returned.
        return extensions;
    }

    /**
     * Declares User at version 1.0; login and password live in the WikittyUser extension it
     * requires.
     */
    static final public WikittyExtension extensionUser = new WikittyExtension(User.EXT_USER,
                        "1.0", WikittyUtil.tagValuesToMap(""+
" version=\"1.0\""
                        ), "WikittyUser", WikittyUtil.buildFieldMapExtension(new String[]{
"String "+FIELD_USER_LASTNAME,
"String "+FIELD_USER_FIRSTNAME,
"String "+FIELD_USER_EMAIL,
"String "+FIELD_USER_COMMENT}));

    /**
     * Kept fixed so serialized users stay readable after recompiling.
     */
    private static final long serialVersionUID = 2411452913264016851L;

    static {
        // Reading WikittyUserAbstract.extensions first initializes that class, so its list is
        // complete before being copied.
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        // The required WikittyUser extension comes first.
        exts.addAll(WikittyUserAbstract.extensions);
        // extensionUser is declared above, so it is already built here; its required extension is
        // named by the literal "WikittyUser" rather than a constant.
        exts.add(extensionUser);
        // Unmodifiable, so neither this class's callers nor AgentAbstract, which copies it, can
        // change the shared list.
        extensions = Collections.unmodifiableList(exts);
    }

    @Override
    public String toString() {
        // Text comes from UserHelper over the wikitty's current contents.
        return UserHelper.toString(getWikitty());
    }
}
