package fr.lanvatia.refcomp.services;

/**
 * An entity that fails validation or duplicates a stored one. Travels to the GWT client (see Services.gwt.xml).
 */
public class InvalidEntityException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * GWT serialisation needs this no-argument constructor.
     */
    public InvalidEntityException() {
    }

    public InvalidEntityException(String message) {
        super(message);
    }
}
