/*
 * Stand-in for Spark's preference page interface: what the Preferences dialog calls on a page.
 */
package org.jivesoftware.spark.preference;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface Preference {
    String getListName();

    Icon getIcon();

    JComponent getGUI();

    void load();

    boolean isDataValid();

    String getErrorMessage();

    void commit();

    void shutdown();
}
