/*
 * Bridges the Skill bean API to a wrapped wikitty. The name, attachment and parent accessors
 * delegate to WikittyTreeNodeHelper. Each mutator captures the old value, writes through the
 * helper, then fires a property change carrying a fresh read. The static extension list joins the
 * tree-node extensions with the Skill extension, and SkillHelper.addExtension walks that list to
 * tag a wikitty as a Skill.
 */
package fr.lanvatia.refcomp.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.BusinessEntityImpl;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;
import org.nuiton.wikitty.entities.WikittyTreeNode;
import org.nuiton.wikitty.entities.WikittyTreeNodeAbstract;
import org.nuiton.wikitty.entities.WikittyTreeNodeHelper;

/**
 * Persitant bean implementation.
 * 
 */
@SuppressWarnings("all")
public abstract class SkillAbstract extends BusinessEntityImpl implements Skill {

    @Override
    public String getName() {
        return WikittyTreeNodeHelper.getName(getWikitty());
    }

    /**
     * Reading the name back after the write, rather than echoing the argument, makes the event
     * report what the wikitty holds.
     */
    public void setName(String name) {
        String oldValue = getName();
        WikittyTreeNodeHelper.setName(getWikitty(), name);
        getPropertyChangeSupport().firePropertyChange("name", oldValue, getName());
    }

    @Override
    public Set<String> getAttachment() {
        return WikittyTreeNodeHelper.getAttachment(getWikitty());
    }

    public void setAttachment(Set<String> attachment) {
        Set<String> oldValue = getAttachment();
        WikittyTreeNodeHelper.setAttachment(getWikitty(), attachment);
        getPropertyChangeSupport().firePropertyChange("attachment", oldValue, getAttachment());
    }

    public void addAllAttachment(Collection<String> attachment) {
        Set<String> oldValue = getAttachment();
        WikittyTreeNodeHelper.addAllAttachment(getWikitty(), attachment);
        getPropertyChangeSupport().firePropertyChange("attachment", oldValue, getAttachment());
    }

    public void addAttachment(String... element) {
        Set<String> oldValue = getAttachment();
        WikittyTreeNodeHelper.addAttachment(getWikitty(), element);
        getPropertyChangeSupport().firePropertyChange("attachment", oldValue, getAttachment());
    }

    public void removeAttachment(String... element) {
        Set<String> oldValue = getAttachment();
        WikittyTreeNodeHelper.removeAttachment(getWikitty(), element);
        getPropertyChangeSupport().firePropertyChange("attachment", oldValue, getAttachment());
    }

    /**
     * No old value is read here, so the event carries null as its old value; java.beans fires
     * whenever the old value is null, so listeners hear every clear, even one on an already empty
     * set.
     */
    public void clearAttachment() {
        WikittyTreeNodeHelper.clearAttachment(getWikitty());
        getPropertyChangeSupport().firePropertyChange("attachment", null, getAttachment());
    }

    @Override
    public String getParent() {
        return WikittyTreeNodeHelper.getParent(getWikitty());
    }

    public void setParent(String parent) {
        String oldValue = getParent();
        WikittyTreeNodeHelper.setParent(getWikitty(), parent);
        getPropertyChangeSupport().firePropertyChange("parent", oldValue, getParent());
    }

    /**
     * Resolves the parent reference to a tree-node object; the flag is handed straight to the
     * helper's lookup.
     */
    public WikittyTreeNode getParent(boolean exceptionIfNotLoaded) {
        return WikittyTreeNodeHelper.getParent(getWikitty(), exceptionIfNotLoaded);
    }

    public void setParent(WikittyTreeNode parent) {
        // The event carries the old and new ids, as setParent(String) does.
        String oldValue = getParent();
        WikittyTreeNodeHelper.setParent(getWikitty(), parent);
        getPropertyChangeSupport().firePropertyChange("parent", oldValue, getParent());
    }



    /**
     * Create a new {@link Skill}.
     */
    public SkillAbstract() {
        super();
    }

    /**
     * Create a new {@link Skill} backed by the given wikitty.
     *
     * @param wikitty wikitty to wrap
     */
    public SkillAbstract(Wikitty wikitty) {
        super(wikitty);
    }

    /**
     * Create a new {@link Skill} backed by the wikitty of a bean entity.
     *
     * @param businessEntityImpl entity whose wikitty is used
     */
    public SkillAbstract(BusinessEntityImpl businessEntityImpl) {
        super(businessEntityImpl.getWikitty());
    }


    /**
     * Shared unmodifiable list, filled once by the static block below; getStaticExtensions hands
     * out this same list, so callers cannot add to it.
     */
    public static final List<WikittyExtension> extensions;

    public Collection<WikittyExtension> getStaticExtensions() {
        return extensions;
    }

    /**
     * Declares the Skill extension at version 2.0 with no fields of its own, tied to the
     * WikittyTreeNode extension; WikittyUtil.tagValuesToMap parses the tag string, whose version
     * tag repeats the version argument.
     */
    static final public WikittyExtension extensionSkill = new WikittyExtension(Skill.EXT_SKILL,
                        "2.0", WikittyUtil.tagValuesToMap("" +
                    " alternativeName.Skill.agentSkill=\"agentSkillFromSkill\" version=\"2.0\""
                        ), "WikittyTreeNode", WikittyUtil.buildFieldMapExtension(new String[0]));

    /**
     * SkillImpl declares the same value.
     */
    private static final long serialVersionUID = 7147268917373264741L;

    static {
        List<WikittyExtension> exts = new ArrayList<WikittyExtension>();
        // Tree-node extensions go first, so SkillHelper.addExtension adds them to a wikitty before
        // the Skill extension that builds on them.
        exts.addAll(WikittyTreeNodeAbstract.extensions);
        exts.add(extensionSkill);
    
        extensions = Collections.unmodifiableList(exts);
    }

    @Override
    public String toString() {
        // Delegates to SkillHelper, which passes the Skill extension name to the wikitty's own
        // toString.
        return SkillHelper.toString(getWikitty());
    }
}
