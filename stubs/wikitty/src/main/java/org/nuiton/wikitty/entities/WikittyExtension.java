/* Stand-in for wikitty's WikittyExtension, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes a type that a wikitty can carry: its name, version, the extensions it requires and
 * its fields (name to declaration, see WikittyUtil.buildFieldMapExtension).
 */
public class WikittyExtension {

    protected String name;
    protected String version;
    protected Map<String, String> tagValues;
    protected List<String> requires;
    protected LinkedHashMap<String, String> fieldTypes;

    public WikittyExtension(String name, String version, Map<String, String> tagValues,
                            String requires, LinkedHashMap<String, String> fieldTypes) {
        this(name, version, tagValues, requires == null ? null : single(requires), fieldTypes);
    }

    public WikittyExtension(String name, String version, Map<String, String> tagValues,
                            List<String> requires, LinkedHashMap<String, String> fieldTypes) {
        this.name = name;
        this.version = version;
        this.tagValues = tagValues;
        this.requires = requires;
        this.fieldTypes = fieldTypes;
    }

    private static List<String> single(String requires) {
        List<String> result = new ArrayList<String>();
        result.add(requires);
        return result;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + "[" + version + "]" + fieldTypes;
    }
}
