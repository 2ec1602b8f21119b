/*
 * Shows the weekly winners board: one "getweeklywinners?" request fills up to seven name and
 * percentage rows. A failed call or a null response shows a toast and leaves the views unchanged.
 * Row 3 also carries the user's own rank, and rows 0 to 2 show branch code and region. Unlike the
 * national board, the bottom rows fill bottom_name1..bottom_name3 in forward order and carry no
 * branch text.
 */
package com.syvanor.field.championshipboard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.model.Response;

import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.WebService;

public class WeeklyActivity extends Activity {
	/**
	 * Row i fills idsName[i] and idsPer[i]: rows 0 to 3 go to name1..name4, rows 4 to 6 to
	 * bottom_name1..bottom_name3.
	 */
	int[] idsName = {R.id.name1, R.id.name2, R.id.name3, R.id.name4,
			R.id.bottom_name1, R.id.bottom_name2, R.id.bottom_name3};
	int[] idsPer = {R.id.percentage1, R.id.percentage2, R.id.percentage3,
			R.id.percentage4, R.id.bottom_per1, R.id.bottom_per2,
			R.id.bottom_per3};

	int[] idsImgView = { R.id.iv_1, R.id.iv_2, R.id.iv_3,R.id.iv_3};
	int[] regionid = {R.id.region1, R.id.region2, R.id.region3};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly);
		initialize();
	}

	private void initialize() {
		webServerCall();
	}

	private void webServerCall() {
		WebService web = new WebService();

		BackgroundProcess process = new BackgroundProcess(WeeklyActivity.this)
				.setProgressMessage("getting data...");

		process.setbackgroundProcess(new IProcess() {

			@Override
			public Object underProcess() throws Exception {
				return web.getLeaderShipDetails("getweeklywinners?");
			}

			@Override
			public void processResponse(Object data) throws Exception {

				Response response = (Response) data;

				if (response != null) {
					if (response.status.equalsIgnoreCase("true")) {
						ArrayList arry = response.data;
						initializeViews(arry);
					} else {
						CommonUtility.ShowToast(
								"Error : " + response.errormsg,
								WeeklyActivity.this);
					}
				} else {
					CommonUtility.ShowToast("Connection problem",
							WeeklyActivity.this);
				}
			}
		});

		process.execute();
	}

	/**
	 * A null list leaves the views untouched; row 3's rank text goes to my_rank, while rows 4 to 6
	 * set only name and percentage.
	 */
	private void initializeViews(java.util.ArrayList<BranchActivityModel> arry) {
		if (arry != null) {
			for (int i = 0; i < arry.size(); i++) {
				BranchActivityModel item = arry.get(i);
				((TextView) findViewById(idsName[i])).setText(item.getName());
				((TextView) findViewById(idsPer[i])).setText(item.getPercentage()
						+ "%");
				// For example, row 1 with branch code "B7" and region "W" shows "B7(W)" in
				// region2.
				if (i <= 2) {
					((TextView) findViewById(regionid[i])).setText(item.getBranchCode()+"("+item.getRegion()+")");
				} else if (i == 3) {
					((TextView) findViewById(R.id.my_rank)).setText(item
							.getRanking());
				}

			}
		}
	}
}
