package fr.lanvatia.refcomp.client.agent;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.RootPanel;

import fr.lanvatia.refcomp.client.constants.RefcompCallBack;
import fr.lanvatia.refcomp.client.constants.Unauthorized;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;

/**
 * Static helper with no state besides the shared service proxy.
 */
public class AgentUtil {

    private static final StorageServiceAsync service = GWT.create(StorageService.class);

    /**
     * Replaces the content area with Unauthorized unless the logged-in user is an agent (nobody
     * logged in is no agent). The answer comes after the caller has shown its screen.
     */
    public static void checkAgent() {
        service.isAgent(new RefcompCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean isAgent) {
                // The answer is unboxed, so the server must send true or false, not null.
                if (!isAgent) {
                    // Assumes the host page has an element with id "content".
                    RootPanel content = RootPanel.get("content");
                    content.clear();
                    content.add(new Unauthorized());
                }
            }
        });
    }
}
