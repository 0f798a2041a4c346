/*
 * Stores the CRM URL and the pop-up flag as a Spark preference page. The values are kept as a
 * HashMap, serialized by XStream to crm-settings.xml in the Spark user home. load() reads the file
 * once per instance and pushes the values into the panel. commit() copies the panel's values back
 * into settings and rewrites the file. commit() needs load() to have run first on the same
 * instance, because settings is dereferenced directly.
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

    private XStream xstream;
    private CRMPrefsUI ui = new CRMPrefsUI();

    private CRMSettings settings;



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
        // Settings are loaded once per instance, so a second call neither rereads the file nor
        // refreshes the panel.
        if(settings != null){
            System.out.println("DEBUG");
            return;
        }

        if(!getCRMSettingsFile().exists()) {
            System.out.println("DEBUG");
            // With no file, the defaults are an empty URL and pop-ups off, and these replace the
            // panel's example URL text below.
            settings = new CRMSettings();
        } else {
            try (FileReader reader = new FileReader(getCRMSettingsFile())) {
                // Any read or parse failure falls back to defaults, including an entry missing
                // from the map, which fails when the null flag is unboxed.
                settings = new CRMSettings((HashMap)getXStream().fromXML(reader));
            }catch (Exception e) {
                System.out.println("Error loading CRM Preferences."+e);
                settings = new CRMSettings();
            }
        }
        ui.setURL(settings.crmURL);
        ui.setPopupEnabled(settings.enablePopup);
    }

    public void commit() {
        settings.crmURL = ui.crmURL();
        settings.enablePopup = ui.popupEnabled();
        // FileWriter truncates the existing file; a failed save is only printed, and the in-memory
        // settings keep the new values.
        try(FileWriter writer = new FileWriter(getCRMSettingsFile())){
            getXStream().toXML(settings.map(), writer);
        } catch(Exception e) {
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
        File userFolder = new File(Spark.getSparkUserHome());

        // The folder is created here so that commit() can create the file inside it.
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }

        return new File(userFolder, "crm-settings.xml");
    }

    private XStream getXStream() {
        // Created lazily and reused for both reading and writing.
        if (xstream == null) {
            xstream = new XStream();
        }
        return xstream;
    }

    public boolean popupEnabled() {
        if(settings != null)
            return settings.enablePopup;
        else
            return false;
    }

    public String crmURL() {
        if(settings != null)
            return settings.crmURL;
        else
            return "";        
    }
}
