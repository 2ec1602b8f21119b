/*
 * Shows the employee details form and posts it. A click on the submit button checks the seven
 * fields in order and marks the first empty one; only when all are filled does it build a client
 * and send their trimmed texts. A successful reply closes the form, while a failed reply or a
 * connection error only shows a toast, so the user can try again.
 */
package com;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norrerio.docopd.API.ApiInterface;
import com.syvanor.prodfieldforce.R;

import retrofit2.Call;
import mob.app.field.services.WebService;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The employee details form that the home screen's slides open: the details are posted to the
 * server's employee sheet.
 */
public class SubmitEmpDetailActivity extends Activity {
    /**
     * The order in which fields are checked; only the first empty one gets the error.
     */
    private static final int[] FIELDS = {R.id.et_empcode, R.id.et_name, R.id.et_email, R.id.et_mobile,
            R.id.et_designation, R.id.et_gender, R.id.et_project};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_emp_detail);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty and its surrounding blanks are never
     * sent.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        for (int id : FIELDS) {
            if (TextUtils.isEmpty(text(id))) {
                ((EditText) findViewById(id)).setError("Required");
                // Stops at the first empty field, so just one error shows at a time and nothing is
                // sent.
                return;
            }
        }
        // Unlike the other paths of ApiInterface, the sheet's path carries no "api/" of its own, so
        // it is resolved under the API's base URL rather than the server root of ApiClient.
        ApiInterface api = new Retrofit.Builder().baseUrl(WebService.ApiUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        // The seven values go in the parameter order of submit_employee_details, which matches the
        // form's field order.
        api.submit_employee_details(text(R.id.et_empcode), text(R.id.et_name), text(R.id.et_email),
                text(R.id.et_mobile), text(R.id.et_designation), text(R.id.et_gender), text(R.id.et_project))
                .enqueue(new Callback<SubmitEmpDetail>() {
                    @Override
                    public void onResponse(Call<SubmitEmpDetail> call, Response<SubmitEmpDetail> response) {
                        // A reply with a non-2xx status also arrives here, not in onFailure.
                        if (response.isSuccessful()) {
                            Toast.makeText(SubmitEmpDetailActivity.this, "Details submitted", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(SubmitEmpDetailActivity.this, "Submit failed", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitEmpDetail> call, Throwable t) {
                        // Reached when no usable reply came back, such as a network error or a
                        // body that could not be converted.
                        Toast.makeText(SubmitEmpDetailActivity.this, "Connection problem!!", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
