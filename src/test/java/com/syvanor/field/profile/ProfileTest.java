/*
 * Opens asha's profile from the home grid and checks the fields ProfileActiity shows. It then
 * takes a new picture by clicking profile_pic and checks that it is drawn. After the profile is
 * reopened, the first stored MyProfileModel row must point to the uploaded file under the server's
 * docs route.
 */
package com.syvanor.field.profile;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestCase {

    @Test
    public void theProfileIsShownAndANewPhotoTakenUploadedAndShown() throws InterruptedException {
        login("asha", "asha@456");
        run("click Profile");
        assertTrue(front() instanceof ProfileActiity);
        assertEquals("Asha Rao", textOf("usrusr"));
        assertEquals("asha.rao@example.com", textOf("maill"));
        assertEquals("Team Lead", textOf("designation"));
        assertEquals("Wednesday", textOf("weekly_off_day"));
        assertTrue(!shows("kohlerdata"));

        run("click profile_pic");
        ImageView picture = (ImageView) app.find("profile_pic");
        // The drawable now holds the taken bitmap, checked by its width.
        assertEquals(650, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // The user looks at the profile for a while: the colour slider ticks meanwhile.
        Thread.sleep(3500);
        run("back", "click Profile");
        // Only the first locally stored profile row is read; its path records where the upload
        // went.
        String stored = MainActivity.Current.db.FetchAllData(new MyProfileModel()).get(0).profile_pic_path;
        assertTrue(stored, stored.contains("docs/getmyfile/profile_asha_"));
    }
}
