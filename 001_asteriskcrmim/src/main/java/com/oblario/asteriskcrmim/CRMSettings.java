/*
 * Holds the URL and the pop-up flag and converts them to and from the HashMap that CRMPrefs
 * serializes.
 */
package com.oblario.asteriskcrmim;

import java.util.HashMap;

public class CRMSettings {
    public CRMSettings() {
        crmURL = "";
        enablePopup = false;

    }

    /**
     * The key fields are set before this body runs. A missing flag entry throws when null is
     * unboxed.
     */
    public CRMSettings(HashMap inputMap){
        crmURL = (String)inputMap.get(cu);
        enablePopup = (Boolean)inputMap.get(ep);
    }

    public HashMap map() {
        HashMap outputMap = new HashMap();
        outputMap.put(cu, new String(crmURL));
        outputMap.put(ep, Boolean.valueOf(enablePopup));

        return outputMap;
    }

    public String crmURL;
    public boolean enablePopup;

    private String ep = "enablePopup";
    private String cu = "crmURL";

}
