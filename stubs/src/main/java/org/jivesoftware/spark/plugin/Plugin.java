/*
 * Stand-in for Spark's plug-in interface: what the Spark stand-in calls on a loaded plug-in.
 */
package org.jivesoftware.spark.plugin;

public interface Plugin {
    void initialize();

    boolean canShutDown();

    void shutdown();
}
