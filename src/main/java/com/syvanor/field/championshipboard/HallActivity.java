/*
 * Shows the Hall of Fame board. onCreate inflates the layout and runs initialize, which fixes the
 * title, fetches the winners from GetHallOfFameWinners in a BackgroundProcess and wires the
 * bottom-three button. A successful response fills month_wise and, through initializeViews, the
 * name, percentage, region and rank views; a failure shows a toast. The same public View handlers
 * as the branch board toggle the bottom-three panel and the enlarged avatar, and back closes the
 * avatar first.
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

public class HallActivity extends Activity{
	/**
	 * These arrays are indexed by list position like the branch board's, but there is no
	 * branch-code column here. More than seven entries would index past idsName.
	 */
	int[] idsName={R.id.name1,R.id.name2,R.id.name3,R.id.name4,R.id.bottom_name3,R.id.bottom_name2,R.id.bottom_name1};
	int[] idsPer={R.id.percentage1,R.id.percentage2,R.id.percentage3,R.id.percentage4,R.id.bottom_per3,R.id.bottom_per2,R.id.bottom_per1};
	int[] regionid={R.id.region1,R.id.region2,R.id.region3};
	int[] idsImgView={R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_3};
	private TextView titleView;	
	/**
	 * underProcess sends this endpoint unchanged.
	 */
	private String reqData="GetHallOfFameWinners?";
	private boolean region=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall);
		initialize();
	}
	
	private void initialize() {
		titleView=((TextView)findViewById(R.id.itemsalefordate));
		titleView.setText("Hall of Fame");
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
					// When status is "true" in any case, the response Message text goes into
					// month_wise before the entries are laid out.
					if(res.status.equalsIgnoreCase("true")){ArrayList<BranchActivityModel> list = res.data;
					((TextView)findViewById(R.id.month_wise)).setText(res.Message.toString());
					initializeViews(list);
				}
				else
				{
					CommonUtility.ShowToast("Error : " + res.errormsg, HallActivity.this);
				}
				}else {
					CommonUtility.ShowToast("Connection problem",HallActivity.this);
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
				// In region mode, each name is followed by its region in brackets.
				if(region)
				((TextView)findViewById(idsName[i])).setText(lead_obj.getName()+"("+lead_obj.getRegion()+")");
				else
				((TextView)findViewById(idsName[i])).setText(lead_obj.getName());
				
				((TextView)findViewById(idsPer[i])).setText(lead_obj.getPercentage()+"%");
				
				// The first three entries fill the region labels with branch(region), and the
				// fourth fills my_rank.
				if(i<=2){
					((TextView)findViewById(regionid[i])).setText(lead_obj.getBranchCode()+"("+lead_obj.getRegion()+")");
				}
				else if(i==3){
					((TextView)findViewById(R.id.my_rank)).setText(lead_obj.getRanking());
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
	
	public void showBigImag(View v){
	    findViewById(R.id.bigimgLayout).setVisibility(View.VISIBLE);
		// The cache is enabled before it is read, so the avatar's bitmap can be copied into
		// bigimg.
		findViewById(R.id.image_avtaar).setDrawingCacheEnabled(true);
		((ImageView)findViewById(R.id.bigimg)).setImageBitmap(findViewById(R.id.image_avtaar).getDrawingCache());
	}
 
	@Override
	public void onBackPressed() {
		// Back closes the enlarged image if it is showing, and otherwise leaves the screen.
		if(findViewById(R.id.bigimgLayout).getVisibility()==View.VISIBLE)
			findViewById(R.id.bigimgLayout).setVisibility(View.GONE);
		else
			super.onBackPressed();
	}
}
