/*
 * Stores the CRM popup settings for Spark in an XML file in the Spark user home directory and
 * shows them on a preference page. load reads the file once per instance through XStream into a
 * HashMap, wraps it in CRMSettings, and copies the values into the CRMPrefsUI form. commit goes
 * the other way: form to settings, settings to map, map to file. load must run before commit,
 * because commit writes into the settings object that load creates. The getters at the end give
 * empty or false answers until load has run.
 */
package com.oblario.asteriskcrmim;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jivesoftware.Spark;
import org.jivesoftware.resource.SparkRes;
import org.jivesoftware.spark.preference.Preference;

public final class CRMPrefs implements Preference {

  	private CRMPrefsUI ui;
  	private CRMSettings settings;
  	private XStream _xstream;

  	/**
  	 * Each instance builds its own Swing form, including the short-lived instances that the call
  	 * listeners create on every call.
  	 */
  	public CRMPrefs() {
        	ui=new CRMPrefsUI();
    	}

  	public String getTitle() {
       	  	return "CRM Integration";
    	}

  	public Icon getIcon() {
        	return SparkRes.getImageIcon("ADD_IMAGE_24x24");
    	}

  	public String getTooltip() {
       	  	return "";
    	}

  	public String getListName() {
        	return "CRM Pop-Up";
    	}

  	public String getNamespace() {
        	return "asteriskcrmim";
    	}

  	public JComponent getGUI() {
        	return ui;
    	}

  	public void load() {
	 	// Settings are read once per instance, so a second load neither rereads the file nor
	 	// refreshes the form.
	 	if (settings != null) {
	  		System.out.println("DEBUG");
        		return;
	 	}

	 	if (false == getCRMSettingsFile().exists()) {
			System.out.println("DEBUG");
        		settings = new CRMSettings();
	 	} else {
	      		try (FileReader reader = new FileReader(getCRMSettingsFile())) {
				// Any failure falls back to defaults, including an unreadable file, a root object
				// that is not a HashMap, or a missing boolean key.
				settings = new CRMSettings((HashMap)getXStream().fromXML(reader));
	      		}
			catch (Exception e) {
				System.out.println("Error loading CRM Preferences."+e);
	   			settings = new CRMSettings();
	      		}
        	}
        // Update the UI
  	ui.setURL(settings.crmURL);
	ui.enableInbound(settings.enablePopup);
	ui.enableOutbound(settings.enableOutboundPopup);
	ui.setOutgoingURL(settings.outgoingURL);
    	}

    	public void commit() {
	 	settings.crmURL=ui.crmURL();
	 	settings.enablePopup=ui.popupEnabled();
	 	settings.outgoingURL=ui.outgoingURL();
	 	settings.enableOutboundPopup=ui.outboundPopupEnabled();

	 	// The whole file is overwritten with the map form that load expects to read back.
	 	try (FileWriter writer = new FileWriter(getCRMSettingsFile())) {
	    		getXStream().toXML(settings.map(), writer);
	 	} catch (Exception e) {
	   		System.out.println("Error saving CRM settings: " + e.getLocalizedMessage());
	 	}
    	}

    	public boolean isDataValid() {
       	  	return true;
    	}

    	public String getErrorMessage() {
       	 	return null;
    	}

    	public Object getData() {
       	 	return null;
    	}

    	public void shutdown() {
    	}

  	private File getCRMSettingsFile() {
	 	// The directory is created if it is absent, so commit's FileWriter has a parent to write
	 	// into.
	 	File settingsDirectory = new File(Spark.getSparkUserHome());

	 	if (false == settingsDirectory.exists()) {
			settingsDirectory.mkdirs();
	 	}
	 	return new File(settingsDirectory, "crm-settings.xml");
    	}

  	private XStream getXStream() {
 	 	if (_xstream == null) {
        	 	_xstream = new XStream();
	 	}
	 	return _xstream;
    	}

	/**
	 * These four getters return false or "" when load has not run yet.
	 */
	public boolean popupEnabled() {
		if(settings != null) {
			return settings.enablePopup;
		} else {
			return false;
		}
	}

	public String crmURL() {
		if(settings != null) {
			return settings.crmURL;
		} else {
			return "";
		}
	}
	
	public String outgoingURL() {
		if (settings != null ) {
			return settings.outgoingURL;
		} else {
			return "";
		}
	}

	public boolean outgoingPopupEnabled() {
		if (settings != null ) {
			return settings.enableOutboundPopup;
		} else {
			return false;
		}
	}
}
