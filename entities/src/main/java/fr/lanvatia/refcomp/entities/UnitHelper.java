package fr.lanvatia.refcomp.entities;

import java.util.Collection;
import java.util.Set;

import org.nuiton.wikitty.WikittyUtil;
import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Accesseur pour l'extension {@link Unit}.
 */
public class UnitHelper {

    /**
     * Constructeur caché pour empecher la construction d'un object 
     * {@link UnitHelper}.  Cette classe est juste une classe utilitaire.
     *
     */
    private UnitHelper() {
        // Contructeur cache.
    }

    
    /**
     * Obtient le champ name d'une {@link Unit}.
     *
     * @param wikitty l'object recherché
     * @return la valeur du champ
     */
    public static String getName(Wikitty wikitty) {
        // The extension name is a literal here, so it must match the name under which the Unit
        // extension is registered or the lookup targets another extension.
        return wikitty.getFieldAsString("Unit", "name");
    }

    /**
     * Sette le champ name d'une {@link Unit}.
     *
     * @param wikitty l'object a modifié
     * @param name la nouvelle valeur du champ
     * @return l'ancienne valeur du champ
     */
    public static String setName(Wikitty wikitty, String name) {
        // The old value is read before the write so it can be returned; swapping these two lines
        // would return the new value instead.
        String oldValue = getName(wikitty);
        wikitty.setField("Unit", "name", name);
        return oldValue;
    }
    
    /**
     * Obtient le champ address d'une {@link Unit}.
     *
     * @param wikitty l'object recherché
     * @return la valeur du champ
     */
    public static String getAddress(Wikitty wikitty) {
        return wikitty.getFieldAsString("Unit", "address");
    }

    /**
     * Sette le champ address d'une {@link Unit}.
     *
     * @param wikitty l'object a modifié
     * @param address la nouvelle valeur du champ
     * @return l'ancienne valeur du champ
     */
    public static String setAddress(Wikitty wikitty, String address) {
        // Read first so the previous address is what gets returned.
        String oldValue = getAddress(wikitty);
        wikitty.setField("Unit", "address", address);
        return oldValue;
    }
    
    /**
     * Obtient le champ fullName d'une {@link Unit}.
     *
     * @param wikitty l'object recherché
     * @return la valeur du champ
     */
    public static String getFullName(Wikitty wikitty) {
        return wikitty.getFieldAsString("Unit", "fullName");
    }

    /**
     * Sette le champ fullName d'une {@link Unit}.
     *
     * @param wikitty l'object a modifié
     * @param fullName la nouvelle valeur du champ
     * @return l'ancienne valeur du champ
     */
    public static String setFullName(Wikitty wikitty, String fullName) {
        // Read first so the previous fullName is what gets returned.
        String oldValue = getFullName(wikitty);
        wikitty.setField("Unit", "fullName", fullName);
        return oldValue;
    }
    

    /**
     * Obtient la collection du champ unitDeptLink d'une {@link Unit}.
     *
     * @param wikitty l'object recherché
     * @return la collection (peu etre vide) du champ
     */
    public static Set<String> getUnitDeptLink(Wikitty wikitty) {
        // This overload returns the raw String elements of the field. The boolean overload below
        // returns UnitDeptLink entities from the same field.
        return wikitty.getFieldAsSet("Unit", "unitDeptLink", String.class);
    }
    
    /**
     * Setter pour le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param unitDeptLink la nouvelle valeur de la collection
     */
    public static void setUnitDeptLink(Wikitty wikitty, Set<String> unitDeptLink) {
        // The given set becomes the whole field value, replacing any earlier elements.
        wikitty.setField("Unit", "unitDeptLink", unitDeptLink);
    }
    
    /**
     * Ajoute une collection sur le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param unitDeptLink la collection à ajouter dans le champ de l'object
     */
    public static void addAllUnitDeptLink(Wikitty wikitty, Collection<String> unitDeptLink) {
        // A null collection is ignored and leaves the field unchanged. An empty one does the same.
        if (unitDeptLink != null) {
            for (String v : unitDeptLink) {
                // Each element goes through the String varargs overload one at a time.
                addUnitDeptLink(wikitty, v);
            }
        }
    }

    /**
     * Ajoute un ou plusieur elements sur le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param element les elements à ajouter dans le champ de la Unit
     */
    public static void addUnitDeptLink(Wikitty wikitty, String... element) {
        // A null varargs array throws NullPointerException here. A call with no arguments adds
        // nothing.
        for (String v : element) {
            wikitty.addToField("Unit", "unitDeptLink", v);
        }
    }

    /**
     * Retire un ou plusieur elements sur le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param element les elements à retirer dans le champ de la Unit
     */
    public static void removeUnitDeptLink(Wikitty wikitty, String... element) {
        // A null array throws NullPointerException. No arguments removes nothing.
        for (String v : element) {
            wikitty.removeFromField("Unit", "unitDeptLink", v);
        }
    }
    
