/*
 * Records microphone audio into a timestamped file in an AudioRecorder folder on external storage.
 * startRecording builds and configures a MediaRecorder for the format at currentFormat.
 * stopRecording stops and releases it. The recorder field holds the active recorder and is null
 * when idle, and fileName holds the path of the file most recently named.
 */
package com.syvanor.field.audiofileuploader;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class MediaRecorderFile {
    MediaRecorder recorder = null;
    private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";
    private static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4";
    private static final String AUDIO_RECORDER_FILE_EXT_3GP = ".3gp";
    /**
     * file_exts and output_formats are parallel arrays indexed by currentFormat, so both must keep
     * the same length and order.
     */
    protected String[] file_exts = {AUDIO_RECORDER_FILE_EXT_MP4, AUDIO_RECORDER_FILE_EXT_3GP};
    private int[] output_formats = {MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.OutputFormat.THREE_GPP};
    Activity activity;
    protected int currentFormat = 0;
    public String fileName = "";

    MediaRecorderFile(Activity context) {
        this.activity = context;
    }

    public void startRecording() {
        recorder = new MediaRecorder();
        // MediaRecorder requires this setup order: source, then output format, then encoder, then
        // output file, all before prepare. Otherwise it throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(output_formats[currentFormat]);
        // The same AMR_NB encoder is used for both container formats.
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // getFilename also updates the fileName field, so callers can read the path of the
        // recording in progress.
        recorder.setOutputFile(getFilename());
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            // Failures in prepare or start are printed, and the recorder is released.
            e.printStackTrace();
            recorder.release();
            recorder = null;
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        // A null recorder means nothing is recording, because it was never started, failed to
        // start or was already stopped, so such a call does nothing.
        if (null != recorder) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop fails when no data has been recorded yet.
                e.printStackTrace();
            }
            // The recorder is reset and released even when stop threw. It is then nulled so the
            // next startRecording builds a fresh one.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // The toast shows the raw what and extra error codes supplied by MediaRecorder.
            Toast.makeText(activity,"Error: " + what + ", " + extra, Toast.LENGTH_SHORT).show();
        }
    };

    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
        }
    };

    public String getFilename() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, AUDIO_RECORDER_FOLDER);

        if (!file.exists()) {
            // Creates the folder and any missing parent folders on first use.
            file.mkdirs();
        }
        // At a time of 12345 ms with format 0, the result is ".../AudioRecorder/12345.mp4". Each
        // call produces a new name and overwrites fileName.
        fileName = file.getAbsolutePath() + "/" + System.currentTimeMillis() + file_exts[currentFormat];

        return (fileName);
    }
}
