// Stand-in for Instana's Android agent (com.instana:android-agent-runtime), which no Maven repository
// here serves: only the members this app uses.
package com.instana.android.core;

import com.instana.android.instrumentation.HTTPCaptureConfig;

/**
 * The monitoring configuration: application key, reporting URL and how HTTP calls are captured.
 */
public class InstanaConfig {

    private final String key;
    private final String reportingURL;
    private final HTTPCaptureConfig httpCaptureConfig;

    public InstanaConfig(String key, String reportingURL, HTTPCaptureConfig httpCaptureConfig) {
        this.key = key;
        this.reportingURL = reportingURL;
        this.httpCaptureConfig = httpCaptureConfig;
    }

    public String getKey() {
        return key;
    }

    public String getReportingURL() {
        return reportingURL;
    }

    public HTTPCaptureConfig getHttpCaptureConfig() {
        return httpCaptureConfig;
    }
}
