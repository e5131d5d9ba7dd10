/*
 * Fills a skill tree from the root skills when built, and on each selection hands the picked skill
 * to the owning SkillsTableScreen for one table row. setRow changes which row later picks go to,
 * so the same instance can be pointed at another row. The close flag decides whether a pick also
 * hides the enclosing BlindedPopup. The cancel button always hides it.
 */
package fr.lanvatia.refcomp.client.agent;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;

import fr.lanvatia.refcomp.client.admin.skills.AutoLoadTreeCallback;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.Skill;

import org.nuiton.web.gwt.misc.BlindedPopup;

/**
 * The skill tree, shown in a BlindedPopup, where a row of SkillsTableScreen picks its technical
 * skill.
 */
public class SkillsTreeSelection extends Composite {

    private static final StorageServiceAsync service = GWT.create(StorageService.class);

    @UiTemplate("SkillsTreeSelection.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, SkillsTreeSelection> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    @UiField Tree tree;

    private SkillsTableScreen screen;

    /** Table row that the picked skill goes to. */
    private int row;

    /** Whether a pick closes the popup. */
    private boolean close;

    public SkillsTreeSelection(SkillsTableScreen screen, int row, boolean close) {
        initWidget(binder.createAndBindUi(this));
        this.screen = screen;
        this.row = row;
        this.close = close;
        service.getRootSkills(new AutoLoadTreeCallback(tree));
    }

    /**
     * Only retargets later picks; the tree is not reloaded.
     */
    public void setRow(int row) {
        this.row = row;
    }

    @UiHandler("tree")
    void onPick(SelectionEvent<TreeItem> event) {
        Skill skill = (Skill) event.getSelectedItem().getUserObject();
        // Both calls use the same row: the skill object goes to setTechnicalSkill and its wikitty
        // id to setRootSkill.
        screen.setTechnicalSkill(row, skill);
        screen.setRootSkill(row, skill.getWikittyId());
        // With close false the popup stays open, so several picks in a row each overwrite the same
        // table row.
        if (close) {
            ((BlindedPopup) getParent()).hide();
        }
    }

    @UiHandler("cancelButton")
    void doClickCancel(ClickEvent event) {
        ((BlindedPopup) getParent()).hide();
    }
}
