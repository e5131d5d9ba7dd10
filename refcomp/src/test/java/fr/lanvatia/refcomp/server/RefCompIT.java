package fr.lanvatia.refcomp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.services.RefcompConfiguration;
import fr.lanvatia.refcomp.services.RefcompSession;
import fr.lanvatia.refcomp.services.ServiceFactory;
import fr.lanvatia.refcomp.services.StorageService;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.nuiton.wikitty.entities.WikittyAuthorisation;

/**
 * The packed web application in Jetty, used in headless Chromium. The test and
 * the web application share one JVM, so the test makes its agent through the same store.
 */
public class RefCompIT {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static Server server;
    static WebDriver driver;
    static WebDriverWait wait;
    static String url;
    static StorageService storage;
    static Skill python;
    static Frequency daily;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty(RefcompConfiguration.DATA_DIR, folder.newFolder("data").getPath());
        // Port 0 lets the system pick a free port, which is then read back from the connector.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext webapp = new WebAppContext(System.getProperty("refcomp.webapp"), "/");
        // the web application's classes are the test's, so both use the same store
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        url = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";

        // The test's own session was opened after the server started, and it writes to the same
        // store as the web application.
        storage = ServiceFactory.getService(new RefcompSession());
        TestData.agent(storage, "ann", "pw");
        Skill it = TestData.skill(storage, null, "IT");
        TestData.skill(storage, it, "Java");
        TestData.skill(storage, it, "SQL");
        python = TestData.skill(storage, it, "Python");
        daily = TestData.frequency(storage, "daily");
        TestData.frequency(storage, "weekly");

