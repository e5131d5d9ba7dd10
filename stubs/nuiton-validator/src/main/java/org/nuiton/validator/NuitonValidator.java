/*
 * Stand-in for nuiton-validator, which no registry serves: only what the project calls.
 */
package org.nuiton.validator;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Checks the required fields read by {@link NuitonValidatorFactory}: a field is in error when its
 * getter returns null or a blank string.
 */
public class NuitonValidator<O> {

    /** field -> message key. */
    protected Map<String, String> rules;

    NuitonValidator(Map<String, String> rules) {
        this.rules = rules;
    }

    public NuitonValidatorResult validate(O object) {
        NuitonValidatorResult result = new NuitonValidatorResult();
        for (Map.Entry<String, String> rule : rules.entrySet()) {
            String field = rule.getKey();
            Object value;
            try {
                Method getter = object.getClass().getMethod(
                        "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1));
                value = getter.invoke(object);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No readable field " + field + " on " + object.getClass().getName(), e);
            }
            if (value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
                result.addError(field, rule.getValue());
            }
        }
        return result;
    }
}
