/*
 * Menu of leaderboard screens. selectButton receives the tapped View, maps its id to a screen and
 * starts that screen with request code 1.
 */
package com.syvanor.field.championshipboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvanor.prodfieldforce.R;

public class ChampionshipActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit);	
	}
	public void selectButton(View view){
		final int i=view.getId();
		Intent in;
		switch (i) {
		case R.id.btn_fixture:in = new Intent(this, HallActivity.class);
		startActivityForResult(in, 1);
			break;
		case R.id.btn_picture:in = new Intent(this, NationalActivity.class);
		startActivityForResult(in, 1);
			break;
		case R.id.btn_offers:in = new Intent(this, OfferOfTheDayTabs.class);
		startActivityForResult(in, 1);
			break;
		case R.id.btn_store:in = new Intent(this, BranchBoardActivity.class);
		// Both board buttons open BranchBoardActivity: "Regional Board" selects region mode and
		// "false" selects branch mode.
		in.putExtra("data", "Regional Board");
		startActivityForResult(in, 1);
			break;
		case R.id.Button01:in = new Intent(this, BranchBoardActivity.class);
		in.putExtra("data", "false");
		startActivityForResult(in, 1);
			break;
		case R.id.btn_weekly:in = new Intent(this, WeeklyActivity.class);
		startActivityForResult(in, 1);
			break;	
		
		// Other ids are ignored.
		default:
			break;
		}
	}
}
