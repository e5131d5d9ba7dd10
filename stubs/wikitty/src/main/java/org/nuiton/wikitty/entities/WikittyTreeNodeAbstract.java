/* Stand-in for wikitty's WikittyTreeNodeAbstract, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;

/**
 * A tree node entity; its extension is required by the extensions that are tree nodes too.
 */
public abstract class WikittyTreeNodeAbstract extends BusinessEntityImpl implements WikittyTreeNode {

    private static final long serialVersionUID = 1L;

    public static final WikittyExtension extensionWikittyTreeNode = new WikittyExtension(EXT_WIKITTYTREENODE,
            "1.0", WikittyUtil.tagValuesToMap(" version=\"1.0\""), (List<String>) null,
            WikittyUtil.buildFieldMapExtension("String name", "Wikitty parent allowed=\"WikittyTreeNode\"",
                    "String attachment[0-*]"));

    public static final List<WikittyExtension> extensions;

    static {
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        exts.add(extensionWikittyTreeNode);
        extensions = Collections.unmodifiableList(exts);
    }

    public WikittyTreeNodeAbstract() {
        super();
    }

    public WikittyTreeNodeAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    @Override
    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    @Override
    public String getName() {
        return WikittyTreeNodeHelper.getName(getWikitty());
    }

    @Override
    public void setName(String name) {
        WikittyTreeNodeHelper.setName(getWikitty(), name);
    }

    @Override
    public String getParent() {
        return WikittyTreeNodeHelper.getParent(getWikitty());
    }

    /**
     * Like every setter here, this only writes the field through the helper. The setters wikitty
     * generates also fire a property change with the old and new value.
     */
    @Override
    public void setParent(String parent) {
        WikittyTreeNodeHelper.setParent(getWikitty(), parent);
    }

    @Override
    public Set<String> getAttachment() {
        return WikittyTreeNodeHelper.getAttachment(getWikitty());
    }
}
