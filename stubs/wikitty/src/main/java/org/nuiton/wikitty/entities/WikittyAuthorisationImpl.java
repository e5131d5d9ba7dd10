/* Stand-in for wikitty's WikittyAuthorisationImpl, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;

/**
 * The authorisation extension, added to the wikitty of the object it protects.
 */
public class WikittyAuthorisationImpl extends BusinessEntityImpl implements WikittyAuthorisation {

    private static final long serialVersionUID = 1L;

    public static final WikittyExtension extensionWikittyAuthorisation = new WikittyExtension(
            EXT_WIKITTYAUTHORISATION, "1.0", WikittyUtil.tagValuesToMap(" version=\"1.0\""), (List<String>) null,
            WikittyUtil.buildFieldMapExtension("Wikitty owner", "Wikitty reader[0-*]"));

    public static final List<WikittyExtension> extensions =
            Collections.unmodifiableList(Collections.singletonList(extensionWikittyAuthorisation));

    public WikittyAuthorisationImpl() {
        super();
    }

    public WikittyAuthorisationImpl(Wikitty wikitty) {
        super(wikitty);
    }

    /** Shares the wikitty of the given entity, which then carries the authorisation too. */
    public WikittyAuthorisationImpl(BusinessEntityImpl businessEntityImpl) {
        super(businessEntityImpl.getWikitty());
    }

    @Override
    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    @Override
    public String getOwner() {
        return getWikitty().getFieldAsWikitty(EXT_WIKITTYAUTHORISATION, "owner");
    }

    @Override
    public void setOwner(String owner) {
        getWikitty().setField(EXT_WIKITTYAUTHORISATION, "owner", owner);
    }

    @Override
    public Set<String> getReader() {
        return getWikitty().getFieldAsSet(EXT_WIKITTYAUTHORISATION, "reader", String.class);
    }

    @Override
    public void setReader(Set<String> reader) {
        getWikitty().setField(EXT_WIKITTYAUTHORISATION, "reader", reader);
    }

    @Override
    public String toString() {
        return getWikitty().toString(EXT_WIKITTYAUTHORISATION);
    }
}
