package com.syvanor.prodfieldforce.shell;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The app's start command: starts the server stand-in on loopback, points the app at it, starts
 * the app under Robolectric and reads commands, one a line, from the file named by the system
 * property app.script or else from standard input. Not a test: surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppShell {
    public static void main(String[] args) {
        if (args.length > 0)
            System.setProperty("app.script", args[0]);
        System.exit(JUnitCore.runClasses(AppShell.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0, Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
        System.setProperty("fieldforce.api.url", server.baseUrl());
        System.out.println("server stand-in at " + server.baseUrl());
        AppDriver driver = new AppDriver(new File("target/screens"));
        String script = System.getProperty("app.script");
        try (BufferedReader in = new BufferedReader(script != null
                ? new FileReader(script) : new InputStreamReader(System.in))) {
            driver.start();
            System.out.println("started; commands: show, click ID|TEXT, longclick ID|TEXT, type ID TEXT, "
                    + "select ID TEXT, menu ID, back, gps LAT LNG, network on|off, wait, quit");
            String line;
            while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
                System.out.println("> " + line);
                try {
                    System.out.println(driver.execute(line));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        } finally {
            driver.quit();
            server.stop();
        }
    }
}
