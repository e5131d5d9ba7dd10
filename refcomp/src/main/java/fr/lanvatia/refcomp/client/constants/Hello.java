/*
 * Shows a greeting widget whose name label is filled in later with the logged-in user's first
 * name, fetched through the storage RPC service.
 */
package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Panel;

import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.User;

public class Hello extends Composite {
    /**
     * One RPC proxy is created per class and shared by every Hello instance.
     */
    private final static StorageServiceAsync service = GWT.create(StorageService.class);

    @UiTemplate("Hello.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, Hello> {}
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    @UiField InlineLabel name;

    public Hello() {
        initWidget(binder.createAndBindUi(this));
            // The reply arrives after the constructor has returned, so the label keeps its
            // template text until then. A null result leaves it unchanged.
            service.getLoggedInUser(new RefcompCallBack<User>() {
                @Override
                public void onSuccess(User result) {
                    if (result != null) {
                        name.setText(result.getFirstName());
                    }
                }
            });
    }
}
