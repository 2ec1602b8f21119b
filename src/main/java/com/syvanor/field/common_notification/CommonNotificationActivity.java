/*
 * Lists all common notifications in a RecyclerView and opens one at a time in an overlay panel,
 * where an unviewed one can be marked as viewed. refreshAll loads the list through WebService on a
 * BackgroundProcess and builds a new adapter. Tapping a row fills the data_content panel and
 * remembers that row in selectedItem. The visited button sends that item's id. On success the
 * panel is cleared, the list emptied and the whole list fetched again, so the read markers update.
 * Back closes an open panel before it leaves the screen.
 */
package com.syvanor.field.common_notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.model.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.commonutility.utility.adapter.PFRecyclerViewAdapter;
import com.commonutility.utility.adapter.RecyclerGenericAdapter;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.services.WebService;

public class CommonNotificationActivity extends InnosolsActivity {

    @BindView(R.id.noti_recler_view)
    RecyclerView notiReclerView;
    WebService web=new WebService();
    RecyclerGenericAdapter<CommonNotificationModel> genericRecyclerAdapter;
    ArrayList<CommonNotificationModel> arrAllNotification;
    Unbinder unbinder;
    /**
     * Set by showContent and read by webcallForviewed, so the visited button always acts on the
     * item opened last.
     */
    CommonNotificationModel selectedItem;

    /**
     * The overlay panel; its visibility decides what the back button does.
     */
    View dataContent = null;

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_notification);

        // Binding must follow setContentView so the views exist, and must precede refreshAll,
        // whose result is attached to notiReclerView.
        unbinder = ButterKnife.bind(this);
        initializeAll();
    }

    private void initializeAll() {
        dataContent = findViewById(R.id.data_content);
        refreshAll();
        listener();
    }

    private void listener() {
        // Looked up from the activity root, while showContent looks up the visited view inside the
        // panel; both are meant to reach the panel's button.
        findViewById(R.id.visited).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webcallForviewed();
            }
        });
    }

    public void refreshAll() {

        BackgroundProcess process = new BackgroundProcess(this).showProgress(true);
        process.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                if (response != null) {
                    Response res = (Response) response;
                    processAllNotiData(res);
                }
            }

            @Override
            public Object underProcess() throws Exception {
                return web.getAllNotification();
            }
        });
        process.execute();
    }

    private void processAllNotiData(Response res) {
        // A null response or null data leaves the current adapter and list in place.
        if(res!=null && (arrAllNotification=res.data)!=null){
            genericRecyclerAdapter = new RecyclerGenericAdapter<>(CommonNotificationActivity.this, new PFRecyclerViewAdapter.OnViewHolderClick<CommonNotificationModel>() {
                @Override
                public void onClick(View v, int position, CommonNotificationModel item) {
                    // The visited button is offered only when ToBool reads the item's viewed flag
                    // as false.
                    showContent(item,!ToBool(item.viewed));
                }
            }, new RecyclerGenericAdapter.ItemInterface<CommonNotificationModel>() {
                @Override
                public void setItem(CommonNotificationModel action, PFRecyclerViewAdapter.ViewHolder myViewHolder) {

                    // Both branches set the red dot, because a recycled holder would otherwise
                    // keep the previous row's dot.
                    if(!ToBool(action.viewed)){
                        myViewHolder.getView(R.id.red_circle).setVisibility(View.VISIBLE);
                    }
                    else {
                        myViewHolder.getView(R.id.red_circle).setVisibility(View.GONE);
                    }
                    CommonNotiServices.getInstatnce().setImageUsingGlide(CommonNotificationActivity.this, (ImageView) myViewHolder.getView(R.id.image),action.image);
                    ((TextView)myViewHolder.getView(R.id.title)).setText(action.getTitle());
                    ((TextView)myViewHolder.getView(R.id.message)).setText(action.getMessage());
                }
            });
            genericRecyclerAdapter.setList(arrAllNotification);
            genericRecyclerAdapter.setLayout(R.layout.notification_activity_item);
            notiReclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            notiReclerView.setAdapter(genericRecyclerAdapter);
        }
    }
    private void showContent(CommonNotificationModel selectedItem,boolean isNotViewed) {

        this.selectedItem = selectedItem;
        dataContent.setVisibility(View.VISIBLE);
        TextView title = dataContent.findViewById(R.id.title);
        title.setText(selectedItem.getTitle());
        TextView message= dataContent.findViewById(R.id.message);
        message.setText(selectedItem.getMessage());

        View visited = dataContent.findViewById(R.id.visited);

        if(isNotViewed){
            visited.setVisibility(View.VISIBLE);
        }else {
            visited.setVisibility(View.GONE);
        }

        CommonNotiServices.getInstatnce().setImageUsingGlide(this,  (ImageView)dataContent.findViewById(R.id.image_view),selectedItem.getImage());


    }

    @Override
    public void onBackPressed() {
        // While the panel is open, back only hides it; a second press leaves the screen.
        if(dataContent.getVisibility() == View.VISIBLE){
            dataContent.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    private void webcallForviewed() {
        BackgroundProcess process = new BackgroundProcess(this).showProgress(true);
        process.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                if (response != null) {
                    Response res = (Response) response;
                    // Same rule as the card flow: only a status of true or success, in any case,
                    // counts as viewed.
                    if(res!=null && (res.status.equalsIgnoreCase("true") || res.status.equalsIgnoreCase("success"))){
                        resetDataContent();
                        if(arrAllNotification!=null && genericRecyclerAdapter!=null){
                            // The adapter is notified of the emptied list before refreshAll
                            // replaces it with a new one, so the old rows disappear while the
                            // fresh list loads.
                            arrAllNotification.clear();
                            genericRecyclerAdapter.notifyDataSetChanged();
                        }
                        refreshAll();
                    }
                }
            }

            @Override
            public Response underProcess() throws Exception {
                // Reads selectedItem when the request runs, so it reports the item last opened
                // with showContent.
                return web.notificationViewed(selectedItem._id);
            }
        });
        process.execute();

    }

    /**
     * Blanks the panel's text and image before hiding it, so nothing from the previous item is
     * left in the panel.
     */
    private void resetDataContent() {
        TextView title = dataContent.findViewById(R.id.title);
        title.setText("");
        TextView message= dataContent.findViewById(R.id.message);
        message.setText("");
        CommonNotiServices.getInstatnce().setImageUsingGlide(this,  (ImageView)dataContent.findViewById(R.id.image_view),"");
        dataContent.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view field; it runs once per activity, since a second unbind throws.
        unbinder.unbind();
    }
}
