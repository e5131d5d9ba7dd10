/*
 * Runs when the web application starts. It first forces the configuration singleton to load, then
 * makes sure the admin user and the private group exist, using a StorageService built for a new
 * session. Shutdown only logs.
 */
package fr.lanvatia.refcomp.server;

import fr.lanvatia.refcomp.services.RefcompConfiguration;
import fr.lanvatia.refcomp.services.RefcompSession;
import fr.lanvatia.refcomp.services.ServiceFactory;
import fr.lanvatia.refcomp.services.StorageService;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Point d'entrée de l'application
 */
public class ApplicationListener implements ServletContextListener {
    protected static final Log log = LogFactory
	    .getLog(ApplicationListener.class);

    public void contextInitialized(ServletContextEvent sce) {
	// The configuration is loaded before initDatabase, so the storage code reached from there can
	// already use it.
	if (log.isInfoEnabled())
	    log.info("Application starting...");
	// On lance l'instanciation de la configuration
	RefcompConfiguration.getInstance();
	// Initialisation de la base si nécéssaire
	initDatabase();
    }

    protected void initDatabase() {
	createAdminUser();
    }

    protected void createAdminUser() {
	// A new RefcompSession is built here because context initialization happens outside any user
	// request.
	StorageService service = ServiceFactory.getService(new RefcompSession());
	service.adminCreationIfDoNotExist();
	service.createPrivateGroupIfDoNotExist();
    }

    public void contextDestroyed(ServletContextEvent sce) {
	if (log.isInfoEnabled())
	    log.info("Refcomp is ending...");

	if (log.isInfoEnabled())
	    log.info("Refcomp ended");
    }
}
