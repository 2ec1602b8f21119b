// Stand-in for Instana's Android agent (com.instana:android-agent-runtime), which no Maven repository
// here serves: only the members this app uses. Nothing is monitored or reported.
package com.instana.android;

import android.app.Application;

import com.instana.android.core.InstanaConfig;

/**
 * Monitoring set-up: the configuration is kept, nothing is sent anywhere.
 */
public class Instana {

    private static InstanaConfig config;

    private Instana() {
    }

    public static void setup(Application app, InstanaConfig instanaConfig) {
        config = instanaConfig;
    }

    public static InstanaConfig getConfig() {
        return config;
    }
}
