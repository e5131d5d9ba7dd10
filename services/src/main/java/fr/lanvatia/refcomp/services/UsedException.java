package fr.lanvatia.refcomp.services;

/**
 * Deletion refused: the entity is still used. Travels to the GWT client (see Services.gwt.xml).
 */
public class UsedException extends Exception {

    /**
     * Fixed serial version, since the exception is serialized to the GWT client.
     */
    private static final long serialVersionUID = 1L;

    /**
     * GWT serialization needs this no-argument constructor to rebuild the exception.
     */
    public UsedException() {
    }

    public UsedException(String message) {
        super(message);
    }
}
