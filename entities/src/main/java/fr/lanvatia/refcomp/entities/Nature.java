/*
 * Declares the Nature entity contract: one String name field stored under the Nature extension,
 * with constants naming that field by short name, qualified name and ElementField.
 */
package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.ElementField;

@SuppressWarnings("all")
public interface Nature extends BusinessEntity {
    public static final String EXT_NATURE = "Nature";

    /** name. */
    public static final String FIELD_NATURE_NAME = "name";
    public static final String FQ_FIELD_NATURE_NAME = "Nature.name";
    public static final ElementField ELEMENT_FIELD_NATURE_NAME = new ElementField(FQ_FIELD_NATURE_NAME);

    String getName();

    void setName(String name);

}
