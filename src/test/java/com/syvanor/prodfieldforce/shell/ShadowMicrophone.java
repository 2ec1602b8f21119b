package com.syvanor.prodfieldforce.shell;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The device's microphone for the app under Robolectric (registered in robolectric.properties):
 * there is no microphone here, so a recording that stops leaves a small placeholder file at the
 * recorder's output path, which the player then knows as a one-second clip.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String path = getOutputPath();
        if (path == null)
            return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("placeholder recording".getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            return;
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}
