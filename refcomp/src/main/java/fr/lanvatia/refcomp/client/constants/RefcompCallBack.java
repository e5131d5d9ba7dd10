package fr.lanvatia.refcomp.client.constants;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

import org.nuiton.web.gwt.misc.BlindedPopup;
import org.nuiton.web.gwt.misc.LoaderNotification;

/**
 * A callback whose users write only onSuccess: a failure closes the loader and shows its message
 * in an ErrorPanel popup.
 */
public abstract class RefcompCallBack<T> implements AsyncCallback<T> {

    @Override
    public void onFailure(Throwable caught) {
        // Closed first, so a failed call never leaves the loader on screen under the error.
        LoaderNotification.closeLoader();
        String message = caught.getMessage();
        // A Throwable may carry no message, and the generic text stands in for it.
        if (message == null) {
            message = ((RefcompMessages) GWT.create(RefcompMessages.class)).exception();
        }
        new BlindedPopup(new ErrorPanel(message));
    }
}
