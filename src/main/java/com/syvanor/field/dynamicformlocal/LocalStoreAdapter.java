/*
 * Shows one RecyclerView row per record in a JSONArray, laid out by a list template object that is
 * read once in the constructor. The template's "left" entries and its "right.right_list" entries
 * become two lists of text templates, and "left_img", "right.arrow" and "right.img" decide which
 * images stay visible. Each bind clears and rebuilds the row's left and right text columns from
 * the record at that position. It can also show a date from a parallel list of stored records, and
 * it wires a click on the view with id viewID to a listener that receives the record's JSONObject.
 * setLayoutAndListener and setLocalStoredModel must be called before binding for clicks and dates
 * to appear.
 */
package com.syvanor.field.dynamicformlocal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.list_display.ListDisplayAdapter;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import java.util.Iterator;

import linq.ArrayList;

import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.services.MainService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalStoreAdapter extends RecyclerView.Adapter<LocalStoreAdapter.MyViewHolder> {

    public interface OnViewclickListenerToActivity {
        void viewClickListener(JSONObject selectedJsonObj);
    }

    public interface GetViewFunctionListner {
        void getView(View v, JSONObject jsonObj);
    }

    private Activity activity;
    JSONArray jsonArray;

    /**
     * viewID is the id, inside each row, of the view that gets the click listener in
     * onBindViewHolder.
     */
    int layout=-1,viewID;
    ListDisplayAdapter.OnViewclickListenerToActivity onVListener;
    ListDisplayAdapter.GetViewFunctionListner getViewfunlistener;
    CommonInDynamicViews commViews;
    RightImgTemplateModel rightTempModel;
    /**
     * Parsed from the template's "left_img"; while false, the left image is hidden in every row.
     */
    boolean imgRequired=false;

    Gson gson;

    /**
     * Text templates for the left and right columns, filled by the constructor in the key order of
     * the template object; every row uses the same lists.
     */
    ArrayList<LeftRightTemplateModel> dataModelArrLeft= new ArrayList<LeftRightTemplateModel>();
    ArrayList<LeftRightTemplateModel> dataModelArrRight= new ArrayList<LeftRightTemplateModel>();

    /**
     * Throws JSONException when currPos is outside the array or the entry is not an object.
     */
    private JSONObject getCurrentJSONObject(int currPos) throws JSONException {
        return jsonArray.getJSONObject(currPos);
    }

    public void setLayoutAndListener(int layout,int viewID,ListDisplayAdapter.OnViewclickListenerToActivity onVListener,ListDisplayAdapter.GetViewFunctionListner getViewfunlistener) {
        this.layout = layout;
        this.viewID=viewID;
        this.onVListener = onVListener;
        this.getViewfunlistener = getViewfunlistener;
    }

    /**
     * Keeps the position from the bind that created it and fetches the record only at click time,
     * so the listener receives whatever object sits at that index then.
     */
    class OnViewClickListener implements View.OnClickListener{
        int position;
        public OnViewClickListener(int pos) {
            position = pos;
        }
        @Override
        public void onClick(View v) {
            // A JSONException here is dropped without any output, while other exceptions are
            // printed.
            try {
                JSONObject selectdJSonObj= getCurrentJSONObject(position);

                onVListener.viewClickListener(selectdJSonObj);
            }catch(JSONException je){
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stored records shown alongside jsonArray; setDateOnView reads entry i for row i, so both
     * must be in the same order.
     */
    ArrayList<PendingCustomizeLayoutData> pendingCustomizeLayoutData;

    /**
     * Parses the whole template up front; a null listObject leaves both template lists empty and
     * every image hidden.
     */
    public LocalStoreAdapter(Activity mActivity,JSONArray jsonArray,JSONObject listObject) {
        activity = mActivity;
        this.jsonArray = jsonArray;
        gson=new Gson();
        commViews=new CommonInDynamicViews(activity);
        convertJsonToLeftImg(listObject);
        convertJsonToLeftTemplateArr(listObject);
        convertJsonToRightTemplateArr(listObject);
        convertJsonToRightImgTemplate(listObject);
    }

    private void convertJsonToLeftImg(JSONObject listObject) {

        if (listObject==null)
            return;

        try {
            // Boolean.valueOf gives true only for "true" in any case, so "True" shows the left
            // image while "yes" or "1" hides it.
            if (!listObject.isNull("left_img"))
                imgRequired=Boolean.valueOf(listObject.getString("left_img"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void convertJsonToRightImgTemplate(JSONObject listObject) {
        // Created before the null check so reflectViewAccToRightConfig always has a model; its
        // "false" defaults hide the right image and arrow unless the template says otherwise.
        rightTempModel=new RightImgTemplateModel();

        if (listObject==null)
            return;

        try {
            if (!listObject.isNull("right")) {
                JSONObject rightPart = listObject.getJSONObject("right");

                if (!rightPart.isNull("arrow"))
                    rightTempModel.arrow = rightPart.getString("arrow");

                if (!rightPart.isNull("img")) {
                    JSONObject imgObj = rightPart.getJSONObject("img");
                    // getString throws when "img" has no "img_required", which lands in the catch
                    // below after arrow may already have been set.
                    rightTempModel.img_required = imgObj.getString("img_required");
                    rightTempModel.img_url = imgObj.optString("img_url", null);
                }

            }
        } catch (JSONException e) {
            MainService.Current.ShowToast(""+e.getMessage());
            e.printStackTrace();
        }


    }

    private void convertJsonToLeftTemplateArr(JSONObject listObject) {
        if (listObject==null)
            return;

        try {
            if (!listObject.isNull("left")) {
                JSONObject l_obj = listObject.getJSONObject("left");

                ArrayList<String> leftList = jsonObjKeys(l_obj);
                for (String strKey : leftList) {

                    // Keys whose value is JSON null are skipped; a value that is not an object
                    // throws and ends the loop, keeping the templates already added.
                    if (!l_obj.isNull(strKey)) {

                        JSONObject obj = l_obj.getJSONObject(strKey);
                        // Gson maps the object's margin, color, style, size, content_display and
                        // heading strings onto the model; absent fields stay null.
                        LeftRightTemplateModel itemTemplateObj = gson.fromJson(obj.toString(),LeftRightTemplateModel.class);
                        dataModelArrLeft.add(itemTemplateObj);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void convertJsonToRightTemplateArr(JSONObject listObject) {

        if (listObject==null)
            return;

        try {
            if (!listObject.isNull("right")) {

                JSONObject r_obj = listObject.getJSONObject("right");

                if (!r_obj.isNull("right_list")) {
                    JSONObject r_list_obj = r_obj.getJSONObject("right_list");
                    ArrayList<String> leftList = jsonObjKeys(r_list_obj);
                    // Entries here are not checked for null, so a null entry throws and ends the
                    // loop with the earlier templates kept.
                    for (String strKey : leftList) {
                        JSONObject obj = r_list_obj.getJSONObject(strKey);
                        LeftRightTemplateModel itemTemplateObj = gson.fromJson(obj.toString(),LeftRightTemplateModel.class);
                        dataModelArrRight.add(itemTemplateObj);
                    }
                }
            }

        } catch (JSONException je) {

            je.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One row per record; the activity removes entries from this same array and then calls
        // notifyDataSetChanged.
        return jsonArray.length();
    }



    public void setLocalStoredModel(ArrayList<PendingCustomizeLayoutData> arrayListOffline) {
        pendingCustomizeLayoutData=arrayListOffline;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.local_store_custom_layout_item, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        View itemView=holder.itemView;

        // Runs first, so the callback sees the row before this method rebuilds its text columns
        // and image visibility.
        if (getViewfunlistener!=null) {
            try {
                getViewfunlistener.getView(itemView, getCurrentJSONObject(position));
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }


        reflectViewAccToRightConfig(itemView);
        reflectViewAccToLeftImgConfig(itemView);



        LinearLayout leftLL=(LinearLayout)itemView.findViewById(R.id.left_layout);
        // With no right templates, the left column's weight is set to 595 and the right column is
        // hidden below; the right list is fixed per adapter, so every recycled row gets the same
        // setting.
        if (dataModelArrRight.size()==0){
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)leftLL.getLayoutParams();
            layoutParams.weight=595;
        }

        showLeftOrRightPartTexts(leftLL,position,dataModelArrLeft);

        LinearLayout rightAbs=(LinearLayout) itemView.findViewById(R.id.right_layout_ll);

        if (dataModelArrRight.size()==0){
            rightAbs.setVisibility(View.GONE);
        }
        // Still called when the column is hidden, which at least clears views left by an earlier
        // binding.
        showLeftOrRightPartTexts(rightAbs,position,dataModelArrRight);

        setDateOnView(itemView,position);

        // Clicks are wired only once setLayoutAndListener has supplied a listener, and viewID must
        // then name a view inside the row.
        if (onVListener!=null)
            setOnViewClickListener(itemView,position);
    }

    private void setDateOnView(View itemView, int position) {
        if (pendingCustomizeLayoutData!=null){

            TextView dateTV=(TextView)itemView.findViewById(R.id.date);
            // Row i reads entry i, so this list needs at least as many entries as jsonArray.
            dateTV.setText("Date  :  "+pendingCustomizeLayoutData.get(position).getDate());
        }
    }

    private String fetchStringFromContentDisplay(String source) {
        // Returns the text between the first two '%' signs, so "Qty %qty% pcs" gives "qty". With
        // no '%', the end index is -1 and substring throws.
        int startIndex=source.indexOf("%")+1;
        int endIndex=source.indexOf("%",startIndex);
        String calculantString=source.substring(startIndex,endIndex);
        return calculantString;
    }

    private String getLabelByReplacingTheString(String contentDisplay, String value, String label) {
        // For label "qty" and value "5", "Qty %qty% pcs" becomes "Qty 5 pcs"; every occurrence is
        // replaced.
        return contentDisplay.replace("%"+label+"%",value);
    }


    private void setOnViewClickListener(View itemView, final int position) {
        OnViewClickListener onVClickListener=new OnViewClickListener(position);
        // Each bind sets a new listener, replacing the old one on the recycled view and keeping
        // the captured position current.
        itemView.findViewById(viewID).setOnClickListener(onVClickListener);

    }


    /**
     * Builds one TextView per template from the current record and puts them in the given layout,
     * in place of what an earlier binding put there. Templates that resolve to empty text are
     * skipped.
     */
    private void showLeftOrRightPartTexts(LinearLayout rightAbs, int position, ArrayList<LeftRightTemplateModel> contentDisplayArr) {
        // Clears the views from an earlier binding of a recycled row; without this, texts would
        // pile up.
        rightAbs.removeAllViews();

        try {
            JSONObject currentJSONObject=jsonArray.getJSONObject(position);

            commViews.jsonObjKeys(currentJSONObject);

            for (LeftRightTemplateModel leftRightTemplateModel : contentDisplayArr) {

                // Resolves the template's content_display against this record; an empty result
                // means there is nothing to show for this template.
                String source = commViews.getValueString(leftRightTemplateModel.content_display,currentJSONObject);

                if (source.length()<1)
                    continue;

                TextView templateTextView;
                // Without a heading, the text gets the template's color, size and style and fills
                // the row's width. With a heading, getTextViewMultiple builds the view and
                // setHeading adds the heading, and color, size and style are not passed.
                if(leftRightTemplateModel.heading == null || leftRightTemplateModel.heading.length() <1){
                    templateTextView = (TextView) commViews.getTextView(source,leftRightTemplateModel.color,leftRightTemplateModel.size,leftRightTemplateModel.style,new ViewMargin(currentJSONObject),
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,0,0);
                }else{

                    templateTextView=(TextView) commViews.getTextViewMultiple(source);
                    commViews.setHeading(templateTextView,leftRightTemplateModel.heading);
                }

                if (templateTextView!=null)
                    rightAbs.addView(templateTextView);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }

    }

    private void reflectViewAccToLeftImgConfig(View itemView) {
        // Only hides, never shows; imgRequired does not change after construction, so fresh and
        // recycled rows end up the same.
        if (!imgRequired){
            itemView.findViewById(R.id.left_img).setVisibility(View.GONE);
        }
    }

    private void reflectViewAccToRightConfig(View itemView) {

        // Compared without regard to case, so "FALSE" also hides; any other value, including "no",
        // leaves the view as inflated.
        if (rightTempModel.img_required.equalsIgnoreCase("false")){
            View prefImg=itemView.findViewById(R.id.right_img);
            prefImg.setVisibility(View.GONE);

        }
        if (rightTempModel.arrow.equalsIgnoreCase("false")){
            itemView.findViewById(R.id.right_arrow_img).setVisibility(View.GONE);
        }
    }


    /**
     * Collects keys in the iteration order of JSONObject.keys(), which sets the order of each
     * column's templates.
     */
    private ArrayList<String> jsonObjKeys (JSONObject currentJSONObject){

        ArrayList<String> keysArr = new ArrayList<String>();
        Iterator key;
        key = currentJSONObject.keys();

        while (key.hasNext()){
            keysArr.add((String)key.next());
        }
        return keysArr;
    }



    class LeftRightTemplateModel{
        String margin,color,style,size,content_display,heading;
    }

    /**
     * These defaults stand when the template omits "right", "arrow" or "img".
     */
    class RightImgTemplateModel{

        RightImgTemplateModel(){
            img_required="false";
            arrow="false";
        }

        String img_required,img_url,arrow;

    }
}
