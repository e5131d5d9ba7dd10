package fr.lanvatia.refcomp.services;

/**
 * An entity of the same name already exists. Travels to the GWT client (see Services.gwt.xml).
 */
public class AlreadyExistingException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * GWT serialisation needs this no-argument constructor.
     */
    public AlreadyExistingException() {
    }

    public AlreadyExistingException(String message) {
        super(message);
    }
}
