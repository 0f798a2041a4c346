/*
 * Stand-in for Spark's preference manager: keeps each added page and shows them in a Preferences
 * dialog.
 */
package org.jivesoftware.spark.preference;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PreferenceManager {
    private final List<Preference> preferences = new ArrayList<Preference>();

    public void addPreference(Preference preference) {
        preferences.add(preference);
    }

    public List<Preference> getPreferences() {
        return preferences;
    }

    /**
     * Shows each page under its list name and icon after calling its load(). OK commits each page
     * whose data is valid and shows the error message of each other one; the dialog closes when all
     * were valid.
     */
    public void showPreferences(Frame owner) {
        final JDialog dialog = new JDialog(owner, "Preferences", true);
        JTabbedPane pages = new JTabbedPane(JTabbedPane.LEFT);
        for (Preference page : preferences) {
            page.load();
            pages.addTab(page.getListName(), page.getIcon(), page.getGUI());
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean allValid = true;
                for (Preference page : preferences) {
                    if (page.isDataValid()) {
                        page.commit();
                    } else {
                        allValid = false;
                        JOptionPane.showMessageDialog(dialog, page.getErrorMessage());
                    }
                }
                if (allValid) {
                    dialog.dispose();
                }
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        dialog.add(pages);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }
}