    /**
     * Effacer toute la collection sur le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     */
    public static void clearUnitDeptLink(Wikitty wikitty) {
        wikitty.clearField("Unit", "unitDeptLink");
    }

    /**
     * Obtient la collection du champ unitDeptLink d'une {@link Unit}.
     *
     * @param wikitty l'object recherché
     * @param exceptionIfNotLoaded Si utilise en mode extension de liste, cette methode defini si dans le cas ou
     * une valeur n'est pas loade, on souhaite une exception. Si false, et si
     * une valeur n'est pas loade, alors on ignore le probleme et on ne
     * retourne pas la valeur.
     * @return la collection (peu etre vide) du champ
     */
    public static Set<UnitDeptLink> getUnitDeptLink(Wikitty wikitty, boolean exceptionIfNotLoaded) {
        // The field is read as wikitties and each one is wrapped as a UnitDeptLink. With
        // exceptionIfNotLoaded false, values that are not loaded are left out, so the result can
        // be smaller than the String view.
        return WikittyUtil.newInstance(UnitDeptLink.class, wikitty.getFieldAsWikittySet("Unit", "unitDeptLink", exceptionIfNotLoaded));
    }
    
    /**
     * Setter pour le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param unitDeptLink la nouvelle valeur de la collection
     */
    public static void setUnitDeptLinkEntity(Wikitty wikitty, Collection<UnitDeptLink> unitDeptLink) {
        // This writes to the same unitDeptLink field as the String setter and replaces its whole
        // content.
        wikitty.setField("Unit", "unitDeptLink", unitDeptLink);
    }
    
    /**
     * Ajoute une collection sur le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param unitDeptLink la collection à ajouter dans le champ de l'object
     */
    public static void addAllUnitDeptLinkEntity(Wikitty wikitty, Collection<UnitDeptLink> unitDeptLink) {
        // A null collection is ignored, the same as in the String variant.
        if (unitDeptLink != null) {
            for (UnitDeptLink v : unitDeptLink) {
                // Because v is a UnitDeptLink, this resolves to the UnitDeptLink varargs overload,
                // not the String one.
                addUnitDeptLink(wikitty, v);
            }
        }
    }

    /**
     * Ajoute un ou plusieur UnitDeptLink sur le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param element les elements à ajouter dans le champ de la Unit
     */
    public static void addUnitDeptLink(Wikitty wikitty, UnitDeptLink... element) {
        // A null array throws NullPointerException. No arguments adds nothing.
        for (UnitDeptLink v : element) {
            wikitty.addToField("Unit", "unitDeptLink", v);
        }
    }

    /**
     * Retire un ou plusieur UnitDeptLink sur le champ unitDeptLink de l'object {@link Unit}.
     *
     * @param wikitty l'object à modifier
     * @param element les elements à retirer dans le champ de la Unit
     */
    public static void removeUnitDeptLink(Wikitty wikitty, UnitDeptLink... element) {
        // A null array throws NullPointerException. No arguments removes nothing.
        for (UnitDeptLink v : element) {
            wikitty.removeFromField("Unit", "unitDeptLink", v);
        }
    }
    

    /**
     * Compare l'integralite des champs de deux {@link Wikitty} decrivent des {@link Unit}.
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
            Object f1 = w1.getFieldAsObject("Unit", "name");
            Object f2 = w2.getFieldAsObject("Unit", "name");
            // Identity also covers the case where both values are null. If only f1 is null, the
            // result is false without calling equals.
            result = f1 == f2 || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("Unit", "address");
            Object f2 = w2.getFieldAsObject("Unit", "address");
            result = f1 == f2 || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("Unit", "fullName");
            Object f2 = w2.getFieldAsObject("Unit", "fullName");
            result = f1 == f2 || (f1 != null && f1.equals(f2));
        }
        if (result) {
            Object f1 = w1.getFieldAsObject("Unit", "unitDeptLink");
            Object f2 = w2.getFieldAsObject("Unit", "unitDeptLink");
            // The collection field is compared with the equals of whatever object the wikitty
            // holds, so element order only matters if that type's equals cares about it.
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
        return wikitty.hasExtension("Unit");
    }

    
    /**
     * Ajoute ce type à cet object.
     *
     * @param wikitty l'object à modifier
     */
    public static void addExtension(Wikitty wikitty) {
        // Every extension listed in UnitAbstract.extensions is added in list order, not only the
        // one named Unit.
        for (WikittyExtension ext : UnitAbstract.extensions) {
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
        // The output is limited to the fields of the Unit extension.
        return wikitty.toString("Unit");
    }
    
}
