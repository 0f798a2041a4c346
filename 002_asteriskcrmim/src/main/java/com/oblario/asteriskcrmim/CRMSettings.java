/*
 * A plain holder for the four CRM settings. It converts to and from a HashMap whose keys are the
 * field names, and that map is what XStream writes to and reads from the XML file.
 */
package com.oblario.asteriskcrmim;

import java.util.HashMap;

public class CRMSettings {

  public String crmURL;

  public boolean enablePopup;

  public String outgoingURL;

  public boolean enableOutboundPopup;

  /**
   * These key strings must match between map() and the HashMap constructor, or saved files will
   * not load.
   */
  private String ep="enablePopup";

  private String cu="crmURL";

  private String op="enableOutboundPopup";

  private String ou="outgoingURL";

  public CRMSettings() {
	crmURL="";
	enablePopup=false;
	outgoingURL="";
	enableOutboundPopup=false;
  }

  /**
   * A missing boolean key makes unboxing throw NullPointerException; CRMPrefs.load catches it and
   * uses the defaults instead.
   */
  public CRMSettings(HashMap inputMap) {
	crmURL=(String)inputMap.get(cu);
	enablePopup=(Boolean)inputMap.get(ep);
	outgoingURL=(String)inputMap.get(ou);
	enableOutboundPopup=(Boolean)inputMap.get(op);
  }

  public HashMap map() {
	HashMap outputMap = new HashMap();
	outputMap.put(cu,new String(crmURL));
  	outputMap.put(ep,Boolean.valueOf(enablePopup));
  	outputMap.put(ou,new String(outgoingURL));
  	outputMap.put(op,Boolean.valueOf(enableOutboundPopup));
	return outputMap;
  }
}
