/*
 * Shows a leaderboard: one ranking request fills seven name and percentage rows, with a branch
 * code and region for the top three and bottom three, and the user's own rank in row 3. initialize
 * sets the title, starts webServerCall and wires the reveal button. The request's response is
 * unpacked in processResponse and handed to initializeViews, which writes rows into the views by
 * position through the id arrays. The remaining methods only switch the bottom-three panel and an
 * enlarged copy of the avatar between visible and hidden, and back press closes that enlarged
 * image before leaving the screen.
 */
package com.syvanor.field.championshipboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.model.Response;

import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.WebService;

public class NationalActivity extends Activity {
	private  TextView titleView;

	/**
	 * Slots are filled by row index: rows 0 to 3 go to name1..name4, while rows 4, 5 and 6 go to
	 * bottom_name3, bottom_name2 and bottom_name1, in reverse order; idsPer follows the same
	 * order.
	 */
	int[] idsName = {R.id.name1, R.id.name2, R.id.name3, R.id.name4,
			R.id.bottom_name3, R.id.bottom_name2, R.id.bottom_name1};

	int[] idsPer = {R.id.percentage1, R.id.percentage2, R.id.percentage3,
			R.id.percentage4, R.id.bottom_per3, R.id.bottom_per2,
			R.id.bottom_per1};
	/**
	 * Indexed with i - 4, so row 4 lands in branch_bottom3 and row 6 in branch_bottom1, matching
	 * the reversed bottom slots of idsName and idsPer.
	 */
	int[] idsBranch = {R.id.branch_bottom3, R.id.branch_bottom2,
			R.id.branch_bottom1};
	int[] regionid = {R.id.region1, R.id.region2, R.id.region3};

	int[] idsImgView = { R.id.iv_1, R.id.iv_2, R.id.iv_3,R.id.iv_3};

	/**
	 * Query passed to getLeaderShipDetails when the request runs; it is read inside the background
	 * task, so it must hold its final value before webServerCall is called.
	 */
	private String reqData= "GetPanIndiaRankingCustom?";
	/**
	 * When true, initializeViews appends "(region)" to each name.
	 */
	private boolean region =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_national);
		initialize();
	}

	/**
	 * The title view is looked up before the request starts, so the text set here is in place
	 * while the data loads.
	 */
	private void initialize() {
		titleView = (TextView) findViewById(R.id.itemsalefordate);
		titleView.setText("All India Board");
		webServerCall();
		listener();
	}
	private void listener() {
		findViewById(R.id.show_bottom_three).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.three_bottom).setVisibility(View.VISIBLE);
			}
		});
	}

	private void initializeData() {
		String previous = getIntent().getExtras().getString("data");
		if (previous != null && !previous.equalsIgnoreCase("false")) {
			titleView.setText("Region Board for");
			reqData = "getregionwiseranking?";
			region = true;

		}
	}

	/**
	 * The Response is cast in processResponse: a null result shows "Connection problem", status
	 * "true" sends its data list to initializeViews, and any other status shows the server's
	 * errormsg in a toast.
	 */
	private void webServerCall() {
		WebService web = new WebService();

		BackgroundProcess process = new BackgroundProcess(NationalActivity.this)
				.setProgressMessage("getting data...");

		process.setbackgroundProcess(new IProcess() {

			@Override
			public Object underProcess() throws Exception {
				return web.getLeaderShipDetails(reqData);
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
								NationalActivity.this);
					}
				} else {
					CommonUtility.ShowToast("Connection problem",
							NationalActivity.this);
				}
			}
		});

		process.execute();
	}

	/**
	 * A null list leaves every slot unchanged; a list shorter than seven fills only the first
	 * slots.
	 */
	private void initializeViews(java.util.ArrayList<BranchActivityModel> arry) {
		if (arry != null) {
			for (int i = 0; i < arry.size(); i++) {
				BranchActivityModel item = arry.get(i);
				// For example, with region set, a row named "A" in region "N" shows "A(N)".
				if(region)
				    ((TextView) findViewById(idsName[i])).setText(item.getName()+"("+item.getRegion()+")");
                else
					((TextView) findViewById(idsName[i])).setText(item.getName());
				((TextView) findViewById(idsPer[i])).setText(item.getPercentage()
						+ "%");
				// Rows 0 to 2 also fill the region slots, rows 4 to 6 the bottom branch slots. Row 3
				// is the user's own entry: its rank goes to my_rank, and its name slot is rewritten
				// as "name code(region)".
				if (i <= 2) {
					((TextView) findViewById(regionid[i])).setText(item.getBranchCode()+"("+item.getRegion()+")");
				} else if (i == 3) {
					((TextView) findViewById(R.id.my_rank)).setText(item
							.getRanking());
					((TextView) findViewById(idsName[i])).setText(item.getName()+"  "+item.getBranchCode()+"("+item.getRegion()+")");
				} else {
					((TextView) findViewById(idsBranch[i - 4])).setText(item.getBranchCode()+"("+item.getRegion()+")");
				}

			}
		}
	}


	public void closeBottomThree(View v){
		findViewById(R.id.three_bottom).setVisibility(View.GONE);
	}

	public void closeBigImage(View v){
		findViewById(R.id.bigimgLayout).setVisibility(View.GONE);
	}

	public void showBottomThree(View v){
		findViewById(R.id.three_bottom).setVisibility(View.VISIBLE);
	}

	/**
	 * Enabling the drawing cache lets getDrawingCache return a bitmap of the small avatar, which
	 * is then shown at full size in bigimg.
	 */
	public void showBigImag(View v){
		findViewById(R.id.bigimgLayout).setVisibility(View.VISIBLE);
		View avatar = findViewById(R.id.image_avtaar);
		avatar.setDrawingCacheEnabled(true);
		((ImageView)findViewById(R.id.bigimg)).setImageBitmap(avatar.getDrawingCache());
	}

	/**
	 * An open enlarged image takes the first back press; only when it is hidden does back close
	 * the screen.
	 */
	@Override
	public void onBackPressed(){
		if(findViewById(R.id.bigimgLayout).getVisibility()==View.VISIBLE){
			findViewById(R.id.bigimgLayout).setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}


}
