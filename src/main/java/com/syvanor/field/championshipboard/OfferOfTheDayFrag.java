/*
 * Lists the day's offers and lets the user enroll in or claim one from a detail panel.
 * apiToGetOffers loads the list into offers and showOffersList binds it; tapping a row records
 * currListItem, fills the detail panel and hides the list. The action button runs
 * webcallForStatusChange, which picks enroll or claim from the row's flags; on success the list is
 * emptied, shown again and fetched anew. The static fragmentInstance and isListActive let the
 * hosting tab activity handle back presses: back from the detail panel returns to the list, and
 * back while the claim dialog is open is ignored.
 */
package com.syvanor.field.championshipboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.IFragment;
import app.core.model.Response;
import app.core.utils.Dialog;

import com.syvanor.prodfieldforce.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import linq.ArrayList;

import mob.app.field.services.WebService;

public class OfferOfTheDayFrag extends IFragment {
	/**
	 * Replaced wholesale by each successful fetch and by reinitializeEmptyList, so an index taken
	 * from an earlier list can point past the end of the current one.
	 */
	ArrayList<OffersOfTheDayModel> offers;
	/**
	 * Set in Activate so the tab activity can call changeView from onBackPressed.
	 */
	public static OfferOfTheDayFrag fragmentInstance;
	WebService web = new WebService();
	/**
	 * Index into offers of the row last tapped; it stays -1 until a row is tapped.
	 */
	int currListItem = -1;
	public static int isListActive = 1;// 0= detailslist 1= listview  2 = pop up enable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return InflateView(R.layout.activity_offer_of_day, inflater, container);

	}

	/**
	 * setOnClickListener replaces any earlier listener, so calling listener both here and inside
	 * initialize leaves one handler per view.
	 */
	@Override
	public void Activate(View rootView) {
		this.fragmentInstance = this;
		initialize();
		listener();
		apiToGetOffers();
		isListActive=1;
		findViewById(R.id.svoffer).setVisibility(View.GONE);
		findViewById(R.id.lvoffer).setVisibility(View.VISIBLE);
		hideKeyPad();
	}

	private void initialize() {
		initializeViewsAndValues();
		listener();
	}

	private void initializeViewsAndValues() {
		TextView back= (TextView) findViewById(R.id.back);
		back.setText("<All Offers");
		back.setTypeface(null,Typeface.ITALIC);
		back.setPaintFlags(back.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * Back to list mode: the detail panel is hidden and isListActive goes to 1 so the tab
	 * activity's back press closes normally.
	 */
	public void changeView(){
		isListActive=1;
		findViewById(R.id.svoffer).setVisibility(View.GONE);
		findViewById(R.id.lvoffer).setVisibility(View.VISIBLE);
	}
	private void listener() {
		findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webcallForStatusChange();
			}
		});
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView();
			}
		});
	}

	/**
	 * Acts only on an unclaimed offer: IsEnrolled "1" claims it, IsEnrolled "0" enrolls in it, and
	 * an offer with IsClaimed "1" does nothing.
	 */
	protected void webcallForStatusChange() {
		if(offers.get(currListItem).IsClaimed.equalsIgnoreCase("0") && offers.get(currListItem).IsEnrolled.equalsIgnoreCase("1")){
			webcallForClaim();
		} else if(offers.get(currListItem).IsClaimed.equalsIgnoreCase("0") && offers.get(currListItem).IsEnrolled.equalsIgnoreCase("0")){
			webcallForEnroll();
		}
	}

	/**
	 * The server's errormsg is shown in a dialog both on success and on failure; a status that is
	 * neither "true" nor "false" shows nothing.
	 */
	private void webcallForClaim() {
		BackgroundProcess process = new BackgroundProcess(
				OfferOfTheDayFrag.this).setHorizantalScreenProgress();
		process.setbackgroundProcess(new IProcess() {
			@Override
			public Object underProcess() throws Exception {
				return web.requestClaim(offers.get(currListItem).ID);
			}

			@Override
			public void processResponse(Object data) throws Exception {
				Response resp = (Response) data;
				if (resp.status.equalsIgnoreCase("true")) {
					ShowToastLong("Claimed successfully",1);
					// Value 2 makes the tab activity ignore back while the non-cancelable dialog
					// is showing, so the only way out is the button below.
					isListActive=2;
					new AlertDialog.Builder(context)
							.setTitle("Message")
							.setMessage("" + resp.errormsg)
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Clearing the list before refetching removes offers with
									// stale flags while the new request runs.
									changeView();
									reinitializeEmptyList();
									apiToGetOffers();
									isListActive=1;
								}
							})
							.setCancelable(false)
							.show();

				} else if (resp.status.equalsIgnoreCase("false")) {
					new Dialog(getLifecycleActivity()).show("" + resp.errormsg);
				}
			}
		});
		process.execute(null, null, null);
	}

	/**
	 * Unlike a claim, a successful enrollment shows no dialog and goes straight back to the
	 * refreshed list.
	 */
	private void webcallForEnroll() {
		BackgroundProcess process = new BackgroundProcess(
				OfferOfTheDayFrag.this).setHorizantalScreenProgress();
		process.setbackgroundProcess(new IProcess() {
			@Override
			public Object underProcess() throws Exception {
				return web.requestEnroll(offers.get(currListItem).ID);
			}

			@Override
			public void processResponse(Object data) throws Exception {
				Response resp = (Response) data;
				if (resp.status.equalsIgnoreCase("true")) {
					ShowToastLong("Enrolled successfully",1);
					changeView();
					reinitializeEmptyList();
					apiToGetOffers();

				} else if (resp.status.equalsIgnoreCase("false")) {
					new Dialog(getLifecycleActivity()).show("" + resp.errormsg);
				}
			}
		});
		process.execute(null, null, null);
	}

	/**
	 * Binds an empty adapter at once so the old rows vanish until apiToGetOffers returns.
	 */
	protected void reinitializeEmptyList() {
		offers = new ArrayList<OffersOfTheDayModel>();
		showOffersList();
	}

	private void apiToGetOffers() {
		BackgroundProcess process = new BackgroundProcess(
				OfferOfTheDayFrag.this).setHorizantalScreenProgress();
		process.setbackgroundProcess(new IProcess() {
			@Override
			public Object underProcess() throws Exception {
				return web.getOffers();
			}

			@Override
			public void processResponse(Object data) throws Exception {
				Response resp = (Response) data;
				if (resp.status.equalsIgnoreCase("true")) {
					// The response data becomes the backing list for both the rows and the detail
					// panel.
					offers = resp.data;
					showOffersList();
				} else if (resp.status.equalsIgnoreCase("false")) {
					new Dialog(getLifecycleActivity()).show("" + resp.errormsg);
				}
			}
		});
		process.execute(null, null, null);
	}

	/**
	 * getListView can return null, in which case nothing is bound.
	 */
	private void showOffersList() {
		ListView lvoffers = getListView(R.id.lvoffer);
		if (lvoffers == null)
			return;
		lvoffers.setClickable(true);
		GenricAdapter<OffersOfTheDayModel> adapter = new GenricAdapter<OffersOfTheDayModel>(
				context, R.layout.offer_of_day_list_item).setData(offers);
		// Each row shows its title plus the status label and icon chosen by setStatus.
		adapter.setGenricAdapter(new IAdapter<OffersOfTheDayModel>() {

			@Override
			public void setItemView(OffersOfTheDayModel object, View itemView,
									int pos) {
				((TextView) itemView.findViewById(R.id.offer_title))
						.setText("" + object.Title);
				setStatus(itemView, object);
			}
		});
		lvoffers.setAdapter(adapter);
		lvoffers.setOnCreateContextMenuListener(this);

		lvoffers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Stored for the action button, which runs against this offer until another row is
				// tapped.
				currListItem= position;
				isListActive=0;
				findViewById(R.id.svoffer).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.offer_title_))
						.setText("" + offers.get(position).Title);

				// A "#" in the body is a line break: "A#B" becomes "A\nB\n"; split drops trailing
				// empty pieces, so "A#" becomes "A\n".
				String content = "";
				if (offers.get(position).Body.contains("#")) {
					String array[] = offers.get(position).Body.split("#");
					for (int i = 0; i < array.length; i++) {
						content += array[i] + "\n";
					}
				} else {
					content =  offers.get(position).Body;
				}

				((TextView) findViewById(R.id.offer_des))
						.setText(content);
				setStatusForDetails(position);
				setOfferDate(position);
				findViewById(R.id.lvoffer).setVisibility(View.GONE);
			}
		});
	}

	/**
	 * ForDate must contain "(" before ")"; the digits between them are epoch milliseconds, so
	 * "(1000)" becomes a Date one second after the epoch, and without both marks substring throws.
	 */
	protected void setOfferDate(int position) {
		String date=offers.get(position).ForDate;
		String start = date.substring(
				date.indexOf("(") + 1, date.indexOf(")"));
		Date dateFormateedobj = new Date(Long.valueOf(start));
		((TextView)findViewById(R.id.offer_date)).setText(getDateMonthYear(dateFormateedobj));
	}
	/**
	 * Formats as two-digit day, abbreviated month name and four-digit year, in the device's
	 * default locale and time zone.
	 */
	public String getDateMonthYear(Date date){
		SimpleDateFormat sdf  = new SimpleDateFormat("dd-MMM-yyyy");
		String dateFormatted = sdf.format(date);
		return dateFormatted;
	}


	/**
	 * Claimed wins over enrolled, as in setStatus; a claimed offer hides the button, an enrolled
	 * one offers "Claim" and any other offers "Enroll", matching the branches of
	 * webcallForStatusChange.
	 */
	protected void setStatusForDetails(int position) {
		String status;
		if (offers.get(position).IsClaimed.equalsIgnoreCase("1")) {
			((TextView) findViewById(R.id.action_button)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_dull_grey));
			((TextView) findViewById(R.id.action_button)).setText("Claimed");
			((TextView) findViewById(R.id.action_button)).setVisibility(View.GONE);
			status = "CLAIMED";
		} else if (offers.get(position).IsEnrolled.equalsIgnoreCase("1")) {
			((TextView) findViewById(R.id.action_button)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_orange));
			((TextView) findViewById(R.id.action_button)).setText("Claim");
			((TextView) findViewById(R.id.action_button)).setVisibility(View.VISIBLE);
			status = "ENROLLED";
		} else {
			((TextView) findViewById(R.id.action_button)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green));
			((TextView) findViewById(R.id.action_button)).setText("Enroll");
			((TextView) findViewById(R.id.action_button)).setVisibility(View.VISIBLE);
			status = "OPEN";
		}
		((TextView) findViewById(R.id.status_)).setText("" + status);
	}

	/**
	 * Applies the same claimed-then-enrolled precedence to a list row, choosing the label and its
	 * matching icon.
	 */
	protected void setStatus(View itemView, OffersOfTheDayModel object) {
		String status;
		int img;
		if (object.IsClaimed.equalsIgnoreCase("1")) {
			img = R.drawable.claimed_offer;
			status = "CLAIMED";
		} else if (object.IsEnrolled.equalsIgnoreCase("1")) {
			img = R.drawable.enrolled_offer;
			status = "ENROLLED";
		} else {
			img = R.drawable.open_offer;
			status = "OPEN";
		}
		((TextView) itemView.findViewById(R.id.status)).setText("" + status);
		((ImageView) itemView.findViewById(R.id.status_signal))
				.setImageResource(img);
	}
}
