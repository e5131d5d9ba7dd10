/*
 * Holds CSS class names as shared string constants for widget styling. A value with a space, such
 * as FDGREY_DASHED or TABLE_HEADER, carries two class names at once.
 */
package fr.lanvatia.refcomp.client.constants;

public class CSS {

    public static final String FREQUENCYBOX = "frequencyBox";

    public static final String FLOAT_RIGHT = "fright";

    public static final String SORTABLE = "sortable";

    public static final String DASHED = "dashed";

    public static final String FDGREY_DASHED = "fdgrey dashed";

    public static final String TABLE_HEADER = "tableHeader tableHeaderResults";

    public static final String EDIT = "edit";

    public static final String SUPP = "supp";

    public static final String PATH = "chemin";
}
