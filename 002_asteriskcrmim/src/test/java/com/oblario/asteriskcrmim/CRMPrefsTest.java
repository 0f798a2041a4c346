/*
 * Checks that CRMPrefs saves and reloads the incoming URL and switch and the outgoing URL and
 * switch under the Spark user folder, and that a missing or non-XML settings file gives empty URLs
 * and both switches off.
 */
package com.oblario.asteriskcrmim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.jivesoftware.Spark;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CRMPrefsTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Before
    public void useNewUserHome() {
        // Each test gets a new empty home, so Spark.getSparkUserHome() starts without saved
        // settings.
        System.setProperty("user.home", home.getRoot().getPath());
    }

    @Test
    public void committedFormValuesComeBackAfterLoad() {
        CRMPrefs page = new CRMPrefs();
        page.load();
        CRMPrefsUI form = (CRMPrefsUI) page.getGUI();
        form.setURL("http://crm.test/in?<callerid>");
        // The form's enableInbound is read back through the page's popupEnabled; outbound stays
        // off to check that a false switch is saved too.
        form.enableInbound(true);
        form.setOutgoingURL("http://crm.test/out?<callerid>");
        page.commit();

        CRMPrefs fresh = new CRMPrefs();
        fresh.load();
        assertEquals("http://crm.test/in?<callerid>", fresh.crmURL());
        assertTrue(fresh.popupEnabled());
        assertEquals("http://crm.test/out?<callerid>", fresh.outgoingURL());
        assertFalse(fresh.outgoingPopupEnabled());
        CRMPrefsUI freshForm = (CRMPrefsUI) fresh.getGUI();
        assertEquals("http://crm.test/in?<callerid>", freshForm.crmURL());
        assertTrue(freshForm.popupEnabled());
        assertEquals("http://crm.test/out?<callerid>", freshForm.outgoingURL());
        // The form names the outgoing switch outboundPopupEnabled, the page outgoingPopupEnabled.
        assertFalse(freshForm.outboundPopupEnabled());
    }

    @Test
    public void missingOrUnreadableSettingsGiveTheDefaults() throws Exception {
        CRMPrefs missing = new CRMPrefs();
        missing.load();
        assertDefaults(missing);

        // Files.write makes no folders, so the Spark folder under the temporary home must exist by
        // now.
        Files.write(new File(Spark.getSparkUserHome(), "crm-settings.xml").toPath(), "not xml".getBytes());
        CRMPrefs unreadable = new CRMPrefs();
        unreadable.load();
        assertDefaults(unreadable);
    }

    private static void assertDefaults(CRMPrefs page) {
        assertEquals("", page.crmURL());
        assertFalse(page.popupEnabled());
        assertEquals("", page.outgoingURL());
        assertFalse(page.outgoingPopupEnabled());
    }
}
