package com.oblario.asteriskcrmim;

/**
 * Opens a URL in the system's browser. Compiled into both plug-ins from this one file.
 */
public class BareBonesBrowserLaunch {

    /**
     * Hands the URL to the system's opener: "open" on macOS, the URL protocol handler on Windows
     * and "xdg-open" elsewhere. A failure is printed, not thrown.
     */
    public static void openURL(String url) {
        // The names are matched by prefix, so values such as "Mac OS X" or "Windows 10" take the
        // first two branches.
        String osName = System.getProperty("os.name");
        String[] command;
        if (osName.startsWith("Mac OS")) {
            command = new String[] {"open", url};
        } else if (osName.startsWith("Windows")) {
            // The URL is a separate array element, so exec does not split it at spaces.
            command = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
        } else {
            command = new String[] {"xdg-open", url};
        }
        try {
            // exec only starts the opener and never waits for it, so a failure inside the opener
            // goes unnoticed here.
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            // This goes to System.out, which CallTestBase captures during the tests.
            System.out.println("Error opening the browser: " + e);
        }
    }
}
