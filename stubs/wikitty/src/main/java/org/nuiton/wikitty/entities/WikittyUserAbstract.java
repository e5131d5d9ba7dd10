/* Stand-in for wikitty's WikittyUserAbstract, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.nuiton.wikitty.WikittyUtil;

/**
 * An account entity; its extension is required by the extensions that are accounts too.
 */
public abstract class WikittyUserAbstract extends BusinessEntityImpl implements WikittyUser {

    private static final long serialVersionUID = 1L;

    public static final WikittyExtension extensionWikittyUser = new WikittyExtension(EXT_WIKITTYUSER,
            "1.0", WikittyUtil.tagValuesToMap(" version=\"1.0\""), (List<String>) null,
            WikittyUtil.buildFieldMapExtension("String login unique=\"true\"", "String password"));

    public static final List<WikittyExtension> extensions;

    static {
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        exts.add(extensionWikittyUser);
        extensions = Collections.unmodifiableList(exts);
    }

    public WikittyUserAbstract() {
        super();
    }

    public WikittyUserAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    @Override
    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    @Override
    public String getLogin() {
        return WikittyUserHelper.getLogin(getWikitty());
    }

    @Override
    public void setLogin(String login) {
        WikittyUserHelper.setLogin(getWikitty(), login);
    }

    @Override
    public String getPassword() {
        return WikittyUserHelper.getPassword(getWikitty());
    }

    /**
     * Like setLogin, this only writes the field. Wikitty's generated setters also fire a property
     * change with the old and new value.
     */
    @Override
    public void setPassword(String password) {
        WikittyUserHelper.setPassword(getWikitty(), password);
    }
}
