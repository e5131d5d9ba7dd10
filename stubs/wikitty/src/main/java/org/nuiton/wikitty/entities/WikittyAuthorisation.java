/* Stand-in for wikitty's WikittyAuthorisation, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.Set;

/**
 * Who owns an object and who may read it (ids of accounts or groups; no reader: everybody).
 */
public interface WikittyAuthorisation extends BusinessEntity {

    String EXT_WIKITTYAUTHORISATION = "WikittyAuthorisation";

    String getOwner();

    void setOwner(String owner);

    Set<String> getReader();

    void setReader(Set<String> reader);
}
