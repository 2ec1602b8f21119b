/*
 * Binds the spinner's shared item list to a RecyclerView dialog with one radio button per row.
 * filteredData holds the rows currently shown; its elements are the same objects as those in
 * allData, so a flag changed through either list is seen in both. setSearchText rebuilds
 * filteredData from allData and refreshes. Checking a row's button clears every item's flag and
 * then sets the flag on the items whose text matches that row.
 */
package com.cyvimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.prodfieldforce.R;
import com.cyvimex.SingleselectSpinner.SingleselectData;

import java.util.ArrayList;

public class SingleselectSpinnerAdapter extends RecyclerView.Adapter<SingleselectSpinnerAdapter.MyViewHolder> {
    Context context;
    public ArrayList<SingleselectData> allData;
    public ArrayList<SingleselectData> filteredData;
    LayoutInflater layoutInflater;


    public SingleselectSpinnerAdapter(Context context, ArrayList<SingleselectData> allData) {
        this.context = context;
        this.allData = allData;
        // Copied at construction, while the shared list may still be empty. Rows are filled by the
        // first setSearchText call.
        this.filteredData = new ArrayList<>(allData);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         View view  =layoutInflater.inflate(R.layout.singlesectspinner_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The reused holder's listener is dropped before its state is set, so the setChecked below
        // does not clear the selection.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(filteredData.get(position).isSelected);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.radioButton.setChecked(!holder.radioButton.isChecked());
            }
        };


        // The listener is set again on every bind because holders are reused for other positions.
        // It clears every selected item, also those a search hides, redraws the rows, then marks
        // this row. Entries in allData with this row's text follow the same state.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0 ; i<allData.size();i++){
                    Log.e("SelectedData",allData.get(i).isSelected+"NULLL");
                    if (allData.get(i).isSelected){
                        Log.e("SelectedData1",allData.get(i).isSelected+"NULLL");
                        allData.get(i).isSelected=false;
                        notifyDataSetChanged();
                    }
                }
               for(SingleselectData singleselectData : allData) {
                    if(singleselectData.data.equals(filteredData.get(position).data)) {
                        singleselectData.isSelected = !isChecked;

                    }
               }

                // Sets the same object again when it is also in allData. Rows that share the text
                // are all set together.
                filteredData.get(position).isSelected = isChecked;
                for(SingleselectData singleselectData : allData) {
                    if(singleselectData.data.equals(filteredData.get(position).data)) {
                        singleselectData.isSelected = isChecked;

                    }
                }

            }
        });
        holder.textView.setText(filteredData.get(position).data);

        // An empty or null colour clears the image, so a reused holder does not keep an earlier
        // row's circle.
        if(filteredData.get(position).circleColorCode != null && !filteredData.get(position).circleColorCode.equalsIgnoreCase("")) {
            holder.circle.setImageBitmap(getColoredCircle(filteredData.get(position).circleColorCode));
        } else {
            holder.circle.setImageBitmap(null);
        }

    }


    /**
     * Draws into a 500×300 bitmap. radius = min(500, 300/2) = 150, so the circle is centred at
     * (250,150) with radius 145 and fits the height. An unparseable colour string makes
     * Color.parseColor throw IllegalArgumentException.
     */
    Bitmap getColoredCircle(String colorCode) {
        Bitmap bmp = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colorCode));
        paint.setAntiAlias(true);

        int radius = Math.min(canvas.getWidth(), canvas.getHeight()/2);
        canvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2, radius-5, paint);
        return bmp;
    }

    @Override
    public int getItemCount() {
        // Counts filtered rows, so a search with no matches shows an empty list.
        return filteredData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
         RadioButton radioButton;
         TextView textView;
         View view;
         RadioGroup lyt_one;
        ImageView circle;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            lyt_one = view.findViewById(R.id.lyt_one);
           textView = (TextView) view.findViewById(R.id.data);
            radioButton = (RadioButton) view.findViewById(R.id.checkboxW);
            circle = view.findViewById(R.id.circle);
        }
    }

    /**
     * The empty string restores all items in allData order. Otherwise the match is a
     * case-insensitive substring test, so "ab" matches both "Cab" and "ABC". The empty case
     * replaces the list object; the other case refills the cleared one.
     */
    public void setSearchText(String searchText) {
        filteredData.clear();
        if(searchText.equalsIgnoreCase("")) {
            filteredData = new ArrayList<>(allData);
        } else {
            for(SingleselectData singleselectData : allData) {
                if(singleselectData.data.toLowerCase().contains(searchText.toLowerCase())) {
                    filteredData.add(singleselectData);
                }
            }
        }

        notifyDataSetChanged();
    }
}
