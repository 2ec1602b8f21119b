/*
 * Sets up the shared dynamic form screen for the form named by the "title" intent extra. It
 * supplies the layout, the two scrollable containers, the submit container and the grid item lists
 * to draw. The lists are filtered out of MainActivity.gridItemFormModelList by the current user.
 * setAllGridItems reads the title field that setTitle stores, so its title filter depends on
 * setTitle having run first.
 */
package com.syvanor.field.dynamiclayouts;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;

import com.syvanor.field.MainActivity;

import linq.ArrayList;

import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.WebService;

import org.json.JSONObject;

public class CustomDynamicFormActivity extends DynamicFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle() {
        // Adding "" means a missing title extra is shown as the text "null" rather than passing
        // null to setText.
        title = getIntent().getExtras().getString("title");
        ((TextView) findViewById(R.id.title)).setText(title + "");
    }

    @Override
    ArrayList<LinearLayout> setMainScrollLinearLayout() {
        // The two containers are returned in this order, linear_layout first and linear_layout1
        // second.
        ArrayList<LinearLayout> ListLinearlayout = new ArrayList();
        ListLinearlayout.add((LinearLayout) findViewById(com.syvanor.prodfieldforce.R.id.linear_layout));
        ListLinearlayout.add((LinearLayout) findViewById(com.syvanor.prodfieldforce.R.id.linear_layout1));
        return ListLinearlayout;
    }

    @Override
    public LinearLayout setSubmitLinearLayout() {
        return (LinearLayout) findViewById(com.syvanor.prodfieldforce.R.id.submit);
    }

    @Override
    public ArrayList<ArrayList<GridItemFormModel>> setAllGridItems() {
        // The "Sale_module" items are added before the items for this form's title, so they come
        // first in the result. Either list is skipped when where returns null.
        ArrayList<ArrayList<GridItemFormModel>> List_GridItemForModel = new ArrayList<>();
        ArrayList<GridItemFormModel> gridItemFormModels = MainActivity.gridItemFormModelList
                .where("username", WebService.getUsername())
                .where("title", title);
        ArrayList<GridItemFormModel> gridItemFormModels1 = MainActivity.gridItemFormModelList
                .where("username", WebService.UserName).where("title", "Sale_module");
        if (gridItemFormModels1 != null)
            List_GridItemForModel.add(gridItemFormModels1);
        if (gridItemFormModels != null)
            List_GridItemForModel.add(gridItemFormModels);
        return List_GridItemForModel;
    }

    @Override
    public int setLayoutoutID() {
        return com.syvanor.prodfieldforce.R.layout.dynamic_layout_form;
    }

    @Override
    public void loadCurrentActivityData(String title, JSONObject data) {

    }

}
