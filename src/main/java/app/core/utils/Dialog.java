package app.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

/**
 * A message alert with one OK button. Not android.app.Dialog.
 */
public class Dialog {
    private final AlertDialog.Builder builder;

    public Dialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * The alert takes its look from the themed wrapper instead of the context.
     */
    public Dialog(Context context, ContextThemeWrapper themeWrapper) {
        builder = new AlertDialog.Builder(themeWrapper);
    }

    public Dialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * Shows message; OK closes the alert.
     */
    public void show(String message) {
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
