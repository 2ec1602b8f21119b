// Stand-in for Instana's Android agent (com.instana:android-agent-runtime), which no Maven repository
// here serves: only the members this app uses.
package com.instana.android.instrumentation;

/**
 * How HTTP calls are captured.
 */
public enum HTTPCaptureConfig {
    AUTO
}
