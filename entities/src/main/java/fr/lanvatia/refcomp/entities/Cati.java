package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

/**
 * Cati
 *
 * Entité qui spécifie les CATI disponibles
 *
 * name : String. Référence court
 * fullName : String. Nom du CATI
 */
public interface Cati extends BusinessEntity {

    /** extension name. */
    String EXT_CATI = "Cati";

    /** field name. */
    public static final String FIELD_CATI_NAME = "name";

    /** Fully Qualified : field name. */
    public static final String FQ_FIELD_CATI_NAME = EXT_CATI + "." + FIELD_CATI_NAME;

    /** ElementField : field name. */
    public static final ElementField ELEMENT_FIELD_CATI_NAME = new ElementField(FQ_FIELD_CATI_NAME);

    /** field fullName. */
    public static final String FIELD_CATI_FULLNAME = "fullName";

    /** Fully Qualified : field fullName. */
    public static final String FQ_FIELD_CATI_FULLNAME = EXT_CATI + "." + FIELD_CATI_FULLNAME;

    /** ElementField : field fullName. */
    public static final ElementField ELEMENT_FIELD_CATI_FULLNAME = new ElementField(FQ_FIELD_CATI_FULLNAME);

    /**
     * FQ_FIELD_CATI_NAME is "Cati.name" and FQ_FIELD_CATI_FULLNAME is "Cati.fullName". Renaming a
     * FIELD constant changes both.
     */
    public String getName();

    /**
     * CatiAbstract stores the value in the Wikitty and fires a property change named
     * FIELD_CATI_NAME.
     */
    public void setName(String name);

    public String getFullName();

    public void setFullName(String fullName);

} //Cati
