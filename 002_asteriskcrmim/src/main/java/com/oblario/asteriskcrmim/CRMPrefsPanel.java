/*
 * A Swing form with an inbound and an outbound section, each holding a checkbox and a labelled URL
 * text field, arranged with GroupLayout. The checkboxes and text fields are public so that
 * CRMPrefsUI can read and set them directly. Nothing else in the form holds state, so the widgets
 * themselves are the only copy of the user's edits until CRMPrefs.commit reads them.
 */
package com.oblario.asteriskcrmim;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class CRMPrefsPanel extends JPanel {
   
    public CRMPrefsPanel() {
        initComponents();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        enablePopup = new JCheckBox();
        IncommingLabel = new JLabel();
        IncommingURL = new JTextField();
        enableOutboundPopup = new JCheckBox();
        OutgoingLabel = new JLabel();
        OutgoingURL = new JTextField();

        enablePopup.setText("Enable on Incomming Calls");
        enablePopup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enablePopupActionPerformed(evt);
            }
        });

        // Linking the label to the field lets the label's mnemonic move focus to the field, and
        // lets accessibility tools announce it.
        IncommingLabel.setLabelFor(IncommingURL);
        IncommingLabel.setText("Incomming URL:");

        // This default shows only until CRMPrefs.load runs, which replaces it with the saved
        // value, or with "" when no file exists.
        IncommingURL.setText("http://www.google.com/");

        enableOutboundPopup.setText("Enable on Outgoing Calls");
        enableOutboundPopup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableOutboundPopupActionPerformed(evt);
            }
        });

        OutgoingLabel.setLabelFor(OutgoingURL);
        OutgoingLabel.setText("Outgoing URL:");

        OutgoingURL.setText("http://www.google.com/");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Each URL field starts at a preferred width of 247 or 252 pixels and can grow up to
        // Short.MAX_VALUE as the panel widens. The outbound row ends in a fixed 27 pixel gap
        // instead of the inbound row's container gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(enablePopup)
                            .add(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(IncommingLabel)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(IncommingURL, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)))
                        .addContainerGap())
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(OutgoingLabel)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(OutgoingURL, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE))
                            .add(enableOutboundPopup))
                        .add(27, 27, 27))))
        );
        // Baseline groups line up each label's text with its field's text. A fixed 18 pixel gap
        // separates the two sections, and a 3 pixel gap sits under the outbound checkbox. The
        // final gap of 157 pixels or more keeps the controls at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(enablePopup)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(IncommingURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(IncommingLabel))
                .add(18, 18, 18)
                .add(enableOutboundPopup)
                .add(3, 3, 3)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(OutgoingLabel)
                    .add(OutgoingURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(157, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

   /**
    * The handler is empty, so ticking a box does nothing right away; its state is read only when
    * CRMPrefs.commit asks CRMPrefsUI for it.
    */
   private void enableOutboundPopupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_enableOutboundPopupActionPerformed
   }//GEN-LAST:event_enableOutboundPopupActionPerformed

   private void enablePopupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_enablePopupActionPerformed
    }//GEN-LAST:event_enablePopupActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel IncommingLabel;
    /**
     * These widgets are public because CRMPrefsUI reads and writes them directly and has no
     * getters to go through.
     */
    public JTextField IncommingURL;
    private JLabel OutgoingLabel;
    public JTextField OutgoingURL;
    public JCheckBox enableOutboundPopup;
    public JCheckBox enablePopup;
    // End of variables declaration//GEN-END:variables
    
}
