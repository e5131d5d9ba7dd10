/*
 * Hosts one FormContent in its body panel and forwards the save, cancel and delete buttons to it.
 * setContentPanel must come before setContent or any button click, because all of them call
 * contentPanel. Deletion runs only after the user confirms, and allowDeletion can hide the delete
 * button.
 */
package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;

import org.nuiton.wikitty.entities.BusinessEntity;

/**
 * A FormContent framed by save, cancel and delete buttons. The form stays on screen after save
 * and cancel, so both get close = false.
 */
public class Form extends Composite {

    @UiTemplate("Form.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, Form> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    /**
     * Localized texts; only the confirmation question is read here.
     */
    private RefcompMessages messages = GWT.create(RefcompMessages.class);

    @UiField SimplePanel body;
    @UiField Button deleteButton;

    private FormContent contentPanel;

    public Form() {
        initWidget(binder.createAndBindUi(this));
    }

    public void setContentPanel(FormContent contentPanel) {
        this.contentPanel = contentPanel;
        // Replaces whatever the body showed before; the kept field is what the button handlers
        // call.
        body.setWidget(contentPanel);
    }

    public FormContent getContentPanel() {
        return contentPanel;
    }

    public void setFormStyleName(String style) {
        addStyleName(style);
    }

    /**
     * Fills the content with the entity; with clear, its changing fields are then emptied.
     */
    public void setContent(BusinessEntity content, boolean clear) {
        contentPanel.setContent(content);
        if (clear) {
            // clearContent runs after setContent, so the entity stays held while the fields are
            // emptied; UserForm, for one, keeps its user this way for a later save.
            contentPanel.clearContent();
        }
    }

    public void allowDeletion(boolean allow) {
        deleteButton.setVisible(allow);
    }

    @UiHandler("saveButton")
    void doClickSave(ClickEvent event) {
        contentPanel.saveContent(false);
    }

    @UiHandler("cancelButton")
    void doClickCancel(ClickEvent event) {
        contentPanel.cancelContent(false);
    }

    @UiHandler("deleteButton")
    void doClickDelete(ClickEvent event) {
        // On a refused confirmation nothing is deleted and the content is left as it is.
        if (Window.confirm(messages.sure())) {
            contentPanel.deleteContent();
        }
    }
}
