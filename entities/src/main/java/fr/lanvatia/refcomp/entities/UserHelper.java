package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Accesseur pour l'extension {@link User}.
 */
public class UserHelper {

    /**
     * Constructeur caché pour empecher la construction d'un object 
     * {@link UserHelper}.  Cette classe est juste une classe utilitaire.
     *
     */
    private UserHelper() {
        // Contructeur cache.
    }

    
    /**
     * Obtient le champ lastName d'une {@link User}.
     *
     * @param wikitty l'object recherché
     * @return la valeur du champ
     */
    public static String getLastName(Wikitty wikitty) {
        // Using the UserAbstract constants keeps the extension and field names in one place, so
        // they cannot drift from the contract.
        return wikitty.getFieldAsString(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_LASTNAME);
    }

    /**
     * Sette le champ lastName d'une {@link User}.
     *
     * @param wikitty l'object a modifié
     * @param lastName la nouvelle valeur du champ
     * @return l'ancienne valeur du champ
     */
    public static String setLastName(Wikitty wikitty, String lastName) {
        // The old value is read before the write so it can be returned; swapping these two lines
        // would return the new value instead.
        String oldValue = getLastName(wikitty);
        wikitty.setField(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_LASTNAME, lastName);
        return oldValue;
    }
    
    /**
     * Obtient le champ firstName d'une {@link User}.
     *
     * @param wikitty l'object recherché
     * @return la valeur du champ
     */
    public static String getFirstName(Wikitty wikitty) {
        return wikitty.getFieldAsString(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_FIRSTNAME);
    }

    /**
     * Sette le champ firstName d'une {@link User}.
     *
     * @param wikitty l'object a modifié
     * @param firstName la nouvelle valeur du champ
     * @return l'ancienne valeur du champ
     */
    public static String setFirstName(Wikitty wikitty, String firstName) {
        // Read first so the previous firstName is what gets returned.
        String oldValue = getFirstName(wikitty);
        wikitty.setField(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_FIRSTNAME, firstName);
        return oldValue;
    }
    
    /**
     * Obtient le champ email d'une {@link User}.
     *
     * @param wikitty l'object recherché
     * @return la valeur du champ
     */
    public static String getEmail(Wikitty wikitty) {
        return wikitty.getFieldAsString(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_EMAIL);
    }

    /**
     * Sette le champ email d'une {@link User}.
     *
     * @param wikitty l'object a modifié
     * @param email la nouvelle valeur du champ
     * @return l'ancienne valeur du champ
     */
    public static String setEmail(Wikitty wikitty, String email) {
        // Read first so the previous email is what gets returned.
        String oldValue = getEmail(wikitty);
        wikitty.setField(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_EMAIL, email);
        return oldValue;
    }
    
    /**
     * Obtient le champ comment d'une {@link User}.
     *
     * @param wikitty l'object recherché
     * @return la valeur du champ
     */
    public static String getComment(Wikitty wikitty) {
        return wikitty.getFieldAsString(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_COMMENT);
    }

    /**
     * Sette le champ comment d'une {@link User}.
     *
     * @param wikitty l'object a modifié
     * @param comment la nouvelle valeur du champ
     * @return l'ancienne valeur du champ
     */
    public static String setComment(Wikitty wikitty, String comment) {
        // Read first so the previous comment is what gets returned.
        String oldValue = getComment(wikitty);
        wikitty.setField(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_COMMENT, comment);
        return oldValue;
    }
    

    /**
     * Compare l'integralite des champs de deux {@link Wikitty} decrivent des {@link User}.
     *
     * @param w1 premier object a comparer
     * @param w2 deuxieme object a comparer
     * @return <code>true</code> si l'integralite des champs possedent les memes
     * valeurs.
     */
    public static boolean equals(Wikitty w1, Wikitty w2) {
        // The checks run in field order, and every later check is skipped once one field differs.
        boolean result = true;
        if (result) {
            Object f1 = w1.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_LASTNAME);
            Object f2 = w2.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_LASTNAME);
            // Identity also covers the case where both values are null. If only f1 is null, the
            // result is false without calling equals.
            result = f1 == f2 || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_FIRSTNAME);
            Object f2 = w2.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_FIRSTNAME);
            result = f1 == f2 || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_EMAIL);
            Object f2 = w2.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_EMAIL);
            result = f1 == f2 || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_COMMENT);
            Object f2 = w2.getFieldAsObject(UserAbstract.EXT_USER, UserAbstract.FIELD_USER_COMMENT);
            result = f1 == f2 || (f1 != null && f1.equals(f2));
        }
        return result;
    }
    
    /**
     * Indique si ce {@link Wikitty} possede ce type.
     *
     * @param wikitty l'object a tester
     * @return <code>true</code> si extension
     */
    @Deprecated
    public static boolean isExtension(Wikitty wikitty) {
        // Kept only as an alias. It gives exactly the same answer as hasExtension.
        return hasExtension(wikitty);
    }
    
    /**
     * Indique si ce {@link Wikitty} possede ce type.
     *
     * @param wikitty l'object a tester
     * @return <code>true</code> si extension
     */
    public static boolean hasExtension(Wikitty wikitty) {
        return wikitty.hasExtension(UserAbstract.EXT_USER);
    }

    
    /**
     * Ajoute ce type à cet object.
     *
     * @param wikitty l'object à modifier
     */
    public static void addExtension(Wikitty wikitty) {
        // Every extension listed in UserAbstract.extensions is added in list order, not only the
        // one named User.
        for (WikittyExtension ext : UserAbstract.extensions) {
            wikitty.addExtension(ext);
        }
    }
    
    /**
     * Appelle la methode <code>toString</code> sur un {@link Wikitty} sur ce
     * type.
     *
     * @param wikitty object a examiner
     * @return la chaine de caractere decrivant l'object
     */
    public static String toString(Wikitty wikitty) {
        // The output is limited to the fields of the User extension.
        return wikitty.toString(UserAbstract.EXT_USER);
    }
    
}
