/*
 * Runs a GreenMail SMTP server on the port chosen in ServiceTestCase and read through the
 * mail.smtp properties, then checks the password mails. One goes out when an agent is created,
 * none when it is resaved unchanged, and one for each successful sendPassword call.
 */
package fr.lanvatia.refcomp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import fr.lanvatia.refcomp.entities.Agent;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The password mail reaches the configured SMTP server. */
public class MailTest extends ServiceTestCase {

    private GreenMail smtp;

    @Before
    public void startSmtp() {
        // A new server for each test, bound to the loopback address that mail.smtp.host names.
        smtp = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
    }

    @After
    public void stopSmtp() {
        smtp.stop();
    }

    @Test
    public void passwordMail() throws Exception {
        Agent bob = agent("bob", "Smith"); // a new agent gets the mail
        // Waits up to 5000 ms for at least one message; false means none arrived in time.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("bob@example.org", mail.getAllRecipients()[0].toString());
        assertEquals("Your Refcomp password", mail.getSubject());
        assertEquals("admin@localhost", mail.getFrom()[0].toString());

        service.saveAgent(LOCALE, null, bob); // same password: no mail
        assertTrue(service.sendPassword(LOCALE, bob.getWikittyId()));
        assertTrue(smtp.waitForIncomingEmail(5000, 2));
        // A total of two shows that the resave sent nothing and sendPassword sent one.
        assertEquals(2, smtp.getReceivedMessages().length);
        assertFalse(service.sendPassword(LOCALE, "unknown"));
    }
}
