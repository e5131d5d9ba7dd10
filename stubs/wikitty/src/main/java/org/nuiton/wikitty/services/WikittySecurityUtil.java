/* Stand-in for wikitty's WikittySecurityUtil, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.services;

import org.nuiton.wikitty.entities.WikittyGroup;
import org.nuiton.wikitty.entities.WikittyGroupImpl;
import org.nuiton.wikitty.entities.WikittyUser;

/**
 * The application's administrators' group.
 */
public class WikittySecurityUtil {

    public static final String WIKITTY_APPADMIN_GROUP_NAME = "WikittyAppAdmin";

    private WikittySecurityUtil() {
    }

    /** A new administrators' group holding this account; the caller stores it. */
    public static WikittyGroup createAppAdminGroup(WikittyUser admin) {
        WikittyGroup group = new WikittyGroupImpl();
        group.setName(WIKITTY_APPADMIN_GROUP_NAME);
        group.addMembers(admin.getWikittyId());
        return group;
    }
}
