// Stand-in for Instana's Android agent (com.instana:android-agent-runtime), which no Maven repository
// here serves: only the members this app uses.
package com.instana.android.instrumentation.urlConnection;

import java.net.URLConnection;

/**
 * Hook for monitoring a URLConnection: here it leaves the connection as it is.
 */
public class UrlConnectionInstrumentation {

    private UrlConnectionInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
