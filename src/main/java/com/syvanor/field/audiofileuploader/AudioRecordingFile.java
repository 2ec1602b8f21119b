/*
 * Adds a format picker to MediaRecorderFile. The chosen index is stored in the inherited
 * currentFormat, which startRecording and getFilename then read to pick the output format and file
 * extension. A button caption shows the extension that was chosen.
 */
package com.syvanor.field.audiofileuploader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public class AudioRecordingFile extends MediaRecorderFile{
    public boolean isRecording = false;

    public AudioRecordingFile(Activity context){
        super(context);
    }

    public void displayFormatDialog(final Button btnFormat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The item order must match the indexes of file_exts and output_formats: 0 is MPEG 4 with
        // ".mp4", and 1 is 3GPP with ".3gp".
        String[] items = {"MPEG 4", "3GPP"};

        builder.setTitle("Choose Audio Format").setSingleChoiceItems(items, currentFormat,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index is stored, and it applies from the next startRecording,
                        // not to a recording already in progress.
                        currentFormat = which;
                        setFormatButtonCaption(btnFormat);
                        dialog.dismiss();
                    }
                }).show();
    }

    private void setFormatButtonCaption(Button btnFormat) {
        // For example, choosing 3GPP sets index 1, and the caption becomes "Format (.3gp)".
        btnFormat.setText("Format (" + file_exts[currentFormat] + ")");
    }


}
