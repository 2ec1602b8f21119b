package com.syvanor.spinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose click opens a dialog with a search box over the adapter's items instead of the
 * plain dropdown. Picking an entry selects the matching item, which fires the usual
 * OnItemSelectedListener. performOnItemSelection fires that listener by hand.
 */
public class SearchableSpinner extends Spinner implements SearchableDialogOnPauseListener {

    private AlertDialog searchDialog;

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
     * Calls the OnItemSelectedListener with the given arguments as they are (callers pass a null
     * parent to mark a programmatic call). Does nothing when no listener is set.
     */
    public void performOnItemSelection(AdapterView<?> parent, View view, int position, long id) {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            listener.onItemSelected(parent, view, position, id);
        }
    }

    /**
     * Opens the search dialog. Without an adapter, or when the spinner does not sit in an
     * Activity that can host a dialog, the plain dropdown opens instead.
     */
    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        Activity activity = findActivity(getContext());
        if (adapter == null || activity == null || activity.isFinishing()) {
            return super.performClick();
        }
        showSearchDialog(activity, adapter);
        return true;
    }

    /**
     * Closes the search dialog when its screen pauses.
     */
    @Override
    public void onPause() {
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        searchDialog = null;
    }

    private void showSearchDialog(Activity activity, final SpinnerAdapter adapter) {
        final List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            items.add(item == null ? "" : item.toString());
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(activity);
        search.setHint("Search");
        search.setSingleLine(true);
        layout.addView(search);
        final ListView list = new ListView(activity);
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, new ArrayList<String>(items));
        list.setAdapter(listAdapter);
        layout.addView(list);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The filtered list has its own positions, so the picked text is looked up in the
                // spinner's items.
                int index = items.indexOf(listAdapter.getItem(position));
                if (index >= 0) {
                    setSelection(index);
                }
                onPause();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("Close", null);
        if (getPrompt() != null) {
            builder.setTitle(getPrompt());
        }
        searchDialog = builder.create();
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AllSearchableSpinnerListeners.getInstance().removeListener(SearchableSpinner.this);
            }
        });
        AllSearchableSpinnerListeners.getInstance().addListener(this);
        searchDialog.show();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
