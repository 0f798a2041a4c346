/*
 * Stand-in for Spark's resource helper for button labels.
 */
package org.jivesoftware.spark.util;

import javax.swing.AbstractButton;

public class ResourceUtils {

    /**
     * Sets the button's text without the "&", and makes the letter after it the mnemonic.
     */
    public static void resButton(AbstractButton button, String text) {
        int mark = text.indexOf('&');
        if (mark < 0 || mark + 1 >= text.length()) {
            button.setText(text);
            return;
        }
        button.setText(text.substring(0, mark) + text.substring(mark + 1));
        button.setMnemonic(text.charAt(mark + 1));
        button.setDisplayedMnemonicIndex(mark);
    }
}