        ChromeOptions options = new ChromeOptions();
        options.setBinary("/usr/bin/chromium");
        options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
                "--disable-background-networking", "--disable-component-update", "--disable-sync",
                "--user-data-dir=" + folder.newFolder("chromium"));
        driver = new ChromeDriver(new ChromeDriverService.Builder()
                .usingDriverExecutable(new File("/usr/bin/chromedriver")).build(), options);
        // the table is rebuilt after each change: look again for elements that went away
        wait = new WebDriverWait(driver, Duration.ofSeconds(20));
        // IndexOutOfBoundsException is ignored because rows().get(0) runs on an empty list while
        // the table is rebuilt.
        wait.ignoring(StaleElementReferenceException.class).ignoring(IndexOutOfBoundsException.class);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (driver != null) {
            driver.quit();
        }
        server.stop();
    }

    /** Each test starts on a fresh page of a new HTTP session. */
    @Before
    public void open() {
        // Dropping the cookies ends the HTTP session, so the server makes a new RefcompSession
        // that nobody is logged into.
        driver.manage().deleteAllCookies();
        driver.get(url);
        visible(By.name("login"));
    }

    static WebElement visible(By by) {
        return wait.until(ExpectedConditions.visibilityOfElementLocated(by));
    }

    /** The shown button with this text (popups and screens share some texts). */
    static void click(String text) {
        // The text goes into the XPath without escaping, so it must not hold a single quote.
        By by = By.xpath("//button[normalize-space()='" + text + "'] | //a[normalize-space()='" + text + "']");
        wait.until(driver -> {
            for (WebElement element : driver.findElements(by)) {
                // Hidden matches are skipped, and only the first shown one is clicked. The wait
                // retries until one shows.
                if (element.isDisplayed()) {
                    element.click();
                    return true;
                }
            }
            return false;
        });
    }

    static void type(WebElement field, String text) {
        field.clear();
        field.sendKeys(text);
    }

    static void login(String login, String password) {
        type(driver.findElement(By.cssSelector("#top input[name=login]")), login);
        type(driver.findElement(By.cssSelector("#top input[name=password]")), password);
        click("Log in");
    }

    static void text(String css, String text) {
        wait.until(ExpectedConditions.textToBePresentInElementLocated(By.cssSelector(css), text));
    }

    /** Header, menu, content area and footer; Hello greets the logged-in user. */
    @Test
    public void page() {
        text("#top .header h1", "RefComp");
        assertTrue(driver.findElement(By.cssSelector("#top input[name=login]")).isDisplayed());
        assertEquals(1, driver.findElements(By.id("content")).size());
        text("#bottom .footer", "RefComp");
        login("ann", "pw");
        text("#top .hello", "Firstann");
    }

    /** A wrong password shows loginFailed; the right one logs in, and the menu logs out. */
    @Test
    public void loginLogout() {
        login("ann", "wrong");
        text("#top .error", "Wrong login or password.");
        assertTrue(driver.findElements(By.cssSelector("#top .hello")).isEmpty());
        login("ann", "pw");
        click("Log out");
        visible(By.name("login"));
        assertTrue(driver.findElements(By.cssSelector("#top .hello")).isEmpty());
    }

    /** My account saves the user; an empty e-mail is refused in a popup. */
    @Test
    public void myAccount() throws Exception {
        login("admin", "admin");
        click("My account");
        WebElement email = visible(By.cssSelector("#content input[name=email]"));
        type(driver.findElement(By.cssSelector("#content input[name=firstName]")), "Ada");
        email.clear();
        click("Save");
        // The message is only checked loosely: lowercased, it must contain "mail".
        assertTrue(visible(By.cssSelector(".errorPanel .error")).getText().toLowerCase().contains("mail"));
        click("OK");
        type(driver.findElement(By.cssSelector("#content input[name=email]")), "admin@localhost");
        click("Save");
        // Saving is asynchronous, so the check polls the store through a fresh session until the
        // new first name is stored.
        wait.until(driver -> {
            StorageService service = ServiceFactory.getService(new RefcompSession());
            service.login("admin", "admin");
            return "Ada".equals(service.getUser(service.getLoggedInUser().getWikittyId()).getFirstName());
        });
    }

    /** A user whose session was lost gets Unauthorized on my skills. */
    @Test
    public void unauthorized() {
        login("ann", "pw");
        visible(By.xpath("//a[normalize-space()='My skills']"));
        // Once the cookies are gone the next call goes out with no session, and the server sees a
        // caller who is not logged in.
        driver.manage().deleteAllCookies();
        click("My skills");
        visible(By.cssSelector("#content .unauthorized"));
    }

    /** The agent adds, saves, deletes and edits skills in my skills. */
    @Test
    public void mySkills() throws Exception {
        login("ann", "pw");
        click("My skills");
        // add both skills with one frequency
        click("Add");
        pick("skillsCreation", "Java");
        pick("skillsCreation", "SQL");
        new Select(visible(By.cssSelector(".skillsCreation select"))).selectByVisibleText("weekly");
        // The popup's own Add is picked through the popup class, because click("Add") could hit
        // the screen's Add button.
        driver.findElement(By.xpath("//*[contains(@class,'skillsCreation')]//button[normalize-space()='Add']")).click();
        wait.until(driver -> rows().size() == 2);
        // save both; Save ends by reloading the table
        WebElement added = rows().get(0).findElement(By.tagName("textarea"));
        click("Save");
        // Waiting until the old textarea goes stale keeps the next checks from reading the table
        // from before the reload.
        wait.until(ExpectedConditions.stalenessOf(added));
        wait.until(driver -> rows().size() == 2 && skills().size() == 2);
        // delete the first row: the row left is no longer at the index it was built at
        wait.until(driver -> {
            rows().get(0).findElement(By.cssSelector("button.supp")).click();
            return true;
        });
        // Deleting asks for confirmation in a browser dialog.
        driver.switchTo().alert().accept();
        wait.until(driver -> rows().size() == 1 && skills().size() == 1);
        // edit the row left: its skill, frequency, comment and right; save
        rows().get(0).findElement(By.cssSelector("button.edit")).click();
        pick("skillsTreeSelection", "Python");
        wait.until(driver -> rows().get(0).getText().contains("Python"));
        WebElement row = rows().get(0);
        new Select(row.findElement(By.cssSelector("select.frequencyBox"))).selectByVisibleText("daily");
        type(row.findElement(By.tagName("textarea")), "every day");
        // The second select in the row sets the right.
        new Select(row.findElements(By.tagName("select")).get(1)).selectByVisibleText("Private");
        click("Save");
        // saved, then made private: the last step of Save before the table reloads
        wait.until(driver -> edited() != null
                && !storage.getClient().restore(WikittyAuthorisation.class, edited().getWikittyId()).getReader().isEmpty());
        assertEquals(1, skills().size());
        AgentSkill edited = edited();
        assertEquals(python.getWikittyId(), edited.getTechnicalSkill());
        assertEquals(daily.getWikittyId(), edited.getFrequency());
        // path of a skill
        click("Path");
        // Python lies under IT, so its path reads /IT/.
        text(".pathPanel .path", "/IT/");
        click("Close");
        // cancel reloads what is stored
        type(rows().get(0).findElement(By.tagName("textarea")), "not saved");
        click("Cancel");
        wait.until(driver -> rows().size() == 1 && !"not saved".equals(
                rows().get(0).findElement(By.tagName("textarea")).getAttribute("value")));
        // reopened while the frequencies answer after the skills: the row still shows its frequency
        WebElement shown = rows().get(0);
        ((JavascriptExecutor) driver).executeScript("for (const w of [window, ...Array.from(window.frames)]) {"
                + " const send = w.XMLHttpRequest.prototype.send;"
                + " w.XMLHttpRequest.prototype.send = function (body) { setTimeout(() => send.call(this, body),"
                + " String(body).includes('getFrequencies') ? 2000 : 0); }; }");
        // The patched send holds back getFrequencies by 2 s, so the skills arrive first. This is
        // done in every frame because the GWT code can run in one. The frequency box must still
        // show daily once the frequencies come.
        click("My skills");
        wait.until(ExpectedConditions.stalenessOf(shown));
        wait.until(driver -> "daily".equals(new Select(rows().get(0).findElement(By.cssSelector("select.frequencyBox")))
                .getFirstSelectedOption().getText()));
    }

    /** Clicks a skill in the tree of the popup. */
    static void pick(String popup, String name) {
        // The name must match the tree item's whole text and must not hold a single quote.
        visible(By.xpath("//*[contains(@class,'" + popup + "')]//div[@role='treeitem' and normalize-space()='" + name + "']")).click();
    }

    static List<WebElement> rows() {
        // Only rows with a textarea count, which leaves out the header row.
        return driver.findElements(By.xpath("//*[contains(@class,'skillsTableScreen')]//tr[.//textarea]"));
    }

    /** Ann's stored skill with the comment typed in the table, or null. */
    static AgentSkill edited() {
        return skills().stream().filter(s -> "every day".equals(s.getComment())).findFirst().orElse(null);
    }

    /** Ann's stored skills. */
    static List<AgentSkill> skills() {
        StorageService service = ServiceFactory.getService(new RefcompSession());
        service.login("ann", "pw");
        // Each call logs ann in on a new session, so it reads what is stored and not the browser's
        // state.
        return new ArrayList<AgentSkill>(TestData.agentSkills(service.getSkills(service.getLoggedInUser().getWikittyId())));
    }
}
