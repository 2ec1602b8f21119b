/*
 * Each test logs in and then inspects MainActivity's static MyInfo or Current, the version dialog,
 * or the stored ConfigUpdationModel rows. Two tests start MainActivity again after changing state,
 * so its start-up checks run a second time.
 */
package com.syvanor.field;

import android.content.Intent;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import mob.app.field.entitiymodels.ConfigUpdationModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the home screen checks when it starts: the user's info, the app and configuration versions. */
public class StartUpChecksTest extends AppTestCase {

    private void installVersion(String version) {
        // Changes the versionName Robolectric reports for the app package; this is the value the
        // start-up version check compares.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.syvanor.prodfieldforce").versionName = version;
    }

    @Test
    public void theUsersInfoIsLoadedAndTheLatestVersionAsksNothing() {
        login("demo", "demo123");
        assertEquals("Demo User", MainActivity.MyInfo.name);
        assertEquals("City Mart - MG Road", MainActivity.MyInfo.counter_name);
        assertEquals("demo", MainActivity.MyInfo.EmployeeCode);
        assertFalse(shows("New version is available!"));
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateAndOneBelowTheMinimumMustTakeIt() {
        // Version 0.9 must get the prompt with a No button. Clicking Yes there still leaves
        // MainActivity in front.
        installVersion("0.9");
        login("demo", "demo123");
        assertTrue(shows("New version is available!"));
        assertTrue(shows("No"));
        run("click Yes");
        assertTrue(front() instanceof MainActivity);

        installVersion("0.5");
        // MainActivity is started again so the check runs with 0.5; the wait lets the dialog
        // appear. This time there must be no No button, because the version is below the minimum.
        front().startActivity(new Intent(front(), MainActivity.class));
        run("wait");
        assertTrue(shows("New version is available!"));
        assertFalse(shows("No"));
    }

    @Test
    public void aNewerConfigurationOnTheServerIsLoadedAgain() {
        login("demo", "demo123");
        ConfigUpdationModel version = MainActivity.Current.db.FetchAllData(new ConfigUpdationModel()).Last();
        assertEquals("1", version.runningConfigVersion);
        // Lowering the stored running version to 0 makes the server's version 1 newer. The restart
        // must therefore load the configuration again, store 1 in both fields and still show the
        // grid.
        version.runningConfigVersion = "0";
        version.InsertOrUpdate();
        front().startActivity(new Intent(front(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        run("wait");
        version = MainActivity.Current.db.FetchAllData(new ConfigUpdationModel()).Last();
        assertEquals("1", version.runningConfigVersion);
        assertEquals("1", version.config_version);
        assertTrue(shows("Profile"));
    }
}
