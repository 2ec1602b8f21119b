/*
 * Shows a detail screen defined by the server. It builds a request URL and fetches a JSON
 * template. It stores the template on the device through MainActivity.disDataHandling, reloads it
 * from there, and turns each template item into a view inside the scroll container. For one
 * project and title pair it first loads a store list into a spinner, and each store selection
 * reruns the fetch with that store code. When MainService reports no network, the request is
 * skipped and the stored copy is rendered, so both paths render from the saved data. Gallery items
 * open a full-screen pager of zoomable images, and the back key closes open overlays before
 * leaving the activity.
 */
package com.syvanor.field.detail_display;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.model.Response;
import app.core.utils.Dialog;

import com.syvanor.MyListClickListener;
import com.syvanor.field.MainActivity;
import com.syvanor.field.common_notification.CommonNotiServices;
import com.syvanor.field.commonindynamic.LoadJSONDataInterface;
import com.syvanor.field.detail_display.imagedisplay.ImageAdapter;
import com.syvanor.field.detail_display.imagedisplay.ImagePagerAdapter;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.SearchableSpinner;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.LeadStatus;
import mob.app.field.services.MainService;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailDisplay extends InnosolsActivity implements MyListClickListener {


    /**
     * Screen title from the intent extras. It keys the stored JSON, the grid item lookup and the
     * store-spinner check. It stays empty when the intent has no extras.
     */
    String title = "";
    WebService server;
    SearchableSpinner sp;
    /**
     * Stores from the server, kept in the same order as the spinner rows, so a row position
     * indexes this list directly.
     */
    final ArrayList<LeadStatus> productss = new ArrayList<>();
    /**
     * Code of the store picked in the spinner, appended as store_code to grid-item URLs; it is
     * null until a row is selected.
     */
    private String Storecode;
    /**
     * Template items of the first data entry; each object's component_type picks its builder in
     * initializeAllViews.
     */
    JSONArray jarrComponentDisplay;
    DetailDisplayComponents detailDisplayComponent;
    /**
     * Only the first inner list is ever shown, by showImageGridView.
     */
    ArrayList<ArrayList<Bitmap>> arrOfArrBitmap = new ArrayList<>();
    LinearLayout pagerLL, gridViewLL, scrollLl;
    /**
     * Raw url extra, handed to DetailDisplayComponents; it stays empty when the intent has no
     * extras.
     */
    String MainURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_display);
        server = new WebService();
        sp = findViewById(R.id.lv_store);
        // Must run before the branch below, because it reads the title extra that the branch
        // compares.
        initializeViews();

        // The store-filtered screen waits for the store list; its data load is then driven by
        // spinner selections instead of running here.
        if(getSharedPreference("project_code","").equalsIgnoreCase("cargill") &&
                title.equalsIgnoreCase("SOS Tar Vs ACh"))TrygetStore();
        else webApiCallForDispalyData();
    }

    private void initializeViews() {
        pagerLL = findViewById(R.id.pager_ll);
        gridViewLL = (LinearLayout) findViewById(R.id.grid_ll);
        scrollLl   = (LinearLayout) findViewById(R.id.scrollviewll);

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i maps to productss.get(i) because TryAddProducts builds the rows in list
                // order.
                Storecode = productss.get(i).store_code.toString();
                Log.e("Status", Storecode);
                // Each selection refetches with the new store code.
                webApiCallForDispalyData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        try {
            // getExtras() returns null when the intent has none, which throws here and leaves
            // title at its default.
            title = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            CommonUtility.ShowToast("Unable to load title!!", this);
        }
        // The store picker card is shown only for the same project and title pair that triggers
        // TrygetStore.
        if(getSharedPreference("project_code","").equalsIgnoreCase("cargill") && title.equalsIgnoreCase("SOS Tar Vs ACh"))findViewById(R.id.type_cv).setVisibility(View.VISIBLE);
        else  findViewById(R.id.type_cv).setVisibility(View.GONE);

        TextView tv_title = (TextView) findViewById(butterknife.R.id.title);
        tv_title.setText(title);
    }

    /**
     * Loads the store list off the main thread behind a progress message, then fills the spinner
     * in processResponse. A false status, a null list or an empty list each end in a dialog and
     * leave the spinner empty.
     */
    private void TrygetStore() {

        BackgroundProcess backgroundProcess = new BackgroundProcess(this);
        backgroundProcess.setProgressMessage("loading products from server..");

        backgroundProcess.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                return server.getStore();
            }

            @Override
            public void processResponse(Object data) throws Exception {
                Response response = (Response) data;

                if (response.status.equalsIgnoreCase("false")) {
                    Dialog dialog = new Dialog(ActivityDetailDisplay.this);
                    dialog.setTitle("Error").show(response.errormsg);
                    ShowToast("Unable to load products");
                } else {
                    ArrayList product = response.data;
                    if (product == null)
                        new Dialog(ActivityDetailDisplay.this).setTitle("Message").show("No products found!");

                    else if (product.Count() > 0) {
                        // Stored before TryAddProducts, which reads this list to build the rows.
                        productss.addAll(product);
                        TryAddProducts();
                    } else new Dialog(ActivityDetailDisplay.this).setTitle("Message").show("No products found!");
                }
            }
        });
        backgroundProcess.execute(null, null, null);
    }

    /**
     * Builds one spinner row per store name, in list order, using the platform dropdown item
     * layout.
     */
    private void TryAddProducts() {
        ArrayList<String> arrPro = new ArrayList<>();
        for(int i=0;i<productss.size();i++)arrPro.add(String.valueOf(productss.get(i).store_name));
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrPro);
        sp.setAdapter(arrayAdapter);
    }

    private void webApiCallForDispalyData() {

        String url = WebService.ApiUrl;
        String murl=null;
        try {
            murl = getIntent().getExtras().getString("url");
            MainURL = getIntent().getExtras().getString("url");
        } catch (Exception e) {
            murl = null;
        }
        if (murl != null && murl.contains("http")) url = murl;
        else {
            // Last() takes the final match when several grid items share the title.
            GridItemModel gridItemModel = (GridItemModel) MainActivity.gridItemModelList.where("title", this.title).Last();
            if (gridItemModel.host != null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http")) {
                url = gridItemModel.host+gridItemModel.path;
                // Adds a query separator only when the path has none.
                if(!url.contains("?")) url += "?";
                url += "username="+(WebService.getUsername())+"&store_code="+Storecode;
            } else {
                CommonUtility.ShowToast("No host found!!", this);
            }
        }

        //case 1: when application is opened but network is down
        if(MainService.Current != null && !MainService.Current.isNetworkFoundDialog()){
            // Renders the copy saved by an earlier fetch without sending a request.
            loadJsonDataFromPhone();
            initializeAllViews();
            return;
        }
        // GET request; the parsed JSON body is handed to processResult.
        ConnGetReqAsyResParser connGetReqAsyResParser = new ConnGetReqAsyResParser(ActivityDetailDisplay.this, url);
        connGetReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser resParser) {
                processResult(resParser.getResJsonObject());
            }
        });
        connGetReqAsyResParser.execute();
    }

    /**
     * Status true or success renders the data. Status err or false shows msg, else errormsg, else
     * a generic message, and a null body shows a connection message. Any other status does
     * nothing, and a missing status key ends in the caught JSONException.
     */
    protected void processResult(JSONObject jobj) {
        try {
            if (jobj != null) {
                if (jobj.getString("status").equalsIgnoreCase("true")) reflectDataToActivity(jobj);
                else if (jobj.getString("status").equalsIgnoreCase("success")) reflectDataToActivity(jobj);
                else if (jobj.getString("status").equalsIgnoreCase("err")) {
                    if (!jobj.isNull("msg")) new Dialog(ActivityDetailDisplay.this).show("" + jobj.getString("msg"));
                    else if (!jobj.isNull("errormsg")) new Dialog(ActivityDetailDisplay.this).show("" + jobj.getString("errormsg"));
                    else new Dialog(ActivityDetailDisplay.this).show("Connection Problem");
                }else if(jobj.getString("status").equalsIgnoreCase("false")){
                    if (!jobj.isNull("msg")) new Dialog(ActivityDetailDisplay.this).show("" + jobj.getString("msg"));
                    else if (!jobj.isNull("errormsg")) new Dialog(ActivityDetailDisplay.this).show("" + jobj.getString("errormsg"));
                    else new Dialog(ActivityDetailDisplay.this).show("Connection Problem");
                }
            } else {
                new Dialog(ActivityDetailDisplay.this).show("Connection Problem!!");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saving comes first so that the load which follows reads the fresh response; rendering then
     * uses the fields the load sets.
     */
    protected void reflectDataToActivity(JSONObject jobj) {
        saveDataToSDCard(jobj);
        loadJsonDataFromPhone();
        initializeAllViews();
    }

    /**
     * Reads the saved JSON for this title and takes data[0]. It builds the component factory from
     * that entry and keeps its template_item array. A missing key is only logged, leaving the
     * previous values in place.
     */
    private void loadJsonDataFromPhone() {
        MainActivity.disDataHandling.loadJSONDataFromPhone(this.title, new LoadJSONDataInterface() {
            @Override
            public void loadJSONData(JSONObject jsonObject) {
                try {
                    jsonObject = jsonObject.getJSONArray("data").getJSONObject(0);
                    detailDisplayComponent = new DetailDisplayComponents(ActivityDetailDisplay.this, jsonObject, ActivityDetailDisplay.this,MainURL,title);
                    jarrComponentDisplay = jsonObject.getJSONArray("template_item");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveDataToSDCard(JSONObject jobj) {
        // Stored under the title, the same key loadJsonDataFromPhone reads.
        MainActivity.disDataHandling.saveDataOnPhoneOrSDCard(this.title, jobj,true);
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    /**
     * Rebuilds on a success message from a component: initializeViews rereads the title, then the
     * URL is rebuilt and refetched. runOnUiThread lets this callback arrive from any thread, since
     * views are touched.
     */
    @Override
    public void onItemRemoveClick(String Message) {
        Log.e("Success", Message + "Success");
        if (Message.equalsIgnoreCase("Success")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initializeViews();
                    webApiCallForDispalyData();
                }
            });
        }
    }

    //show all components
    private void initializeAllViews() {
        // Clears old views first, so a refetch replaces the screen rather than appending to it.
        // Items render in array order; an unknown component_type or a null view adds nothing. A
        // JSONException on one item stops the loop and keeps the views added before it.
        try {
            scrollLl.removeAllViews();
            if(jarrComponentDisplay != null){
                for(int i=0;i<jarrComponentDisplay.length();i++){
                    JSONObject jsonObject = jarrComponentDisplay.getJSONObject(i);
                    if(jsonObject.getString("component_type").equalsIgnoreCase("label_value")){
                        View view = detailDisplayComponent.getLabelValueComponent(jsonObject,null);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("labelview")){
                        View view = detailDisplayComponent.getLabelViewComponent(jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("line")){
                        View view = detailDisplayComponent.getLineComponent( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("list")){
                        View view = detailDisplayComponent.getListViewComponent( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("table")){
                        View view = detailDisplayComponent.getTableViewComponent( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("grid")){
                        View view = detailDisplayComponent.getGridViewComponent( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("gallery_view")){
                        // The gallery passes the tapped index and all its image URLs, which open
                        // the full-screen pager.
                        View view = detailDisplayComponent.getMaterialGalleryViewComponent( jsonObject, new ShowAllImages() {
                            @Override
                            public void showAllImages(int index, ArrayList<String>urls) {
                                showPagerView(index, urls);
                            }
                        });
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("button_arr")){
                        View view = detailDisplayComponent.getButtonArrViews( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("location_detail")){
                        View view = detailDisplayComponent.getLocationDetailView( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("filters")){
                        View view = detailDisplayComponent.getFiltersView( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }else if(jsonObject.getString("component_type").equalsIgnoreCase("calendar")){
                        View view = detailDisplayComponent.getCalendarView( jsonObject);
                        if(view != null)scrollLl.addView(view);
                    }

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    protected void showImageGridView(View view) {
        // No bitmaps means no grid is shown.
        if(arrOfArrBitmap.size() == 0)return;

        gridViewLL.setVisibility(View.VISIBLE);
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this,arrOfArrBitmap.get(0)));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });

    }

    /**
     * Builds one page per URL, each a white LinearLayout holding a zoomable PhotoView loaded
     * through the Glide helper, then shows the pager at index. An empty URL list shows a loading
     * toast instead.
     */
    private void showPagerView(int index, ArrayList<String> imageUrls){
        if(imageUrls.size() == 0){
            CommonUtility.ShowToastLong("Loading image...",this);
            return;
        }
        List<LinearLayout> pagerViews = new ArrayList<>();
        for(int i=0;i<imageUrls.size();i++){
            LinearLayout pagerItemLL = new LinearLayout(ActivityDetailDisplay.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int width      = CommonUtility.getSystemDisplayWidth(ActivityDetailDisplay.this);
            int height     = CommonUtility.getSystemDisplayHeight(ActivityDetailDisplay.this);
            // Equal top and bottom padding centres a width-sized square vertically; on a 1080 by
            // 1920 display this is (1920-1080)/2 = 420.
            int paddingTop = (height-width)/2;
            //in code margin value is in pixel
            lp.setMargins(10,10,10,10);
            pagerItemLL.setBackgroundColor(Color.parseColor("#ffffff"));
            PhotoView iv = new PhotoView(ActivityDetailDisplay.this);
            CommonNotiServices.getInstatnce().setImageUsingGlide(ActivityDetailDisplay.this,iv,imageUrls.get(i));
            iv.setPadding(10,paddingTop,10,paddingTop);
            pagerItemLL.addView(iv,lp);
            pagerViews.add(pagerItemLL);
        }


        pagerLL.setVisibility(View.VISIBLE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pagerViews);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(pagerAdapter);
        // Opens the pager at the image the user tapped.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onBackPressed() {
        // Closes the topmost visible overlay in the order pager, grid, dialog, and leaves the
        // activity only when none is visible.
        if(pagerLL.getVisibility() == View.VISIBLE)pagerLL.setVisibility(View.GONE);
        else if(gridViewLL.getVisibility() == View.VISIBLE)gridViewLL.setVisibility(View.GONE);
        else if(findViewById(R.id.dialog_layout).getVisibility() == View.VISIBLE)findViewById(R.id.dialog_layout).setVisibility(View.GONE);
        else super.onBackPressed();
    }

    /**
     * Callback the gallery component uses to ask the activity to open its images in the pager.
     */
    interface ShowAllImages{
        void showAllImages(int index, ArrayList<String>urls);
    }
}
