/* Stand-in for wikitty's WikittyGroupImpl, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;

/**
 * A group entity.
 */
public class WikittyGroupImpl extends BusinessEntityImpl implements WikittyGroup {

    private static final long serialVersionUID = 1L;

    public static final WikittyExtension extensionWikittyGroup = new WikittyExtension(EXT_WIKITTYGROUP,
            "1.0", WikittyUtil.tagValuesToMap(" version=\"1.0\""), (List<String>) null,
            WikittyUtil.buildFieldMapExtension("String name unique=\"true\"", "Wikitty members[0-*]"));

    public static final List<WikittyExtension> extensions =
            Collections.unmodifiableList(Collections.singletonList(extensionWikittyGroup));

    public WikittyGroupImpl() {
        super();
    }

    public WikittyGroupImpl(Wikitty wikitty) {
        super(wikitty);
    }

    @Override
    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    @Override
    public String getName() {
        return getWikitty().getFieldAsString(EXT_WIKITTYGROUP, "name");
    }

    /**
     * Unlike the setters wikitty generates, this one only writes the field and fires no property
     * change, since nothing can listen in this stub. The same holds for adding and removing
     * members.
     */
    @Override
    public void setName(String name) {
        getWikitty().setField(EXT_WIKITTYGROUP, "name", name);
    }

    @Override
    public Set<String> getMembers() {
        return getWikitty().getFieldAsSet(EXT_WIKITTYGROUP, "members", String.class);
    }

    @Override
    public void addMembers(String... members) {
        for (String member : members) {
            getWikitty().addToField(EXT_WIKITTYGROUP, "members", member);
        }
    }

    @Override
    public void addAllMembers(Collection<String> members) {
        addMembers(members.toArray(new String[members.size()]));
    }

    @Override
    public void removeMembers(String... members) {
        for (String member : members) {
            getWikitty().removeFromField(EXT_WIKITTYGROUP, "members", member);
        }
    }

    @Override
    public String toString() {
        return getWikitty().toString(EXT_WIKITTYGROUP);
    }
}
