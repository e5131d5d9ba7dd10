package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

/**
 * Frequency
 *
 * Frequency de l'activité
 *
 * name : String. Référence court
 */
public interface Frequency extends BusinessEntity {

    /** extension name. */
    String EXT_FREQUENCY = "Frequency";

    /** field name. */
    public static final String FIELD_FREQUENCY_NAME = "name";

    /** Fully Qualified : field name. */
    public static final String FQ_FIELD_FREQUENCY_NAME = EXT_FREQUENCY + "." + FIELD_FREQUENCY_NAME;

    /** ElementField : field name. */
    public static final ElementField ELEMENT_FIELD_FREQUENCY_NAME = new ElementField(FQ_FIELD_FREQUENCY_NAME);

    /**
     * FQ_FIELD_FREQUENCY_NAME is "Frequency.name". FrequencyAbstract implements the setter and
     * fires a change named FIELD_FREQUENCY_NAME.
     */
    public String getName();

    public void setName(String name);

} //Frequency
