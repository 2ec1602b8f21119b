// Stand-in for searchablespinnerlibrary (com.toptoche.searchablespinner), which no Maven repository
// here serves: only the members this app uses. A tap opens a dialog listing the items with a search
// box above them; picking one selects it as a plain spinner's drop-down would.
package com.toptoche.searchablespinnerlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A drop-down list of choices whose items can be searched.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Opens the search dialog; without items, or outside an Activity, the plain drop-down.
     */
    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        if (adapter == null || adapter.getCount() == 0 || !(context instanceof Activity))
            return super.performClick();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(String.valueOf(adapter.getItem(i)));
        List<Integer> shown = new ArrayList<>();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        EditText search = new EditText(context);
        search.setHint("Search");
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).setNegativeButton("Close", null).create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shown.get(position));
            dialog.dismiss();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(items, s.toString(), shown, listAdapter);
            }
        });
        filter(items, "", shown, listAdapter);
        dialog.show();
        return true;
    }

    /** Shows the items holding the text, ignoring case; shown gets their positions. */
    private static void filter(List<String> items, String text, List<Integer> shown, ArrayAdapter<String> listAdapter) {
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        listAdapter.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase(Locale.ROOT).contains(wanted)) {
                shown.add(i);
                listAdapter.add(items.get(i));
            }
        }
    }
}
