/*
 * Fills a skill tree and a frequency list box as soon as it is built, both through asynchronous
 * calls whose answers may come after the popup is shown. Each tree selection toggles a skill in
 * the picked list, and the label lists the picked names. Add passes either a single skill object
 * or a list of ids to the owning SkillsTableScreen. It then resets and hides the popup through the
 * cancel handler.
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
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;

import fr.lanvatia.refcomp.client.admin.skills.AutoLoadTreeCallback;
import fr.lanvatia.refcomp.client.constants.RefcompCallBack;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;

import java.util.ArrayList;
import java.util.List;

import org.nuiton.web.gwt.misc.BlindedPopup;

/**
 * Popup of SkillsTableScreen's Add button: each click in the skill tree picks a skill, or drops
 * it if already picked; Add gives the picked skills to the screen with the chosen frequency.
 */
public class SkillsCreation extends Composite {

    private static final StorageServiceAsync service = GWT.create(StorageService.class);

    @UiTemplate("SkillsCreation.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, SkillsCreation> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    @UiField Tree tree;
    @UiField Label picked;
    @UiField ListBox frequencies;

    private SkillsTableScreen screen;

    private List<Skill> pickedSkills = new ArrayList<Skill>();

    public SkillsCreation(SkillsTableScreen screen) {
        initWidget(binder.createAndBindUi(this));
        this.screen = screen;
        // The root skills are handed to AutoLoadTreeCallback together with the tree it is built
        // for.
        service.getRootSkills(new AutoLoadTreeCallback(tree));
        service.getFrequencies(new RefcompCallBack<List<Frequency>>() {
            @Override
            public void onSuccess(List<Frequency> result) {
                for (Frequency f : result) {
                    // Item text is the frequency name and item value its wikitty id, which
                    // doClickAdd reads back as the frequency to pass on.
                    frequencies.addItem(f.getName(), f.getWikittyId());
                }
            }
        });
    }

    @UiHandler("tree")
    void onPick(SelectionEvent<TreeItem> event) {
        Skill skill = (Skill) event.getSelectedItem().getUserObject();
        // remove returns false when the skill was not in the list, so a click on a picked skill
        // drops it and a click on any other skill adds it; matching goes through Skill's equals.
        if (!pickedSkills.remove(skill)) {
            pickedSkills.add(skill);
        }
        // Rebuilt on every pick: picking A then B gives "A, B", and picking A again leaves "B".
        String names = "";
        for (Skill s : pickedSkills) {
            names += (names.isEmpty() ? "" : ", ") + s.getName();
        }
        picked.setText(names);
    }

    @UiHandler("addButton")
    void doClickAdd(ClickEvent event) {
        // Nothing happens when no skill is picked or no frequency is selected, for example before
        // getFrequencies has answered.
        if (pickedSkills.isEmpty() || frequencies.getSelectedIndex() < 0) {
            return;
        }
        String freqId = frequencies.getValue(frequencies.getSelectedIndex());
        // One skill goes as the object and several go as wikitty ids, one for each of the screen's
        // two methods.
        if (pickedSkills.size() == 1) {
            screen.createSkill(pickedSkills.get(0), freqId);
        } else {
            List<String> ids = new ArrayList<String>();
            for (Skill s : pickedSkills) {
                ids.add(s.getWikittyId());
            }
            screen.createSkills(ids, freqId);
        }
        // The cancel handler is reused to empty the picks and the label and to hide the popup; it
        // ignores its event, so null is passed.
        doClickCancel(null);
    }

    /**
     * Closes the popup and forgets the picked skills.
     */
    @UiHandler("cancelButton")
    void doClickCancel(ClickEvent event) {
        pickedSkills.clear();
        picked.setText("");
        ((BlindedPopup) getParent()).hide();
    }
}
