/*
 * Builds the page shown to a user without access from its UiBinder template. Once the widget is
 * initialized, it calls LoaderNotification.closeLoader.
 */
package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Panel;

import org.nuiton.web.gwt.misc.LoaderNotification;

public class Unauthorized extends Composite {

	@UiTemplate("Unauthorized.ui.xml")
	interface MyUiBinder extends UiBinder<Panel, Unauthorized>{
	}

	private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

	public Unauthorized() {
		initWidget(binder.createAndBindUi(this));

		LoaderNotification.closeLoader();
	}
}
