/*
 * Shows the current user's help desk conversation as a chat list and lets the user post new
 * messages. getData fetches all queries through ApiHitter.getEscalationResponse, refills
 * arrHelpdeskData in place (the adapter holds that same list) and scrolls to the last message.
 * Swipe-to-refresh and a successful submit both call getData again. The submit icon sends the
 * typed text only when a network is available and the text is non-empty. A scroll listener slides
 * the bottom input bar out of view while scrolling down and back in while scrolling up.
 */
package com.syvanor.field.helpdesk;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.base.InnosolsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.services.WebService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpDeskActivity extends InnosolsActivity{
    @BindView(R.id.msg_et)
    EditText msgEt;
    @BindView(R.id.submit_msg_iv)
    ImageView submitMsgIV;

    Unbinder unbinder;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    RecyclerView recyclerView;
    MyRecyclerAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    Button buttonOkDialog;
    TextView textView;
    ProgressBar progressBar;

    /**
     * The adapter gets this list instance once, in onCreate. It must be cleared and refilled
     * rather than replaced, or the adapter keeps showing the old list.
     */
    ArrayList<HelpDeskModel> arrHelpdeskData = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private AlertDialog builder;
    private String escalationDialogSuccessMsg = "Query submitted successfully !!!";
    /**
     * Holds the latest getData body. It is null before the first reply and whenever the reply had
     * no body; the touch listener checks for null before scrolling.
     */
    private HelpDeskResponseModel escalationModel;
    HelpDeskResponseModel escalationDialogResponseModal;

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escalation);
        // Binding must come before msgEt is used below. onDestroy calls unbinder.unbind, which
        // sets the bound fields back to null.
        unbinder = ButterKnife.bind(HelpDeskActivity.this);
        // The field starts unfocusable so it does not take focus when the screen opens. The first
        // touch switches on focus in touch mode.
        msgEt.setFocusable(false);

        msgEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                msgEt.setFocusableInTouchMode(true);
                if (escalationModel != null) {
                    recyclerView.scrollToPosition(escalationModel.getData().size() - 1);
                }
                // Returning false leaves the touch to the EditText itself, so it still gains focus
                // and places the cursor.
                return false;
            }
        });

        submitMsgIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    String msgData = msgEt.getText().toString();
                    // Blank text sends nothing. The field is cleared only when a submit reply
                    // arrives.
                    if (msgData != null && !msgData.equalsIgnoreCase("")) {
                        getEscalationSubmitResponse(msgData);
                    }
                } else {
                    ShowToast("No internet");
                }
            }
        });

        adapter = new MyRecyclerAdapter(HelpDeskActivity.this);
        progressBar = (findViewById(R.id.pb_main));
        recyclerView = findViewById(R.id.rv_main);
        swipeRefreshLayout = findViewById(R.id.srl_refreshLayout);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list must be set before setAdapter, because getItemCount calls size on it.
        adapter.addData(arrHelpdeskData);
        recyclerView.setAdapter(adapter);

        // getData shows progressBar and later updates the list, so it must run after the views and
        // adapter above are set up.
        getData();
        recyclerView.addOnScrollListener(new MyRecyclerScroll() {
            @Override
            public void show() {
                bottomLayout.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .start();
            }

            @Override
            public void hide() {
                bottomLayout.animate()
                        .translationY(bottomLayout.getHeight() + 16)
                        .setInterpolator(new AccelerateInterpolator(2))
                        .start();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    public void getData() {
        progressBar.setVisibility(View.VISIBLE);
        Call<HelpDeskResponseModel> listWaiting = ApiHitter.getEscalationResponse().getEscalationGetQueryResponse(WebService.UserName);
        Log.i("listWa", "" + listWaiting);
        listWaiting.enqueue(new Callback<HelpDeskResponseModel>() {
            @Override
            public void onResponse(Call<HelpDeskResponseModel> call, Response<HelpDeskResponseModel> response) {
                // Retrofit's body() is null for a non-2xx reply, so that case reaches the "Some
                // error occur" branch.
                escalationModel = response.body();
                // Both spinners are stopped before the status checks, so they also clear when the
                // server reports an error.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (escalationModel != null) {
                    if (escalationModel.getStatus()) {
                        progressBar.setVisibility(View.GONE);
                        arrHelpdeskData.clear();
                        // The list is refilled and then notifyDataSetChanged is called, so every
                        // row is rebound from the new messages.
                        arrHelpdeskData.addAll(escalationModel.getData());
                        adapter.notifyDataSetChanged();

                        linearLayoutManager.scrollToPosition(escalationModel.getData().size() - 1);
                        recyclerView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Adding "" shows a missing errormsg as the text "null" instead of
                        // failing.
                        ShowToast(escalationModel.getErrormsg() + "");
                    }
                } else {
                    ShowToast("Some error occur");
                }
            }

            @Override
            public void onFailure(Call<HelpDeskResponseModel> call, Throwable t) {
                ShowToast("Failure occur...");
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getEscalationSubmitResponse(String data) {
        // The username is sent both as the query parameter and as replied_by. The adapter then
        // treats the message as the user's own and draws it on the right. The mail flag is always
        // true.
        Call<HelpDeskResponseModel> create_sc_call = ApiHitter.getEscalationResponse().getEscalationSubmitQueryResponse(WebService.getUsername(), data, WebService.getUsername(), true);
        create_sc_call.enqueue(new Callback<HelpDeskResponseModel>() {
            @Override
            public void onResponse(Call<HelpDeskResponseModel> call, Response<HelpDeskResponseModel> response) {
                // The input is cleared on any server reply, even one with an error status, but it
                // is kept when the request itself fails.
                if (msgEt != null) {
                    msgEt.setText("");
                }
                escalationDialogResponseModal = response.body();
                if (escalationDialogResponseModal == null) {
                    ShowToast("Some error occur");
                } else if (escalationDialogResponseModal.getStatus()) {
                    ShowToast("Data Submit Successfully!!");
                    // Reloads the whole conversation so the new message appears as the server
                    // stored it.
                    getData();
                } else {
                    ShowToast(escalationDialogResponseModal.getErrormsg() + "");
                }
            }

            @Override
            public void onFailure(Call<HelpDeskResponseModel> call, Throwable t) {
                ShowToast("Some failure occur!! " + t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound views back to null. A second unbind would throw, as
        // HelpDeskActivity_ViewBinding shows.
        unbinder.unbind();
    }

}
