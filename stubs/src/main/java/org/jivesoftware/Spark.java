/*
 * Stand-in for the Spark instant-messaging client, the host that loads the plug-in: its user
 * folder, and a start that logs in, loads each plug-in named by a plugin.xml on the class path and
 * shows a small main window with a Preferences button. Nothing more of Spark.
 */
package org.jivesoftware;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.spark.SparkManager;
import org.jivesoftware.spark.plugin.Plugin;
import org.jivesoftware.spark.preference.Preference;

public final class Spark {

    /**
     * The folder where Spark keeps the user's settings: "Spark" under the user.home property.
     */
    public static String getSparkUserHome() {
        return new File(System.getProperty("user.home"), "Spark").getPath();
    }

    /**
     * Logs in to the XMPP server on port 5222 of the host SERVER, without TLS.
     */
    public static XMPPConnection login(String user, String password, String server) throws XMPPException {
        ConnectionConfiguration config = new ConnectionConfiguration(server, 5222);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection connection = new XMPPConnection(config);
        connection.connect();
        connection.login(user, password);
        return connection;
    }

    /**
     * Usage: Spark USER PASSWORD SERVER
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("Usage: Spark USER PASSWORD SERVER");
            System.exit(2);
        }
        SparkManager.setConnection(login(args[0], args[1], args[2]));

        final List<Plugin> plugins = new ArrayList<Plugin>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL pluginXml : Collections.list(loader.getResources("plugin.xml"))) {
            String className = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(pluginXml.toString()).getElementsByTagName("class").item(0).getTextContent().trim();
            Plugin plugin = (Plugin) loader.loadClass(className).getDeclaredConstructor().newInstance();
            plugin.initialize();
            plugins.add(plugin);
        }

        final String title = "Spark - " + args[0] + "@" + args[2];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final JFrame frame = new JFrame(title);
                JButton preferences = new JButton("Preferences");
                preferences.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        SparkManager.getPreferenceManager().showPreferences(frame);
                    }
                });
                frame.add(preferences);
                frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        for (Plugin plugin : plugins) {
                            if (plugin.canShutDown()) {
                                plugin.shutdown();
                            }
                        }
                        for (Preference page : SparkManager.getPreferenceManager().getPreferences()) {
                            page.shutdown();
                        }
                        SparkManager.getConnection().disconnect();
                        System.exit(0);
                    }
                });
                frame.setSize(320, 120);
                frame.setVisible(true);
            }
        });
    }
}
