/*
 * Fills a GWT Tree with the skills returned by an asynchronous StorageService call. Each skill
 * becomes a root item that carries the Skill as its user object. For each root item, a children
 * request is sent, and its reply goes to an AutoLoadTreeItemCallback bound to that item.
 */
package fr.lanvatia.refcomp.client.admin.skills;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;

import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.Skill;

import java.util.List;

/**
 * Auto-load a tree.
 */
public class AutoLoadTreeCallback implements AsyncCallback<List<Skill>> {

    /** Tree to fill */
    protected Tree browseTree;

    /** Remote service */
    private final static StorageServiceAsync service = GWT.create(StorageService.class);

    /**
     * Create a new auto-load callback.
     *
     * @param browseTree tree to fill
     */
    public AutoLoadTreeCallback(Tree browseTree) {
        this.browseTree = browseTree;
    }

    @Override
    public void onFailure(Throwable caught) {
        // On failure the error is only printed, so the tree keeps whatever items it already held.
        caught.printStackTrace();
    }

    @Override
    public void onSuccess(List<Skill> skills) {
        // to prevent displaying twice the same item
        browseTree.removeItems();

        for (Skill skill : skills) {
            TreeItem ti = new TreeItem(SafeHtmlUtils.fromString(skill.getName()));
            ti.setUserObject(skill);
            browseTree.addItem(ti);

            // One request is sent per root skill, and replies may come back in any order; each
            // reply fills only the item it was created for.
            service.getChildrenSkill(skill.getWikittyId(), new AutoLoadTreeItemCallback(ti));
        }
    }

}
