/*
 * Builds a Swing panel with a pop-up checkbox and a URL text field, which CRMPrefs reads and fills
 * through the four accessors. The checkbox sits above a row with the label on the left, the field
 * in the middle and a note beneath.
 */
package com.oblario.asteriskcrmim;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jivesoftware.spark.util.ResourceUtils;

public class CRMPrefsUI extends JPanel {
    private JCheckBox enablePopup;
    private JTextField crmUrlField;

    public CRMPrefsUI() {
        buildUI();
    }

    private void buildUI() {
        setLayout(new BorderLayout());

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));

        JPanel firstLine = new JPanel();
        firstLine.setLayout(new BorderLayout());

        enablePopup = new JCheckBox();
        // This example text is shown only until load() overwrites it with the saved URL or an
        // empty string.
        crmUrlField = new JTextField("http://www.example.com/CRM/lookup?<callerid>");
        JLabel crmLabel = new JLabel("CRM URL: ");
        JLabel note = new JLabel("(just put in <callerid> where you want the Caller ID number placed)");



        ResourceUtils.resButton(enablePopup, "&Enable CRM Pop-Ups when a new call comes in.");

        // mainPanel uses BoxLayout, which ignores BorderLayout constraints, so its children simply
        // stack in the order they are added.
        mainPanel.add(enablePopup, BorderLayout.NORTH);

        // Added with no constraint, the field goes to BorderLayout.CENTER and takes the width the
        // label leaves.
        firstLine.add(crmUrlField);
        firstLine.add(crmLabel, BorderLayout.WEST);
        firstLine.add(note, BorderLayout.SOUTH);
        mainPanel.add(firstLine, BorderLayout.SOUTH);

        // Anchoring at NORTH keeps the form at its preferred height instead of stretching it
        // vertically.
        add(mainPanel, BorderLayout.NORTH);
    }

    public boolean popupEnabled() {
        return enablePopup.isSelected();
    }

    public String crmURL(){
        return crmUrlField.getText();
    }

    public void setPopupEnabled(boolean state) {
        enablePopup.setSelected(state);
    }
    public void setURL(String url) {
        crmUrlField.setText(url);
    }
}
