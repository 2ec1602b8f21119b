/*
 * Shows the branch or region ranking board. onCreate inflates the layout and runs initialize,
 * where initializeData first picks branch or region mode from the intent's "data" extra.
 * webServerCall then fetches the ranking in a BackgroundProcess, and its processResponse either
 * fills the board through initializeViews or shows a toast. The public methods that take a View
 * toggle the bottom-three panel and the enlarged avatar, and the back button closes the avatar
 * first.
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

public class BranchBoardActivity extends Activity{
	/**
	 * The id arrays are read by the same list index. Slots 0 to 3 are the top four and slots 4 to
	 * 6 map to bottom 3, 2 and 1, so the list may hold at most seven entries.
	 */
	int[] idsName={R.id.name1,R.id.name2,R.id.name3,R.id.name4,R.id.bottom_name3,R.id.bottom_name2,R.id.bottom_name1};
	int[] idsPer={R.id.percentage1,R.id.percentage2,R.id.percentage3,R.id.percentage4,R.id.bottom_per3,R.id.bottom_per2,R.id.bottom_per1};
	int[] regionid={R.id.region1,R.id.region2,R.id.region3};
	int[] idsBranch={R.id.branch_upper1,R.id.branch_upper2,R.id.branch_upper3,R.id.branch_upper4,R.id.branch_bottom3,R.id.branch_bottom2,R.id.branch_bottom1};
	int[] idsImgView={R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_3};
	private TextView titleView;	
	/**
	 * Holds the branch query by default. initializeData may replace it, which is why initialize
	 * calls it before webServerCall.
	 */
	private String reqData="getbranchwiseranking?";
	private boolean region=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branchboard);
		initialize();
	}
	
	private void initialize() {
		titleView=((TextView)findViewById(R.id.itemsalefordate));
		initializeData();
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
		// ChampionshipActivity sends "Regional Board" for region mode and "false" for branch mode.
		// Any value other than null or "false", in any case, selects region mode.
		String result=getIntent().getExtras().getString("data");
		if(result!=null&&!result.equalsIgnoreCase("false")){
			titleView.setText("Region Board for");
			reqData="getregionwiseranking?";
			region=true;
		}
	}
	private void webServerCall() {		

		final WebService web = new WebService();
		BackgroundProcess pr=new BackgroundProcess(this).setProgressMessage("getting data...");
		pr.setbackgroundProcess(new IProcess() {
			
			@Override
			public void processResponse(Object result) throws Exception {
				Response res = (Response) result;
				if(res!=null){
					// status is compared case-insensitively with "true"; any other value shows
					// errormsg in a toast.
					if(res.status.equalsIgnoreCase("true")){ArrayList<BranchActivityModel> list = res.data;
					initializeViews(list);
				}
				else
				{
					CommonUtility.ShowToast("Error : " + res.errormsg, BranchBoardActivity.this);
				}
				}else {
					CommonUtility.ShowToast("Connection problem",BranchBoardActivity.this);
				}
			}
			
			@Override
			public Object underProcess() throws Exception {				
				return web.getLeaderShipDetails(reqData);
			}
		});
		pr.execute();			
	}

	private void initializeViews(java.util.ArrayList<BranchActivityModel> list) {
		if(list!=null){
			 for (int i = 0; i < list.size(); i++) {
				BranchActivityModel lead_obj=list.get(i);
				// Only the fourth entry gets its branch and region appended to its name, and it
				// also fills my_rank.
				if(i!=3)
				((TextView)findViewById(idsName[i])).setText(lead_obj.getName());
				else
				((TextView)findViewById(idsName[i])).setText(lead_obj.getName()+" "+lead_obj.getBranchCode()+"("+lead_obj.getRegion()+")");
				((TextView)findViewById(idsPer[i])).setText(lead_obj.getPercentage()+"%");
				((TextView)findViewById(idsBranch[i])).setText(lead_obj.getBranchCode()+"("+lead_obj.getRegion()+")");
				// The first three entries also fill the three region labels.
				if(i<=2){
					((TextView)findViewById(regionid[i])).setText(lead_obj.getBranchCode()+"("+lead_obj.getRegion()+")");
				}
				else if(i==3){
					((TextView)findViewById(R.id.my_rank)).setText(lead_obj.getRanking());
				}
			}
		}
		
		// The title is built from the first entry, so there is nothing to add without one
		if(list==null||list.isEmpty())
			return;
		
		// In region mode the first entry's region and branch code extend the title, for example
		// "Region Board for North(B12)". In branch mode, a BranchCode of the text "null" leaves
		// only the region.
		if(region)
			titleView.setText(titleView.getText()+" "+list.get(0).getRegion()+"("+list.get(0).getBranchCode()+")");
		else{
			if(list.get(0).BranchCode.equalsIgnoreCase("null"))
				titleView.setText(titleView.getText()+" "+list.get(0).getRegion());
				else
					titleView.setText(titleView.getText()+" "+list.get(0).BranchCode+"("+list.get(0).getRegion()+")");
			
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
	
	public void showBigImag(View v){
	    findViewById(R.id.bigimgLayout).setVisibility(View.VISIBLE);
		// The drawing cache is enabled before it is read, so the avatar's bitmap can be copied
		// into bigimg.
		findViewById(R.id.image_avtaar).setDrawingCacheEnabled(true);
		((ImageView)findViewById(R.id.bigimg)).setImageBitmap(findViewById(R.id.image_avtaar).getDrawingCache());
	}
 
	@Override
	public void onBackPressed() {
		if(findViewById(R.id.bigimgLayout).getVisibility()==View.VISIBLE)
			findViewById(R.id.bigimgLayout).setVisibility(View.GONE);
		else
			super.onBackPressed();
	}
}
