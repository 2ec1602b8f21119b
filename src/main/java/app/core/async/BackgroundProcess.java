package app.core.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.core.base.IFragment;

/**
 * Runs an {@link IProcess}: underProcess on a background thread, then processResponse with its
 * result on the UI thread. Meanwhile a progress indicator is shown: by default a dialog with the
 * progress message; with {@link #setHorizantalScreenProgress()} a thin bar across the top of the
 * screen instead. If underProcess throws, the error is logged and processResponse gets null.
 */
public class BackgroundProcess extends AsyncTask<Object, Object, Object> {
    private static final String TAG = "BackgroundProcess";

    private Context context;
    private IFragment fragment;
    private IProcess process;

    private String progressMessage = "please wait...";
    private boolean showProgress = true;
    private boolean progressAsDialog = true;
    private boolean horizontalDialog = false;

    private ProgressDialog progressDialog;
    private ProgressBar screenProgress;

    public BackgroundProcess(Context context) {
        this.context = context;
    }

    /**
     * The progress is shown in the fragment's activity.
     */
    public BackgroundProcess(IFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getLifecycleActivity();
    }

    public BackgroundProcess setbackgroundProcess(IProcess process) {
        this.process = process;
        return this;
    }

    /**
     * The text of the progress dialog.
     */
    public BackgroundProcess setProgressMessage(String message) {
        this.progressMessage = message;
        return this;
    }

    /**
     * Shows an indeterminate horizontal bar at the top of the screen instead of a dialog, so the
     * screen stays usable.
     */
    public BackgroundProcess setHorizantalScreenProgress() {
        this.progressAsDialog = false;
        return this;
    }

    /**
     * Whether any progress indicator is shown (default true).
     */
    public BackgroundProcess showProgress(boolean show) {
        this.showProgress = show;
        return this;
    }

    /**
     * True shows the progress as a dialog (the default), false as a bar on the screen.
     */
    public BackgroundProcess setProgressDialog(boolean dialog) {
        this.progressAsDialog = dialog;
        return this;
    }

    /**
     * True gives the dialog a horizontal 0-100 bar that the work can advance through
     * {@link #getProgessDialog()}; false a spinner.
     */
    public BackgroundProcess showProgressType(boolean horizontal) {
        this.horizontalDialog = horizontal;
        return this;
    }

    /**
     * The progress dialog while it is shown, else null.
     */
    public ProgressDialog getProgessDialog() {
        return progressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (context == null && fragment != null)
            context = fragment.getLifecycleActivity();
        if (!showProgress || !(context instanceof Activity) || ((Activity) context).isFinishing())
            return;
        Activity activity = (Activity) context;
        if (progressAsDialog) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(progressMessage);
            progressDialog.setCancelable(false);
            if (horizontalDialog) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
            }
            progressDialog.show();
        } else {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null)
                return;
            screenProgress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            screenProgress.setIndeterminate(true);
            content.addView(screenProgress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (process == null)
            return null;
        try {
            return process.underProcess();
        } catch (Exception e) {
            Log.e(TAG, "underProcess failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        hideProgress();
        if (process == null)
            return;
        try {
            process.processResponse(result);
        } catch (Exception e) {
            Log.e(TAG, "processResponse failed", e);
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
            progressDialog = null;
        }
        if (screenProgress != null) {
            ViewGroup parent = (ViewGroup) screenProgress.getParent();
            if (parent != null)
                parent.removeView(screenProgress);
            screenProgress = null;
        }
    }
}
