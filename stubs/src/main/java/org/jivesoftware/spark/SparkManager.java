/*
 * Stand-in for Spark's SparkManager: the logged-in connection and the preference manager.
 */
package org.jivesoftware.spark;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.spark.preference.PreferenceManager;

public final class SparkManager {
    private static XMPPConnection connection;
    private static final PreferenceManager preferenceManager = new PreferenceManager();

    public static XMPPConnection getConnection() {
        return connection;
    }

    public static void setConnection(XMPPConnection loggedIn) {
        connection = loggedIn;
    }

    public static PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }
}
