/*
 * Fills one TreeItem with child skills from an asynchronous StorageService call, then repeats the
 * step one level down. Each new child item gets its own AutoLoadTreeItemCallback. The subtree
 * under a skill therefore loads level by level, and a branch stops only when its request returns
 * an empty list.
 */
package fr.lanvatia.refcomp.client.admin.skills;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.TreeItem;

import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.Skill;

import java.util.List;

/**
 * Auto-load a tree item.
 *
 */
public class AutoLoadTreeItemCallback implements AsyncCallback<List<Skill>> {

    /** TreeItem to fill */
    protected TreeItem treeItem;

    /** Remote service */
    private final static StorageServiceAsync service = GWT.create(StorageService.class);

    /**
     * Create a new autoload treeitem callback.
     *
     * @param treeItem new item
     */
    public AutoLoadTreeItemCallback(TreeItem treeItem) {
        this.treeItem = treeItem;
    }

    @Override
    public void onFailure(Throwable caught) {
        // On failure the item keeps its previous children and its current open or closed state.
        caught.printStackTrace();
    }

    @Override
    public void onSuccess(List<Skill> skills) {
        // to prevent displaying twice the same item
        treeItem.removeItems();

        for (Skill skill : skills) {
            TreeItem ti = new TreeItem(SafeHtmlUtils.fromString(skill.getName()));
            ti.setUserObject(skill);
            treeItem.addItem(ti);

            System.out.println("Load children of "+ skill.getName());
            // A separate request goes out for every child, so loading a subtree costs one call per
            // skill in it.
            service.getChildrenSkill(skill.getWikittyId(), new AutoLoadTreeItemCallback(ti));
        }
        // open tree item
        treeItem.setState(true, true);
    }

}
