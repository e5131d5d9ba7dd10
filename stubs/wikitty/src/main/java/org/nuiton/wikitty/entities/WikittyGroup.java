/* Stand-in for wikitty's WikittyGroup, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.Collection;
import java.util.Set;

/**
 * A named group of accounts, kept as their ids.
 */
public interface WikittyGroup extends BusinessEntity {

    String EXT_WIKITTYGROUP = "WikittyGroup";

    String getName();

    void setName(String name);

    Set<String> getMembers();

    void addMembers(String... members);

    void addAllMembers(Collection<String> members);

    void removeMembers(String... members);
}
