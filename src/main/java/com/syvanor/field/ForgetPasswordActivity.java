/*
 * Turns one tapped username into a single forgot-password GET. button_click trims and checks the
 * field, and submit builds the URL from the shared WebService and runs it on
 * ConnGetReqAsyResParser. The parsed reply comes back to processResult, which only shows a dialog;
 * nothing is stored.
 */
package com.syvanor.field;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forgot-password screen (opened from the login screen): the user types a username and submits;
 * the server's answer message is shown in a dialog.
 */
public class ForgetPasswordActivity extends InnosolsActivity {
	/**
	 * Static, so one WebService serves every instance of this screen; submit only asks it for the
	 * URL.
	 */
	static WebService webAPI = new WebService();
	private EditText usernameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		initialize();
	}

	@Override
	public void RegisterTableInfoForLocalDB() {

	}

	private void initialize() {
		usernameView = (EditText) findViewById(R.id.et_username);
		findViewById(R.id.btn_submit).setOnClickListener(button_click);
	}

	View.OnClickListener button_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String username = usernameView.getText().toString().trim();
			// The check runs on the trimmed text, so a name made only of spaces counts as empty
			// and sends nothing.
			if (username.length() == 0) {
				usernameView.setError("Please Enter Username");
				usernameView.requestFocus();
				return;
			}
			submit(ForgetPasswordActivity.this, username);
		}
	};

	/**
	 * Sends the forgot-password request for the username and shows the reply.
	 */
	public void submit(final Activity activity, String username) {
		// When this returns false no task is created, so no request goes out.
		if (isNetworkFoundDialog()) {
			String url = webAPI.ForgetPasswordApi(username);
			ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(activity, url);
			task.setResponse(new AsynResponseParser() {

				@Override
				public void response(ResponseParser response) {
					processResult(response.getResJsonObject(), activity);
				}
			});
			task.execute();
		}
	}

	/**
	 * Shows the server's "msg" for both a success and an error status.
	 */
	protected void processResult(JSONObject responseJson, Activity activity) {
		if (responseJson == null)
			return;
		try {
			// A reply without status throws here; the catch below only prints it, so no dialog
			// appears.
			String status = responseJson.getString("status");
			// isNull is also true when the key is absent, so a reply without msg shows a dialog
			// with an empty body.
			String msg = responseJson.isNull("msg") ? "" : responseJson.getString("msg");
			if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("true")) {
				new Dialog(activity).setTitle("Message").show(msg);
			} else {
				new Dialog(activity).setTitle("Error").show(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
