package com.oblario.asteriskcrmim;

import java.util.HashMap;

/**
 * Flat holder for the four settings. It converts to and from the HashMap that XStream stores.
 */
public class CRMSettings {

  public String crmURL;

  public boolean enablePopup;

  public String outgoingURL;

  public boolean enableOutboundPopup;

  /**
   * These key names must match between the map-reading constructor and map(), or saved files stop
   * loading.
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
   * Missing URL keys give null strings. Missing flag keys throw NullPointerException when unboxed.
   */
  public CRMSettings(HashMap temp_hash) {
	Boolean temp_bool;
	crmURL=(String)temp_hash.get(cu);
	temp_bool=(Boolean)temp_hash.get(ep);
	enablePopup=temp_bool.booleanValue();
	outgoingURL=(String)temp_hash.get(ou);
	temp_bool=(Boolean)temp_hash.get(op);
	enableOutboundPopup=temp_bool.booleanValue();
  }

  public HashMap map() {
	HashMap temp_hash = new HashMap();
	// A null URL would throw here, and CRMPrefs.commit() catches that as a save error.
	temp_hash.put(cu,new String(crmURL));
  	temp_hash.put(ep,new Boolean(enablePopup));
  	temp_hash.put(ou,new String(outgoingURL));
  	temp_hash.put(op,new Boolean(enableOutboundPopup));
	return temp_hash;
  }
}
