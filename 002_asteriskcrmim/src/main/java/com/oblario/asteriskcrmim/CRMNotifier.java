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

/**
 * Spark plugin that opens a CRM page in the browser on incoming and outgoing calls.
 */
public class CRMNotifier implements Plugin {
    /**
     * Registers the preference page and two phone listeners. A failure to create the PhoneClient
     * is only printed, so the plugin then loads with no listeners and no preference page.
     */
    public void initialize() {
	     System.out.println("Loading Asterisk IM CRM");
	     
	     try {
		   /**
		    * Adds a RingListener that displays the CRM page on incomming calls
		    */
		   PhoneClient phoneClient = new PhoneClient(SparkManager.getConnection());
		   // Add Preference Page
		   addPreference();
		   // Add Incoming Event listener
		   phoneClient.addEventListener (new BasePhoneEventListener() {
				
			        public void handleRing (RingEvent e) {
		     			// Preferences are read afresh on every ring, so a change committed
		     			// after startup reaches the next call.
		     			CRMPrefs prefs=new CRMPrefs();
		     			prefs.load();
		     			String crmURL = prefs.crmURL();
		     			// Is a CRM popup enabled?
			        	if(prefs.popupEnabled()) {
						try { 
						        // Only the first token must be encoded, because the whole URL is
						        // later handed to the browser as is. A null caller ID would make
						        // URLEncoder throw here, and that is not caught.
						        String temp = crmURL.replace("<callerid>", URLEncoder.encode(e.getCallerID(), "UTF-8")); // Set CID in-line
							// This runs after the caller ID is inserted, so a pipe in the encoded
							// ID is already %7C and only pipes in the configured URL template are
							// replaced.
							temp = temp.replace("|", URLEncoder.encode("|","UTF-8")); // Encode any pipe characters
							System.out.println("Incoming call. Linking to " + temp);
							BareBonesBrowserLaunch.openURL(temp); // Launch it!
					   	} catch (UnsupportedEncodingException f) { 
					       		 System.out.println(f.toString());
					   	}
			        	} else {
		     				//Inbound popup not enabled
		   					System.out.println("Inbound Not Enabled");
			        	}
				}
			}
		);
		// Add listener for outbound calls
		phoneClient.addEventListener(new BasePhoneEventListener() {
			// Outgoing calls are caught through handleOnPhone rather than handleRing, using the
			// separate outgoing URL and toggle.
			public void handleOnPhone(RingEvent e) {
				CRMPrefs prefs=new CRMPrefs();
				prefs.load();
				String crmURL=prefs.outgoingURL();
				if(prefs.outgoingPopupEnabled()) {
					try { 
						// Same encoding rules as the inbound path. Here the caller ID comes from
						// the on-phone event.
						String temp = crmURL.replace("<callerid>", URLEncoder.encode(e.getCallerID(), "UTF-8")); // Set CID in-line
						temp = temp.replace("|", URLEncoder.encode("|","UTF-8")); // Encode any pipe characters
						System.out.println("Outgoing call. Linking to " + temp);
						BareBonesBrowserLaunch.openURL(temp); // Launch it!
					} catch (UnsupportedEncodingException f) { 
					       System.out.println(f.toString());
					}
		     		 } else {
		    			//Outbound popup not enabled
		  				System.out.println("Outbound Not Enabled");
			        }
				}
			}
		);
		} catch (XMPPException e) {
			// Any XMPP failure while setting up ends initialization, and the message goes only to
			// stdout.
			System.out.println("\n***ERROR***\n");
			System.out.println(e.getMessage());
		}
    }
    
    public void shutdown() {
    }
    
    public boolean canShutDown() {
        return true;
    }

    public void uninstall() {
    }

    /**
     * This registers the preference page. The listeners read what it saves afresh on each call.
     */
    public void addPreference() {
	 PreferenceManager manager = SparkManager
		    .getPreferenceManager();
	 CRMPrefs crmPage = new CRMPrefs();
	 manager.addPreference(crmPage);
    }
}
