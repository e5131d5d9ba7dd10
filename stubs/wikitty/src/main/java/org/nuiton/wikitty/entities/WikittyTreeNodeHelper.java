/* Stand-in for wikitty's WikittyTreeNodeHelper, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.Collection;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;

/**
 * Reads and writes the WikittyTreeNode fields of a wikitty.
 */
public class WikittyTreeNodeHelper {

    private static final String EXT = WikittyTreeNode.EXT_WIKITTYTREENODE;

    private WikittyTreeNodeHelper() {
    }

    public static String getName(Wikitty wikitty) {
        return wikitty.getFieldAsString(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_NAME);
    }

    public static void setName(Wikitty wikitty, String name) {
        wikitty.setField(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_NAME, name);
    }

    public static String getParent(Wikitty wikitty) {
        return wikitty.getFieldAsWikitty(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_PARENT);
    }

    public static void setParent(Wikitty wikitty, String parent) {
        wikitty.setField(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_PARENT, parent);
    }

    /**
     * Links are never loaded in this stub, so this passes WikittyUtil.newInstance a null wikitty.
     * It throws instead when a parent id is set and exceptionIfNotLoaded is true. Wikitty itself
     * gives the preloaded parent node.
     */
    public static WikittyTreeNode getParent(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        return WikittyUtil.newInstance(WikittyTreeNode.class,
                wikitty.getFieldAsWikitty(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_PARENT, exceptionIfNotLoaded));
    }

    public static void setParent(Wikitty wikitty, WikittyTreeNode parent) {
        wikitty.setField(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_PARENT, parent);
    }

    public static Set<String> getAttachment(Wikitty wikitty) {
        return wikitty.getFieldAsSet(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_ATTACHMENT, String.class);
    }

    public static void setAttachment(Wikitty wikitty, Set<String> attachment) {
        wikitty.setField(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_ATTACHMENT, attachment);
    }

    public static void addAllAttachment(Wikitty wikitty, Collection<String> attachment) {
        if (attachment != null) {
            for (String element : attachment) {
                addAttachment(wikitty, element);
            }
        }
    }

    public static void addAttachment(Wikitty wikitty, String... element) {
        for (String value : element) {
            wikitty.addToField(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_ATTACHMENT, value);
        }
    }

    public static void removeAttachment(Wikitty wikitty, String... element) {
        for (String value : element) {
            wikitty.removeFromField(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_ATTACHMENT, value);
        }
    }

    public static void clearAttachment(Wikitty wikitty) {
        wikitty.clearField(EXT, WikittyTreeNode.FIELD_WIKITTYTREENODE_ATTACHMENT);
    }
}
