/*
 * Registers the CRM preference page at startup and subscribes to phone ring events on the Spark
 * connection. On each ring it loads the saved settings and, if pop-ups are enabled, puts the
 * caller ID into the configured URL and opens that URL. The page registered here and the settings
 * read on each ring are separate CRMPrefs instances, and they share state only through the
 * settings file.
 */
package com.oblario.asteriskcrmim;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.phone.client.BasePhoneEventListener;
import org.jivesoftware.phone.client.PhoneClient;
import org.jivesoftware.phone.client.RingEvent;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.spark.SparkManager;
import org.jivesoftware.spark.plugin.Plugin;
import org.jivesoftware.spark.preference.PreferenceManager;

public class CRMNotifier implements Plugin {

	public void initialize() {
        System.out.println("Loading Asterisk IM CRM");

        //Add Pref page to Preference manager
        addPreference();

        try{
            // If this throws XMPPException, no listener is registered, and the plugin keeps
            // running without pop-ups after printing the error.
            PhoneClient phoneClient = new PhoneClient(SparkManager.getConnection());
            phoneClient.addEventListener(new BasePhoneEventListener() {
                public void handleRing(RingEvent re)
                {
                    // A fresh instance starts with null settings, so load() always rereads the
                    // file here, and changes committed from the preference page take effect on the
                    // next call.
                    CRMPrefs prefs = new CRMPrefs();
                    prefs.load();
                    String crmURL = prefs.crmURL();
                    if(prefs.popupEnabled()) {
                        try {
                            // Every "<callerid>" placeholder is replaced with the URL-encoded
                            // caller ID.
                            crmURL = crmURL.replace("<callerid>", URLEncoder.encode(re.getCallerID(), "UTF-8"));

                            String pipeEncode = URLEncoder.encode("|", "UTF-8");
                            // A literal pipe becomes "%7C", so "a|b" is sent as "a%7Cb"; this runs
                            // after substitution, when pipes in the caller ID are already encoded.
                            crmURL = crmURL.replace("|", pipeEncode);
                            System.out.println("Redirecting to " + crmURL);
							BareBonesBrowserLaunch.openURL(crmURL);
                        } catch(UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform must support, so in practice
                            // this branch does not run; if it did, the URL would not be opened.
                            System.out.println(e.toString());
                        }
                    } else {
                        System.out.println("Not Enabled");
                    }
                }
            });
        }
        catch (XMPPException e)
        {
            System.out.println("\n***ERROR***\n");
        	System.out.println(e.getMessage());
        }	

	}

	public void shutdown() {

	}

	/**
	 * Returns true because shutdown() has nothing to release.
	 */
	public boolean canShutDown(){
		return true;

	}

	public void uninstall() {

	}

    /**
     * Adds the preference.
     */
    public CRMPrefs addPreference() {
        // Add application preferences.
        PreferenceManager manager = SparkManager.getPreferenceManager();
        // Until load() runs on this instance, its settings field is null, so popupEnabled()
        // returns false and crmURL() returns an empty string.
        CRMPrefs prefs = new CRMPrefs();

        manager.addPreference(prefs);
        return prefs;
    }
}
