package fr.lanvatia.refcomp.client.constants;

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
 * A panel for display error message. To use it :
 * <blockquote><pre>
 * final BlindedPopup popup = new BlindedPopup();
 * ErrorPanel errorPanel = new ErrorPanel("l'erreur");
 * popup.add(errorPanel);
 * popup.expand();
 * </pre></blockquote>
 *
 */
public class ErrorPanel extends Composite {

    /**
     * The ui.xml file is resolved next to this class. Its ui:field names must match the UiField
     * fields here.
     */
    @UiTemplate("ErrorPanel.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, ErrorPanel> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    @UiField Label message;

    /**
     * This method assumes the direct parent is a BlindedPopup, as in the usage example. Any other
     * parent throws ClassCastException on click.
     */
    @UiHandler("cancelButton")
    public void cancel(ClickEvent event) {
	//close expandpopup by accessing the panel
	((BlindedPopup) getParent()).hide();
    }

    public ErrorPanel(String error){
	// createAndBindUi fills message, so it must run before setText or message is still null.
	initWidget(binder.createAndBindUi(this));
	message.setText(error);
    }

}
