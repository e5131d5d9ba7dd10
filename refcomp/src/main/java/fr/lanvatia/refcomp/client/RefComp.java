package fr.lanvatia.refcomp.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;

import fr.lanvatia.refcomp.client.constants.Footer;
import fr.lanvatia.refcomp.client.constants.Header;
import fr.lanvatia.refcomp.client.constants.Hello;
import fr.lanvatia.refcomp.client.constants.Menu;
import fr.lanvatia.refcomp.client.constants.RefcompCallBack;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;

/**
 * Entry point: fills the host page's "top" element with the header, the menu and the greeting,
 * and its "bottom" element with the footer. The screens go in its "content" element.
 */
public class RefComp implements EntryPoint {

    private static final StorageServiceAsync service = GWT.create(StorageService.class);

    /**
     * menu and hello are static so logIn and logOut can be called statically. Both are null until
     * onModuleLoad has run.
     */
    private static Menu menu;

    /** Holds Hello while a user is logged in. */
    private static SimplePanel hello;

    @Override
    public void onModuleLoad() {
        RootPanel top = RootPanel.get("top");
        top.add(new Header());
        menu = new Menu();
        top.add(menu);
        // hello and menu are set before the async check is sent, so the callback always finds
        // them.
        hello = new SimplePanel();
        top.add(hello);
        RootPanel.get("bottom").add(new Footer());

        // The HTTP session may still hold a logged-in user from before a reload.
        service.isLoggedIn(new RefcompCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean loggedIn) {
                // loggedIn is a Boolean, so a null reply would throw NullPointerException on
                // unboxing.
                if (loggedIn) {
                    logIn();
                } else {
                    logOut();
                }
            }
        });
    }

    /**
     * Shows the page of the logged-in user: the greeting and the menu's links.
     */
    public static void logIn() {
        hello.setWidget(new Hello());
        menu.setLoggedIn(true);
    }

    /**
     * Shows the page of a logged-out user: the login form and an empty content area. Only the
     * page changes; Menu.doClickLogout ends the server session.
     */
    public static void logOut() {
        hello.clear();
        menu.setLoggedIn(false);
        // Clearing content removes whatever screen was shown, so nothing from the last user stays
        // visible.
        RootPanel.get("content").clear();
    }
}
