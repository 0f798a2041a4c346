package com.oblario.asteriskcrmim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.spark.SparkManager;
import org.junit.Test;

public class CRMNotifierTest extends CallTestBase {

    @Test
    public void ringOpensTheIncomingPageOnceThePopUpIsCommittedOn() throws Exception {
        new CRMNotifier().initialize();
        CRMPrefs page = page();
        CRMPrefsUI form = (CRMPrefsUI) page.getGUI();
        page.load();
        form.setURL("http://crm.test/in?id=<callerid>|x");
        form.setOutgoingURL("http://crm.test/out?id=<callerid>");
        form.enableOutbound(true);
        page.commit();

        call("ring", "+1 555|0100");
        // Only outbound is on, so a ring must still be refused.
        awaitPrinted("Inbound Not Enabled");

        form.enableInbound(true);
        page.commit();
        call("ring", "+1 555|0100");
        // Besides the caller ID ("+" to %2B, space to "+", "|" to %7C), the "|" that follows the
        // placeholder in the template is encoded too.
        assertEquals(Arrays.asList("http://crm.test/in?id=%2B1+555%7C0100%7Cx"), opened());
    }

    @Test
    public void onPhoneOpensTheOutgoingPageOnceThePopUpIsCommittedOn() throws Exception {
        new CRMNotifier().initialize();
        CRMPrefs page = page();
        CRMPrefsUI form = (CRMPrefsUI) page.getGUI();
        page.load();
        form.setURL("http://crm.test/in?id=<callerid>");
        form.enableInbound(true);
        form.setOutgoingURL("http://crm.test/out?id=<callerid>");
        page.commit();

        call("onphone", "5550100");
        awaitPrinted("Outbound Not Enabled");

        form.enableOutbound(true);
        page.commit();
        call("onphone", "5550100");
        assertEquals(Arrays.asList("http://crm.test/out?id=5550100"), opened());
    }

    @Test
    public void initializeWithoutLoginPrintsTheErrorAndAddsNoPage() {
        // The preference manager is static and keeps pages from earlier tests, so the count is
        // taken first, not assumed zero.
        int pages = SparkManager.getPreferenceManager().getPreferences().size();
        SparkManager.setConnection(new XMPPConnection("localhost"));
        new CRMNotifier().initialize();
        assertTrue(printed(), printed().contains("***ERROR***"));
        assertEquals(pages, SparkManager.getPreferenceManager().getPreferences().size());
    }
}
