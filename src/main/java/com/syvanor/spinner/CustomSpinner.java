package com.syvanor.spinner;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * Fills the Spinner with the given id in activity with items, sets its prompt and its
 * OnItemSelectedListener. The spinner must exist in the activity's view tree.
 */
public class CustomSpinner {

    public CustomSpinner(Activity activity, int spinnerViewId, String prompt, List<String> items,
                         AdapterView.OnItemSelectedListener listener) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerViewId);
        spinner.setPrompt(prompt);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
    }
}
