/* Stand-in for wikitty's WikittyTreeNode, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.Set;

/**
 * A node of a tree: a name, the id of its parent (null at the top) and attachments.
 */
public interface WikittyTreeNode extends BusinessEntity {

    String EXT_WIKITTYTREENODE = "WikittyTreeNode";

    String FIELD_WIKITTYTREENODE_NAME = "name";
    String FQ_FIELD_WIKITTYTREENODE_NAME = EXT_WIKITTYTREENODE + "." + FIELD_WIKITTYTREENODE_NAME;
    ElementField ELEMENT_FIELD_WIKITTYTREENODE_NAME = new ElementField(FQ_FIELD_WIKITTYTREENODE_NAME);

    String FIELD_WIKITTYTREENODE_PARENT = "parent";
    String FQ_FIELD_WIKITTYTREENODE_PARENT = EXT_WIKITTYTREENODE + "." + FIELD_WIKITTYTREENODE_PARENT;
    ElementField ELEMENT_FIELD_WIKITTYTREENODE_PARENT = new ElementField(FQ_FIELD_WIKITTYTREENODE_PARENT);

    String FIELD_WIKITTYTREENODE_ATTACHMENT = "attachment";

    String getName();

    void setName(String name);

    String getParent();

    void setParent(String parent);

    Set<String> getAttachment();
}
