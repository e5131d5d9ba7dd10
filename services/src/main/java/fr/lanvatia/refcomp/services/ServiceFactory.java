package fr.lanvatia.refcomp.services;

import java.io.File;

import org.nuiton.wikitty.WikittyClient;
import org.nuiton.wikitty.WikittyService;
import org.nuiton.wikitty.addons.WikittyImportExportService;

/**
 * Makes the services. All of them work on one store, opened on first use in the configured data
 * folder.
 */
public class ServiceFactory {

    /**
     * The store is opened once per JVM, and the data folder is read only on that first call.
     */
    private static WikittyService wikittyService;

    /** The shared store. */
    static synchronized WikittyService getWikittyService() {
        if (wikittyService == null) {
            wikittyService = new WikittyService(new File(RefcompConfiguration.getInstance().getDataDir()));
        }
        return wikittyService;
    }

    public static StorageService getService(RefcompSession session) {
        // Each call makes a new service, but on the session's single client, so they all share its
        // login.
        return new StorageServiceImpl(session.getClient(), RefcompConfiguration.getInstance());
    }

    public static WikittyImportExportService getImportExportService(WikittyClient client) {
        return new WikittyImportExportService(client);
    }
}
