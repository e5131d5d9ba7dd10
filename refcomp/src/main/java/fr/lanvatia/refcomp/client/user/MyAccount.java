/*
 * Builds the screen where users manage their own account. The UiBinder template supplies a Form,
 * and a UserForm is placed in it. The logged-in user is then fetched asynchronously and loaded
 * into the form when the answer arrives.
 */
package fr.lanvatia.refcomp.client.user;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;

import fr.lanvatia.refcomp.client.admin.users.UserForm;
import fr.lanvatia.refcomp.client.constants.Form;
import fr.lanvatia.refcomp.client.constants.RefcompCallBack;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.User;

/**
 * Affichage du formulaire pour la gestion de son compte
 */
public class MyAccount extends Composite {

	private static final StorageServiceAsync service = GWT.create(StorageService.class);
	@UiField
	Form form;

	@UiTemplate("MyAccount.ui.xml")
	interface MyUiBinder extends UiBinder<Panel, MyAccount> {
	}

	private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

	public MyAccount() {
		// Must run before any use of form, because the @UiField is only filled in by
		// createAndBindUi.
		initWidget(binder.createAndBindUi(this));
		UserForm userForm = new UserForm("user");
		form.setContentPanel(userForm);
		form.setFormStyleName("moncompte");
		service.getLoggedInUser(new RefcompCallBack<User>() {
			@Override
			public void onSuccess(User result) {
				// The form is filled only in this callback, so until the server answers, the empty
				// UserForm is what is shown.
				form.setContent(result, false);
				form.allowDeletion(false);
				// Reads the panel back from the form and casts it, which relies on the UserForm
				// set in the constructor still being the content.
				UserForm userForm = (UserForm) form.getContentPanel();
				userForm.setMyAccountMode();
			}
		});
	}

}
