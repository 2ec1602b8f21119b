package com.syvanor.prodfieldforce.shell;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;

import mob.app.field.services.WebService;

import stubserver.StubServer;

/**
 * Base of the tests that run the app from its start against the server stand-in, which starts
 * once and stays up for all of them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static StubServer server;
    protected AppDriver app;

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/seed.json"));
            System.setProperty("fieldforce.api.url", server.baseUrl());
        }
        // An earlier test of the same sandbox may have loaded WebService before the setting was made.
        WebService.ApiUrl = server.baseUrl();
        app = new AppDriver(new File("target/screens"));
        app.start();
    }

    @After
    public void quitApp() {
        app.quit();
    }

    /** Carries out the commands, one a line, and waits for the app to settle after each; a refused command fails. */
    protected void run(String... commands) {
        for (String command : commands) {
            String answer = app.execute(command);
            if (answer.startsWith("error:"))
                throw new AssertionError(command + ": " + answer);
            app.waitIdle(Duration.ofSeconds(60));
        }
    }

    protected void login(String user, String password) {
        run("type username " + user, "type password " + password, "click btn_login");
    }

    protected Activity front() {
        return app.front();
    }

    /** Whether a visible view on the screen in front shows this id name, text or hint. */
    protected boolean shows(String idOrText) {
        return app.find(idOrText) != null;
    }

    protected String textOf(String idOrText) {
        View view = app.find(idOrText);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
