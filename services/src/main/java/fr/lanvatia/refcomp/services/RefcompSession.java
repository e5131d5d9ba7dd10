package fr.lanvatia.refcomp.services;

import org.nuiton.wikitty.WikittyClient;

/**
 * What one user's calls share: the client on the shared store that this user logs in with.
 */
public class RefcompSession {

    protected WikittyClient client;

    /**
     * The client is created on first use and kept, so every call of this session shares one login.
     */
    public synchronized WikittyClient getClient() {
        if (client == null) {
            client = new WikittyClient(ServiceFactory.getWikittyService());
        }
        return client;
    }
}
