/*
 * A TextView that, when tapped, opens a dialog listing items that can be filtered by search and
 * shows one radio button per row, then writes the selected items' text into itself when OK is
 * pressed. Each constructor builds the dialog once, and that must happen before any click. The
 * spinner and its adapter share one list object, allData, and each holds a reference to it. Text
 * typed in the dialog's SearchView goes through RxSearchObservable and reaches the adapter's
 * setSearchText. Selection lives in the isSelected flags of the shared items and is read back by
 * getSelectedDataAsString.
 */
package com.cyvimex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.prodfieldforce.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SingleselectSpinner extends TextView implements View.OnClickListener {

    StringBuffer buffer;
    SingleselectSpinner multiselectSpinner;
    SingleselectSpinnerAdapter multiselectSpinnerAdapter;
    Context context;
    View view;
    private ArrayList<SingleselectData> allData;
    AlertDialog dialog;
    /**
     * Fields other than allData, dialog and the adapter are not read by the code here.
     */
    String line = "";

    public SingleselectSpinner(Context context) {
        super(context);
        this.context = context;
        setOnClickListener(this);
        createCustomDialog();
    }

    public SingleselectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnClickListener(this);
        createCustomDialog();
    }

    public SingleselectSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOnClickListener(this);
        createCustomDialog();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Clears and refills the existing list rather than replacing it, because the adapter holds a
     * reference to this same object. The adapter's filtered rows are rebuilt from it on the next
     * click.
     */
    public void setAllData(ArrayList<SingleselectData> allData) {
        this.allData.clear();
        this.allData.addAll(allData);
    }


    /**
     * Joins the text of every selected item with " , ". For selected "A" and "B" the loop gives "A
     * , B , ", trimming gives "A , B ,", dropping the last character gives "A , B ", and the final
     * trim returns "A , B". With nothing selected it returns "".
     */
    public String getSelectedDataAsString() {
        String selectedData = "";
        for(SingleselectData singleselectData : allData) {
            if(singleselectData.isSelected) {
                selectedData += singleselectData.data + " , ";
            }
        }

        selectedData = selectedData.trim();
        if(selectedData.length() > 0) {
            selectedData = selectedData.substring(0, selectedData.length()-1);
        }

        return selectedData.trim();
    }

    public ArrayList<SingleselectData> getAllData() {
        return allData;
    }



    /**
     * Marks matching items as selected but shows emptyText rather than their names. The names
     * appear only after OK is pressed.
     */
    public void setSelectedData(ArrayList<String> selectedData, String emptyText) {
      setSelectedDataIfFound(selectedData);
      setText(emptyText);
    }

    public void createCustomDialog() {
        allData = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_dialog_layout, null);

        // Emits only after 300 ms without typing and drops a value equal to the previous one.
        // Values are handled on the main thread so the adapter can refresh its rows. The adapter
        // field used in accept is assigned further down, and this listener fires only on search
        // input.
        RxSearchObservable.fromView((SearchView)view.findViewById(R.id.search_view))
                .debounce(300, TimeUnit.MILLISECONDS)// default Scheduler is Computation
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        multiselectSpinnerAdapter.setSearchText(s);
                    }
                });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        multiselectSpinnerAdapter = new SingleselectSpinnerAdapter(context, allData);
        recyclerView.setAdapter(multiselectSpinnerAdapter);

        builder.setView(view);
        // The text becomes the joined selection. If nothing is selected it falls back to "Select".
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectData = getSelectedDataAsString();
                if (selectData != null && !selectData.equalsIgnoreCase("")) {
                    setText("" + selectData);
                    Toast.makeText(context, "" + selectData, Toast.LENGTH_SHORT).show();
                } else {
                    setText("Select");
                }
            }
        });
        dialog = builder.create();
    }

    @Override
    public void onClick(View v) {
     // Resets the filter to the whole shared list before showing, so items added through
     // setAllData appear and an earlier search no longer hides rows.
     multiselectSpinnerAdapter.setSearchText("");
     multiselectSpinnerAdapter.notifyDataSetChanged();
     dialog.show();
    }

    /**
     * Case-insensitive match on the item text. Every equal entry is marked, and selections already
     * set are left as they are. Null or empty input, or an empty list, changes nothing.
     */
    private void setSelectedDataIfFound(ArrayList<String> selectedData) {
        if(allData != null && allData.size() > 0 ) {
            if(selectedData != null && selectedData.size() > 0) {

                for(String data : selectedData) {
                    for(SingleselectData data1 : allData) {
                        if(data1.data.equalsIgnoreCase(data)) {
                            data1.isSelected=true;
                        }
                    }
                }
            }
        }
    }



    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }


    /**
     * One row item. data is both the shown text and the key for matching, and isSelected is the
     * selection state that the adapter and the spinner share.
     */
    public static class SingleselectData {
        String data;
        boolean isSelected=false;
        /**
         * A colour string that the adapter passes to Color.parseColor. Null or empty means the row
         * shows no circle.
         */
        String circleColorCode=null;

        public SingleselectData(String data, boolean isSelected) {
            this.data = data;
            this.isSelected = isSelected;
        }

        public SingleselectData(String data) {
            this.data = data;
        }

        public SingleselectData(String data, String circleColorCode) {
            this.data = data;
            this.circleColorCode = circleColorCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public String toString() {
            return data;
        }
    }



    /**
     * Each text change becomes one emission. Submitting the query emits the query text as well.
     */
    public static class RxSearchObservable {
        /**
         * Both listeners return true, so the SearchView's default handling of the query is
         * skipped. The subject has no completion, so subscribers stay attached for the life of the
         * view.
         */
        public static Observable<String> fromView(SearchView searchView) {

            final PublishSubject<String> subject = PublishSubject.create();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    subject.onNext(s);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    subject.onNext(s);
                    return true;
                }
            });

            return subject;
        }
    }
}
