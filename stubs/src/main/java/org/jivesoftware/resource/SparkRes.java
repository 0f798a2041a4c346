/*
 * Stand-in for Spark's image resources: every name gives the same blank placeholder icon.
 */
package org.jivesoftware.resource;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class SparkRes {

    public static ImageIcon getImageIcon(String imageName) {
        return new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB));
    }
}
