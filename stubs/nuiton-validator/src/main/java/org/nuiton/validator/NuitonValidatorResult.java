/*
 * Stand-in for nuiton-validator, which no registry serves: only what the project calls.
 */
package org.nuiton.validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The errors found by {@link NuitonValidator#validate}: message keys by field.
 */
public class NuitonValidatorResult {

    protected Map<String, List<String>> errors = new LinkedHashMap<String, List<String>>();

    void addError(String field, String message) {
        errors.computeIfAbsent(field, f -> new ArrayList<String>()).add(message);
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    public List<String> getFieldsForError() {
        return new ArrayList<String>(errors.keySet());
    }

    public List<String> getErrorMessages(String field) {
        List<String> messages = errors.get(field);
        return messages == null ? Collections.<String>emptyList() : messages;
    }
}
