/*
 * Application class that starts Instana monitoring with automatic HTTP capture when the process is
 * created, and installs MultiDex as soon as the base context is attached.
 */
package com.syvanor;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.instana.android.Instana;
import com.instana.android.core.InstanaConfig;
import com.instana.android.instrumentation.HTTPCaptureConfig;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Instana.setup(this, new InstanaConfig("INSTANA_APP_KEY_PLACEHOLDER",
                "https://eum-coral-saas.instana.io/mobile",
                HTTPCaptureConfig.AUTO));

        Log.i("example", "Instana is enabled");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs, so that classes kept in
        // secondary dex files can be loaded.
        MultiDex.install(this);
    }

    private void initializeIntellicusLibrary(Application app) {
    }
}
