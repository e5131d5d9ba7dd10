/*
 * Checks that starting the application twice on the same data folder leaves the admin account and
 * its groups as they were. The first start runs in a class loader of its own, built from the
 * test's class path with only the platform loader as parent, so its classes and static state are
 * kept apart from the test's. snapshot() then reads the store through the test's own loader, where
 * the second start also runs, and the two readings must be equal.
 */
package fr.lanvatia.refcomp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.lanvatia.refcomp.services.RefcompConfiguration;
import fr.lanvatia.refcomp.services.RefcompSession;
import fr.lanvatia.refcomp.services.ServiceFactory;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.servlet.ServletContextEvent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.nuiton.wikitty.WikittyClient;
import org.nuiton.wikitty.entities.WikittyGroup;
import org.nuiton.wikitty.entities.WikittyUser;
import org.nuiton.wikitty.query.WikittyQueryMaker;

/** The start creates the admin account and the groups once; a restart keeps them. */
public class ApplicationListenerTest {

    /**
     * Made before the class and deleted after it, so the first start finds an empty data folder.
     */
    @ClassRule
    public static TemporaryFolder data = new TemporaryFolder();

    @Test
    public void restartKeepsAdminAndGroups() throws Exception {
        // Set before any configuration is read, since both loaders take the data folder from this
        // System property.
        System.setProperty(RefcompConfiguration.DATA_DIR, data.getRoot().getPath());
        // first start in a class loader of its own, as an earlier run of the application
        List<URL> urls = new ArrayList<URL>();
        // Each class path entry becomes a URL, so the separate loader sees the same classes and
        // resources as the test.
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(path).toURI().toURL());
        }
        // try-with-resources closes the loader once the first start is done.
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            // Code of the first start that looks things up through the thread's context loader
            // uses the separate loader.
            Thread.currentThread().setContextClassLoader(loader);
            // Reflection is needed: classes from the other loader are different types and cannot
            // be cast to the test's.
            Object listener = loader.loadClass(ApplicationListener.class.getName()).getConstructor().newInstance();
            // The (Object) cast makes invoke pass one null argument; a bare null would be taken as
            // the whole argument array, with no arguments.
            listener.getClass().getMethod("contextInitialized", loader.loadClass(ServletContextEvent.class.getName()))
                    .invoke(listener, (Object) null);
        } finally {
            // Back to the test's loader, whatever the first start threw.
            Thread.currentThread().setContextClassLoader(ApplicationListenerTest.class.getClassLoader());
        }
        // this loader reads the store from the data folder: what the first start left
        String before = snapshot();
        // One admin account whose password reads admin, then the groups WikittyAppAdmin and
        // private, each with that account as sole member; the message shows the snapshot on
        // failure.
        assertTrue(before, before.matches("(\\S+) admin;WikittyAppAdmin \\S+ \\[\\1\\];private \\S+ \\[\\1\\];"));

        // The restart, on the same data folder as the first start.
        new ApplicationListener().contextInitialized(null);
        // Equal text means no second admin, and the same ids and members.
        assertEquals(before, snapshot());
    }

    /** The accounts named admin, then every group with its members. */
    static String snapshot() {
        WikittyClient client = ServiceFactory.getService(new RefcompSession()).getClient();
        StringBuilder result = new StringBuilder();
        for (WikittyUser user : client.findAllByQuery(WikittyUser.class,
                new WikittyQueryMaker().eq("WikittyUser.login", "admin").end()).getAll()) {
            result.append(user.getWikittyId()).append(' ').append(user.getPassword()).append(';');
        }
        for (WikittyGroup group : client.findAllByQuery(WikittyGroup.class,
                new WikittyQueryMaker().exteq("WikittyGroup").end()).getAll()) {
            // The TreeSet sorts the member ids, so their stored order cannot change the text.
            result.append(group.getName()).append(' ').append(group.getWikittyId()).append(' ')
                    .append(new TreeSet<String>(group.getMembers())).append(';');
        }
        return result.toString();
    }
}
