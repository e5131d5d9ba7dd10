package fr.lanvatia.refcomp.services;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.DefaultI18nInitializer;

/**
 * The application settings, read once from refcomp.properties on the class path; a System
 * property of the same name overrides each value. Loading it also initialises the messages.
 */
public class RefcompConfiguration {

    public static final String ADMIN_LOGIN = "refcomp.admin.login";
    public static final String ADMIN_PASSWORD = "refcomp.admin.password";
    public static final String ADMIN_EMAIL = "refcomp.admin.email";
    public static final String DATA_DIR = "refcomp.data.dir";

    private static RefcompConfiguration instance;

    protected Properties properties = new Properties();

    protected RefcompConfiguration() {
        // A missing file gives a null stream, and Properties.load then throws NullPointerException
        // rather than the IllegalStateException below.
        try (InputStream in = RefcompConfiguration.class.getResourceAsStream("/refcomp.properties")) {
            properties.load(in);
        } catch (IOException eee) {
            throw new IllegalStateException("Cannot read refcomp.properties", eee);
        }
        // Only keys listed in the file can be overridden. A System property for any other key is
        // ignored.
        for (String key : properties.stringPropertyNames()) {
            properties.setProperty(key, System.getProperty(key, properties.getProperty(key)));
        }
        // Bundle META-INF/refcomp-services-definition.properties
        I18n.init(new DefaultI18nInitializer("refcomp-services"), Locale.UK);
    }

    /**
     * The settings are read once, so System properties set after the first call are not seen.
     */
    public static synchronized RefcompConfiguration getInstance() {
        if (instance == null) {
            instance = new RefcompConfiguration();
        }
        return instance;
    }

    public String getAdminLogin() {
        return properties.getProperty(ADMIN_LOGIN);
    }

    public String getAdminPassword() {
        return properties.getProperty(ADMIN_PASSWORD);
    }

    public String getAdminEmail() {
        return properties.getProperty(ADMIN_EMAIL);
    }

    /** The folder of the store's data; ${user.home} in the value stands for the user's home. */
    public String getDataDir() {
        // For example, "${user.home}/refcomp" becomes "/home/u/refcomp" when the home is /home/u.
        // The key must be set, or this throws NullPointerException.
        return properties.getProperty(DATA_DIR).replace("${user.home}", System.getProperty("user.home"));
    }

    /** All settings, among them the javax.mail ones (mail.smtp.host, mail.smtp.port). */
    public Properties getProperties() {
        // The live object is returned, so a change made through it reaches every caller.
        return properties;
    }
}
