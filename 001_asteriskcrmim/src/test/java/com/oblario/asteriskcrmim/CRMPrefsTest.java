/*
 * Checks that CRMPrefs saves committed form values under the Spark user folder and reads them back
 * in a new instance, and falls back to an empty URL and popup off when the settings file is
 * missing or not XML.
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
        form.setURL("http://crm.test/lookup?<callerid>");
        form.setPopupEnabled(true);
        page.commit();

        CRMPrefs fresh = new CRMPrefs();
        fresh.load();
        assertEquals("http://crm.test/lookup?<callerid>", fresh.crmURL());
        assertTrue(fresh.popupEnabled());
        CRMPrefsUI freshForm = (CRMPrefsUI) fresh.getGUI();
        assertEquals("http://crm.test/lookup?<callerid>", freshForm.crmURL());
        assertTrue(freshForm.popupEnabled());
    }

    @Test
    public void missingOrUnreadableSettingsGiveTheDefaults() throws Exception {
        CRMPrefs missing = new CRMPrefs();
        missing.load();
        assertEquals("", missing.crmURL());
        assertFalse(missing.popupEnabled());

        // Files.write makes no folders, so the Spark folder must exist by now; this fills the
        // settings file with text that is not XML.
        Files.write(new File(Spark.getSparkUserHome(), "crm-settings.xml").toPath(), "not xml".getBytes());
        CRMPrefs unreadable = new CRMPrefs();
        unreadable.load();
        assertEquals("", unreadable.crmURL());
        assertFalse(unreadable.popupEnabled());
    }
}
