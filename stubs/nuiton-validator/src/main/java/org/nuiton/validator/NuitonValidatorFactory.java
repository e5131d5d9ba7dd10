/*
 * Stand-in for nuiton-validator, which no registry serves: only what the project calls.
 */
package org.nuiton.validator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes validators from the rule file shipped beside the validated type:
 * {@code <SimpleName>-<context>-validation.properties} when a context is given and that file
 * exists, else {@code <SimpleName>-validation.properties}. Each line {@code field=message.key}
 * names a required field. A type without a rule file gets no rules.
 */
public class NuitonValidatorFactory {

    private NuitonValidatorFactory() {
    }

    public static <O> NuitonValidator<O> newValidator(Class<O> type) {
        return newValidator(type, null);
    }

    public static <O> NuitonValidator<O> newValidator(Class<O> type, String context) {
        InputStream in = null;
        if (context != null) {
            in = type.getResourceAsStream(type.getSimpleName() + "-" + context + "-validation.properties");
        }
        if (in == null) {
            in = type.getResourceAsStream(type.getSimpleName() + "-validation.properties");
        }
        // field -> message key, in file order so that errors come out in that order
        Map<String, String> rules = new LinkedHashMap<String, String>();
        if (in != null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    int eq = line.indexOf('=');
                    if (!line.isEmpty() && !line.startsWith("#") && eq > 0) {
                        rules.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the validation rules of " + type.getName(), e);
            }
        }
        return new NuitonValidator<O>(rules);
    }
}
