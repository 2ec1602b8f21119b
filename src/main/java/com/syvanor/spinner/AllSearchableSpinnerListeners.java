package com.syvanor.spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide registry of the open search dialogs of SearchableSpinners. Screens call
 * requestForAllSearchableSpinner() from onPause so that no dialog outlives its screen.
 */
public class AllSearchableSpinnerListeners {

    private static AllSearchableSpinnerListeners instance;

    private final List<SearchableDialogOnPauseListener> listeners = new ArrayList<SearchableDialogOnPauseListener>();

    private AllSearchableSpinnerListeners() {
    }

    public static synchronized AllSearchableSpinnerListeners getInstance() {
        if (instance == null) {
            instance = new AllSearchableSpinnerListeners();
        }
        return instance;
    }

    synchronized void addListener(SearchableDialogOnPauseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    synchronized void removeListener(SearchableDialogOnPauseListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every registered dialog that its screen is pausing and empties the registry.
     */
    public void requestForAllSearchableSpinner() {
        List<SearchableDialogOnPauseListener> current;
        synchronized (this) {
            current = new ArrayList<SearchableDialogOnPauseListener>(listeners);
            listeners.clear();
        }
        for (SearchableDialogOnPauseListener listener : current) {
            listener.onPause();
        }
    }
}
