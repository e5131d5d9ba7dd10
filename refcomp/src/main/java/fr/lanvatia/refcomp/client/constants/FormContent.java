package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.user.client.ui.IsWidget;

import org.nuiton.wikitty.entities.BusinessEntity;

/**
 * A form body that a parent form fills, saves and cancels. IsWidget lets it be added to panels
 * directly.
 */
public interface FormContent extends IsWidget {

    /**
     * fill dad from addForm
     */
    void setContent(BusinessEntity content);

    /**
     * clear only the fields who change, the daddy fields stay
     */
    void clearContent();

    /**
     * get the daddy from addForm
     */
    BusinessEntity getContent();

    /**
     * run the save code
     */
    void saveContent(Boolean close);

    /**
     * run the cancel code
     */
    void cancelContent(Boolean close);

    /**
     * Unlike save and cancel, deletion takes no close flag.
     */
    void deleteContent();
}
