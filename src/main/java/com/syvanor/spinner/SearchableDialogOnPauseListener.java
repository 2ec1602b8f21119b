package com.syvanor.spinner;

/**
 * Listener for a dialog being paused.
 */

public interface SearchableDialogOnPauseListener {

    /**
     * Called once the dialog pauses, without saying which dialog.
     */
    void onPause();
}
