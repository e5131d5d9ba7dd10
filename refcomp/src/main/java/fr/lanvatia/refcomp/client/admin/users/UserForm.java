package fr.lanvatia.refcomp.client.admin.users;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;

import fr.lanvatia.refcomp.client.constants.FormContent;
import fr.lanvatia.refcomp.client.constants.RefcompCallBack;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.User;

import org.nuiton.web.gwt.misc.LoaderNotification;
import org.nuiton.wikitty.entities.BusinessEntity;

/**
 * Edits a user. The password box is left empty to keep the stored password. Server errors (an
 * invalid or duplicate user) show in an ErrorPanel popup through RefcompCallBack. There is
 * nothing to close, so save and cancel ignore their close flag.
 */
public class UserForm extends Composite implements FormContent {

    private static final StorageServiceAsync service = GWT.create(StorageService.class);

    @UiTemplate("UserForm.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, UserForm> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    @UiField TextBox firstName;
    @UiField TextBox lastName;
    @UiField TextBox login;
    @UiField TextBox email;
    @UiField TextArea comment;
    @UiField PasswordTextBox password;

    private User user;

    /** The user is the logged-in one. */
    private boolean myAccount;

    /**
     * @param styleName the style of the form's panel
     */
    public UserForm(String styleName) {
        initWidget(binder.createAndBindUi(this));
        addStyleName(styleName);
    }

    /**
     * A user editing his own account keeps his login.
     */
    public void setMyAccountMode() {
        // The login box is disabled but keeps its text, so saveContent() still sends the loaded
        // login.
        myAccount = true;
        login.setEnabled(false);
    }

    @Override
    public void setContent(BusinessEntity content) {
        user = (User) content;
        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        login.setText(user.getLogin());
        email.setText(user.getEmail());
        comment.setText(user.getComment());
        // Cleared on every load, including after a save, so a typed password is not sent again by
        // a later save.
        password.setText("");
    }

    @Override
    public void clearContent() {
        // The user field is kept, so getContent() still returns the last loaded user after a
        // clear.
        firstName.setText("");
        lastName.setText("");
        login.setText("");
        email.setText("");
        comment.setText("");
        password.setText("");
    }

    @Override
    public BusinessEntity getContent() {
        return user;
    }

    @Override
    public void saveContent(Boolean close) {
        // Edits go into the loaded user object before the call; a refused save leaves them there
        // until cancelContent() reloads it.
        user.setFirstName(firstName.getText());
        user.setLastName(lastName.getText());
        user.setLogin(login.getText());
        user.setEmail(email.getText());
        user.setComment(comment.getText());
        String newPassword = password.getText();
        LoaderNotification.openLoaderPanel();
        // An empty box is sent as null, which keeps the stored password.
        service.saveUser(user, newPassword.isEmpty() ? null : newPassword, new RefcompCallBack<User>() {
            @Override
            public void onSuccess(User result) {
                // Shows the server's copy of the user, which also empties the password box.
                setContent(result);
                LoaderNotification.closeLoader();
            }
        });
    }

    @Override
    public void cancelContent(Boolean close) {
        // The user object may hold the edits of a refused save, so it is read again. The
        // configured admin is no User until first saved, so getUser would not find it.
        RefcompCallBack<User> reload = new RefcompCallBack<User>() {
            @Override
            public void onSuccess(User result) {
                setContent(result);
            }
        };
        if (myAccount) {
            service.getLoggedInUser(reload);
        } else {
            // Needs a user loaded by setContent() first.
            service.getUser(user.getWikittyId(), reload);
        }
    }

    @Override
    public void deleteContent() {
        service.deleteUser(user, new RefcompCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The form is cleared only once the server has confirmed the removal.
                clearContent();
            }
        });
    }
}
