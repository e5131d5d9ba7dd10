/*
 * Builds a static header widget from the Header.ui.xml UiBinder template. The template binds no
 * fields or handlers to this class.
 */
package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Panel;

public class Header extends Composite {

    @UiTemplate("Header.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, Header> {}
    /**
     * GWT.create makes the generated binder once per class, and every Header instance shares it.
     */
    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    public Header() {
        initWidget(binder.createAndBindUi(this));
    }

}
