/*
 * Wraps CRMPrefsPanel and acts as the adapter CRMPrefs uses: getters read the checkboxes and URL
 * fields when settings are committed, and setters fill them from the settings when they are
 * loaded.
 */
package com.oblario.asteriskcrmim;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class CRMPrefsUI extends JPanel {
  private CRMPrefsPanel panel;

  public CRMPrefsUI() {
	buildUI();
  }
  
  private void buildUI() {
	panel=new CRMPrefsPanel();
	// Only the panel is added, so this wrapper is just the component that Spark's preference
	// dialog shows.
	add(panel, BorderLayout.NORTH);
  }
  
  public boolean popupEnabled() { return panel.enablePopup.isSelected(); }

  public boolean outboundPopupEnabled() { return panel.enableOutboundPopup.isSelected(); }

  public String crmURL() { return panel.IncommingURL.getText(); }

  public String outgoingURL() { return panel.OutgoingURL.getText(); }

  public void enableInbound(boolean state) { panel.enablePopup.setSelected(state); }
 
  public void enableOutbound(boolean state) { panel.enableOutboundPopup.setSelected(state); }
 
  public void setURL(String URL) { panel.IncommingURL.setText(URL); }

  public void setOutgoingURL(String URL) { panel.OutgoingURL.setText(URL); }

}
