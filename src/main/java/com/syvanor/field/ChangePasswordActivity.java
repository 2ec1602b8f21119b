/*
 * Lets the user change their password. The screen shows the current username, requires all three
 * fields, and requires the new and confirm entries to match. It then sends the old password and
 * the confirmation through WebService.ChangeApi as a background request. On a "success" status it
 * shows a toast, opens MainActivity and finishes; any other status shows the server's "msg" text
 * in a dialog.
 */
package com.syvanor.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.InnosolsActivity;
import app.core.services.LoginProvider;
import app.core.utils.Dialog;

import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends InnosolsActivity {
	public LoginProvider User = null;
	private EditText newpasswordView;
	private EditText conpasswordView;
	private EditText passwordView;
	/**
	 * Static, so one WebService instance is shared by every instance of this activity.
	 */
	static WebService webAPI = new WebService();
	private TextView username_text;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);

		initialize();
	}

	/**
	 * Left empty; this screen registers no tables for the local database.
	 */
	@Override
	public void RegisterTableInfoForLocalDB() {

	}
	
	private void initialize() {

		username_text = (TextView) this.findViewById(R.id.username);
		username_text.setText(WebService.getUsername());
		passwordView = (EditText) this.findViewById(R.id.password);
		newpasswordView = (EditText) this.findViewById(R.id.newpassword);
		conpasswordView = (EditText) this.findViewById(R.id.confpassword);
		findViewById(R.id.reset).setOnClickListener(button_click);
	}

	
	View.OnClickListener button_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (validate()) {
				// The confirm field is sent as the new password; validate has already required it
				// to equal the new-password field.
				changePassword(ChangePasswordActivity.this, passwordView.getText()
						.toString(), conpasswordView.getText().toString());
			}
		}
	};

	/**
	 * Mandatory fields are checked first, so the mismatch toast only appears once all three fields
	 * are filled.
	 */
	private boolean validate() {
		boolean mandatory = mandatoryFieldVarify();
		if (mandatory) {
			boolean bothpassword = checkBothPassSame();
			if (bothpassword) {

				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	private boolean checkBothPassSame() {
		if (newpasswordView.getText().toString()
				.equals(conpasswordView.getText().toString())) {
			return true;
		} else {
			ShowToast("New password and confirm password are not same.");
			return false;
		}
	}

	/**
	 * Checks old, new and confirm in that order; the first empty field gets focus and a toast, and
	 * the later ones are not checked, so only one message shows at a time.
	 */
	private boolean mandatoryFieldVarify() {
		if (passwordView.getText().toString().length() == 0) {
			passwordView.requestFocus();
			ShowToast("Old password is mandatory!!");
			return false;

		} else if (newpasswordView.getText().toString().length() == 0) {
			newpasswordView.requestFocus();
			ShowToast("New password is mandatory!!");
			return false;

		} else if (conpasswordView.getText().toString().length() == 0) {
			conpasswordView.requestFocus();
			ShowToast("Confirm password is mandatory!!");
			return false;

		} else {
			return true;
		}
	}

	/**
	 * Sends the password change request and handles the response.
	 */
	public void changePassword(Activity activity, String oldpass,
			final String newpass) {
		// Nothing is sent unless isNetworkFoundDialog returns true.
		if (isNetworkFoundDialog()) {
			String url = webAPI.ChangeApi(oldpass, newpass);
			final ConnGetReqAsyResParser changePasswordRequest = new ConnGetReqAsyResParser(
					activity, url);

			// The callback is registered before execute, so the response handler is in place when
			// the request finishes.
			changePasswordRequest.setResponse(new AsynResponseParser() {

				@Override
				public void response(ResponseParser response) {
					JSONObject responseJson = response.getResJsonObject();
					processResult(responseJson, activity);
				}
			});
			// No arguments are passed because the URL was already given to the constructor.
			changePasswordRequest.execute(new String[] {});
		}
	}

	protected void processResult(JSONObject responseJson, Activity activity) {
		// A null response is ignored without any message to the user.
		if (responseJson != null) {
			try {

				if (responseJson.getString("status").equalsIgnoreCase(
						"success")) {
					Toast.makeText(activity,
							"Password Change Successfully",
							Toast.LENGTH_LONG).show();
					activity.startActivity(new Intent(activity,
							MainActivity.class));
					// Finishing removes this screen, so going back from MainActivity does not
					// return to the form.
					finish();

				} else {

					String msg = responseJson.getString("msg");
					Dialog dialog = new Dialog(activity);
					dialog.show(msg);

				}

			} catch (JSONException e) {
				// A missing "status" or "msg" key only prints a stack trace, and the user sees no
				// dialog.
				e.printStackTrace();
			}

		}
	}
}
