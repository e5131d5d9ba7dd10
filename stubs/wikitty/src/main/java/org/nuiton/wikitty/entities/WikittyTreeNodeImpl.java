/* Stand-in for wikitty's WikittyTreeNodeImpl, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

/**
 * A plain tree node.
 */
public class WikittyTreeNodeImpl extends WikittyTreeNodeAbstract {

    private static final long serialVersionUID = 1L;

    public WikittyTreeNodeImpl() {
        super();
    }

    public WikittyTreeNodeImpl(Wikitty wikitty) {
        super(wikitty);
    }
}
