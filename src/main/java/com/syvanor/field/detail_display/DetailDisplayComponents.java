/*
 * Builds Android views for a detail screen from JSON component descriptions, reading their values
 * out of the "content" object that the constructor takes from the screen data. Each public builder
 * turns one description into a view. Tables and calendars register themselves by component id in
 * two maps, so that later server responses can refill them in place. Buttons and filter forms
 * build request URLs from content values, the user's picks, the username and, when asked, GPS
 * coordinates. A button response reloads the screen, while filter and calendar responses are
 * routed back to the registered components by their component key.
 */
package com.syvanor.field.detail_display;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker1;
import com.commonutility.utility.adapter.PFRecyclerViewAdapter;
import com.commonutility.utility.adapter.RecyclerGenericAdapter;
import com.syvanor.MyListClickListener;
import com.syvanor.field.MainActivity;
import com.syvanor.field.common_notification.CommonNotiServices;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.CustomTableLayout;
import com.syvanor.field.commonindynamic.TableLayoutAdapter;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.imageview.LoadImage;
import com.syvanor.field.imageview.LoadImageBitmap;
import com.syvanor.field.imageview.LoadImgBitmapInterface;
import com.syvanor.field.list_display.ListDisplayAdapter;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one screen. It holds the parsed content, the GPS state used by buttons, the
 * filter spinner helpers and the registries of refreshable components, so the views built by the
 * same instance share them.
 */
public class DetailDisplayComponents {

    /**
     * Used to create views, start the reload intent and show dialogs and toasts; button listeners
     * get this same reference when they are built.
     */
    Activity activity;
    /**
     * Helper built from the activity that creates the basic views and resolves formatted value
     * strings for the builders below.
     */
    CommonInDynamicViews commViews;
    /**
     * Created in the constructor; checkForConfigValidation reads its enabled flag and coordinates,
     * and recreates it if it is null.
     */
    GPSTracker1 gpsTracker = null;
    /**
     * Last captured coordinates, appended to GPS-required button requests; they start as "0.0"
     * from the initializer below and change only when a fix is captured.
     */
    String stringLatitude, stringLongitude;
    MyListClickListener myListClickListener;
    /**
     * Created anew by each getFiltersView call from that filter's columns, and read later by
     * AllFilters when OK is pressed to map displayed choices back to keys, so building a second
     * filter form replaces the helpers the first one uses.
     */
    CommonSpinner commonSpinner;
    CommonMultiselectSpinner commonMultiselectSpinner;
    /**
     * Screen URL and title, passed back into ActivityDetailDisplay when a button request succeeds,
     * so the screen reloads from the same source under the same title.
     */
    String MainURL;
    String title;

    /**
     * Shared parser for filter column models, dropdown models and calendar entries.
     */
    Gson gson = new Gson();

    {
        // An instance initializer runs before the constructor body, so the coordinates read "0.0"
        // until a GPS fix replaces them.
        stringLatitude = "0.0";
        stringLongitude = "0.0";
    }

    /**
     * Tables that declared a component_id, keyed by it; renderDataOnTable looks them up by a
     * response's component_key to replace their rows. Calendar adapters are kept the same way in
     * the map below, keyed by their component_id.
     */
    HashMap<String, CustomTableLayout> allTableLayouts = new HashMap<>();
    //Calendar
    HashMap<String, RecyclerGenericAdapter<CalendarData>> allCalendarAdapters = new HashMap<>();

