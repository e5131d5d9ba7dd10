/*
 * Declares Skill as a business entity that is also a tree node, adding only its extension name.
 */
package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.WikittyTreeNode;

@SuppressWarnings("all")
public interface Skill extends BusinessEntity, WikittyTreeNode {
    public static final String EXT_SKILL = "Skill";

}
