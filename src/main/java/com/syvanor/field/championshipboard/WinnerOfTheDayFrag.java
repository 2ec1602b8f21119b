/*
 * Shows the day's winners in a list, fetched when the fragment is activated and then filterable by
 * two toggles. apiToGetWinners hands a web call to BackgroundProcess and, on a "true" status,
 * stores the returned data in winners and renders it. The "mine" toggle renders only the entries
 * whose UserName matches WebService.getUsername(), and "all" renders the whole stored list again.
 * Both go through showWinnerList, which builds a new adapter each time, while changeToggleColor
 * swaps the toggle backgrounds to mark the active view.
 */
package com.syvanor.field.championshipboard;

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

import com.syvanor.field.imageview.LoadImage;
import com.syvanor.prodfieldforce.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import linq.ArrayList;

import mob.app.field.services.WebService;

public class WinnerOfTheDayFrag extends IFragment
{
    /**
     * Holds the last successful server result and stays null until the first response has been
     * processed.
     */
    ArrayList<WinnersOfTheDayModel> winners;
    WebService web = new WebService();

    /**
     * Index 0 of each background pair marks the active toggle and index 1 the inactive one;
     * changeToggleColor combines them with the view ids below.
     */
    int[] idsfirstViewsbg={R.drawable.rect_bluewithcorner,R.drawable.rect_greywithcorner};
    int[] idsSecondViewsbg={R.drawable.rect_bluewithoutcorner,R.drawable.rect_greywithoutcorner};

    /**
     * Each toggle is drawn from two views, one from each array: index 0 is the all-winners toggle
     * and index 1 the mine toggle, matching the positions listener passes.
     */
    int [] idsFirstViews={R.id.first_left_toggle,R.id.first_right_toggle};
    int [] idsSecondViews={R.id.second_left_toggle,R.id.second_right_toggle};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return InflateView(R.layout.activity_winner_of_day, inflater, container);
    }

    @Override
    public void Activate(View view)
    {
        // The request only starts here; winners is filled later, when the response is processed,
        // so the toggles see null until then.
        apiToGetWinners();
        listener();

        findViewById(R.id.lvwinner).setVisibility(View.VISIBLE);
        hideKeyPad();
    }

    private void listener() {

        findViewById(R.id.mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setListIfUserExistInList();
                changeToggleColor(1);
            }
        });

        findViewById(R.id.all_winner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showWinnerList(winners);
                changeToggleColor(0);

            }
        });
    }

    /**
     * Position 0 gives the left pair of views the active backgrounds and the right pair the
     * inactive ones; any other value does the reverse.
     */
    protected void changeToggleColor(int position) {
        if(position==0){

            findViewById(idsFirstViews[0]).setBackgroundDrawable(getResources().getDrawable(idsfirstViewsbg[0]));
            findViewById(idsSecondViews[0]).setBackgroundDrawable(getResources().getDrawable(idsSecondViewsbg[0]));

            findViewById(idsFirstViews[1]).setBackgroundDrawable(getResources().getDrawable(idsfirstViewsbg[1]));
            findViewById(idsSecondViews[1]).setBackgroundDrawable(getResources().getDrawable(idsSecondViewsbg[1]));

        }else{

            findViewById(idsFirstViews[1]).setBackgroundDrawable(getResources().getDrawable(idsfirstViewsbg[0]));
            findViewById(idsSecondViews[1]).setBackgroundDrawable(getResources().getDrawable(idsSecondViewsbg[0]));

            findViewById(idsFirstViews[0]).setBackgroundDrawable(getResources().getDrawable(idsfirstViewsbg[1]));
            findViewById(idsSecondViews[0]).setBackgroundDrawable(getResources().getDrawable(idsSecondViewsbg[1]));

        }
    }

    /**
     * Matches usernames case-insensitively; when nothing matches, the list is rendered empty
     * rather than left unchanged.
     */
    protected void setListIfUserExistInList() {
        ArrayList<WinnersOfTheDayModel> filterList = new ArrayList<>();
        if (winners == null) return;
        for (WinnersOfTheDayModel winner:winners) {

            if(winner.UserName.equalsIgnoreCase(WebService.getUsername())){
                filterList.add(winner);
            }
        }
        showWinnerList(filterList);
    }

    /**
     * processResponse casts whatever it receives to Response, so the object returned by
     * underProcess, web.getWinner(), must be one.
     */
    private void apiToGetWinners()
    {
        BackgroundProcess backgroundProcess = new BackgroundProcess(this);
        backgroundProcess.setHorizantalScreenProgress();
        backgroundProcess.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception
            {
                Response resp = (Response)response;

                // Status arrives as text and only "true", in any case, counts as success; any
                // other value shows errormsg and keeps the previous winners.
                if (resp.status.equalsIgnoreCase("true"))
                {
                    winners = resp.data;
                    showWinnerList(winners);
                }
                else
                {
                    new Dialog(getLifecycleActivity()).show(resp.errormsg);
                }
            }

            @Override
            public Object underProcess() throws Exception
            {
                return web.getWinner();
            }
        });
        backgroundProcess.execute(null,null,null);
    }

    /**
     * Returns without effect when the layout has no list view; otherwise it replaces the adapter,
     * so the list shows exactly listWinner.
     */
    private  void  showWinnerList(ArrayList<WinnersOfTheDayModel> listWinner){
        ListView lv = getListView(R.id.lvwinner);
        if(lv==null) return;
        lv.setClickable(true);
        GenricAdapter<WinnersOfTheDayModel> adapter = new GenricAdapter<WinnersOfTheDayModel>(context, R.layout.winner_of_day_list_item)
                .setData(listWinner);
        adapter.setGenricAdapter(new IAdapter<WinnersOfTheDayModel>() {

            @Override
            public void setItemView(WinnersOfTheDayModel item, View view, int position)
            {
                ((TextView) view.findViewById(R.id.isp_name)).setText(""+item.ISPName);
                ((TextView) view.findViewById(R.id.store_name)).setText(""+item.StoreName);
                ((TextView) view.findViewById(R.id.offer_title)).setText(""+item.Offer);
                setWinnerDate(view,item);

                ImageView img=(ImageView)view.findViewById(R.id.isp_profile);
                LoadImage loadImage=new LoadImage(img);
                // Each bound row starts its own image load of ImgPath into that row's ImageView.
                loadImage.execute(new String[]{item.ImgPath});

            }
        });
        lv.setAdapter(adapter);
        lv.setOnCreateContextMenuListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Takes the text between the first "(" and the first ")" of Date and reads it as milliseconds
     * since the epoch, so "x(1000)y" yields 1000. A Date without both brackets, or with
     * non-numeric text between them, throws while the row is being bound.
     */
    protected void setWinnerDate(View view,WinnersOfTheDayModel item) {

        String sourceString = item.Date;
        sourceString=sourceString.substring(sourceString.indexOf("(")+1,sourceString.indexOf(")"));
        long Date=Long.valueOf(sourceString);
        String demodatetime=getDateMonthYear(new Date(Date));

        ((TextView) view.findViewById(R.id.winner_date)).setText(""+demodatetime);

    }

    /**
     * Formats as day, abbreviated month and four-digit year, in the device's default locale and
     * time zone.
     */
    public String getDateMonthYear(Date createtime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        return dateFormat.format(createtime);
    }
}
