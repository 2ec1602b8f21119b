/*
 * Loads the SKU list from the server into rows with availability switches, lets the user narrow
 * the visible rows with a search box, and submits the availability of all loaded SKUs.
 * onCreateView reads the form data from the arguments, wires the search box and submit button,
 * then starts loadFromServer, whose result replaces displaypic and creates the adapter. filter and
 * submitonserver both read displaypic, and filter does nothing until that load has created the
 * adapter. A successful submit hands the server's returned data to the host activity, which
 * onAttach requires to implement the interaction listener.
 */
package com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.utils.Dialog;

import com.APIService.ApiClient;
import com.syvanor.field.multitabs.multitabscreen.MultiScreenFragment;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrerio.docopd.API.ApiInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutofStockFragment  extends Fragment {
    View fragmentView;
    String middleSubmittedData;
    RecyclerView recyclerView;
    String title;
    /**
     * Full list from the last successful load; filtering never changes it, and submit sends all of
     * it even when only a filtered subset is shown.
     */
    List<SkuModel> displaypic=new  ArrayList<> ();
    /**
     * Set in onAttach; used only after a successful submit.
     */
    private MultiScreenFragment.OnFragmentInteractionListener mListener;
    WebService web = new WebService();
    TextView searchField;
    Button btn_Submit;
    String form_code;
    OutofStockAdpter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // form_name carries a JSON object string that becomes the base of the submit payload; the
        // arguments Bundle must be present or these reads throw.
        middleSubmittedData = getArguments().getString("form_name");
        title = getArguments().getString("title");
        form_code = getArguments().getString("form_code");

        fragmentView = inflater.inflate(R.layout.stock_view, container, false);
        recyclerView = fragmentView.findViewById(R.id.rv_pic_cat);
        btn_Submit = fragmentView.findViewById(R.id.bt_submit);
        searchField = fragmentView.findViewById(R.id.searchField);
        Log.e("middleSubmittedData112", middleSubmittedData.toString());
        searchField.addTextChangedListener(new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each text change posts its own filter 500 ms later and cancels none of the
                // earlier ones; s.toString() runs when the task fires, so three letters typed
                // within 500 ms filter three times, each time by the full three-letter text.
                new Handler ().postDelayed(() -> filter(s.toString()), 500);
            }
        });
        btn_Submit.setOnClickListener(new View.OnClickListener ()  {
            @Override
            public void onClick(View v) {
                submitonserver();

            }
        });
        // Loading starts only when the layout provides the list view, because
        // ProcessServerResponse attaches the adapter to it.
        if (recyclerView != null) {
            CommonUtility.ShowToast("working",getActivity());
            loadFromServer();
        }
        return fragmentView;

    }

    /**
     * Matches by case-insensitive substring of each item's value, so searching cola keeps Coca
     * COLA 1L, and an empty search matches everything and restores the full list.
     */
    void filter(String searchText) {
        // The adapter exists only once the list has been loaded
        if (mAdapter == null) {
            return;
        }
        List<SkuModel> filtered = new ArrayList<>();

        for (SkuModel item : displaypic) {
            if (item.value.toLowerCase ().contains(searchText.toLowerCase ())) {
                filtered.add(item);
            }
        }

        mAdapter.updateList(filtered);
    }

    /**
     * Throws a RuntimeException when the host activity does not implement the listener, so an
     * attached fragment always has mListener set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MultiScreenFragment.OnFragmentInteractionListener) {
            mListener = (MultiScreenFragment.OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    /**
     * Builds the payload from the form JSON plus one entry per loaded SKU, posts it, and reports
     * the result; the progress dialog shown here is hidden in each callback branch.
     */
    public void submitonserver() {
        ProgressDialog progressDialog = new ProgressDialog (getActivity());
        progressDialog.setMessage ("Loading....");
        progressDialog.show ();
        JSONObject mainJsonObject = new JSONObject();
        try {
            // The form JSON is parsed afresh on each submit, and title and form_code are
            // overwritten with the values from the arguments; invalid form JSON throws a
            // RuntimeException out of the click.
            mainJsonObject = new JSONObject(middleSubmittedData);
            mainJsonObject.remove("title");
            mainJsonObject.remove("form_code");
            mainJsonObject.put("title", title);
            mainJsonObject.put("form_code", form_code);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JSONArray jsonArray = new JSONArray();

        try {
            // Each item becomes one object, e.g. value Soap with status Yes gives
            // {"sku":"Soap","available":"Yes"}; an empty list still sends data as an empty array.
            if (displaypic.size()>0){
                SkuModel data = new SkuModel();

                for (int i = 0; i<displaypic.size();i++){
                    JSONObject mJsonObject = new JSONObject();

                    SkuModel displayPic = displaypic.get(i);
                    mJsonObject.put("sku", displayPic.value);
                    mJsonObject.put("available", displayPic.status);

                    jsonArray.put(mJsonObject);

                }

            }
            mainJsonObject.put("data", jsonArray);
            // Backslashes are stripped only in the logged copy; the request uses the unmodified
            // object.
            String payloadForLog = String.valueOf(mainJsonObject).replace("\\", "");

            Log.e("JSONArray", payloadForLog);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }


        // This Gson conversion feeds only the log below; it is not what is sent.
        Type type = new TypeToken<JSONObject>() {
        }.getType();
        Gson  mGson = new Gson();
        String jsonObjectSt = mGson.toJson(mainJsonObject, type);
        Log.e("ServerData", jsonObjectSt);

        // The body is the org.json text of the payload, sent through the scalars client; enqueue
        // returns at once and the callbacks run later.
        Call<String> statuscall = ApiClient.getScalarsClient().create(ApiInterface.class).SubmitDisplayPic(String.valueOf(mainJsonObject));
        statuscall.enqueue(new Callback<String> ()  {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success needs an HTTP success code, a body, and a JSON status of success in any
                // case; the returned data object and its title go to the host activity.
                if (response.isSuccessful() && response.body() != null) {

                    try {
                        JSONObject jsonObject = new JSONObject( (response.body()));
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            progressDialog.hide();

                            CommonUtility.ShowToast("Submit Successfully",getActivity());
                            mListener.onFragmentInteraction (data, data.getString("title"));

                        } else {
                            progressDialog.hide();
                            CommonUtility.ShowToast("Submit failed", getActivity());
                        } } catch (JSONException e) {
                        // A malformed response or a missing key hides the dialog and prints the
                        // trace, with no toast.
                        progressDialog.hide();

                        e.printStackTrace ();

                    }

                } else {
                    progressDialog.hide();
                    CommonUtility.ShowToast("Submit failed", getActivity());
                }
            }

            // Network or conversion failures hide the dialog and only log the message.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.hide();

                Log.e("Error", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Runs web.fetchAllSkunew through BackgroundProcess: underProcess produces the result and
     * processResponse receives it, cast to the app's Response type.
     */
    public void loadFromServer() {
        BackgroundProcess backgroundProcess = new BackgroundProcess(getActivity());
        backgroundProcess.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                ProcessServerResponse((app.core.model.Response) response);
            }

            @Override
            public Object underProcess() throws Exception {
                return web.fetchAllSkunew();
            }
        });

        backgroundProcess.execute (null, null, null);
    }
    /**
     * On success, replaces displaypic with the returned data and builds a fresh adapter over that
     * same list, which also enables filter; otherwise shows the server's error message in a
     * dialog.
     */
    private void ProcessServerResponse(app.core.model.Response response) {
        if (response.status.equalsIgnoreCase ("success")) {
            displaypic = response.data;
            mAdapter=new OutofStockAdpter(displaypic , getActivity());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);


        }
        else {
            new Dialog (getActivity()).setTitle ("Error").show (response.errormsg);
        }
    }
}
