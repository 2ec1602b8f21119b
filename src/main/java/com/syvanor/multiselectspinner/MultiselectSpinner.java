/*
 * A TextView that opens an AlertDialog on each tap, showing a searchable list of checkable items,
 * and on OK writes the checked items back as its own text. Each constructor builds the dialog and
 * adapter once, sharing the allData list instance with the adapter. setAllData refills that list
 * in place, and onClick resets the adapter's filter so the rows reflect it. Search text typed in
 * the dialog is debounced and passed to the adapter's filter. The OK button joins the selected
 * items through getSelectedDataAsString.
 */
package com.syvanor.multiselectspinner;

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

public class MultiselectSpinner extends TextView implements View.OnClickListener{
    StringBuffer buffer;
    MultiselectSpinnerAdapter multiselectSpinnerAdapter;
    Context context;
    AlertDialog dialog;
    View view;
    MultiselectSpinner multiselectSpinner;
    String line="";

    /**
     * The adapter built in createCustomDialog keeps this same list instance, so setAllData copies
     * into it instead of reassigning the field.
     */
    private ArrayList<MultiselectData> allData;

    public MultiselectSpinner(Context context) {
        super(context);
        this.context=context;
        setOnClickListener(this);
        // The dialog and adapter are built here, so onClick can use them from the first tap.
        createCustomDialog();
    }
    public MultiselectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setOnClickListener(this);
        createCustomDialog();
    }
    public MultiselectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        setOnClickListener(this);
        createCustomDialog();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setAllData(ArrayList<MultiselectData> allData) {
        // Clearing and refilling keeps the list shared with the adapter; the new items show as
        // rows once onClick rebuilds the filter.
        this.allData.clear();
        this.allData.addAll(allData);
    }

    /**
     * Joins every selected item with " , " and strips the trailing separator; for selected "A" and
     * "B", "A , B , " is trimmed to "A , B ,", loses the comma, and is trimmed again to "A , B".
     * With nothing selected it returns "".
     */
    public String getSelectedDataAsString(){
        String selectedString="";
        for (MultiselectData checkBox : allData) {
            if (checkBox.isSelected) {
                selectedString+=checkBox.data+" , ";
            }
        }

        // drop the trailing separator
        selectedString=selectedString.trim();
        if(selectedString.length()>0){
            selectedString=selectedString.substring(0,selectedString.length()-1);
        }

        return selectedString.trim();
    }
    public ArrayList<MultiselectData> getAllData(){
        return allData;
    }
    /**
     * Only ever sets matches to selected and never clears earlier selections; the text becomes
     * defualtText whatever matched.
     */
    public void setSelectedData(ArrayList<String> selectedDataList, String defualtText){
        setSelectedDataIfFound(selectedDataList);
        setText(defualtText);
    }

    public void createCustomDialog() {
        allData=new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_dialog_layout, null);
        SearchView mysearchview =  view.findViewById(R.id.search_view);
        // The query must be unchanged for 300 ms before it reaches the adapter, and a repeat of
        // the last query is dropped. Delivery is on the main thread because setSearchText
        // refreshes the RecyclerView.
        RxSearchObservable.fromView(mysearchview)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        multiselectSpinnerAdapter.setSearchText(s);
                    }
                });
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        multiselectSpinnerAdapter=new MultiselectSpinnerAdapter(context,allData);
        recycler.setAdapter(multiselectSpinnerAdapter);

        builder.setView(view);

        // An empty join shows "Select" instead of the item list.
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String selectedDataString=getSelectedDataAsString();
                if (selectedDataString!=null && !selectedDataString.equalsIgnoreCase("")) {
                    setText(""+selectedDataString);
                    Toast.makeText(context, ""+selectedDataString, Toast.LENGTH_SHORT).show();
                }else{
                    setText("Select");
                }
            }
        });
        dialog = builder.create();
    }

    @Override
    public void onClick(View v) {
        // Rebuilds the filtered rows from the full list before showing, so a previous query no
        // longer hides items and items added since the last show appear.
        multiselectSpinnerAdapter.setSearchText("");
        multiselectSpinnerAdapter.notifyDataSetChanged();
        dialog.show();
    }

    private void setSelectedDataIfFound(ArrayList<String> selectedDataList) {
        // Does nothing if either list is null or empty. Names match case-insensitively, and every
        // item with a matching name is marked.
        if(allData!=null && allData.size()>0 && selectedDataList!=null && selectedDataList.size()>0) {
            for (String selectedData:selectedDataList) {
                for (MultiselectData checkBox:allData) {
                    if(checkBox.data.equalsIgnoreCase(selectedData)){
                        checkBox.isSelected=true;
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
     * One list item: data is both the row label and the key used for matching, and circleColorCode
     * is an optional colour string the adapter draws as a circle.
     */
    public static class MultiselectData {
        String data;
        boolean isSelected=false;
        String  circleColorCode=null;
        public MultiselectData(String data,boolean isSelected){
            this.data=data;
            this.isSelected=isSelected;
        }
        public MultiselectData(String data){
            this.data=data;
        }
        public MultiselectData(String data,String circleColorCode){
            this.data=data;
            this.circleColorCode=circleColorCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public String toString() {
            return data;
        }
    }
    public static class RxSearchObservable {

        public static Observable<String> fromView(SearchView searchView) {

            // A PublishSubject replays nothing, so only text entered after subscription reaches
            // the pipeline; both submits and each change emit.
            final PublishSubject<String> subject = PublishSubject.create();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String text) {
                    // Submitting passes on the text, and later typing keeps filtering the list.
                    subject.onNext(text);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    subject.onNext(text);
                    return true;
                }


            });

            return subject;
        }
    }
}
