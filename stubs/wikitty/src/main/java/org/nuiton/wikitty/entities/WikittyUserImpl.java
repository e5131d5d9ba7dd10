/* Stand-in for wikitty's WikittyUserImpl, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

/**
 * A plain account.
 */
public class WikittyUserImpl extends WikittyUserAbstract {

    private static final long serialVersionUID = 1L;

    public WikittyUserImpl() {
        super();
    }

    public WikittyUserImpl(Wikitty wikitty) {
        super(wikitty);
    }
}
