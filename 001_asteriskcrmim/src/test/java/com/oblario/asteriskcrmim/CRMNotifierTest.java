package com.oblario.asteriskcrmim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.spark.SparkManager;
import org.junit.Test;

public class CRMNotifierTest extends CallTestBase {

    @Test
    public void ringOpensTheCrmPageOnlyWhenThePopUpIsOn() throws Exception {
        new CRMNotifier().initialize();
        CRMPrefs page = page();
        CRMPrefsUI form = (CRMPrefsUI) page.getGUI();
        page.load();
        form.setURL("http://crm.test/lookup?id=<callerid>&tag=a|b");
        page.commit();

        call("ring", "+1 555|0100");
        awaitPrinted("Not Enabled");

        form.setPopupEnabled(true);
        page.commit();
        call("ring", "+1 555|0100");
        // One URL, so the first ring opened nothing; the caller ID is form-encoded ("+" to %2B,
        // space to "+", "|" to %7C), as is the template's own "|".
        assertEquals(Arrays.asList("http://crm.test/lookup?id=%2B1+555%7C0100&tag=a%7Cb"), opened());
    }

    @Test
    public void initializeWithoutLoginPrintsTheError() {
        SparkManager.setConnection(new XMPPConnection("localhost"));
        new CRMNotifier().initialize();
        assertTrue(printed(), printed().contains("***ERROR***"));
    }
}
