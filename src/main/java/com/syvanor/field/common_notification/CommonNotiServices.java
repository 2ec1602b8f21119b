/*
 * Fetches pending common notifications from WebService, lays each one over an activity's content
 * as a card, and reports each dismissal back to the server. getInstatnce hands out one shared
 * instance, created lazily. Because of that, the homeScreenActivity set by
 * loadPendingNotificationData is also the activity used later by the click handler and by the
 * one-argument Glide loader. Cards are stacked in server order and all are hidden except the last.
 * Marking a card as viewed hides it and reveals the card before it, found by its index used as
 * view id.
 */
package com.syvanor.field.common_notification;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.model.Response;

import com.bumptech.glide.Glide;
import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mob.app.field.services.WebService;

public class CommonNotiServices {
   private static final String TAG = "CommonNotiServices";
    /**
     * Created on the first call to getInstatnce and kept in the static field for the life of the
     * process.
     */
    private static CommonNotiServices instance = null;
    WebService web = new WebService();
    public static CommonNotiServices getInstatnce() {
        if(instance == null){
          instance = new CommonNotiServices();
        }
        return instance;

    }
    /**
     * Sizes one buffer from available(), reads it in a single call and decodes it as UTF-8;
     * returns null when the asset can't be opened or read.
     */
    private static String loadJSONFromAsset(Context context, String filePath) {
        String json = null;
        try {
            AssetManager manager = context.getAssets();
            Log.d(TAG,"path "+filePath);
            InputStream is = manager.open(filePath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;

    }

    public static Point getDisplaySize(final WindowManager windowManager) {
        try {
            // Metrics are read only above JELLY_BEAN (API 16). On older versions and on any
            // exception the result is (0, 0), so callers must treat zero as unknown.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return new Point(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return new Point(0, 0);
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not an activity's, and the cast truncates: 16 dp at
        // density 2.0 gives 32 px, while 3 dp at 1.5 gives 4.5, which becomes 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    public static View getView(Context context, int layout) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root params are not applied; the caller
        // supplies params when it adds the view.
        View view = inflater.inflate(layout, null);
        return view;
    }

    /**
     * homeScreenActivity receives the cards and serves as the Glide context for the whole card
     * flow.
     */
    Activity homeScreenActivity,notificationScreenActivity;
    public void loadPendingNotificationData(Activity activity){
        homeScreenActivity = activity;
        BackgroundProcess process = new BackgroundProcess(activity).showProgress(true);
        process.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                if (response != null) {
                    Response res = (Response) response;
                    processData(res);
                }
            }

            @Override
            public Object underProcess() throws Exception {
                // The returned response goes to processResponse, which builds cards only when it
                // is non-null.
                return web.getAllPendingNotification();
            }
        });
        process.execute();

    }

    private void processData(Response res) {

        ArrayList<CommonNotificationModel> arrCommonNoti = res.data;

        // A response without data adds no cards and shows nothing.
        if(arrCommonNoti == null){
           return;
        }
        View view =null;
        for(int i =0;i<arrCommonNoti.size();i++){

            final CommonNotificationModel notificationModel = (CommonNotificationModel) arrCommonNoti.get(i);

            view = CommonNotiServices.getView(homeScreenActivity.getApplicationContext(), R.layout.common_notification_item);
            // The loop index becomes the view id, so card i can later be found with
            // findViewById(i); the click handler relies on this to reveal card i-1.
            view.setId(i);


            final TextView title = view.findViewById(R.id.title);

            // A null title_req shows the title; only a value that ToBool reads as false hides it.
            // The same rule applies to message_req below.
            if(notificationModel.title_req!=null && !MainActivity.Current.ToBool(notificationModel.title_req)){
                title.setVisibility(View.GONE);
            }else {
                title.setText(notificationModel.getTitle());
            }

            final TextView message = (TextView)view.findViewById(R.id.message);

            if(notificationModel.message_req!=null && !MainActivity.Current.ToBool(notificationModel.message_req)){
                message.setVisibility(View.GONE);
            }else {
                message.setText(notificationModel.getMessage());
            }

            final ImageView imageView = (ImageView)view.findViewById(R.id.image_view);
            // A null or empty image URL hides the image view and skips Glide.
            if(notificationModel.getImage()!=null && !notificationModel.getImage().equalsIgnoreCase("")) {
                setImageUsingGlide(imageView, notificationModel.getImage());
            }else {
                imageView.setVisibility(View.GONE);
            }

            final View finalView = view;
            final int finalI = i;
            view.findViewById(R.id.visited).setOnClickListener(new NotificationVisitedClickListener(finalI, finalView,notificationModel));
            // Each card is added over the activity's existing content and fills the window, so
            // later cards sit above earlier ones.
            homeScreenActivity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));

            view.setVisibility(View.GONE);
        }

        // only the last added notification is shown; the others appear one by one as each is marked viewed
        if(view!=null){
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Carries the card's index, root view and model, so a tap on its visited button reports the
     * right notification and hides the right card.
     */
    class NotificationVisitedClickListener implements View.OnClickListener{

        int position;
        View view;
        CommonNotificationModel notificationModel;
        NotificationVisitedClickListener(int position,View view,CommonNotificationModel notificationModel){
            this.position=position;
            this.view = view;
            this.notificationModel = notificationModel;
        }

        @Override
        public void onClick(View v) {
            webcallForviewed(notificationModel,view,position);
        }
    }


    private void webcallForviewed(final CommonNotificationModel notificationModel, final View view, final int position) {
        BackgroundProcess process = new BackgroundProcess(homeScreenActivity).showProgress(true);
        process.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                if (response != null) {
                    Response res = (Response) response;
                    // Only a status of true or success, in any letter case, hides the card; any
                    // other status leaves it on screen with its button still active.
                    if(res!=null && (res.status.equalsIgnoreCase("true") || res.status.equalsIgnoreCase("success"))){
                        view.setVisibility(View.GONE);
                        // With three notifications (ids 0, 1, 2), card 2 shows first. Viewing it
                        // reveals card 1, then card 0, and viewing card 0 reveals nothing, because
                        // position 0 has no predecessor.
                        if(position>0)
                        homeScreenActivity.findViewById(position-1).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public Response underProcess() throws Exception {
                    return web.notificationViewed(notificationModel._id);
            }
        });
        process.execute();

    }


    /**
     * Uses homeScreenActivity as the Glide context, so loadPendingNotificationData must have run
     * first; the overload below takes the activity explicitly.
     */
    public void setImageUsingGlide(ImageView view, String url){

            Glide
                    .with(homeScreenActivity)
                    .load(url)
                    .into(view);
    }
    public void setImageUsingGlide(Activity activity, ImageView view, String url){

        Glide
                .with(activity)
                .load(url)
                .into(view);
    }

}
