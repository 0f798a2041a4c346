package com.oblario.asteriskcrmim;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.Spark;
import org.jivesoftware.phone.server.PhoneServer;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.spark.SparkManager;
import org.junit.After;
import org.junit.Before;

/**
 * Joins the plug-in to the Spark stand-in as its start does: a new Spark user home, the "spark"
 * account logged in and handed to SparkManager, and the phone server stand-in's "phone" account,
 * which places the calls. The XMPP stand-in must be running (stubs/xmpp/start).
 */
public abstract class CallTestBase {
    private final File browserLog = new File(System.getenv("XDG_OPEN_LOG"));
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;
    private XMPPConnection spark;
    private XMPPConnection phone;

    @Before
    public void joinSpark() throws Exception {
        // Each test gets a new user home, so CRM settings saved by one test never reach the next.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        // The log is deleted so opened() sees only this test's URLs; a missing file has length 0.
        browserLog.delete();
        stdout = System.out;
        // printed() and awaitPrinted() read this buffer, including what the plug-in prints from
        // other threads.
        System.setOut(new PrintStream(printed, true));
        spark = Spark.login("spark", "spark", "localhost");
        // The plug-in's initialize() in each test reads this connection, so it has to be set
        // first.
        SparkManager.setConnection(spark);
        phone = Spark.login("phone", "phone", "localhost");
    }

    @After
    public void leaveSpark() {
        // stdout is restored first, so output after the test goes to the console again.
        System.setOut(stdout);
        spark.disconnect();
        phone.disconnect();
    }

    /** The page that the plug-in added last to the Preferences dialog. */
    protected CRMPrefs page() {
        List<?> pages = SparkManager.getPreferenceManager().getPreferences();
        // The manager is static and keeps pages from earlier tests, so the last page is the one
        // this test's initialize() added; with no page this throws.
        return (CRMPrefs) pages.get(pages.size() - 1);
    }

    /** Places a call, "ring" or "onphone", to the spark account. */
    protected void call(String type, String callerID) {
        PhoneServer.send(phone, "spark@localhost", type, callerID);
    }

    protected String printed() {
        return printed.toString();
    }

    /** Waits up to ten seconds until the plug-in has printed the text. */
    protected void awaitPrinted(String text) throws InterruptedException {
        // 100 tries of 100 ms give the ten seconds.
        for (int i = 0; i < 100 && !printed().contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue("Not printed: " + text + "\n" + printed(), printed().contains(text));
    }

    /** Waits up to ten seconds for the browser stand-in's log, and returns its URLs. */
    protected List<String> opened() throws Exception {
        // This waits only until the log has any bytes, so a URL written after the first one is not
        // awaited.
        for (int i = 0; i < 100 && browserLog.length() == 0; i++) {
            Thread.sleep(100);
        }
        // If nothing was opened within the wait, the result is an empty list.
        return browserLog.exists() ? Files.readAllLines(browserLog.toPath()) : Collections.<String>emptyList();
    }
}
