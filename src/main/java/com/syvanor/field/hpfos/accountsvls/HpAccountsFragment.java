package com.syvanor.field.hpfos.accountsvls;

import android.annotation.SuppressLint;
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
import com.syvanor.field.hpfos.accountsvls.adapter.VlsAccountsFragmentAdapter;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import linq.ArrayList;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;
import mob.app.field.services.retrofit.RetrofitService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page 0 of HpFosTab: the HP accounts (leads) of the user, one page at a time, with search,
 * pull-to-refresh and load-more on scroll. Rows open HpFosTab again with the lead to edit or to
 * reuse (VlsAccountsFragmentAdapter). The HP twin of WfhAccountFragment.
 */
@SuppressLint("CheckResult")
public class HpAccountsFragment extends Fragment {
    private static final String TAG = "HpAccountsFragmentO";
    @BindView(R.id.view_vls_rv)
    RecyclerView viewVlsRv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.main_swipe)
    WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;
    VlsAccountsFragmentAdapter vlsAccountsFragmentAdapter;
    WebService server = new WebService();
    Gson gson = new Gson();
    ArrayList<AccountsVlsModel> arrayListAccounts = new ArrayList<>();
    Unbinder unbinder;
    /** The search stream; ended with the view, so no late result reaches a detached page. */
    Disposable searchSubscription;
    /**
     * Set only by the scroll listener: an empty reply then means the list has reached its end.
     */
    boolean isScrolledDataRequested = false;
    /**
     * Tells the next reply to stop the swipe spinner instead of removing a trailing loading row.
     */
    boolean swipeViewCalled = false;
    private boolean isLoading;
    private int visibleThreshold = 5;
    /**
     * Pages start at 1; a scroll load asks for the next one and an empty reply steps it back.
     */
    private int page = 1;
    private boolean noMoreItem = false;
    /**
     * Sent with every page request, so paging stays within the current search.
     */
    private String searchedText = "";

    public HpAccountsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounts_visit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showDataOnRecyclerView();
        initialiseSwipeRefresh();
        initializeSearchView();
        arrayListAccounts.clear();
        vlsAccountsFragmentAdapter.customNotifyDataSetChanged();
        if (MainActivity.Current.isNetworkFoundToast()) {
            webCallForGetAllVlsData(true);
        }
    }

    /**
     * Typing waits 300 ms for a pause; a newer query replaces one still in flight, and its result
     * replaces the list from page 1.
     */
    private void initializeSearchView() {
        searchSubscription = RxSearchObservable.fromView(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(new io.reactivex.functions.Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String searchedText) throws Exception {
                        getActivity().runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
                        HpAccountsFragment.this.searchedText = searchedText;
                        page = 1;
                        String url = server.getAllVlsData(page, searchedText);
                        return RetrofitService.getClient().createService().loadVlsSaleNew(url).toObservable()
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnError(e -> {
                                    Log.d(TAG, "search: " + e.getMessage());
                                    progressBar.setVisibility(View.GONE);
                                })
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
                if (MainActivity.Current.isNetworkFoundToast()) {
                    page = 1;
                    arrayListAccounts.clear();
                    swipeViewCalled = true;
                    isLoading = true;
                    noMoreItem = false;
                    vlsAccountsFragmentAdapter.customNotifyDataSetChanged();
                    webCallForGetAllVlsData(false);
                } else {
                    stopSwipeRefresh();
                }
            }
        });
    }

    private void webCallForGetAllVlsData(boolean showDialog) {
        String url = server.getAllVlsData(page, searchedText);
        Log.d(TAG, "webCallForGetAllVlsData: " + url);
        ConnGetReqAsyResParser getReqAsyResParser = new ConnGetReqAsyResParser(getActivity(), url);
        getReqAsyResParser.setDialog(showDialog);
        getReqAsyResParser.setResponse((ResponseParser responseParser) -> {
            if (swipeViewCalled) {
                stopSwipeRefresh();
                swipeViewCalled = false;
            } else if (isScrolledDataRequested && arrayListAccounts.size() > 0) {
                // Drop the trailing loading row of a scroll load
                arrayListAccounts.remove(arrayListAccounts.size() - 1);
                vlsAccountsFragmentAdapter.customNotifyItemRemoved(arrayListAccounts.size());
            }
            boolean dataFound = isDataFound(responseParser.getResJsonObject());
            if (isScrolledDataRequested && !dataFound) {
                page = page - 1;
                noMoreItem = true;
            } else {
                showAllVlsData(responseParser.getResJsonObject());
            }
            isScrolledDataRequested = false;
            isLoading = false;
        });
        getReqAsyResParser.execute();
    }

    /**
     * True only when status is "success" or "true" and "data" is a non-empty array.
     */
    private boolean isDataFound(JSONObject jresp) {
        try {
            if ((jresp.getString("status").equalsIgnoreCase("success") || jresp.getString("status").equalsIgnoreCase("true"))
                    && !jresp.isNull("data")) {
                JSONArray jData = jresp.getJSONArray("data");
                return jData.length() > 0;
            }
        } catch (Exception e) {
            Log.d(TAG, "isDataFound: " + e.getMessage());
        }
        return false;
    }

    public void stopSwipeRefresh() {
        if (mWaveSwipeRefreshLayout != null && mWaveSwipeRefreshLayout.isRefreshing()) {
            mWaveSwipeRefreshLayout.setRefreshing(false);
        }
        noMoreItem = false;
    }

    /**
     * Appends one account per element of "data". A non-empty nested "data" array holds the sale
     * products of the lead; complete_json keeps the whole element for the edit form.
     */
    private void showAllVlsData(JSONObject jresp) {
        try {
            if ((jresp.getString("status").equalsIgnoreCase("success") || jresp.getString("status").equalsIgnoreCase("true"))
                    && !jresp.isNull("data")) {
                JSONArray jData = jresp.getJSONArray("data");
                for (int i = 0; i < jData.length(); i++) {
                    JSONObject jindex = jData.getJSONObject(i);
                    AccountsVlsModel data = gson.fromJson(jindex.toString(), AccountsVlsModel.class);
                    if (!jindex.isNull("data") && jindex.getJSONArray("data").length() > 0) {
                        data.isSale = true;
                        data.arrSaleProduct = new ArrayList<>();
                        JSONArray jDataSale = jindex.getJSONArray("data");
                        for (int j = 0; j < jDataSale.length(); j++) {
                            data.arrSaleProduct.add(gson.fromJson(jDataSale.getJSONObject(j).toString(), SaleFormat.class));
                        }
                    }
                    data.complete_json = jindex.toString();
                    arrayListAccounts.add(data);
                }
                vlsAccountsFragmentAdapter.customNotifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d(TAG, "showAllVlsData: " + e.getMessage());
        }
    }

    private void showDataOnRecyclerView() {
        vlsAccountsFragmentAdapter = new VlsAccountsFragmentAdapter(getActivity(), arrayListAccounts);
        viewVlsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewVlsRv.setItemAnimator(new DefaultItemAnimator());
        viewVlsRv.setAdapter(vlsAccountsFragmentAdapter);
        viewVlsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Called after a layout too, when the list may not change: look again once it is done.
                if (recyclerView.isInLayout()) {
                    recyclerView.post(() -> onScrolled(recyclerView, dx, dy));
                    return;
                }
                if (noMoreItem)
                    return;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                        && MainActivity.Current.isNetworkAvailable()) {
                    // A placeholder whose file_type is "loading" is drawn as a spinner row.
                    AccountsVlsModel loadingRow = new AccountsVlsModel();
                    loadingRow.setFile_type("loading");
                    arrayListAccounts.add(loadingRow);
                    vlsAccountsFragmentAdapter.customNotifyItemInserted(arrayListAccounts.size() - 1);
                    isLoading = true;
                    isScrolledDataRequested = true;
                    page = page + 1;
                    webCallForGetAllVlsData(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchSubscription.dispose();
        unbinder.unbind();
    }

    /**
     * A search result replaces the list. A reply that is not JSON leaves the list empty.
     */
    private void accept(String jsonString) {
        progressBar.setVisibility(View.GONE);
        page = 1;
        noMoreItem = false;
        arrayListAccounts.clear();
        vlsAccountsFragmentAdapter.customNotifyDataSetChanged();
        try {
            showAllVlsData(new JSONObject(jsonString));
        } catch (Exception e) {
            Log.d(TAG, "accept: " + e.getMessage());
        }
    }
}