    /**
     * Only the "content" object of the screen data is kept. If it is missing, the exception is
     * printed and allContent and its key list stay null.
     */
    public DetailDisplayComponents(Activity activity, JSONObject allData, MyListClickListener myListClickListener,
                                   String MainURL, String title) {
        this.activity = activity;
        this.myListClickListener = myListClickListener;
        this.MainURL = MainURL;
        this.title = title;
        commViews = new CommonInDynamicViews(activity);

        // The tracker is created here, before any button can be clicked, and is reused by
        // checkForConfigValidation.
        gpsTracker = new GPSTracker1(activity);

        try {
            allContent = allData.getJSONObject("content");
            // Key list used by getConfiguredListView for its case-insensitive key match.
            allContentArrKeys = commViews.jsonObjKeys(allContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in the constructor above; the object that the value lookups in the builders resolve
     * against.
     */
    JSONObject allContent;
    ArrayList<String> allContentArrKeys;


    /**
     * Renders a plain label. The "format" object is required here: getJSONObject throws without
     * it, and the method then returns null.
     */
    public View getLabelViewComponent(JSONObject labelView) {
        try {
            TextView labelTextView = (TextView) commViews.getTextViewMultiple(labelView.getString("label"));
            //As per format if any format available..
            commViews.setFormatToView(labelTextView, labelView.getJSONObject("format"));
            return labelTextView;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Chooses one of three layouts. The type comes from the entry's view_type or, failing a match
     * there, from the format's view_type, and the format argument is used instead of the entry's
     * own format when it is given. Checks run in the order value_only, inline, default, so an
     * entry with view_type "inline" and a format saying "default" is shown inline. Any other or
     * missing type returns null.
     */
    public View getLabelValueComponent(JSONObject everyLabelValueData, JSONObject format) {
        try {
            // Starts empty, so a missing view_type matches none of the names and the format alone
            // decides.
            String view_type_of_data = "";
            if (!everyLabelValueData.isNull("view_type")) {
                view_type_of_data += everyLabelValueData.getString("view_type");
            }
            if (format == null && !everyLabelValueData.isNull("format")) {
                format = everyLabelValueData.getJSONObject("format");
            }
            if (view_type_of_data.equalsIgnoreCase("value_only") ||
                    (format != null && !format.isNull("view_type") && format.getString("view_type").equalsIgnoreCase("value_only"))) {
                return getValueOnlyView(everyLabelValueData);
            } else if (view_type_of_data.equalsIgnoreCase("inline") ||
                    (format != null && !format.isNull("view_type") && format.getString("view_type").equalsIgnoreCase("inline"))) {
                return getInlineView(everyLabelValueData, format);
            } else if (view_type_of_data.equalsIgnoreCase("default") ||
                    (format != null && !format.isNull("view_type") && format.getString("view_type").equalsIgnoreCase("default"))) {
                return getDefaultLabelValueComponent(everyLabelValueData, format);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stacks a bold label above the value, which is looked up through the content object.
     */
    private View getDefaultLabelValueComponent(JSONObject labelValueData, JSONObject format) {
        try {
            LinearLayout everyLabelValueLayout = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 150);
            TextView labelTextView = (TextView) commViews.getTextViewSingle(labelValueData.getString("label"));
            commViews.setStyleToTextView(labelTextView, "bold");

            // The label takes all three alignments; the value below is aligned only for "left".
            if (format != null && !format.isNull("alignment")) {
                if (format.getString("alignment").equalsIgnoreCase("left")) {
                    labelTextView.setGravity(Gravity.LEFT);
                } else if (format.getString("alignment").equalsIgnoreCase("right")) {
                    labelTextView.setGravity(Gravity.RIGHT);
                } else if (format.getString("alignment").equalsIgnoreCase("center")) {
                    labelTextView.setGravity(Gravity.CENTER);
                }
            }

            everyLabelValueLayout.addView(labelTextView);

            // The value_data string is resolved against allContent, not against the entry, so it
            // names content fields.
            TextView valueTextView = (TextView) commViews.getTextViewMultiple(commViews.getValueString(labelValueData.getString("value_data"), allContent));
            if (format != null && !format.isNull("alignment") && format.getString("alignment").equalsIgnoreCase("left")) {
                valueTextView.setGravity(Gravity.LEFT);
            }
            everyLabelValueLayout.addView(valueTextView);
            return everyLabelValueLayout;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lays the label, a blank spacer and the value side by side. The label is styled by the
     * entry's own "format" and the value by its "text_format", each only when present.
     */
    private View getInlineView(JSONObject labelValueData, JSONObject format) {
        try {
            LinearLayout everyLabelValueLayout = commViews.getLinearLayout(LinearLayout.HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 150);
            TextView labelTextView = (TextView) commViews.getTextViewMultiple(labelValueData.getString("label"));
            if (!labelValueData.isNull("format")) {
                commViews.setFormatToView(labelTextView, labelValueData.getJSONObject("format"));
            }
            everyLabelValueLayout.addView(labelTextView);
            everyLabelValueLayout.addView(commViews.getBlankHorizontalView());
            TextView valueTextView = (TextView) commViews.getTextViewSingle(commViews.getValueString(labelValueData.getString("value_data"), allContent));
            if (!labelValueData.isNull("text_format")) {
                commViews.setFormatToView(valueTextView, labelValueData.getJSONObject("text_format"));
            }
            everyLabelValueLayout.addView(valueTextView);

            return everyLabelValueLayout;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows only the resolved value; the entry must carry "format", or getJSONObject throws and
     * the method returns null.
     */
    private View getValueOnlyView(JSONObject labelValueData) {
        try {
            TextView valueTextView = (TextView) commViews.getTextViewMultiple(commViews.getValueString(labelValueData.getString("value_data"),
                    allContent));
            commViews.setFormatToView(valueTextView, labelValueData.getJSONObject("format"));
            return valueTextView;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Frames the list between a top line and a bottom line with blank spacers, and puts a bold
     * left-aligned label in a fixed color under the top line. When no list can be built, the frame
     * and label are still returned.
     */
    public View getListViewComponent(JSONObject listViewData) {
        try {
            LinearLayout listViewLayout = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 150);
            listViewLayout.addView(commViews.getBlankVerticalView());

            //Making line
            View lineView = commViews.getUpperLineVerticalView();
            listViewLayout.addView(lineView);

            //Creating label
            TextView label = (TextView) commViews.getTextViewSingle(listViewData.getString("label"));
            commViews.setTextColorToView("#cfcfff", label);
            label.setGravity(Gravity.LEFT);
            commViews.implementSingleStyle(label, "bold");
            listViewLayout.addView(label);

            listViewLayout.addView(commViews.getBlankVerticalView());
            ListView listView = getConfiguredListView(listViewData);
            if (listView != null) {
                listViewLayout.addView(listView);
            }

            listViewLayout.addView(commViews.getBlankVerticalView());
            listViewLayout.addView(commViews.getBlankVerticalView());
            //Making line
            View lineViewBottom = commViews.getBottomLineVerticalView();
            listViewLayout.addView(lineViewBottom);
            listViewLayout.addView(commViews.getBlankVerticalView());

            return listViewLayout;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Finds the content array named by the entry's "content" and builds the list from the first
     * template item only.
     */
    private ListView getConfiguredListView(JSONObject listViewData) {
        try {
            JSONArray listData = null;
            String key_data_for_list = CommonInDynamicViews.fetchStringFromFormated(listViewData.getString("content"));
            // Compares against each content key ignoring case; if several keys match, the last one
            // is used, and with none listData stays null and setList returns null.
            for (String key : allContentArrKeys) {
                if (key_data_for_list.equalsIgnoreCase(key)) {
                    listData = allContent.getJSONArray(key);
                }
            }

            JSONObject listItemFormat = listViewData.getJSONArray("template_item").getJSONObject(0);
            return setList(listItemFormat, listData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null unless both the template and the rows are present, and the caller then leaves
     * the list out.
     */
    private ListView setList(JSONObject listItemFormat, JSONArray listData) {
        if (listItemFormat != null && listData != null) {
            ListView lv = new ListView(activity);
            lv.setAdapter(new ListDisplayAdapter(activity, listData, listItemFormat));
            lv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // Called only after the adapter is attached; moving it earlier would hand it a list
            // with no adapter.
            MainActivity.Current.setListViewHeightBasedOnChildren(lv);
            return lv;
        }
        return null;
    }

    /**
     * Builds a horizontal image strip from a content array of image sources. The strings are
     * copied into one list that the binder and the click handler share, so a tap passes its
     * position and the whole list to showAllImages. Null is returned when data_source is missing,
     * and any exception, including allGallery staying null because none of the named keys is
     * present, is swallowed and also gives null.
     */
    public View getMaterialGalleryViewComponent(JSONObject horizontalScrollviewData, ActivityDetailDisplay.ShowAllImages showAllImages) {
        try {
            if (!horizontalScrollviewData.isNull("data_source")) {
                String data_source = horizontalScrollviewData.getString("data_source");
                JSONArray allGallery = null;
                // data_source may name several keys; each present one replaces the previous, so
                // the last present key wins.
                ArrayList<String> arr_key_data_src = CommonInDynamicViews.fetchStringArrFromFormated(data_source);
                for (String key_data_src : arr_key_data_src) {
                    if (!allContent.isNull(key_data_src)) {
                        allGallery = allContent.getJSONArray(key_data_src);
                    }
                }
                ArrayList<String> arrGalleryData = new ArrayList<>();

                for (int galleryCount = 0; galleryCount < allGallery.length(); galleryCount++) {
                    arrGalleryData.add(allGallery.getString(galleryCount));
                }
                return commViews.getHorizontalRecyclerView(new RecyclerGenericAdapter.ItemInterface<String>() {
                                                               @Override
                                                               public void setItem(String item, PFRecyclerViewAdapter.ViewHolder holder) {
                                                                   // The name view of the item layout is hidden; only
                                                                   // the image is shown, loaded from the item string.
                                                                   holder.getView(R.id.image_name).setVisibility(View.GONE);
                                                                   ImageView fileImageView = ((ImageView) holder.getView(com.google.maps.android.R.id.image));
                                                                   CommonNotiServices.getInstatnce().setImageUsingGlide(activity, fileImageView, item);
                                                               }
                                                           },
                        new PFRecyclerViewAdapter.OnViewHolderClick<String>() {
                            @Override
                            public void onClick(View v, int pos, String item) {
                                showAllImages.showAllImages(pos, arrGalleryData);
                            }
                        }, arrGalleryData);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /*=====================GALLERY IMAGES VIEWS====================*/

    public View getGalleryViewComponent(JSONObject experienceEntry, GalleryImgViewButtonClickInterface galleryImgViewButtonClick, GalleryViewInterface galleryViewInter) {

        // Builds a strip of thumbnails, each loaded asynchronously, and hands the full bitmap list
        // to galleryViewInter once every image has loaded.
        LinearLayout ll_showPhotos;

        ll_showPhotos = commViews.getLinearLayout(LinearLayout.HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT, 200, 150);
        ll_showPhotos.setBackgroundColor(activity.getResources().getColor(com.syvanor.libimagesup.R.color.green));

        // The inflated scroll layout holds ll_hscroll, the row the thumbnails go into; it is
        // attached to the outer strip at the end even when no thumbnails were added.
        View gallery_scroll = CommonUtility.getView(activity, R.layout.gallery_for_detail_activity);
        LinearLayout ll_hscroll = (LinearLayout) gallery_scroll.findViewById(R.id.ll_hscroll);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each thumbnail gets the width CommonUtility.getWidth derives from 300 for this activity,
        // and wraps its height.
        params = new LinearLayout.LayoutParams(CommonUtility.getWidth(300, activity), LinearLayout.LayoutParams.WRAP_CONTENT);

        JSONArray allGallery = null;
        try {
            if (!experienceEntry.isNull("data_source")) {
                String data_source = experienceEntry.getString("data_source");
                ArrayList<String> arr_key_data_src = CommonInDynamicViews.fetchStringArrFromFormated(data_source);
                // As in the other data_source lookups, the last present key wins; with none,
                // allGallery stays null and no thumbnails are made.
                for (String key_data_src : arr_key_data_src) {
                    if (!allContent.isNull(key_data_src)) {
                        allGallery = allContent.getJSONArray(key_data_src);
                    }
                }

                ArrayList<Bitmap> arrBitmap = new ArrayList<>();
                // Pre-filled with one null per image so each callback can set its own index in
                // whatever order the loads finish; for 3 images the list starts as [null, null,
                // null].
                arrBitmap.addAll(Collections.nCopies(allGallery == null ? 0 : allGallery.length(), (Bitmap) null));
                // A one-element array is used because the anonymous callback can only capture
                // effectively final variables, yet the count must grow. With zero images no loader
                // starts, so getBitmap is never called.
                final int[] loadedCount = {0};
                for (int galleryCount = 0; allGallery != null && galleryCount < allGallery.length(); galleryCount++) {
                    View imgViews = CommonUtility.getView(activity, R.layout.gallery_scroll_icon);
                    imgViews.setBackgroundColor(activity.getResources().getColor(R.color.app_button_bg));
                    // The tag carries the image index, so the click handler can tell which
                    // thumbnail was tapped from the view alone.
                    imgViews.setTag(galleryCount);
                    imgViews.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            galleryImgViewButtonClick.getClickOnMoreButton(v);
                        }
                    });

                    ImageView img_scroll = (ImageView) imgViews.findViewById(R.id.first_img);

                    // Effectively final copy of allGallery, so the callback can compare the count
                    // with its length.
                    final JSONArray finalAllGallery = allGallery;
                    LoadImgBitmapInterface imageBitInter = new LoadImgBitmapInterface() {
                        @Override
                        public void getImgBitmap(Bitmap bitmap, int this_count) {
                            arrBitmap.set(this_count, bitmap);
                            // The bitmaps, in gallery order, are handed over once every image has
                            // arrived, whichever finishes last.
                            if (++loadedCount[0] == finalAllGallery.length()) {
                                galleryViewInter.getBitmap(arrBitmap);
                            }

                        }
                    };
                    // The loader is given the index, so getImgBitmap reports which slot its bitmap
                    // belongs to.
                    LoadImageBitmap loadImage = new LoadImageBitmap(imageBitInter, galleryCount, img_scroll);

                    loadImage.execute(allGallery.getString(galleryCount));
                    //Adding the gallery image to gallery parent ll
                    ll_hscroll.addView(imgViews, params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (ll_showPhotos != null && gallery_scroll != null) {
            ll_showPhotos.addView(gallery_scroll);
        }

        return ll_showPhotos;
    }


    /**
     * Builds a line whose height is the "height" string parsed as an integer, or 0 when absent,
     * styled by "format" when present.
     */
    public View getLineComponent(JSONObject lineViewData) {
        try {
            int height = 0;
            if (!lineViewData.isNull("height")) {
                height = Integer.valueOf(lineViewData.getString("height"));
            }
            View lineView = commViews.getLineForVertical(height);
            if (!lineViewData.isNull("format")) {
                commViews.setFormatToView(lineView, lineViewData.getJSONObject("format"));
            }
            return lineView;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an optional bold label over a horizontally scrolling table. Rows come from the
     * content array named by data_source, columns and flags from the entry; without rows the
     * scroll view is added empty. A table with a component_id is registered, so a later response
     * can swap its rows.
     */
    public View getTableViewComponent(JSONObject tableViewData) {
        try {
            LinearLayout mainLayout = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 150);
            //addblank line
            mainLayout.addView(commViews.getBlankVerticalView());

            //Creating label if available
            if (!tableViewData.isNull("label") && !tableViewData.getString("label").equalsIgnoreCase("")) {
                TextView label = (TextView) commViews.getTextViewSingle(tableViewData.getString("label"));
                commViews.setTextColorToView("#cfcfff", label);
                label.setGravity(Gravity.LEFT);
                commViews.implementSingleStyle(label, "bold");
                mainLayout.addView(label);
            }
            //addblank line
            mainLayout.addView(commViews.getBlankVerticalView());

            HorizontalScrollView mainScrollView = commViews.getHorizontalScrollView();

            JSONArray full_tableArr = null;
            if (!tableViewData.isNull("data_source")) {
                String data_source = tableViewData.getString("data_source");

                ArrayList<String> arr_key_data_src = CommonInDynamicViews.fetchStringArrFromFormated(data_source);
                for (String key_data_src : arr_key_data_src) {
                    if (!allContent.isNull(key_data_src)) {
                        full_tableArr = allContent.getJSONArray(key_data_src);
                    }
                }
            }
            JSONArray columnData = null;
            if (!tableViewData.isNull("columns")) {
                columnData = tableViewData.getJSONArray("columns");
            }
            // Each flag defaults to false and is parsed by MainActivity.ToBool only when present.
            boolean has_header = false;
            if (!tableViewData.isNull("has_header")) {
                has_header = MainActivity.Current.ToBool(tableViewData.getString("has_header"));
            }

            boolean col_seperator = false;
            if (!tableViewData.isNull("col_seperator")) {
                col_seperator = MainActivity.Current.ToBool(tableViewData.getString("col_seperator"));
            }

            boolean row_seperator = false;
            if (!tableViewData.isNull("row_seperator")) {
                row_seperator = MainActivity.Current.ToBool(tableViewData.getString("row_seperator"));
            }

            if (full_tableArr != null) {
                CustomTableLayout tableLayout = new CustomTableLayout(activity);
                tableLayout.setTableLayoutAdapter((new TableLayoutAdapter(activity, full_tableArr,
                        columnData, has_header, col_seperator, row_seperator)));
                mainScrollView.addView(tableLayout);

                // Registered only when rows existed, so renderDataOnTable finds no table for an
                // entry that had none.
                if (!tableViewData.isNull("component_id")) {
                    String key = tableViewData.getString("component_id");
                    allTableLayouts.put(key, tableLayout);
                }
            }

            mainLayout.addView(mainScrollView);
            mainLayout.addView(commViews.getBlankVerticalView());
            mainLayout.addView(commViews.getBlankVerticalView());
            mainLayout.addView(commViews.getBlankVerticalView());

            return mainLayout;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns each filter column into a GridItemFormModel. Gson fills the top-level fields, then
     * validation, date-picker, option, URL and dependency data are copied in from nested objects.
     * Each column needs a "validation" array; any exception, a missing array included, makes the
     * whole method return null rather than a partial list.
     */
    private ArrayList<GridItemFormModel> getcontents(JSONArray form_json) {
        ArrayList<GridItemFormModel> list = new ArrayList<GridItemFormModel>();
        try {
            for (int i = 0; i < form_json.length(); i++) {
                JSONObject obj = form_json.getJSONObject(i);
                GridItemFormModel mForm_json = gson.fromJson("" + obj.toString(), GridItemFormModel.class);

                JSONArray vj = obj.getJSONArray("validation");

                GridItemFormModel validation = new GridItemFormModel();
                GridItemFormModel datepicker = new GridItemFormModel();
                // Each validation entry replaces the previous one, so only the last entry's rules
                // are copied; datepicker likewise keeps the last entry that has
                // datepicker_validation. With an empty array both stay default models.
                for (int j = 0; j < vj.length(); j++) {
                    JSONObject v_obj = vj.getJSONObject(j);
                    GridItemFormModel validation1 = gson.fromJson("" + v_obj.toString(), GridItemFormModel.class);
                    validation = validation1;

                    if (!v_obj.isNull("datepicker_validation")) {
                        JSONObject jobj = v_obj.getJSONObject("datepicker_validation");
                        GridItemFormModel datepicker1 = gson.fromJson("" + jobj.toString(),
                                GridItemFormModel.class);
                        datepicker = datepicker1;
                    }
                }

                mForm_json.setRequired_field(validation.getRequired_field());
                mForm_json.setMin_value(validation.getMin_value());
                mForm_json.setMax_value(validation.getMax_value());
                mForm_json.setLength(validation.getLength());
                mForm_json.setPhone(validation.getPhone());
                mForm_json.setEmail(validation.getEmail());

                mForm_json.setDays_validation_required(datepicker.getDays_validation_required());
                mForm_json.setLast_days_required(datepicker.getLast_days_required());
                mForm_json.setNo_of_last_days_allowed(datepicker.getNo_of_last_days_allowed());
                mForm_json.setToday_required(datepicker.getToday_required());
                mForm_json.setNext_days_required(datepicker.getNext_days_required());
                mForm_json.setNo_of_next_days_allowed(datepicker.getNo_of_next_days_allowed());

                if (!obj.isNull("options")) {
                    JSONArray add_options = obj.getJSONArray("options");
                    String options = "";
                    for (int keysite = 0; keysite < add_options.length(); keysite++) {

                        // Each option gets a trailing "<>", so ["A", "B"] becomes "A<>B<>".
                        options += add_options.getString(keysite) + "<>";

                    }
                    mForm_json.setDropDownOption(options);
                }

                if (!obj.isNull("url_options")) {
                    GridItemFormModel url_options = gson.fromJson("" + obj.getJSONObject("url_options").toString(),
                            GridItemFormModel.class);
                    mForm_json.setDependent(url_options.getDependent());
                    mForm_json.setDependent_field(url_options.getDependent_field());
                    mForm_json.setHost(url_options.getHost());
                    mForm_json.setPath(url_options.getPath());
                    mForm_json.setMethod(url_options.getMethod());
                }

                if (!obj.isNull("model_list")) {
                    JSONArray model_list = obj.getJSONArray("model_list");

                    // Each model_list entry is stamped with the column's title and passed to
                    // InsertOrUpdate while the columns are parsed.
                    for (int keysite = 0; keysite < model_list.length(); keysite++) {

                        JSONObject obj1 = model_list.getJSONObject(keysite);
                        DropDownModel dropdown_values = gson.fromJson(obj1.toString(), DropDownModel.class);
                        dropdown_values.form_title = mForm_json.title;
                        dropdown_values.InsertOrUpdate();
                    }

                }

                // Runs after url_options, so when both are present dependent_field ends up as the
                // dependent_views JSON text.
                if (!obj.isNull("dependent_views")) {
                    JSONObject dependent_views = obj.getJSONObject("dependent_views");

                    if (dependent_views != null) {
                        mForm_json.dependent_field = dependent_views.toString();
                    }
                }

                list.add(mForm_json);
            }
            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * Lays the filter columns out two per row, a "dropdown" column as a single-choice spinner and
     * any other value as a multiselect spinner, then adds an OK button that sends the choices.
     * Returns null when there are no columns, parsing fails, the list is empty or value_data gives
     * no URL.
     */
    public View getFiltersView(JSONObject filterViewData) {
        if (!filterViewData.isNull("columns")) {
            try {
                ArrayList<GridItemFormModel> exp_form_json = getcontents(filterViewData.getJSONArray("columns"));
                if (exp_form_json != null && exp_form_json.size() != 0) {
                    commonMultiselectSpinner = new CommonMultiselectSpinner(activity, exp_form_json);
                    commonSpinner = new CommonSpinner(activity, exp_form_json);

                    // Collects each column's outer layout in order; AllFilters later reads the
                    // label and spinner from each one.
                    ArrayList<View> arrAllSpinner = new ArrayList<>();
                    LinearLayout mainFilterLayout = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 0);

                    int k = 0;
                    // Makes (n + 1) / 2 rows, with k advancing twice per row: for 5 columns the
                    // rows hold columns 0–1, 2–3 and 4, and the check before the second view skips
                    // the missing sixth.
                    for (int loopK = 0; loopK < (exp_form_json.size() + 1) / 2; loopK++) {
                        LinearLayout linearLayout = commViews.getLinearLayout(LinearLayout.HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);

                        //---------------adding first view
                        if (exp_form_json.get(k).value.equalsIgnoreCase("dropdown")) {
                            LinearLayout spinnerLinearLayout = getSpinnerRelatedViewsInFilter(exp_form_json.get(k));
                            linearLayout.addView(spinnerLinearLayout);
                            arrAllSpinner.add(spinnerLinearLayout);
                        } else {
                            LinearLayout multiselectSpinnerLayout = getMultiselectSpinnerRelatedViews(exp_form_json.get(k));
                            linearLayout.addView(multiselectSpinnerLayout);
                            arrAllSpinner.add(multiselectSpinnerLayout);
                        }

                        k++;
                        //---------------adding second view
                        if (k < exp_form_json.size()) {
                            if (exp_form_json.get(k).value.equalsIgnoreCase("dropdown")) {
                                LinearLayout spinnerLinearLayout = getSpinnerRelatedViewsInFilter(exp_form_json.get(k));
                                linearLayout.addView(spinnerLinearLayout);
                                arrAllSpinner.add(spinnerLinearLayout);
                            } else {
                                LinearLayout multiselectSpinnerLayout = getMultiselectSpinnerRelatedViews(exp_form_json.get(k));
                                linearLayout.addView(multiselectSpinnerLayout);
                                arrAllSpinner.add(multiselectSpinnerLayout);
                            }
                        }
                        k++;
                        mainFilterLayout.addView(linearLayout);

                    }
                    View button = commViews.getSubmitButton("OK");
                    // The URL is looked up after the rows are built; when it is missing, the built
                    // views are dropped and null is returned.
                    String url_for_filter = getValueDataFromContent(filterViewData);
                    if (url_for_filter == null) {
                        return null;
                    }
                    button.setOnClickListener(new AllFilters(arrAllSpinner, url_for_filter));
                    mainFilterLayout.addView(button);

                    return mainFilterLayout;
                } else {
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    /**
     * Resolves the first key named in value_data to a string in allContent; returns null when
     * value_data or that content value is missing.
     */
    private String getValueDataFromContent(JSONObject filterViewData) {
        try {
            if (!filterViewData.isNull("value_data")) {
                String getValueFields = filterViewData.getString("value_data");
                ArrayList<String> allValueFields = CommonInDynamicViews.fetchStringArrFromFormated(getValueFields);
                if (!allContent.isNull(allValueFields.get(0))) {
                    return allContent.getString(allValueFields.get(0));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET only when MainActivity reports a network; renderDataOnComponent routes the
     * response to a table or a calendar.
     */
    public void apiCallForComponents(String url) {
        if (MainActivity.Current.isNetworkFoundDialog()) {
            ConnGetReqAsyResParser mAsyn = new ConnGetReqAsyResParser(activity, url);
            mAsyn.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser r) {
                    renderDataOnComponent(r.getResJsonObject());
                }
            });
            mAsyn.execute();
        }
    }

    /**
     * Statuses "true" or "success" refresh a component; "err" or "false" show msg, else errormsg,
     * else a generic text; any other status does nothing. A missing status key throws, and the
     * exception is only printed.
     */
    private void renderDataOnComponent(JSONObject resJsonObj) {
        try {
            if (resJsonObj != null) {
                if (resJsonObj.getString("status").equalsIgnoreCase("true") || resJsonObj.getString("status").equalsIgnoreCase("success")) {
                    JSONArray dataArr = resJsonObj.getJSONArray("data");
                    if (dataArr != null) {
                        // Only the first element is used; its component_type picks calendar or
                        // table, and other types are ignored.
                        JSONObject componentData = dataArr.getJSONObject(0);
                        if (!componentData.isNull("component_type")) {
                            if (componentData.getString("component_type").equalsIgnoreCase("calendar")) {
                                renderDataOnCalendar(componentData);
                            } else if (componentData.getString("component_type").equalsIgnoreCase("table")) {
                                renderDataOnTable(componentData);
                            }
                        }
                    }
                } else if (resJsonObj.getString("status").equalsIgnoreCase("err") || resJsonObj.getString("status").equalsIgnoreCase("false")) {
                    if (!resJsonObj.isNull("msg")) {
                        new Dialog(activity).show(resJsonObj.getString("msg") + "");
                    } else if (!resJsonObj.isNull("errormsg")) {
                        new Dialog(activity).show(resJsonObj.getString("errormsg") + "");
                    } else {
                        new Dialog(activity).show("Connection Problem");
                    }
                }
            } else {
                new Dialog(activity).show("Connection Problem!!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the rows of the table registered under component_key; unknown keys are ignored.
     */
    private void renderDataOnTable(JSONObject componentData) {
        try {
            if (!componentData.isNull("data")) {
                JSONArray jData = componentData.getJSONArray("data");
                if (!componentData.isNull("component_key")) {
                    String key = componentData.getString("component_key");
                    CustomTableLayout tableLayout = allTableLayouts.get(key);
                    if (tableLayout != null) {
                        tableLayout.setTableAdapterData(jData);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a registered calendar's cells from the response while keeping the seven weekday
     * headers.
     */
    private void renderDataOnCalendar(JSONObject componentData) {
        try {
            if (!componentData.isNull("data")) {
                Type listType = new TypeToken<List<CalendarData>>() {
                }.getType();
                List<CalendarData> arr_values = gson.fromJson(componentData.getJSONArray("data").toString(), listType);

                if (!componentData.isNull("component_key")) {
                    String key = componentData.getString("component_key");
                    RecyclerGenericAdapter<CalendarData> calendarAdapter = allCalendarAdapters.get(key);
                    if (calendarAdapter == null) {
                        return;
                    }
                    // Items beyond the seven headers are removed from index 7 until only the
                    // headers remain, so a repeated response replaces the old days instead of
                    // adding to them.
                    if (calendarAdapter.items.size() > 7) {
                        while (calendarAdapter.items.size() > 7){
                            calendarAdapter.items.remove(7);
                        }
                    }
                    // With no entries, the calendar is left showing the headers only.
                    if (arr_values == null || arr_values.isEmpty()) {
                        calendarAdapter.notifyDataSetChanged();
                        return;
                    }

                    String date = arr_values.get(0).date;
                    Date fromDate = MainActivity.Current.ConvertStringToDate(date);
                    //Adding empty data blocks on empty dates to start calendar on right date..
                    int day = fromDate.getDay();
                    for (int daySlot = 0; daySlot < day; daySlot++) {
                        // A blank cell has the value "" and no date, so the binder hides both its
                        // header and its card.
                        calendarAdapter.items.add(new CalendarData(""));
                    }

                    calendarAdapter.items.addAll(arr_values);
                    calendarAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*Calendar logic starts here..*/
    public View getCalendarView(JSONObject experienceEntry) {
        // Builds a seven-column grid whose first row is the weekday headers, registers its adapter
        // under component_id and, when value_data gives a URL, requests the entries that
        // renderDataOnCalendar fills in. A missing component_id leaves the key null, and the
        // adapter is stored under that null key.
        String component_id = null;
        try {
            component_id = experienceEntry.getString("component_id");
        } catch (JSONException e) {

        }
        View calendar_view = MainActivity.Current.inflateView(R.layout.calendar_view_layout);
        RecyclerView calendarRecyclerView = (RecyclerView) calendar_view.findViewById(R.id.calendar_rv);
        ArrayList<CalendarData> arr_calendarData = new ArrayList<>();
        arr_calendarData.add(new CalendarData("SUN"));
        arr_calendarData.add(new CalendarData("MON"));
        arr_calendarData.add(new CalendarData("TUE"));
        arr_calendarData.add(new CalendarData("WED"));
        arr_calendarData.add(new CalendarData("THU"));
        arr_calendarData.add(new CalendarData("FRI"));
        arr_calendarData.add(new CalendarData("SAT"));
        RecyclerGenericAdapter<CalendarData> calendarAdapter = new RecyclerGenericAdapter<CalendarData>(activity, null, new RecyclerGenericAdapter.ItemInterface<CalendarData>() {
            @Override
            public void setItem(CalendarData item, PFRecyclerViewAdapter.ViewHolder holder) {

                try {
                    // Headers and blank cells have no date: a non-empty value shows as a header,
                    // and an empty one hides the whole cell.
                    if (item.date == null) {
                        holder.getView(R.id.header_data).setVisibility(View.VISIBLE);
                        holder.getView(R.id.card_ll).setVisibility(View.GONE);
                        if (item.value != null && !item.value.equalsIgnoreCase("")) {
                            ((TextView) holder.getView(R.id.header_data)).setText(item.value);
                        } else {
                            holder.getView(R.id.header_data).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.header_data).setVisibility(View.GONE);
                        holder.getView(R.id.card_ll).setVisibility(View.VISIBLE);
                        if (item.date != null) {
                            // The date is split on hyphens and its third part is shown as the day
                            // number; a date with fewer than three parts throws, and the catch
                            // shows a toast.
                            String[] date = item.date.split("-");
                            ((TextView) holder.getView(R.id.calendar_date)).setText(date[2]);
                        }
                        ((TextView) holder.getView(R.id.calendar_data)).setText(item.value);
                    }
                } catch (Exception e) {
                    MainActivity.Current.ShowToast("Error in Calendar items");
                }
            }
        });
        calendarAdapter.setList(arr_calendarData);
        calendarAdapter.setLayout(R.layout.calendar_data_item);
        calendarAdapter.setRecylerView(calendarRecyclerView);
        // Seven columns, so each row is one week and the header row lines up with the days below
        // it.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 7);
        calendarRecyclerView.setLayoutManager(layoutManager);
        calendarRecyclerView.setAdapter(calendarAdapter);
        allCalendarAdapters.put(component_id, calendarAdapter);
        String calendarUrl = getValueDataFromContent(experienceEntry);
        if (calendarUrl != null) {
            // The username is added with a leading "&", so the URL taken from content has to carry
            // a query string already.
            apiCallForComponents(calendarUrl + "&username=" + WebService.getUsernameForUrl());
        }
        return calendar_view;
    }

    /**
     * Builds a row with one location view per column. data_source names an object in content, and
     * each column's object_key names a sub-object in it, against which the image, latitude and
     * longitude are resolved. Columns without object_key, with no matching sub-object or without a
     * label are skipped, and a JSON error in one column skips only that column.
     */
    public View getLocationDetailView(JSONObject locationViewData) {
        if (!locationViewData.isNull("columns")) {
            try {
                JSONArray columnsData = locationViewData.getJSONArray("columns");
                if (columnsData == null) {
                    return null;
                }
                final int max_allow_layout_data = columnsData.length();

                LinearLayout mainLinearLayout = commViews.getLinearLayout(LinearLayout.HORIZONTAL,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        max_allow_layout_data);

                // Without a data source the empty row is returned rather than null.
                if (locationViewData.isNull("data_source")) {
                    return mainLinearLayout;
                }

                String data_source = locationViewData.getString("data_source");
                JSONObject dataSource = null;
                if (!allContent.isNull(data_source)) {
                    dataSource = allContent.getJSONObject(data_source);
                } else {
                    return mainLinearLayout;
                }
                for (int a = 0; a < max_allow_layout_data; a++) {
                    try {
                        JSONObject locationObj = columnsData.getJSONObject(a);
                        if (locationObj.isNull("object_key")) {
                            continue;
                        }

                        String object_key = locationObj.getString("object_key");
                        if (dataSource.isNull(object_key)) {
                            continue;
                        }

                        JSONObject object_key_data = dataSource.getJSONObject(object_key);
                        String image_data = "", lati = "", longi = "";

                        if (!locationObj.isNull("image_url")) {
                            image_data = commViews.getValueString(locationObj.getString("image_url"), object_key_data);
                        }
                        if (!locationObj.isNull("location_lat_key")) {
                            lati = commViews.getValueString(locationObj.getString("location_lat_key"), object_key_data);
                        }
                        if (!locationObj.isNull("location_long_key")) {
                            longi = commViews.getValueString(locationObj.getString("location_long_key"), object_key_data);
                        }
                        if (!locationObj.isNull("label")) {
                            View view = commViews.getLocationView(locationObj.getString("label"), image_data, 1, lati, longi);
                            mainLinearLayout.addView(view);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return mainLinearLayout;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /*===============SPINNERs RELATED WORK STARTS FROM HERE====================*/

    private LinearLayout getSpinnerRelatedViewsInFilter(GridItemFormModel itemForm) {
        // Half-width cell: zero width with weight 1 makes two filters in a row share it equally,
        // with a 50 px right margin.
        LinearLayout spinner_ll = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.rightMargin = 50;
        spinner_ll.setLayoutParams(lp);

        View label = commViews.getTextViewSingle(itemForm.label);
        commViews.implementSingleStyle((TextView) label, "bold");
        commViews.setLabelKey((TextView) label, itemForm.label_key);
        spinner_ll.addView(label);

        View view = commonSpinner.getSpinnerView(itemForm);
        spinner_ll.addView(view);
        return spinner_ll;
    }

    /**
     * The same label-and-spinner stack, without the weight, the margin or the bold label.
     */
    private LinearLayout getSpinnerRelatedViews(GridItemFormModel itemForm) {
        LinearLayout spinner_ll = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View label = commViews.getTextViewSingle(itemForm.label);
        commViews.setLabelKey((TextView) label, itemForm.label_key);
        spinner_ll.addView(label);
        View view = commonSpinner.getSpinnerView(itemForm);
        spinner_ll.addView(view);
        return spinner_ll;
    }

    /**
     * The same weighted half-width cell as the single-choice version, holding a multiselect
     * spinner. The label is child 0 and the spinner view child 1, the layout AllFilters reads.
     */
    private LinearLayout getMultiselectSpinnerRelatedViews(GridItemFormModel itemForm) {

        LinearLayout multi_spinner_ll = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.rightMargin = 50;

        multi_spinner_ll.setLayoutParams(lp);
        View label = commViews.getTextViewSingle(itemForm.label);
        commViews.implementSingleStyle((TextView) label, "bold");
        commViews.setLabelKey((TextView) label, itemForm.label_key);
        multi_spinner_ll.addView(label);

        View view = commonMultiselectSpinner.getMultiselectSpinner(itemForm);
        multi_spinner_ll.addView(view);
        return multi_spinner_ll;
    }

    /*=====================SPINNER RELATED WORK FINISHES HERE===================*/

    public View getButtonArrViews(JSONObject experienceEntry) {
        // Builds a row of buttons from the columns, each wired to a GET request when its url
        // resolves against a matching data_source entry.
        JSONArray dataSource = null;
        if (!experienceEntry.isNull("data_source")) {
            try {
                String data_source = experienceEntry.getString("data_source");
                if (!allContent.isNull(data_source)) {
                    dataSource = allContent.getJSONArray(data_source);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!experienceEntry.isNull("columns")) {
            try {
                JSONArray columnsData = experienceEntry.getJSONArray("columns");
                if (columnsData == null) {
                    return null;
                }
                final int max_allow_layout_data = columnsData.length();
                LinearLayout mainLinearLayout = commViews.getLinearLayout(LinearLayout.HORIZONTAL,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        max_allow_layout_data);

                for (int a = 0; a < max_allow_layout_data; a++) {
                    try {
                        JSONObject buttonForm = columnsData.getJSONObject(a);
                        if (!buttonForm.isNull("label")) {
                            View child = commViews.getMaterialButtonView(buttonForm.getString("label"), 1);
                            String urlcomplete = "";
                            if (!buttonForm.isNull("url")) {
                                String dSourcvalColName = buttonForm.getString("object_key");
                                // The data source is searched for the entry whose object_key matches
                                for (int d = 0; dataSource != null && d < dataSource.length(); d++) {

                                    JSONObject attObj = dataSource.getJSONObject(d);
                                    if (!attObj.isNull("object_key") && attObj.getString("object_key").equalsIgnoreCase(dSourcvalColName)) {
                                        String url = buttonForm.getString("url");
                                        urlcomplete = commViews.getValueString(url, attObj);
                                        break;
                                    }
                                }
                                // A button whose object_key finds no entry, or whose url resolves
                                // to empty, is added without a click listener.
                                if (!urlcomplete.equalsIgnoreCase("")) {
                                    // Ensures one "&" before the username: "...?id=5" becomes
                                    // "...?id=5&username=" plus the username, and a URL already
                                    // ending in "&" gets no second one.
                                    if (!(urlcomplete.charAt(urlcomplete.length() - 1) == '&')) {
                                        urlcomplete += "&";
                                    }

                                    urlcomplete += "username=" + WebService.getUsername();
                                    String key = "";
                                    JSONArray jarrValues = null;
                                    // key and values are taken together; with either missing, the
                                    // button sends without showing a choice list.
                                    if (!buttonForm.isNull("key") && !buttonForm.isNull("values")) {
                                        key = buttonForm.getString("key");
                                        jarrValues = buttonForm.getJSONArray("values");
                                    }

                                    // need_gps is read with getString, so a button with a url must
                                    // carry it, or the JSON error sends this column to the catch
                                    // below and its button is not added.
                                    View.OnClickListener onClickListener = new ButtonViewOnClickListener(activity, urlcomplete, key, jarrValues, buttonForm.getString("need_gps"));
                                    child.setOnClickListener(onClickListener);
                                }
                            }
                            mainLinearLayout.addView(child);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return mainLinearLayout;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns true when no GPS is needed, or when a fix was captured, storing its coordinates in
     * the fields. Returns false after the settings alert when GPS is off or has no fix. If the
     * tracker is null, it is recreated and false is returned, so that click sends nothing.
     */
    private boolean checkForConfigValidation(String needdata) {
        if (needdata.equalsIgnoreCase("true")) {
            //Getting gps location before checkin..
            if (gpsTracker != null) {

                if (!gpsTracker.isGPSEnabled) {
                    gpsTracker.showSettingsAlert();
                    return false;
                } else {
                    if (gpsTracker.isGPSCordinatesCaptured()) {
                        stringLatitude = gpsTracker.getLatitute();
                        stringLongitude = gpsTracker.getLongitute();
                    } else {
                        gpsTracker.showSettingsAlert();
                        Toast.makeText(activity, "GPS Co-ordinates is mandatory!!", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            } else {
                gpsTracker = new GPSTracker1(activity);
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a button's GET request when MainActivity reports a network; the response goes to
     * processResult.
     */
    public void apiCall(Activity activity, String url) {
        if (MainActivity.Current.isNetworkFoundDialog()) {
            ConnGetReqAsyResParser mAsyn = new ConnGetReqAsyResParser(activity, url);
            mAsyn.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser r) {

                    processResult(r.getResJsonObject());
                }
            });
            mAsyn.execute();
        }
    }

    /**
     * On success the screen is reloaded by starting ActivityDetailDisplay with the same title and
     * URL and finishing this one; failures show the server message the same way
     * renderDataOnComponent does.
     */
    protected void processResult(JSONObject resJsonObj) {
        try {
            if (resJsonObj != null) {
                if (resJsonObj.getString("status").equalsIgnoreCase("true") || resJsonObj.getString("status").equalsIgnoreCase("success")) {

                    MainActivity.Current.ShowToast("Data saved successfully..");

                    Log.e("MAinUT", MainURL + "f");
                    Log.e("Tile", title);

                    Intent intent = new Intent(activity, ActivityDetailDisplay.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", MainURL);
                    activity.startActivity(intent);
                    // Finishing after the start replaces the current screen instead of leaving a
                    // second copy under the new one.
                    activity.finish();
                } else if (resJsonObj.getString("status").equalsIgnoreCase("err") || resJsonObj.getString("status").equalsIgnoreCase("false")) {

                    if (!resJsonObj.isNull("msg")) {
                        new Dialog(activity).show(resJsonObj.getString("msg") + "");
                    } else if (!resJsonObj.isNull("errormsg")) {
                        new Dialog(activity).show(resJsonObj.getString("errormsg") + "");
                    } else {
                        new Dialog(activity).show("Connection Problem");
                    }
                }
            } else {
                new Dialog(activity).show("Connection Problem!!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //================Grid view logic starts from here======================


    public View getGridViewComponent(JSONObject gridViewDetail) {

        // Builds a vertical grid of rows from "rows", each an array of column objects. grid_style
        // can add an outer border (lines above and below the rows and at each row's ends), cell
        // lines between rows and columns, and an outside margin that is used only when all four
        // sides are given.
        try {
            ViewMargin gridOutsideMargins = null;
            String gridBorder = "false", verticalBorder = "false";
            if (!gridViewDetail.isNull("grid_style")) {
                JSONObject gridStyle = gridViewDetail.getJSONObject("grid_style");
                if (!gridStyle.isNull("grid_border")) {
                    gridBorder = gridStyle.getString("grid_border");
                }

                if (!gridStyle.isNull("cell_border")) {
                    verticalBorder = gridStyle.getString("cell_border");
                }

                if (!gridStyle.isNull("grid_margin")) {
                    JSONObject marginObj = gridStyle.getJSONObject("grid_margin");
                    if (!marginObj.isNull("left") && !marginObj.isNull("top") && !marginObj.isNull("right") && !marginObj.isNull("bottom")) {
                        int left = Integer.valueOf(marginObj.getString("left"));
                        int top = Integer.valueOf(marginObj.getString("top"));
                        int right = Integer.valueOf(marginObj.getString("right"));
                        int bottom = Integer.valueOf(marginObj.getString("bottom"));
                        gridOutsideMargins = new ViewMargin(left, top, right, bottom);
                    }
                }
            }

            if (!gridViewDetail.isNull("rows")) {
                JSONArray gridRows = gridViewDetail.getJSONArray("rows");
                LinearLayout mainLayoutLinear = commViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 150, gridOutsideMargins);

                // Flags are compared as strings, so only "true", in any case, turns them on.
                if (gridBorder.equalsIgnoreCase("true")) {

                    ViewMargin margin = new ViewMargin(0, 1, 0, 1);
                    mainLayoutLinear.addView(commViews.getBlackLineVertical(margin));
                }
                int length = gridRows.length();
                for (int loopRow = 0; loopRow < length; loopRow++) {
                    JSONArray rowData = gridRows.getJSONArray(loopRow);
                    View rowView = getGridColomnView(rowData, gridBorder, verticalBorder);
                    mainLayoutLinear.addView(rowView);

                    if (verticalBorder.equalsIgnoreCase("true")) {
                        // Separators go between rows only: 3 rows get 2 lines.
                        if (loopRow < (length - 1)) {
                            mainLayoutLinear.addView(commViews.getBlackLineVertical(new ViewMargin(0, 0, 0, 0)));
                        }
                    }
                }
                if (gridBorder.equalsIgnoreCase("true")) {
                    mainLayoutLinear.addView(commViews.getBlackLineVertical(null));
                }
                return mainLayoutLinear;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * horizontalBorder carries the grid's cell_border flag and puts a line between adjacent
     * columns.
     */
    private View getGridColomnView(JSONArray rowArr, String gridBorder, String horizontalBorder) {
        int max_allow_layout_data = rowArr.length();
        // The total of the declared weights, or the column count when none is declared, is passed
        // as the row layout's last argument: weights 2 and 1 give 3, and three unweighted columns
        // also give 3.
        int weightForView = getWeightForRowItem(rowArr);
        if (weightForView != 0) {
            max_allow_layout_data = weightForView;
        }
        LinearLayout mainLinearLayoutHoriz = commViews.getLinearLayout(LinearLayout.HORIZONTAL,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                max_allow_layout_data);
        try {

            if (gridBorder.equalsIgnoreCase("true")) {
                mainLinearLayoutHoriz.addView(commViews.getBlackLineHorizontal(new ViewMargin(1, 1, 1, 1)));
            }
            for (int a = 0; a < rowArr.length(); a++) {
                // A missing or zero weight counts as 1 for the column's own container.
                int weight = 1;
                JSONObject objectData = rowArr.getJSONObject(a);
                if (!objectData.isNull("weight")) {
                    weight = Integer.valueOf(objectData.getString("weight"));
                    if (weight == 0) {
                        weight = 1;
                    }
                }
                View column = getGridColomnComponent(objectData, weight);
                mainLinearLayoutHoriz.addView(column);

                if (horizontalBorder.equalsIgnoreCase("true")) {
                    if (a < (rowArr.length() - 1)) {
                        mainLinearLayoutHoriz.addView(commViews.getBlackLineHorizontal(new ViewMargin(1, 1, 1, 1)));
                    }
                }
            }
            if (gridBorder.equalsIgnoreCase("true")) {
                mainLinearLayoutHoriz.addView(commViews.getBlackLineHorizontal(new ViewMargin(1, 1, 1, 1)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainLinearLayoutHoriz;
    }

    /**
     * Sums the declared weights, skipping columns without one; a JSON error returns 0, which makes
     * the caller use the column count instead.
     */
    private int getWeightForRowItem(JSONArray objectData) {
        int weightTotal = 0;
        try {
            for (int a = 0; a < objectData.length(); a++) {
                JSONObject objectData1 = objectData.getJSONObject(a);
                if (!objectData1.isNull("weight")) {
                    int weight = Integer.valueOf(objectData1.getString("weight"));
                    weightTotal += weight;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
        return weightTotal;
    }

    /**
     * Wraps one cell in a zero-width container weighted by the column weight. Only label_value
     * cells that have a format, and image cells, produce content; other types give an empty
     * container.
     */
    private View getGridColomnComponent(JSONObject objectData, float weight) {

        LinearLayout mainLinearLayoutHoriz = commViews.getLinearLayoutWithWeight(LinearLayout.HORIZONTAL,
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                weight);


        String alignment = "";
        View view = null;
        try {
            JSONObject format = null;

            if (!objectData.isNull("format")) {
                format = objectData.getJSONObject("format");
            }

            if (!objectData.isNull("component_type")) {
                String component_type = objectData.getString("component_type");

                if (component_type.equalsIgnoreCase("label_value") && format != null) {
                    view = getLabelValueComponent(objectData, format);
                } else if (component_type.equalsIgnoreCase("image")) {
                    view = getImageVewComponent(objectData);
                }
            }

            if (format != null) {

                //getting padding for view
                JSONObject padding = format.optJSONObject("padding");

                // Padding is applied only when the view exists and all four sides are given.
                if (padding != null && view != null && !padding.isNull("left") && !padding.isNull("top") &&
                        !padding.isNull("right") && !padding.isNull("bottom")) {
                    int left = Integer.valueOf(padding.getString("left"));
                    int top = Integer.valueOf(padding.getString("top"));
                    int right = Integer.valueOf(padding.getString("right"));
                    int bottom = Integer.valueOf(padding.getString("bottom"));
                    view.setPadding(left, top, right, bottom);
                }

                if (!format.isNull("alignment")) {
                    alignment = format.getString("alignment");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!alignment.equalsIgnoreCase("")) {

            // The alignment goes to the content view when it is a LinearLayout; otherwise the cast
            // throws and it is applied to the cell container.
            try {
                LinearLayout finalVieww = (LinearLayout) view;
                commViews.setAlignmentToLinearLayout(finalVieww, alignment);
            } catch (Exception e) {
                commViews.setAlignmentToLinearLayout(mainLinearLayoutHoriz, alignment);
            }
        }

        if (view != null) {
            mainLinearLayoutHoriz.addView(view);
        }
        return mainLinearLayoutHoriz;
    }

    /**
     * An image 100 px tall whose src is resolved against allContent and loaded asynchronously by
     * LoadImage.
     */
    private View getImageVewComponent(JSONObject objectData) {
        ImageView imageView = new ImageView(activity);

        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (100)));

        if (!objectData.isNull("src")) {
            try {
                String src_data = objectData.getString("src");
                String src = commViews.getValueString(src_data, allContent);
                setImageToView(imageView, src);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return imageView;
    }

    private void setImageToView(ImageView imageView, String src) {
        new LoadImage(imageView).execute(src);
    }

    /**
     * Click handler holding what a button needs at click time: the completed URL, the optional
     * choice key and values, and the need_gps flag.
     */
    class ButtonViewOnClickListener implements View.OnClickListener {
        Activity activity;
        String urlcomplete;
        String key;
        JSONArray jarrValues;
        String needGPS;

        public ButtonViewOnClickListener(Activity activity, String urlcomplete, String key, JSONArray jarrValues, String needGPS) {
            this.activity = activity;
            this.urlcomplete = urlcomplete;
            this.key = key;
            this.jarrValues = jarrValues;
            this.needGPS = needGPS;
        }

        @Override
        public void onClick(View view) {
            // With a values list, the request waits until the user picks a value from the shared
            // dialog list. Without one, it is sent at once, after the GPS check when GPS is required.
            if (jarrValues != null && jarrValues.length() > 0) {
                // dialog_layout, its dialog view and lv are views of the host activity shared by
                // the buttons; each click reattaches the listeners and the adapter for its own
                // values.
                final View dialog = activity.findViewById(R.id.dialog_layout);
                dialog.findViewById(R.id.dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the dialog view hides the layout without sending anything.
                        dialog.setVisibility(View.GONE);
                    }
                });
                dialog.setVisibility(View.VISIBLE);
                //------------------------> Adding List View
                final ArrayList<String> arrStr = new ArrayList<String>();
                for (int t = 0; t < jarrValues.length(); t++) {
                    String get = "";
                    try {
                        // A value that can't be read as a string is listed as an empty entry.
                        get = jarrValues.getString(t);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    arrStr.add(get);
                }
                ListView lv = activity.findViewById(R.id.lv);
                GenricAdapter<String> adapter = new GenricAdapter<String>(activity, R.layout.list_item_detail_display);
                adapter = adapter.setData(arrStr);
                adapter.setGenricAdapter(new IAdapter<String>() {
                    @Override
                    public void setItemView(String item, View inflatedview, int position) {
                        TextView lbl = inflatedview.findViewById(R.id.label);
                        lbl.setText("" + item);
                    }
                });
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String get = arrStr.get(position);
                        // The pick is appended as "&key=value"; with key status and the pick Done,
                        // "...&username=U" becomes "...&username=U&status=Done".
                        String requestUrl = urlcomplete + "&" + key + "=" + get;

                        // When GPS is required, the request is sent only with a captured fix, and
                        // the coordinates are added to it.
                        if (needGPS.equalsIgnoreCase("true")) {
                            if (checkForConfigValidation(needGPS)) {
                                apiCall(activity, requestUrl + "&latitude=" + stringLatitude + "&longitude=" + stringLongitude);
                            }
                        } else {
                            apiCall(activity, requestUrl);
                        }
                    }
                });
                lv.setAdapter(adapter);
            } else if (needGPS.equalsIgnoreCase("true")) {
                if (checkForConfigValidation(needGPS)) {
                    apiCall(activity, urlcomplete + "&latitude=" + stringLatitude + "&longitude=" + stringLongitude);
                }
            } else {
                // Without choices or GPS, the prepared URL is sent as it is.
                apiCall(activity, urlcomplete);
            }
        }

    }

    /**
     * One calendar cell. Weekday headers and leading blanks set only value, while Gson fills both
     * value and date for response entries.
     */
    class CalendarData {
        String value;
        String date;

        CalendarData(String value) {
            this.value = value;
        }
    }

    /**
     * OK-button handler that reads each filter's current choice, turns it into a key=value pair
     * and sends the query, with the username, to the filter URL.
     */
    class AllFilters implements View.OnClickListener {
        ArrayList<View> arrAllSpinner;
        String url;

        AllFilters(ArrayList<View> arrAllSpinner, String url) {
            this.arrAllSpinner = arrAllSpinner;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            String query = "";
            for (int i = 0; i < arrAllSpinner.size(); i++) {
                // Each outer layout has the label at child 0 and the spinner wrapper at child 1,
                // whose child 0 is the multiselect or single-choice spinner.
                LinearLayout outerLayout = (LinearLayout) arrAllSpinner.get(i);
                LinearLayout getInnerLayout = (LinearLayout) outerLayout.getChildAt(1);
                if (getInnerLayout.getChildAt(0) instanceof MultiselectSpinner) {
                    MultiselectSpinner multiSp = (MultiselectSpinner) getInnerLayout.getChildAt(0);
                    try {
                        // The helper maps the displayed text to its keys; if that throws, the raw
                        // text is sent instead. Values are URL-encoded as UTF-8.
                        query += getKey((LinearLayout) arrAllSpinner.get(i)) + "=" + URLEncoder.encode(commonMultiselectSpinner.getKeyOfSelectedValuesMultiselect(multiSp.getText().toString()), "UTF-8") + "&";
                    } catch (UnsupportedEncodingException uu) {
                        try {
                            query += getKey((LinearLayout) arrAllSpinner.get(i)) + "=" + URLEncoder.encode(multiSp.getText().toString(), "UTF-8") + "&";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        try {
                            query += getKey((LinearLayout) arrAllSpinner.get(i)) + "=" + URLEncoder.encode(multiSp.getText().toString(), "UTF-8") + "&";
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                } else {
                    Spinner spinner = (Spinner) getInnerLayout.getChildAt(0);
                    try {
                        // An empty selection sends an empty string; as above, the raw item text is
                        // the fallback when the key lookup throws.
                        query += getKey((LinearLayout) arrAllSpinner.get(i)) + "=" + URLEncoder.encode(commonSpinner.getKeyOfSelectedValuesSpinner(spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString()), "UTF-8") + "&";
                    } catch (UnsupportedEncodingException uu) {
                        try {
                            query += getKey((LinearLayout) arrAllSpinner.get(i)) + "=" + (URLEncoder.encode(spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString(), "UTF-8")) + "&";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        try {
                            query += getKey((LinearLayout) arrAllSpinner.get(i)) + "=" + (URLEncoder.encode(spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString(), "UTF-8")) + "&";
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
            // Each pair already ends with "&", so two filters give "a=x&b=y&username=" plus the
            // user. This is appended to the URL unchanged, so the URL has to end in "?" or "&".
            query += "username=" + WebService.getUsernameForUrl();
            apiCallForComponents(url + query);
        }

        /**
         * Uses the label's tag as the key when it is a String, and the label text when the tag is
         * null or not a String, in which case the cast throws.
         */
        private String getKey(LinearLayout outerLayout) {
            TextView keyText = (TextView) outerLayout.getChildAt(0);
            try {
                String key_String = (String) keyText.getTag();
                if (key_String != null) {
                    return key_String;
                } else {
                    return keyText.getText().toString();
                }
            } catch (Exception e) {
                return keyText.getText().toString();
            }
        }
    }
}
