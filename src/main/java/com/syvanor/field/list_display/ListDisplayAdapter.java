/*
 * Adapts a JSONArray of row objects to list item views whose look is driven by a JSON config
 * object. The constructor parses the config once into state that every row shares: a left image
 * flag, left and right text templates, right image and arrow flags, and below-layout image
 * templates. getView inflates either the default item layout or one given through
 * setLayoutAndListener. It then applies the flags, fills the left and right layouts with text
 * built from the row's values, and shows a horizontal strip of the row's images. getView reads the
 * layout and listener fields on every call, so they apply to rows drawn after they are set.
 */
package com.syvanor.field.list_display;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.adapter.PFRecyclerViewAdapter;
import com.commonutility.utility.adapter.RecyclerGenericAdapter;
import com.syvanor.field.MainActivity;
import com.syvanor.field.common_notification.CommonNotiServices;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

import linq.ArrayList;

import mob.app.field.services.MainService;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDisplayAdapter extends BaseAdapter {

    private Activity activity;
    OnViewclickListenerToActivity onVListener;
    JSONArray jsonArray;
    Gson gson;
    /**
     * -1 means no custom layout has been set, so getView inflates the default item layout.
     */
    int layout = -1;
    /**
     * Id of the view inside the custom layout that receives OnViewClickListener; it is only read
     * when layout is not -1.
     */
    int viewID;
    CommonInDynamicViews commViews;
    GetViewFunctionListner getViewfunlistener;
    /**
     * Set from the config's "left_img"; when false, the left image of every row is hidden.
     */
    boolean imgRequired = false;
    /**
     * Left text templates, in the order jsonObjKeys returns the config's keys; every row uses the
     * same list.
     */
    ArrayList<LeftRightTemplateModel> dataModelArrLeft = new ArrayList<>();
    ArrayList<LeftRightTemplateModel> dataModelArrRight = new ArrayList<>();
    /**
     * Assigned at the start of convertJsonToRightImgTemplate, so it is non-null before getView
     * runs.
     */
    RightImgTemplateModel rightTempModel;
    OnCutomItemClickListenerInterface onCustomItemClickListener;
    /**
     * Stays null when the config has no "below_layout", and showBelowLayoutImages then hides the
     * image strip.
     */
    java.util.ArrayList<BelowLayoutTemplate> arrBelowLayoutTemplate;


    /**
     * Each parse step fills its own fields and catches its own JSONException. A bad config section
     * therefore stops only that step, keeping whatever it had added, and the other steps still
     * load.
     */
    public ListDisplayAdapter(Activity activity, JSONArray jsonArray, JSONObject configObj) {
        this.activity = activity;
        this.jsonArray = jsonArray;
        gson = new Gson();
        commViews = new CommonInDynamicViews(activity);
        convertJsonToLeftImg(configObj);
        convertJsonToLeftTemplateArr(configObj);
        convertJsonToRightTemplateArr(configObj);
        convertJsonToRightImgTemplate(configObj);
        convertJsonToBelowLayoutTemplate(configObj);
    }

    private JSONObject getCurrentJSONObject(int position) throws JSONException {
        return jsonArray.getJSONObject(position);
    }

    /**
     * Setting a layout also makes getView attach OnViewClickListener to viewID and call
     * getViewfunlistener for each row.
     */
    public void setLayoutAndListener(int layout, int viewID, OnViewclickListenerToActivity onViewclickListenerToActivity, GetViewFunctionListner getViewfunlistener) {
        this.layout = layout;
        this.viewID = viewID;
        this.onVListener = onViewclickListenerToActivity;
        this.getViewfunlistener = getViewfunlistener;
    }

    private void convertJsonToBelowLayoutTemplate(JSONObject configObj) {
        try {
            if(!configObj.isNull("below_layout")) {
                JSONArray jsonArr = configObj.getJSONArray("below_layout");
                if(jsonArr != null) {
                    Gson gson= new Gson();
                    // Gson maps each array element to a BelowLayoutTemplate by matching the field
                    // names imageUrlKey, imageUrl and imageName.
                    java.lang.reflect.Type listType = new TypeToken<List<BelowLayoutTemplate>>() {}.getType();
                    arrBelowLayoutTemplate = gson.fromJson(jsonArr.toString(), listType);
                }
            }
        } catch (JSONException e) {
            MainService.Current.ShowToast("" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void convertJsonToLeftImg(JSONObject configObj) {
        try {
            if(!configObj.isNull("left_img")) {
               // Boolean.valueOf gives true only for "true" in any case, so "yes" or "1" leave the
               // left image hidden.
               imgRequired = Boolean.valueOf(configObj.getString("left_img"));
            }
        } catch (JSONException e) {
            MainService.Current.ShowToast("" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void convertJsonToRightImgTemplate(JSONObject configObj) {
        rightTempModel = new RightImgTemplateModel();
        try {
            if(!configObj.isNull("right")) {
                 JSONObject rightJsonObj = configObj.getJSONObject("right");

                 if(!rightJsonObj.isNull("arrow")) {
                     rightTempModel.arrow = rightJsonObj.getString("arrow");
                 }

                if(!rightJsonObj.isNull("img")) {
                    JSONObject imgObj = rightJsonObj.getJSONObject("img");
                    // If "right.img" has no "img_required", this throws and img_url is not read.
                    // An "arrow" value read just above is kept.
                    rightTempModel.img_required = imgObj.getString("img_required");
                    rightTempModel.img_url = imgObj.optString("img_url", null);
                }
            }
        } catch (JSONException e) {
            MainService.Current.ShowToast("" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void convertJsonToLeftTemplateArr(JSONObject configObj) {
        try {
            if(!configObj.isNull("left")) {
                JSONObject leftJsonObj = configObj.getJSONObject("left");
                ArrayList<String> keyArr = jsonObjKeys(leftJsonObj);

                for(String key : keyArr) {
                    LeftRightTemplateModel leftRightTempModel = null;
                    // Null entries are skipped. A value that is not an object makes getJSONObject
                    // throw, which ends the loop and keeps the templates added so far.
                    if(leftJsonObj.isNull(key)) {
                        continue;
                    }
                    JSONObject currentObj = leftJsonObj.getJSONObject(key);
                    leftRightTempModel = gson.fromJson(currentObj.toString(), LeftRightTemplateModel.class);
                    dataModelArrLeft.add(leftRightTempModel);
                }
            }
        } catch (JSONException e) {
            MainService.Current.ShowToast("" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void convertJsonToRightTemplateArr(JSONObject configObj) {
        try {
            if(!configObj.isNull("right")) {
                JSONObject rightObj = configObj.getJSONObject("right");
                if(!rightObj.isNull("right_list")) {
                    rightObj = rightObj.getJSONObject("right_list");
                    ArrayList<String> keys = jsonObjKeys(rightObj);

                    for(String key : keys) {
                        LeftRightTemplateModel leftRightTempModel = null;
                        // Unlike the left side, null entries are not skipped here: getJSONObject
                        // throws and ends the loop with the templates added so far.
                        JSONObject currentObj = rightObj.getJSONObject(key);
                        leftRightTempModel = gson.fromJson(currentObj.toString(), LeftRightTemplateModel.class);
                        dataModelArrRight.add(leftRightTempModel);
                    }
                }
            }
        } catch (JSONException e) {
            MainService.Current.ShowToast("" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            return jsonArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String fetchStringFromContentDisplay(String content_display) {
        int index = content_display.indexOf("%");
        int secondIndexOfPercent  = content_display.indexOf("%", index+1);
        return content_display.substring(index+1, secondIndexOfPercent);
    }

    private String getLabelByReplacingTheString(String value, String keyVal, String key) {
        String mainKey = "%" + key + "%";
        return value.replace(mainKey, keyVal);
    }

    /**
     * Each call inflates a fresh view and ignores the convertView passed in. Because
     * showLeftOrRightPartTexts appends children, this means no earlier row's text views carry over
     * into this one.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(layout == -1) {
            convertView = layoutInflater.inflate(R.layout.content_display_item, null);
        }
        if(layout != -1) {
            // Click wiring and the per-row hook apply only to a custom layout; the default layout
            // gets neither.
            convertView = layoutInflater.inflate(layout, null);
            setOnViewClickListener(convertView, position);
            if(getViewfunlistener != null) {
                try {
                    getViewfunlistener.getView(convertView, getCurrentJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A custom item click listener takes clicks on the whole row, while any viewID listener
        // stays on its inner view.
        if(onCustomItemClickListener != null && convertView != null) {
            convertView.setOnClickListener(new CustomClickListener(position));
        }

        // These lookups, and the layout lookups below, use fixed ids, so a custom layout has to
        // contain left_img, right_img, right_arrow_img, left_layout and right_layout_ll.
        reflectViewAccToRightConfig(convertView);
        reflectViewAccToLeftImgConfig(convertView);

        LinearLayout leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
        // When there are no right templates, the right block is hidden below and the left block's
        // weight is set to 595.
        if(dataModelArrRight.size() == 0) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)leftLayout.getLayoutParams();
                param.weight = 595;
        }
        showLeftOrRightPartTexts(leftLayout, position, dataModelArrLeft);

        LinearLayout rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout_ll);

        if(dataModelArrRight.size() == 0) {
            rightLayout.setVisibility(View.GONE);
        }
        // Runs even when the right block is hidden; with an empty template list it adds nothing.
        showLeftOrRightPartTexts(rightLayout, position, dataModelArrRight);

        RecyclerView rcyVw =(RecyclerView) convertView.findViewById(R.id.images_recyclerview);
        // The strip is optional: a layout without images_recyclerview makes showBelowLayoutImages
        // return at once.
        showBelowLayoutImages(rcyVw, position, arrBelowLayoutTemplate);
        return convertView;
    }

    public void setOnCustomItemClickListener(OnCutomItemClickListenerInterface onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    /**
     * For one row, keeps the templates whose imageUrlKey matches one of the row's keys (ignoring
     * case) with a non-empty value, each as a copy of its own holding this row's imageUrl, so the
     * shared templates are left as they are. Returns null if the row cannot be read.
     */
    ArrayList<BelowLayoutTemplate> getBelowLayoutsTemplate(int position) {
         try {
                JSONObject jsonObj = jsonArray.getJSONObject(position);
                ArrayList<String> keys = commViews.jsonObjKeys(jsonObj);
                ArrayList<BelowLayoutTemplate> belowtempForCurrentObj = new ArrayList<>();

                 // Outer loop keeps the config's template order for the strip. The inner break
                 // stops at the first key that matches ignoring case, so one template adds at most
                 // one image per row. The caller must ensure arrBelowLayoutTemplate is non-null;
                 // showBelowLayoutImages checks it first.
                 for(BelowLayoutTemplate belowLayoutTemp : arrBelowLayoutTemplate) {
                     for(String key : keys) {
                         if(belowLayoutTemp != null &&  belowLayoutTemp.imageUrlKey != null && belowLayoutTemp.imageUrlKey.equalsIgnoreCase(key)) {
                             String imgValue = commViews.getValueFromKey(key, jsonObj);
                             if(imgValue != null && imgValue.length() > 0) {
                                 BelowLayoutTemplate belowLayoutForRow = new BelowLayoutTemplate();
                                 belowLayoutForRow.imageUrlKey = belowLayoutTemp.imageUrlKey;
                                 belowLayoutForRow.imageName = belowLayoutTemp.imageName;
                                 belowLayoutForRow.imageUrl = imgValue;
                                 belowtempForCurrentObj.add(belowLayoutForRow);
                             }
                             break;
                         }
                     }
                 }
                 return belowtempForCurrentObj;
         } catch (JSONException e) {
             e.printStackTrace();
         }
         // Reached only when the row at this position cannot be read as a JSON object.
         return null;
    }

    /**
     * The strip is hidden when there are no templates or none matches the row. For example,
     * templates for "photo1" and "photo2" with a row whose photo1 is empty and that has no photo2
     * give an empty list and a hidden strip. Since getView inflates a fresh view each time, the
     * strip never has to be made visible again here.
     */
    private void showBelowLayoutImages(RecyclerView rcyVw, final int position, java.util.ArrayList<BelowLayoutTemplate> arrBelowLayoutTemplate) {
        if(rcyVw == null) {
            return;
        }
        if(arrBelowLayoutTemplate == null || arrBelowLayoutTemplate.size() <= 0) {
            rcyVw.setVisibility(View.GONE);
        } else {
            final ArrayList<BelowLayoutTemplate> copyOFBelowLayoutTemplate = getBelowLayoutsTemplate(position);
            if(copyOFBelowLayoutTemplate == null || copyOFBelowLayoutTemplate.size() == 0) {
                rcyVw.setVisibility(View.GONE);
                return;
            }
            RecyclerGenericAdapter recAdapter = new RecyclerGenericAdapter(activity, new PFRecyclerViewAdapter.OnViewHolderClick<BelowLayoutTemplate>() {
                @Override
                public void onClick(View v, int clickedPosition, BelowLayoutTemplate myModel) {
                    // A click opens a dialog without a title bar that shows the clicked image
                    // using the layout show_fullscreen_img.
                    final Dialog settingsDialog = new Dialog(activity);
                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = MainActivity.Current.inflateView(R.layout.show_fullscreen_img);
                    // Resolving again for this position gives this row's URLs, so the dialog
                    // shows the clicked row's image even if other rows were bound after this one.
                    CommonNotiServices.getInstatnce().setImageUsingGlide(activity, (ImageView) view.findViewById(R.id.full_img), getImageUrlInFormat(getBelowLayoutsTemplate(position).get(clickedPosition).imageUrl));
                    settingsDialog.setContentView(view);
                    settingsDialog.show();
                }
            }, new RecyclerGenericAdapter.ItemInterface<BelowLayoutTemplate>() {
                @Override
                public void setItem(BelowLayoutTemplate belowLayoutTemplate, PFRecyclerViewAdapter.ViewHolder holder) {
                    // Each item loads its image through Glide from the formatted URL and shows the
                    // template's name as its label.
                    CommonNotiServices.getInstatnce().setImageUsingGlide(activity, (ImageView) holder.getView(com.google.maps.android.R.id.image), getImageUrlInFormat(belowLayoutTemplate.imageUrl));
                    ((TextView) holder.getView(R.id.image_name)).setText(belowLayoutTemplate.imageName);
                }
            });
            recAdapter.setList(copyOFBelowLayoutTemplate);
            recAdapter.setLayout(R.layout.listdisplay_below_item);
            // Items are laid out horizontally, in template order from the start edge.
            rcyVw.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rcyVw.setAdapter(recAdapter);
        }
    }

    /**
     * A value without "http" is treated as a file name and appended to the server's file endpoint,
     * e.g. "a.jpg" becomes that base followed by "a.jpg". Null is returned as is.
     */
    String getImageUrlInFormat(String imageUrl) {
        if(imageUrl != null && !imageUrl.contains("http")) {
            String imageUrlFormat = WebService.ApiUrl + "docs/getmyfile/";
            return imageUrlFormat+imageUrl;
        }
        return imageUrl;
    }

    private void setOnViewClickListener(View convertView, int position) {
        // viewID has to name a view in the inflated custom layout for the listener to be attached.
        convertView.findViewById(viewID).setOnClickListener(new OnViewClickListener(position));
    }

    /**
     * Adds one view per template whose content_display resolves to a non-empty string for this
     * row, in template order, to the given layout.
     */
    private void showLeftOrRightPartTexts(LinearLayout leftLayout, int position, ArrayList<LeftRightTemplateModel> dataModelArrLeft) {
        try {
            JSONObject jsonObj = jsonArray.getJSONObject(position);
            commViews.jsonObjKeys(jsonObj);

            for(LeftRightTemplateModel leftRightModel: dataModelArrLeft) {
                String displayDynamicValue = commViews.getValueString(leftRightModel.content_display, jsonObj);
                // A template whose value is empty for this row is skipped, so no blank line is
                // added.
                if(displayDynamicValue.length() <= 0) {
                    continue;
                }
                View addView = null;
                // A null or empty heading gives a styled single text view.
                // Otherwise the value goes into a multi-line view with that heading.
                if(leftRightModel.heading == null || leftRightModel.heading.length() < 1) {
                    // The view spans the layout's width and wraps its height; its margin comes
                    // from a ViewMargin built from the row object.
                    addView = commViews.getTextView(displayDynamicValue, leftRightModel.color, leftRightModel.size, leftRightModel.style, new ViewMargin(jsonObj),  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0);
                } else {
                    addView = commViews.getTextViewMultiple(displayDynamicValue);
                    commViews.setHeading((TextView) addView, leftRightModel.heading);
                }
                if(addView != null) {
                    leftLayout.addView(addView);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reflectViewAccToLeftImgConfig(View convertView) {
        // The view is only ever hidden here; when imgRequired is true it is left as the layout
        // defines it.
        if(!imgRequired) {
            convertView.findViewById(R.id.left_img).setVisibility(View.GONE);
        }
    }

    private void reflectViewAccToRightConfig(View convertview) {
        // Only the text "false", in any case, hides the view. For example, "no" leaves the right
        // image shown.
        if(rightTempModel.img_required.equalsIgnoreCase("false")) {
            convertview.findViewById(R.id.right_img).setVisibility(View.GONE);
        }
        if(rightTempModel.arrow.equalsIgnoreCase("false")) {
            convertview.findViewById(R.id.right_arrow_img).setVisibility(View.GONE);
        }
    }

    /**
     * Stores the row position at bind time and looks up the row object only when the view is
     * clicked, then passes it to onVListener. A JSONException is dropped silently, while any other
     * exception is logged.
     */
    class OnViewClickListener implements  View.OnClickListener {
        int position;
        public OnViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                JSONObject currentJsonObj = getCurrentJSONObject(position);
                onVListener.viewClickListener(currentJsonObj);
            } catch (JSONException e) {

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class CustomClickListener implements  View.OnClickListener {
        int position;
        CustomClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The listener field is read at click time, so the latest setOnCustomItemClickListener
            // call is the one used.
            onCustomItemClickListener.onItemClickListener(position);
        }
    }
    /**
     * Receives the JSON object of the row whose viewID view was clicked.
     */
    public interface OnViewclickListenerToActivity {
        void viewClickListener(JSONObject jsonObject);
    }
    /**
     * Called for each custom-layout row after inflation, so the host can fill its own views from
     * the row object.
     */
    public interface GetViewFunctionListner {
        void getView(View convertView, JSONObject jsonObject);
    }
    public interface OnCutomItemClickListenerInterface {
        void onItemClickListener(int position);
    }
    /**
     * Returns keys in the iteration order of JSONObject.keys(); this sets the order of the left
     * and right templates.
     */
    private ArrayList<String> jsonObjKeys(JSONObject jsonObj) {
        ArrayList<String> keys = new ArrayList<String>();
        Iterator<String> iterator = jsonObj.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return  keys;
    }

    /**
     * Filled by Gson from a template object by field name. content_display is resolved against
     * each row, and an empty heading selects the single styled text view.
     */
    class LeftRightTemplateModel {
        String content_display;
        String color;
        String size;
        String style;
        String margin;
        String heading;
    }

    class RightImgTemplateModel {
        /**
         * The "false" defaults hide the right image and the arrow whenever the config omits them.
         */
        String img_required = "false";
        String arrow = "false";
        String img_url;
    }

    /**
     * The config supplies imageUrlKey and imageName; imageUrl is set only on the per-row copies
     * made in getBelowLayoutsTemplate.
     */
    class BelowLayoutTemplate {
        String imageUrlKey = "";
        String imageUrl = "";
        String imageName = "";
    }
}
