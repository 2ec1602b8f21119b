/*
 * A RecyclerView adapter that renders a filtered view of the spinner's item list as rows with a
 * label, a checkbox and an optional coloured circle. filteredData holds the same item objects as
 * allData, so checking a row changes the shared items that the spinner later reads. setSearchText
 * rebuilds filteredData with a case-insensitive substring match and refreshes the list.
 */
package com.syvanor.multiselectspinner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.prodfieldforce.R;

import java.util.ArrayList;

public class MultiselectSpinnerAdapter extends RecyclerView.Adapter<MultiselectSpinnerAdapter.MyViewHolder> {
    Context context;
    public ArrayList<MultiselectSpinner.MultiselectData> allData;
    public ArrayList<MultiselectSpinner.MultiselectData> filteredData;
    LayoutInflater layoutInflater;

    public MultiselectSpinnerAdapter(Context context,ArrayList<MultiselectSpinner.MultiselectData> allData) {
        this.context =context;
        this.allData =allData;
        // A copy taken at construction, often while the list is still empty; rows show current
        // items only after setSearchText runs.
        filteredData =new ArrayList<>(allData);
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.multisectspinner_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the checkbox fires the checked-change listener below, so a tap anywhere
                // on the row updates the model.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });
        // Updates the row's item and every item in allData whose text equals it exactly, so items
        // with duplicate text toggle together.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filteredData.get(position).isSelected=isChecked;
                for (MultiselectSpinner.MultiselectData allDataAdapter:allData) {
                    if(allDataAdapter.data.equals(filteredData.get(position).data)){
                        allDataAdapter.isSelected=isChecked;
                    }
                }
            }
        });
        holder.textView.setText(filteredData.get(position).data);
        // The listener is already attached, so this setChecked writes the same value back into the
        // item.
        holder.checkBox.setChecked(filteredData.get(position).isSelected);
        // Clearing the bitmap when no colour is given stops a recycled row from showing the
        // previous item's circle.
        if(filteredData.get(position).circleColorCode!=null && !filteredData.get(position).circleColorCode.equalsIgnoreCase("")){
            holder.circle.setImageBitmap(getColoredCircle(filteredData.get(position).circleColorCode));
        }else{
            holder.circle.setImageBitmap(null);
        }
    }
    Bitmap getColoredCircle(String colorCode) {
        Bitmap bitmap = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        paint.setColor(Color.parseColor(colorCode));
        paint.setAntiAlias(true);
        // For the 500 by 300 bitmap, the radius is min(500, 150) = 150; the circle is drawn at
        // (250, 150) with radius 145.
        final int radius = Math.min(canvas.getWidth(), canvas.getHeight() / 2);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius - 5, paint);
        return bitmap;
    }
    @Override
    public int getItemCount() {
        return filteredData.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView textView;
        CheckBox checkBox;
        ImageView circle;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view=itemView;
            textView=itemView.findViewById(R.id.data);
            checkBox=itemView.findViewById(R.id.checkboxW);
            circle=itemView.findViewById(R.id.circle);
        }
    }

    public void setSearchText(String searchText) {
        filteredData.clear();
        // Any non-empty query keeps the items whose text contains it ignoring case, so "an" keeps
        // "Banana".
        if(searchText.equalsIgnoreCase("")){
            filteredData=new ArrayList<>(allData);
        }else {
            for (MultiselectSpinner.MultiselectData lData : allData) {
                if (lData.data.toLowerCase().contains(searchText.toLowerCase())) {
                    filteredData.add(lData);
                }
            }
        }
        notifyDataSetChanged();
    }
}
