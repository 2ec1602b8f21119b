/*
 * Shows a searchable, pull-to-refresh, paged list of accounts fetched from the server.
 * onViewCreated builds the RecyclerView and adapter, the swipe refresh and the search pipeline,
 * then loads page 1. Scrolling near the end appends a placeholder row and fetches the next page;
 * pull-to-refresh reloads page 1; a debounced search reloads page 1 filtered by the typed text.
 * Each response callback removes the placeholder or stops the refresh spinner, parses the JSON
 * into AccountsVlsModel rows in arrayListViewVls and clears isLoading. All three paths share the
 * list, the page counter and the flags, and the adapter renders that same list instance.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.commonutility.rxjava.RxSearchObservable;
import com.commonutility.utility.waveswiperefresh.WaveSwipeRefreshLayout;
import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.accountsvls.AccountsVlsModel;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import linq.ArrayList;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;
import mob.app.field.services.retrofit.RetrofitService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WfhAccountFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

@SuppressLint("CheckResult")
public class WfhAccountFragment extends Fragment {
    private final static String TAG = "WfhAccountFragmeO";
    @BindView(R.id.view_vls_rv)
    RecyclerView viewVlsRv;
    /**
     * Created in showDataOnRecyclerView with arrayListViewVls itself, so any change to that list
     * shows after a notify call on this adapter.
     */
    WfhAccountsFragmentAdapter vlsViewFragmentAdapter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * Builds the request URL from a page number and the current search text.
     */
    WebService server = new WebService();
    @BindView(R.id.main_swipe)
    WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;

    /**
     * Set by the scroll listener so that an empty response to a next-page request marks the end of
     * the list instead of being parsed.
     */
    boolean isScrolledDataRequested = false;
    /**
     * Marks a pull-to-refresh request, so the response callback stops the spinner instead of
     * removing the last row.
     */
    boolean swipeViewCalled = false;
    Gson gson = new Gson();
    /**
     * Shared with the adapter. While a next page is pending, its last element is a placeholder
     * whose file_type is "loading".
     */
    ArrayList<AccountsVlsModel> arrayListViewVls = new ArrayList<>();
    Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    /**
     * Blocks further scroll-triggered requests until the response callback calls setLoaded; a
     * pull-to-refresh also sets it.
     */
    private boolean isLoading;
    /**
     * How close to the end the last visible row must be before the next page is requested: with 20
     * rows, it triggers once position 15 is visible.
     */
    private int visibleThreshold = 5;
    /**
     * 1-based page sent with each request; raised before a scroll fetch and lowered again when
     * that page comes back empty.
     */
    private int page = 1;
    /**
     * When true, the scroll listener stops requesting pages; pull-to-refresh, a new search and
     * stopSwipeRefresh clear it.
     */
    private boolean noMoreItem = false;
    /**
     * Last text from the search box. Every later page and refresh sends it, so paging stays within
     * the current filter.
     */
    private String searchedText = "";
    /**
     * Kept so onDestroyView can stop the search stream.
     */
    private Disposable searchDisposable;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public WfhAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WfhAccountFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static WfhAccountFragment newInstance(String param1, String param2) {
        WfhAccountFragment fragment = new WfhAccountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_accounts_visit, container, false);
        // Fills the @BindView fields, which onViewCreated needs; the returned Unbinder clears them
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: the adapter used on the next lines is created inside it.
        initializeAll();


        // The fragment's fields outlive its view, so when the view is recreated the list, page and
        // flags are reset to a first load.
        arrayListViewVls.clear();
        vlsViewFragmentAdapter.notifyDataSetChanged();
        page = 1;
        isLoading = false;
        noMoreItem = false;
        isScrolledDataRequested = false;
        swipeViewCalled = false;
        if (MainActivity.Current.isNetworkFoundToast()) {
            // Only loads when the network check passes; otherwise the list stays empty until a
            // refresh or search.
            webCallForGetAllVlsData(true);
        }

    }


    /**
     * Builds the adapter and scroll paging, then pull-to-refresh, then the search stream, whose
     * handlers all use that adapter.
     */
    private void initializeAll() {
        showDataOnRecyclerView();
        initialiseSwipeRefresh();
        initializeSearchView();

    }

    @SuppressLint("CheckResult")
    private void initializeSearchView() {
        // Typed text is debounced by 300 ms and repeated values are dropped. switchMap cancels the
        // request for older text when new text arrives, and accept receives the raw JSON of page 1
        // for the newest text.
        searchDisposable = RxSearchObservable.fromView(searchView)
                // Wait until the user stops typing for set millisecond
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(new io.reactivex.functions.Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String searchedText) throws Exception {

                        // debounce delivers on a background scheduler, so the progress bar is
                        // shown through runOnUiThread.
                        getActivity().runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));

                        // Saved so that later scroll pages and refreshes keep the same filter.
                        WfhAccountFragment.this.searchedText = searchedText;
                        String url = server.getAllwfhVlsData(1, searchedText);

                        // A failed request hides the progress bar and completes empty, so one
                        // error does not end the outer search stream.
                        return RetrofitService.getClient().createService().loadVlsSaleNew(url).toObservable()
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnError(throwable -> progressBar.setVisibility(View.GONE))
                                .onErrorResumeNext(Observable.<String>empty());
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::accept);
    }

    private void initialiseSwipeRefresh() {
        mWaveSwipeRefreshLayout.setWaveColor(getResources().getColor(android.R.color.white));
        mWaveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without network, only the spinner is stopped and the current list stays as it
                // is.
                if (MainActivity.Current.isNetworkFoundToast()) {
                    page = 1;
                    arrayListViewVls.clear();


                    // Tells the response callback to stop the spinner rather than remove a
                    // placeholder row.
                    swipeViewCalled = true;

                    // Keeps the scroll listener from requesting more pages while the refresh is in
                    // flight.
                    isLoading = true;
                    noMoreItem = false;
                    // Redraws now so the emptied list shows while the refresh request runs.
                    vlsViewFragmentAdapter.customNotifyDataSetChanged();
                    webCallForGetAllVlsData(false);
                } else {

                    stopSwipeRefresh();

                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void webCallForGetAllVlsData(boolean showDialog) {

        // Uses the current page and searchedText; the lambda below is the request's response
        // callback, and its steps depend on which path started the request.
        String url = server.getAllwfhVlsData(page, searchedText);
        Log.d(TAG, "webCallForGetAllVlsData: "+url);
        ConnGetReqAsyResParser getReqAsyResParser = new ConnGetReqAsyResParser(getActivity(), url);
        getReqAsyResParser.setDialog(showDialog);
        getReqAsyResParser.setResponse((ResponseParser responseParser) -> {
            if (swipeViewCalled) {
                stopSwipeRefresh();
                swipeViewCalled = false;
            } else {
                // After a scroll request the last row is the placeholder added by the scroll
                // listener. On a first load the list is empty, so nothing is removed.
                if (arrayListViewVls.size() > 0) {
                    // Drop the trailing loading row
                    arrayListViewVls.remove(arrayListViewVls.size() - 1);
                    vlsViewFragmentAdapter.customNotifyItemRemoved(arrayListViewVls.size());

                }
            }

            boolean dataFound = isDataFound(responseParser.getResJsonObject());
            // End of list, e.g. page 3 comes back empty: page returns to 2 and noMoreItem stops
            // further scroll requests.
            if (isScrolledDataRequested && !dataFound) {
                resetSamePage();
                noMoreItem = true;
                isScrolledDataRequested = false;
            } else {
                // Appends whatever rows the response holds; an empty or failed response appends
                // nothing.
                showAllVlsData(responseParser.getResJsonObject());
            }
            // Runs on every response, letting the scroll listener request again.
            setLoaded();
        });
        getReqAsyResParser.execute();

    }

    /**
     * Undoes requestNextPage so the next fetch asks for the same page again.
     */
    private void resetSamePage() {
        page = page - 1;
    }

    /**
     * True only when status is "success" or "true" in any letter case and "data" is a non-empty
     * array. A missing status, a non-array "data" or any other exception gives false.
     */
    private boolean isDataFound(JSONObject jresp) {
        try {

            if (((jresp.getString("status").equalsIgnoreCase("success")) || (jresp.getString("status").equalsIgnoreCase("true"))) && (!jresp.isNull("data"))) {
                if (!(jresp.getString("data") == null)) {

                    JSONArray jData = jresp.getJSONArray("data");
                    if (jData == null || jData.length() == 0) {
                        Log.e("test", "Error in WfhAccountFragment");
                    } else {
                        return true;
                    }

                }
            }
        } catch (Exception e) {

        }

        return false;

    }

    private void setLoaded() {
        isLoading = false;
    }

    /**
     * Also clears noMoreItem, so scroll paging can resume after a refresh.
     */
    public void stopSwipeRefresh() {
        if (mWaveSwipeRefreshLayout.isRefreshing()) {
            mWaveSwipeRefreshLayout.setRefreshing(false);
        }
        noMoreItem = false;

    }

    /**
     * Appends and never clears: callers that load page 1 empty the list first. Each element
     * becomes an AccountsVlsModel through Gson. A non-empty nested "data" array sets isSale and
     * becomes arrSaleProduct. Exceptions are caught and end the parse.
     */
    private void showAllVlsData(JSONObject jresp) {
        try {

            if (((jresp.getString("status").equalsIgnoreCase("success")) || (jresp.getString("status").equalsIgnoreCase("true"))) && (!jresp.isNull("data"))) {
                if (!(jresp.getString("data") == null)) {

                    JSONArray jData = jresp.getJSONArray("data");
                    for (int i = 0; i < jData.length(); i++) {
                        JSONObject jindex = jData.getJSONObject(i);
                        AccountsVlsModel data = gson.fromJson(jindex.toString(), AccountsVlsModel.class);
                        // The nested "data" array holds the account's sale rows as SaleFormat
                        // objects, which the adapter shows in its detail dialog.
                        if (!(jindex.isNull("data"))) {

                            if (jindex.getJSONArray("data").length() > 0) {
                                data.isSale = true;
                            }
                            if (data.isSale) {
                                data.arrSaleProduct = new ArrayList<>();
                                if (!(jindex.isNull("data"))) {
                                    JSONArray jDataSale = jindex.getJSONArray("data");
                                    for (int j = 0; j < jDataSale.length(); j++) {
                                        JSONObject jSale = jDataSale.getJSONObject(j);
                                        SaleFormat saleFormat = gson.fromJson(jSale.toString(), SaleFormat.class);
                                        data.arrSaleProduct.add(saleFormat);
                                    }
                                }
                            }
                        }
                        // Raw JSON of the element, later sent by the adapter to WfhTab as the
                        // "data" extra.
                        data.complete_json = jData.getJSONObject(i).toString();
                        arrayListViewVls.add(data);
                    }

                    // Passes the same list instance back, so this call mainly triggers a full
                    // redraw.
                    vlsViewFragmentAdapter.setData(arrayListViewVls);

                }

            }

        } catch (Exception e) {

        }

    }

    private void showDataOnRecyclerView() {

        vlsViewFragmentAdapter = new WfhAccountsFragmentAdapter(getActivity(), arrayListViewVls);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        viewVlsRv.setLayoutManager(mLayoutManager);
        viewVlsRv.setItemAnimator(new DefaultItemAnimator());
        viewVlsRv.setAdapter(vlsViewFragmentAdapter);
        viewVlsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Called after a layout too, when the list may not change: look again once it is done.
                if (recyclerView.isInLayout()) {
                    // RecyclerView does not accept adapter changes while it computes a layout, and
                    // the listener below may insert a placeholder row.
                    recyclerView.post(() -> onScrolled(recyclerView, dx, dy));
                    return;
                }

                // noMoreItem stops paging after an empty page until a refresh or search clears it.
                if (!noMoreItem) {
                    LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());

                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: 20 rows and last visible position 14 gives 20 <= 19, so nothing
                    // loads; at position 15, 20 <= 20 starts a load.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            && MainActivity.Current.isNetworkAvailable()) {

                        // Placeholder shown as a spinner row; the adapter picks the loading layout
                        // by file_type "loading".
                        AccountsVlsModel vlsModel = new AccountsVlsModel();
                        vlsModel.setFile_type("loading");

                        arrayListViewVls.add(vlsModel);
                        vlsViewFragmentAdapter.customNotifyItemInserted(arrayListViewVls.size() - 1);


                        // Set before the request so further scroll events during the fetch do
                        // nothing, and so the callback treats an empty page as the end of the
                        // list.
                        isLoading = true;
                        isScrolledDataRequested = true;
                        // Raised before the call so the URL built in webCallForGetAllVlsData asks
                        // for the next page.
                        requestNextPage();
                        if (MainActivity.Current.isNetworkAvailable()) {
                            webCallForGetAllVlsData(false);
                        }
                    }
                }
            }
        });
    }

    private void requestNextPage() {
        page = page + 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nothing in this class assigns the listener, so it is only cleared here.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before unbind because the search stream's handlers touch progressBar and the
        // adapter, and unbind sets the bound views to null.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        unbinder.unbind();
    }


    /**
     * Search results replace the list rather than append to it, and page goes back to 1 to match
     * the page that was fetched. Parse errors are caught and the list stays empty.
     */
    private void accept(String jsonString) {
        try {
            progressBar.setVisibility(View.GONE);


            page = 1;
            arrayListViewVls.clear();


            swipeViewCalled = false;

            isLoading = false;
            noMoreItem = false;
            vlsViewFragmentAdapter.customNotifyDataSetChanged();


            JSONObject jData = new JSONObject(jsonString);
            showAllVlsData(jData);


        } catch (Exception ee) {

        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }
}
