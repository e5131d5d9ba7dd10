/*
 * Shows one path string in a label, set once when the panel is built, and hides its enclosing
 * popup when the close button is clicked.
 */
package fr.lanvatia.refcomp.client.agent;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;

import org.nuiton.web.gwt.misc.BlindedPopup;

/**
 * Shows a skill's path in the tree, inside a BlindedPopup.
 */
public class PathPanel extends Composite {

    @UiTemplate("PathPanel.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, PathPanel> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    @UiField Label path;

    public PathPanel(String path) {
        initWidget(binder.createAndBindUi(this));
        // Set after createAndBindUi, because the bound label is null until then; this is needed
        // since the parameter has the same name.
        this.path.setText(path);
    }

    /**
     * The cast needs the panel's direct parent to be a BlindedPopup, as it is when shown the
     * intended way.
     */
    @UiHandler("closeButton")
    void doClickClose(ClickEvent event) {
        ((BlindedPopup) getParent()).hide();
    }
}
