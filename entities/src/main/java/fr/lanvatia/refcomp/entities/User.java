package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;
import org.nuiton.wikitty.entities.WikittyUser;

/**
 * Contrat de l'extension {@link User}.
 */
public interface User extends BusinessEntity, WikittyUser {

    /** Nom de l'extension. */
    String EXT_USER = "User";

    /** Attribut 'lastName' de l'extension {@link User}. */
    String FIELD_USER_LASTNAME = "lastName";
    /** Attribut 'lastName' de l'extension {@link User} (nom qualifié). */
    String FQ_FIELD_USER_LASTNAME = EXT_USER + "." + FIELD_USER_LASTNAME;
    /** Attribut 'lastName' de l'extension {@link User} (description). */
    ElementField ELEMENT_FIELD_USER_LASTNAME = new ElementField(
        FQ_FIELD_USER_LASTNAME);
    
    /**
     * Getter pour le champ {@link User#FIELD_USER_LASTNAME}
     * de l'object {@link User}.
     *
     * @return la valeur du champ lastName
     */
    public String getLastName();
    
    /**
     * Setter pour le champ {@link User#FIELD_USER_LASTNAME}
     * de l'object {@link User}.
     *
     * @param lastName la nouvelle valeur du champ
     */
    public void setLastName(String lastName);


    /** Attribut 'firstName' de l'extension {@link User}. */
    String FIELD_USER_FIRSTNAME = "firstName";
    /** Attribut 'firstName' de l'extension {@link User} (nom qualifié). */
    String FQ_FIELD_USER_FIRSTNAME = EXT_USER + "." + FIELD_USER_FIRSTNAME;
    /** Attribut 'firstName' de l'extension {@link User} (description). */
    ElementField ELEMENT_FIELD_USER_FIRSTNAME = new ElementField(
        FQ_FIELD_USER_FIRSTNAME);
    
    /**
     * Getter pour le champ {@link User#FIELD_USER_FIRSTNAME}
     * de l'object {@link User}.
     *
     * @return la valeur du champ firstName
     */
    public String getFirstName();
    
    /**
     * Setter pour le champ {@link User#FIELD_USER_FIRSTNAME}
     * de l'object {@link User}.
     *
     * @param firstName la nouvelle valeur du champ
     */
    public void setFirstName(String firstName);


    /** Attribut 'email' de l'extension {@link User}. */
    String FIELD_USER_EMAIL = "email";
    /** Attribut 'email' de l'extension {@link User} (nom qualifié). */
    String FQ_FIELD_USER_EMAIL = EXT_USER + "." + FIELD_USER_EMAIL;
    /** Attribut 'email' de l'extension {@link User} (description). */
    ElementField ELEMENT_FIELD_USER_EMAIL = new ElementField(
        FQ_FIELD_USER_EMAIL);
    
    /**
     * Getter pour le champ {@link User#FIELD_USER_EMAIL}
     * de l'object {@link User}.
     *
     * @return la valeur du champ email
     */
    public String getEmail();
    
    /**
     * Setter pour le champ {@link User#FIELD_USER_EMAIL}
     * de l'object {@link User}.
     *
     * @param email la nouvelle valeur du champ
     */
    public void setEmail(String email);


    /** Attribut 'comment' de l'extension {@link User}. */
    String FIELD_USER_COMMENT = "comment";
    /** Attribut 'comment' de l'extension {@link User} (nom qualifié). */
    String FQ_FIELD_USER_COMMENT = EXT_USER + "." + FIELD_USER_COMMENT;
    /** Attribut 'comment' de l'extension {@link User} (description). */
    ElementField ELEMENT_FIELD_USER_COMMENT = new ElementField(
        FQ_FIELD_USER_COMMENT);
    
    /**
     * Getter pour le champ {@link User#FIELD_USER_COMMENT}
     * de l'object {@link User}.
     *
     * @return la valeur du champ comment
     */
    public String getComment();
    
    /**
     * Setter pour le champ {@link User#FIELD_USER_COMMENT}
     * de l'object {@link User}.
     *
     * @param comment la nouvelle valeur du champ
     */
    public void setComment(String comment);

}
