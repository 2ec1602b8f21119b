/*
 * Shows every scheme fetched from the server in a list. After the layout is set, the recycler view
 * is bound and the action bar is styled. The activity then runs a ConnGetReqAsyResParser with the
 * request string from WebService.getAllSchemeData. Its callback hands the response JSON to
 * showAllSchemeData. That method turns each element of "data" into a SchemeModel with Gson,
 * appends it to arrayListSchemeModel, and attaches a ViewSchemeAdapter over that same list. The
 * binding in onCreate must come before the callback, because showDataOnRecyclerView writes to
 * schemeRecyclerview.
 */
package com.syvanor.field.aoc;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import linq.ArrayList;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllSchemesActivity extends AppCompatActivity {

    WebService server = new WebService();

    private Unbinder unbinder;

    @BindView(R.id.scheme_recyclerview) RecyclerView schemeRecyclerview;
    /**
     * Parsed schemes are appended here and never cleared. The adapter is given this same list
     * object rather than a copy made here.
     */
    ArrayList<SchemeModel> arrayListSchemeModel = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_schemes);

        // The returned Unbinder is kept so onDestroy can release the bound view.
        unbinder = ButterKnife.bind(this);
        // Any exception from action bar setup is caught and reported with a toast, including a
        // null getSupportActionBar(). The data request below still runs either way.
        try {
            ActionBar ab = getSupportActionBar();

            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(false);

            ab.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.app_button_bg)));
            ab.show();

        } catch (Exception ex) {
            showToast("action bar not working");
        }
        String tmp = server.getAllSchemeData();
        ConnGetReqAsyResParser asyTask = new ConnGetReqAsyResParser(this, tmp);

        asyTask.setDialog(true);
        // The callback receives the parsed response and passes on only its JSON object.
        asyTask.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser respObj) {
                JSONObject dataJsonObj;
                dataJsonObj = respObj.getResJsonObject();
                showAllSchemeData(dataJsonObj);
            }
        });
        asyTask.execute();

    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    private void showAllSchemeData(JSONObject dataJsonObj) {
        try {
            // The status is accepted if it is "success" or "true", in any case. Any other status
            // leaves the screen empty without a message. A missing "status" key throws, which
            // leads to the toast below.
            if ((dataJsonObj.getString("status").equalsIgnoreCase("success"))
                    || (dataJsonObj.getString("status").equalsIgnoreCase("true"))) {
                // isNull is true both for a missing "data" key and for a JSON null, and in either
                // case nothing is shown.
                if (dataJsonObj.isNull("data") ||
                        dataJsonObj.getString("data") == null
                ) {


                } else {
                    JSONArray DataJsonArray = dataJsonObj.getJSONArray("data");
                    for (int i = 0; i < DataJsonArray.length(); i++) {

                        JSONObject getObj = DataJsonArray.getJSONObject(i);
                        // Each element is serialised back to text and mapped by Gson onto
                        // SchemeModel's public fields by key name. For example,
                        // {"title":"X","scheme_id":"7"} yields title "X" and scheme_id "7".
                        SchemeModel schemeModel = gson.fromJson(getObj.toString(), SchemeModel.class);
                        arrayListSchemeModel.add(schemeModel);

                    }
                    // The adapter is installed only after every element parses. One bad element
                    // throws, skips this call and shows the toast.
                    showDataOnRecyclerView();
                }
            }
        } catch (Exception e) {
            showToast("Unable to load schemes");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    /**
     * Each call builds a fresh adapter and layout manager over the shared list.
     */
    private void showDataOnRecyclerView() {
        ViewSchemeAdapter adapter = new ViewSchemeAdapter(AllSchemesActivity.this, arrayListSchemeModel);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AllSchemesActivity.this);
        schemeRecyclerview.setLayoutManager(mLayoutManager);
        schemeRecyclerview.setItemAnimator(new DefaultItemAnimator());
        schemeRecyclerview.setAdapter(adapter);


    }

}
