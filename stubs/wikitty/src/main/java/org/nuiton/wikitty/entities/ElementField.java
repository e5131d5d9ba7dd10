/* Stand-in for wikitty's ElementField, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.io.Serializable;

/**
 * A field named in queries by its qualified name, "Extension.field".
 */
public class ElementField implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String value;

    protected ElementField() {
    }

    public ElementField(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
