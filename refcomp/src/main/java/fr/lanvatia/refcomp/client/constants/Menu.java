package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

import fr.lanvatia.refcomp.client.RefComp;
import fr.lanvatia.refcomp.client.agent.SkillsTableScreen;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.client.user.MyAccount;

import org.nuiton.web.gwt.misc.LoaderNotification;

/**
 * The login form while nobody is logged in; then the links to the screens and the logout link.
 */
public class Menu extends Composite {

    /**
     * Static because the static doClickLogout needs it. One stub serves every Menu.
     */
    private static final StorageServiceAsync service = GWT.create(StorageService.class);

    @UiTemplate("Menu.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, Menu> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    @UiField HTMLPanel loginPanel;
    @UiField TextBox login;
    @UiField PasswordTextBox password;
    @UiField Label loginFailed;
    @UiField HTMLPanel linksPanel;
    @UiField Anchor mySkills;

    public Menu() {
        initWidget(binder.createAndBindUi(this));
    }

    /**
     * Shows the login form, or the links of a logged-in user; my skills is for agents only.
     */
    public void setLoggedIn(boolean loggedIn) {
        loginPanel.setVisible(!loggedIn);
        linksPanel.setVisible(loggedIn);
        // Hidden first, so it stays hidden after logout and until the server answers. A failed
        // call leaves it hidden.
        mySkills.setVisible(false);
        if (loggedIn) {
            service.isAgent(new RefcompCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean isAgent) {
                    mySkills.setVisible(isAgent);
                }
            });
        }
    }

    @UiHandler("loginButton")
    void doClickLogin(ClickEvent event) {
        // Clears the message of an earlier failed attempt before the new one.
        loginFailed.setVisible(false);
        service.login(login.getText(), password.getText(), new RefcompCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Cleared whether or not the credentials were accepted. On an RPC failure the text
                // stays.
                password.setText("");
                if (result) {
                    RefComp.logIn();
                } else {
                    loginFailed.setVisible(true);
                }
            }
        });
    }

    /**
     * Ends the server session, then shows the page of a logged-out user. Screens call it with a
     * null event when they find the session lost.
     */
    @UiHandler("logoutLink")
    public static void doClickLogout(ClickEvent event) {
        // The event is never read, which is why callers may pass null.
        service.logout(new RefcompCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Runs only once the server has ended the session. If logout fails,
                // RefcompCallBack shows the error and the page stays logged in.
                RefComp.logOut();
            }
        });
    }

    @UiHandler("mySkills")
    void doClickMySkills(ClickEvent event) {
        // SkillsTableScreen closes the loader once the skills are shown.
        LoaderNotification.openLoaderPanel();
        show(new SkillsTableScreen(true));
    }

    @UiHandler("myAccount")
    void doClickMyAccount(ClickEvent event) {
        show(new MyAccount());
    }

    private static void show(Widget screen) {
        // Needs an element with id content in the host page. Everything already in it is replaced
        // by the new screen.
        RootPanel content = RootPanel.get("content");
        content.clear();
        content.add(screen);
    }
}
