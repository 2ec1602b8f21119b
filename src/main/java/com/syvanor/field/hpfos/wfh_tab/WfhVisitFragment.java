/*
 * Shows a paged list of visit records from a web service, filtered by a date range and a type
 * spinner. onViewCreated sets up the RecyclerView and adapter, swipe refresh, the two date pickers
 * and the Load button, then fills the range with the last fifteen days. Date-filtered requests go
 * through webCallForGetAllVlsData, which builds the URL from page, startDate, endDate and the
 * spinner item, then appends rows through showAllVlsData. The flags isLoading, noMoreItem,
 * isScrolledDataRequested, swipeViewCalled and onfilterDataChange tell the response handler which
 * trigger it is answering, so each trigger sets them before calling it.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.commonutility.rxjava.RxSearchObservable;
import com.commonutility.utility.cutomviews.ButtonLatto;
import com.commonutility.utility.waveswiperefresh.WaveSwipeRefreshLayout;
import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.field.hpfos.visitvls.HpVisitFragment;
import com.syvanor.field.hpfos.visitvls.VisitVlsModel;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import linq.ArrayList;

import mob.app.field.services.WebService;
import mob.app.field.services.retrofit.RetrofitService;

import org.json.JSONArray;
import org.json.JSONObject;

public class WfhVisitFragment extends Fragment {

    private static final String TAG = "WfhVisitFragmenO";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Checked for null in onButtonPressed and cleared in onDetach.
     */
    private HpVisitFragment.OnFragmentInteractionListener mListener;
    @BindView(R.id.txt_for_dates)
    TextView txtForDates;
    @BindView(R.id.btn_for_dates)
    ImageView btnForDates;
    @BindView(R.id.type) AppCompatSpinner type;

    @BindView(R.id.txt_to_dates)
    TextView txtToDates;
    @BindView(R.id.btn_to_dates)
    ImageView btnToDates;
    @BindView(R.id.load)    ButtonLatto load;
    WfhVisitFragmentAdapter vlsViewFragmentAdapter;
    Unbinder unbinder;
    /**
     * One-based page number sent to the server. Scrolling raises it before a request, and
     * resetSamePage lowers it again when that page comes back empty.
     */
    private int page = 1;
    /**
     * Set before a request and cleared by setLoaded after the response is handled. While it is
     * set, the Load button, the date pickers and the scroll listener start no new request.
     */
    private boolean isLoading;
    /**
     * Set after a scrolled page comes back empty, so the scroll listener stops asking. Each fresh
     * load clears it, and so does stopSwipeRefresh.
     */
    private boolean noMoreItem = false;
    private String searchedText = "";
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Both dates are yyyy-MM-dd strings that reinitializeApiURl appends as sdate and edate.
     */
    private String startDate;
    private String endDate;
    /**
     * Marks a request started by the Load button or a date picker. The response handler then skips
     * removing a trailing loading row, because such a request clears the list and adds no
     * placeholder.
     */
    private boolean onfilterDataChange = false;

    @BindView(R.id.main_swipe)
    WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;
    public WebService server = new WebService();
    @BindView(R.id.view_vls_rv)
    RecyclerView viewVlsRv;
    /**
     * Marks a request started by the scroll listener, whose response must remove the placeholder
     * row and may end paging.
     */
    boolean isScrolledDataRequested = false;
    /**
     * Marks a swipe refresh, whose response stops the refresh animation instead of removing a
     * placeholder.
     */
    boolean swipeViewCalled = false;
    Gson gson = new Gson();
    /**
     * The adapter is built over this list, and each change to it is followed by a notify call on
     * the adapter.
     */
    ArrayList<VisitVlsModel> arrayListViewVls = new ArrayList<>();
    /**
     * Paging starts once the last visible position is within this many items of the end. For
     * example, with 20 items and last visible position 15, 20 <= 15 + 5 starts a request.
     */
    private int visibleThreshold = 5;

    public WfhVisitFragment() {
    }

    public static WfhVisitFragment newInstance(String param1, String param2) {
        WfhVisitFragment fragment = new WfhVisitFragment();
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
        View view = inflater.inflate(R.layout.fragment_wfh_visit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeAll();
        // The list is a field, so it outlives a destroyed view. Clearing it here drops rows left
        // over from an earlier view before the new adapter shows them.
        arrayListViewVls.clear();
        vlsViewFragmentAdapter.notifyDataSetChanged();
    }

    private void initializeAll() {
        showDataOnRecyclerView();
        initialiseSwipeRefresh();
        startDateProcess();
        endDateProcessed();
        typeOfVisitListener();
        firstRequestForDisplayData();
    }

    /**
     * Load resets to page 1, empties the list and requests with a progress dialog. Picking a
     * spinner item only shows the Load button, so a new type takes effect when Load is pressed;
     * showAllVlsData hides the button again once rows arrive.
     */
    private void typeOfVisitListener() {
        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoading) {
                    arrayListViewVls.clear();
                    vlsViewFragmentAdapter.notifyDataSetChanged();
                    onfilterDataChange = true;
                    page = 1;
                    noMoreItem = false;
                    isLoading = true;
                    webCallForGetAllVlsData(true);
                }
            }
        });

        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                load.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Only fills the date fields and their text views. No request is made here, so the list stays
     * empty until Load, a date pick or a swipe refresh.
     */
    private void firstRequestForDisplayData() {
        initializeStartDate();
        initializeEndDate();
    }


    /**
     * Adds '&' if the URL does not already end with one, then appends sdate, edate and the spinner
     * item in lower case. For example, base "u?p=1" with spinner item "ABC" becomes
     * "u?p=1&sdate=S&edate=E&type=abc". A null or empty base returns null, and the caller passes
     * that on unchanged.
     */
    private String reinitializeApiURl(String apiUrl) {
        if (apiUrl != null && !apiUrl.equalsIgnoreCase("")) {
            if (!(apiUrl.charAt((apiUrl.length()) - 1) == '&')) {
                apiUrl = apiUrl + "&";
            }
            apiUrl = apiUrl + "sdate=" + startDate + "&edate=" + endDate + "&type=" + type.getSelectedItem().toString().toLowerCase();
        } else {
            return null;
        }
        return apiUrl;
    }

    private void initializeStartDate() {
        // 15 * 24 * 60 * 60 * 1000 is 1,296,000,000, which still fits in an int, so the product is
        // exact before it is subtracted from the long time.
        long agoMillies = System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000);
        String StartDate = getDate(agoMillies, "yyyy-MM-dd");
        startDate = StartDate;
        txtForDates.setText(StartDate);
    }

    private void initializeEndDate() {
        String EndDate = getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        endDate = EndDate;
        txtToDates.setText(EndDate);
    }

    /**
     * Formats in the device's default time zone. Locale.US keeps the digits ASCII for the URL.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat
                (dateFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    private void startDateProcess() {
        final SimpleDateFormat[] dateFormatter = {new SimpleDateFormat("yyyy-MM-dd", Locale.US)};
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog fromDatePickerDialog;

        // The picker opens on the date when the view was set up. On a pick it stores the start
        // date and, if an end date exists and no request is running, restarts from page 1 with a
        // progress dialog. Otherwise it shows a toast.
        fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtForDates.setText(dateFormatter[0].format(newDate.getTime()));
                startDate = dateFormatter[0].format(newDate.getTime());
                if (endDate != null && !endDate.equalsIgnoreCase("")) {

                    if (!isLoading) {
                        onfilterDataChange = true;
                        page = 1;
                        arrayListViewVls.clear();
                        vlsViewFragmentAdapter.notifyDataSetChanged();
                        noMoreItem = false;
                        isLoading = true;
                        webCallForGetAllVlsData(true);
                    }

                } else {
                    Toast.makeText(getContext(), "Please Enter To Date", Toast.LENGTH_SHORT).show();
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Back presses and outside taps do not dismiss the dialog.
        fromDatePickerDialog.setCancelable(false);
        btnForDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePickerDialog.show();
            }
        });
    }

    private void endDateProcessed() {
        final SimpleDateFormat[] dateFormatter;
        dateFormatter = new SimpleDateFormat[]{new SimpleDateFormat("yyyy-MM-dd", Locale.US)};
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog endDatePickerDialog;

        // Mirrors the start picker: it stores the end date and reloads from page 1 only when a
        // start date is set and nothing is loading.
        endDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtToDates.setText(dateFormatter[0].format(newDate.getTime()));
                endDate = dateFormatter[0].format(newDate.getTime());
                if (startDate != null && !startDate.equalsIgnoreCase("")) {

                    if (!isLoading) {
                        onfilterDataChange = true;
                        page = 1;
                        arrayListViewVls.clear();
                        vlsViewFragmentAdapter.notifyDataSetChanged();
                        noMoreItem = false;
                        isLoading = true;
                        webCallForGetAllVlsData(true);
                    }

                } else {
                    Toast.makeText(getContext(), "Please Enter From Date", Toast.LENGTH_SHORT).show();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setCancelable(false);
        btnToDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDatePickerDialog.show();
            }
        });
    }

    /**
     * Debounces typing by 300 ms and drops repeated queries. switchMap then drops the result of an
     * older query once a newer one arrives, so only the latest response reaches the subscriber.
     */
    private void initializeSearchView() {
        RxSearchObservable.fromView(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String text) {
                        searchedText = text;
                        if (text.isEmpty()) {
                            return true;
                        } else {
                            return true;
                        }
                    }
                }).distinctUntilChanged()
                .switchMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String query) {
                        // debounce emits on RxJava's computation scheduler, so the progress bar is
                        // shown through the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        });
                        // The search URL is not passed through reinitializeApiURl, so it carries
                        // the current page and the typed text but no date or type filter.
                        String url = server.getAllwfhVlsData(page, searchedText);
                        return RetrofitService.getClient().createService().loadVlsSaleNew(url).
                                toObservable()
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String quotes) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            page = 1;
                            arrayListViewVls.clear();
                            swipeViewCalled = true;
                            isLoading = true;
                            noMoreItem = false;
                            vlsViewFragmentAdapter.notifyDataSetChanged();
                            showAllVlsData(new JSONObject(quotes));
                        } catch (Exception ex) {

                        }
                    }
                });

    }


    private void initialiseSwipeRefresh() {
        mWaveSwipeRefreshLayout.setWaveColor(getResources().getColor(android.R.color.white));
        // A refresh restarts from page 1 without a progress dialog. swipeViewCalled lets the
        // response stop the wave animation.
        mWaveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network, or while another request is running, the refresh spinner is
                // stopped at once, so it doesn't keep spinning with no request behind it.
                if (MainActivity.Current.isNetworkFoundToast()) {
                    page = 1;
                    arrayListViewVls.clear();
                    swipeViewCalled = true;
                    isLoading = true;
                    noMoreItem = false;
                    vlsViewFragmentAdapter.notifyDataSetChanged();
                    webCallForGetAllVlsData(false);
                } else {
                    stopSwipeRefresh();
                }
            }
        });


    }

    /**
     * The dialog argument decides whether ConnGetReqAsyResParser shows a progress dialog. The
     * response first undoes what the trigger set up, then either ends paging or appends rows, and
     * finally clears isLoading.
     */
    public void webCallForGetAllVlsData(boolean dialog) {
        String apiURl = server.getAllwfhVlsData(page, "");
        apiURl = reinitializeApiURl(apiURl);
        Log.d(TAG, "webCallForGetAllVlsData: apiUrl -> " + apiURl);
        ConnGetReqAsyResParser getReqAsyResParser = new ConnGetReqAsyResParser(getActivity(), apiURl);
        getReqAsyResParser.setDialog(dialog);
        getReqAsyResParser.setResponse((response) -> {
            if (swipeViewCalled) {
                stopSwipeRefresh();
                swipeViewCalled = false;
            } else if (onfilterDataChange) {
                onfilterDataChange = false;
            } else {
                // Reached only for scroll requests. The last row is the loading placeholder the
                // scroll listener added, and after removal its old index equals the new size. For
                // example, with 21 rows the placeholder at 20 is removed and 20 is notified.
                if (arrayListViewVls.size() > 0) {
                    arrayListViewVls.remove(arrayListViewVls.size() - 1);
                    vlsViewFragmentAdapter.customNotifyItemRemoved(arrayListViewVls.size());
                }
            }
            boolean isDataFound = isDataFound(response.getResJsonObject());
            // An empty page from a swipe refresh or filter change still goes to showAllVlsData,
            // which adds nothing and leaves the list empty.
            if (isScrolledDataRequested && !isDataFound) {
                resetSamePage();
                noMoreItem = true;
                isScrolledDataRequested = false;
            } else {
                showAllVlsData(response.getResJsonObject());
            }
            setLoaded();
        });

        getReqAsyResParser.execute();

    }

    /**
     * Undoes requestNextPage so the empty page is not counted. For example, an empty page 3 sets
     * page back to 2, and noMoreItem stops further scrolling until a fresh load.
     */
    private void resetSamePage() {
        page -= 1;
    }

    /**
     * Returns true only when status is "success" or "true" in any letter case and data is a
     * non-empty array. A missing key or a non-array data throws, and the exception is swallowed,
     * which yields false.
     */
    private boolean isDataFound(JSONObject respJson) {
        try {
            if ((respJson.getString("status").equalsIgnoreCase("success") || respJson.getString("status").equalsIgnoreCase("true"))) {
                if (!respJson.isNull("data") && respJson.getString("data") != null) {
                    JSONArray incidentArray = respJson.getJSONArray("data");
                    if (incidentArray != null && incidentArray.length() != 0) {
                        return true;
                    } else {
                        Log.e("test", "ksjkjd");
                    }
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }

    private void setLoaded() {
        isLoading = false;
    }

    /**
     * Clearing noMoreItem here lets scrolling request pages again after a refresh.
     */
    public void stopSwipeRefresh() {
        if (mWaveSwipeRefreshLayout != null && mWaveSwipeRefreshLayout.isRefreshing()) {
            mWaveSwipeRefreshLayout.setRefreshing(false);
        }
        noMoreItem = false;
    }

    /**
     * Each element of data is mapped by Gson into a VisitVlsModel, and then a few fields are set
     * from fixed keys. A value of "Yes" in any case under the first key marks the row as a sale.
     * The raw element is kept in complete_json.
     */
    private void showAllVlsData(JSONObject jsonObject) {

        if (isScrolledDataRequested) {
            isScrolledDataRequested = false;
        }
        try {
            if ((jsonObject.getString("status").equalsIgnoreCase("success") || jsonObject.getString("status").equalsIgnoreCase("true"))) {
                if (!jsonObject.isNull("data") && jsonObject.getString("data") != null) {
                    JSONArray incidentArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < incidentArray.length(); i++) {
                        JSONObject jsonObjectIncident = incidentArray.getJSONObject(i);
                        VisitVlsModel newVlsModel = gson.fromJson(jsonObjectIncident.toString(), VisitVlsModel.class);
                        if (!jsonObjectIncident.isNull("cea195f9-954f-4b9d-b2ee-0fa8bcdbd143")) {
                            String is_sales = jsonObjectIncident.getString("cea195f9-954f-4b9d-b2ee-0fa8bcdbd143");
                            if (is_sales != null && is_sales.equalsIgnoreCase("Yes")) {
                                newVlsModel.isSale = true;
                            }

                            // Only sale rows get a new product list, built from the element's
                            // nested data array with one SaleFormat per entry.
                            if (newVlsModel.isSale) {
                                newVlsModel.arrSaleProduct = new linq.ArrayList<SaleFormat>();
                                if (!jsonObjectIncident.isNull("data")) {
                                    JSONArray prodJsonArray = jsonObjectIncident.getJSONArray("data");
                                    for (int j = 0; j < prodJsonArray.length(); j++) {
                                        SaleFormat resultFormat = gson.fromJson(prodJsonArray.getJSONObject(j).toString(), SaleFormat.class);
                                        newVlsModel.arrSaleProduct.add(resultFormat);

                                    }
                                }
                            }
                        }

                        if (!jsonObjectIncident.isNull("0443776b-62d5-4f0d-a91f-6a2b14916a65")) {
                            newVlsModel.customer_name = jsonObjectIncident.getString("0443776b-62d5-4f0d-a91f-6a2b14916a65");
                        }
                        if (!jsonObjectIncident.isNull("1752ee22-a78b-4a76-be71-7b2b4d9ba873")) {
                            newVlsModel.vertical = jsonObjectIncident.getString("1752ee22-a78b-4a76-be71-7b2b4d9ba873");
                        }

                        newVlsModel.complete_json = incidentArray.getJSONObject(i).toString();
                        arrayListViewVls.add(newVlsModel);
                        // Hidden as soon as a row is added, so the button shows again only after a
                        // new spinner pick.
                        load.setVisibility(View.GONE);
                    }
                    vlsViewFragmentAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception ex) {

        }

    }

    /**
     * The adapter, layout manager and scroll listener are set up before any data arrives, so later
     * notify calls have a bound view to update.
     */
    private void showDataOnRecyclerView() {
        vlsViewFragmentAdapter = new WfhVisitFragmentAdapter(getActivity(), arrayListViewVls);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        viewVlsRv.setLayoutManager(layoutManager);
        viewVlsRv.setItemAnimator(new DefaultItemAnimator());
        viewVlsRv.setAdapter(vlsViewFragmentAdapter);

        viewVlsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Called after a layout too, when the list may not change: look again once it is done.
                if (recyclerView.isInLayout()) {
                    recyclerView.post(() -> onScrolled(recyclerView, dx, dy));
                    return;
                }
                // Paging starts only while more pages may exist, nothing is loading, the end is
                // within visibleThreshold and a network is available.
                if (!noMoreItem) {
                    LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItems = linearLayoutManager.getItemCount();
                    int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && (totalItems <= (lastItem + visibleThreshold)) && MainActivity.Current.isNetworkAvailable()) {
                        // A placeholder row marked with file_type "loading" is appended, and the
                        // response handler removes it again as the last row.
                        VisitVlsModel visitVlsModel = new VisitVlsModel();
                        visitVlsModel.setFile_type("loading");
                        arrayListViewVls.add(visitVlsModel);
                        vlsViewFragmentAdapter.customNotifyItemInserted(arrayListViewVls.size() - 1);
                        isLoading = true;
                        isScrolledDataRequested = true;
                        // The page is raised before the call so the URL asks for the next page.
                        requestNextPage();
                        if (MainActivity.Current.isNetworkAvailable())
                            webCallForGetAllVlsData(false);
                    }
                }
            }
        });
    }

    private void requestNextPage() {
        page += 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings. The list and the flags survive in the fragment
        // fields.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
