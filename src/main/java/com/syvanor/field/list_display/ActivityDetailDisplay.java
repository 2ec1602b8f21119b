/*
 * Shows a titled screen that lists every key and string value of a JSON object passed in the
 * launching intent. onCreate reads the "data" and "title" extras, sets the title, then parses the
 * data. Each pair is rendered as one HTML string in a single text view.
 */
package com.syvanor.field.list_display;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.syvanor.prodfieldforce.R;

import java.util.Iterator;

import linq.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailDisplay extends Activity {
    String title;
    JSONObject jsonDetailsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details_display);
        String dataValFromTemp = getIntent().getExtras().getString("data");
        title = getIntent().getExtras().getString("title");
        initializeViews();
        displayDataOnScreen(dataValFromTemp);
    }

    private void initializeViews() {
        ((TextView)findViewById(butterknife.R.id.title)).setText(title);
    }

    private void displayDataOnScreen(String data) {
        try {
            jsonDetailsData = new JSONObject(data);
            ArrayList<String> keys = jsonObjKeys(jsonDetailsData);
            String displayHTML = "";
            for(String key : keys) {
                // For example, {"Name":"A"} adds "<br><b><font color="black">Name</font></b>
                // :A<br>", giving a bold black key followed by its value on its own spaced line.
                displayHTML += "<br>" + "<b><font color=\"black\">" + key + "</font></b>" + " :" + jsonDetailsData.getString(key) + "<br>";
            }
            TextView tv = (TextView) findViewById(R.id.detail_tv);
            tv.setText(Html.fromHtml(displayHTML));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys come in the iteration order of JSONObject.keys(), which sets the order of lines on
     * screen.
     */
    private ArrayList<String> jsonObjKeys(JSONObject jsonObj) {
        ArrayList<String> keys = new ArrayList<String>();
        Iterator<String> iterator = jsonObj.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return  keys;
    }
}
