/*
 * Shows a paged list of visit records fetched from a web service, filtered by a start date, an end
 * date and a visit type picked in a spinner. After the views are bound, onViewCreated sets up the
 * list, swipe refresh, both date pickers and the Load button, and sets a default window of the
 * last fifteen days. Each trigger resets the page, the list and some flags, then calls
 * webCallForGetAllVlsData, whose callback merges the parsed rows into arrayListViewVls through
 * showAllVlsData. The fields page, isLoading, noMoreItem, swipeViewCalled, onfilterDataChange and
 * isScrolledDataRequested are shared state that tells the callback which trigger started the
 * request.
 */
package com.syvanor.field.hpfos.visitvls;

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
import com.syvanor.field.hpfos.visitvls.adapter.VlsVisitFragmentAdapter;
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

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;
import mob.app.field.services.retrofit.RetrofitService;

import org.json.JSONArray;
import org.json.JSONObject;

public class HpVisitFragment extends Fragment {
    private static final String TAG = "HpVisitFragmenO";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.view_vls_rv)
    RecyclerView viewVlsRv;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.main_swipe)
    WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.txt_for_dates)
    TextView txtForDates;
    @BindView(R.id.btn_for_dates)
    ImageView btnForDates;
    @BindView(R.id.txt_to_dates)
    TextView txtToDates;
    @BindView(R.id.btn_to_dates)
    ImageView btnToDates;
    @BindView(R.id.type)
    AppCompatSpinner type;
    @BindView(R.id.load)
    ButtonLatto load;
    Unbinder unbinder;
    VlsVisitFragmentAdapter vlsViewFragmentAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * Page index sent to the service, starting at 1. It goes up before a scroll request and back
     * down when that page comes back empty.
     */
    private int page = 1;
    /**
     * Set once a scrolled page returns no data. It stops the scroll listener from asking for more
     * until a refresh, a filter change or stopSwipeRefresh clears it.
     */
    private boolean noMoreItem = false;
    private String searchedText = "";
    /**
     * Marks a request started by a date pick or the Load button. The callback then skips removing
     * a loading row, because the list was cleared and has none.
     */
    private boolean onfilterDataChange = false;
    public WebService server =  new WebService();
    /**
     * Set before each request and cleared only by setLoaded at the end of the response callback.
     * While it is true, the date pickers, the Load button and the scroll listener start no new
     * request.
     */
    private boolean isLoading;
    /**
     * True only for requests started by scrolling. The callback uses it to treat an empty page as
     * the end of the list.
     */
    boolean isScrolledDataRequested = false;
    /**
     * Tells the response callback to stop the refresh animation instead of removing a trailing
     * loading row.
     */
    boolean swipeViewCalled = false;
    /**
     * A yyyy-MM-dd string, sent as sdate; endDate below is sent as edate.
     */
    private String startDate;
    private String endDate;
    private OnFragmentInteractionListener mListener;
    Gson gson = new Gson();
    /**
     * The adapter holds this same list, so each change here is followed by a notify call on
     * vlsViewFragmentAdapter.
     */
    ArrayList<VisitVlsModel> arrayListViewVls = new ArrayList<>();
    /**
     * How many rows from the end of the list the next page is requested.
     */
    private int visibleThreshold = 5;

    public HpVisitFragment() {
    }

    /**
     * The arguments go into a Bundle so they survive the fragment being recreated; onCreate reads
     * them back.
     */
    public static HpVisitFragment newInstance(String param1, String param2) {
        HpVisitFragment fragment = new HpVisitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hp_visit, container, false);

        // Fills the @BindView fields through HpVisitFragment_ViewBinding. The returned Unbinder is
        // released in onDestroyView.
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
        // Runs after binding, so every bound view is non-null here.
        initializeAll();
        // Starts from an empty list. initializeAll sends no request itself; data comes from a
        // later date pick, Load press, refresh or scroll.
        arrayListViewVls.clear();
        vlsViewFragmentAdapter.notifyDataSetChanged();
    }


    /**
     * showDataOnRecyclerView must run first because it creates vlsViewFragmentAdapter, which every
     * later listener notifies.
     */
    private void initializeAll() {
        showDataOnRecyclerView();
        initialiseSwipeRefresh();
        startDateProcess();
        endDateProcessed();
        typeOfVisitListener();
        firstRequestForDisplayData();
    }

    private void typeOfVisitListener() {
        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a request is in flight. Otherwise it clears the list, goes back to
                // page 1 and flags a filter change, then requests again with error dialogs on.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The Load button appears once a type is selected. showAllVlsData hides it again
                // when rows arrive.
                load.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sets only the default date window and sends no request.
     */
    private void firstRequestForDisplayData() {
        initializeStartDate();
        initializeEndDate();
    }

    /**
     * Returns null for a null or empty base URL. Otherwise it makes sure the URL ends in '&' and
     * appends the date window and the lowercased spinner text. For a base 'u?p=1', start S, end E
     * and selected item 'Visit' it returns 'u?p=1&sdate=S&edate=E&type=visit'.
     */
    private String reinitializeApiURl(String apiUrl) {
        if (apiUrl == null || apiUrl.equalsIgnoreCase(""))
            return null;

        if (apiUrl.charAt(apiUrl.length() - 1) != '&')
            apiUrl = apiUrl + "&";

        apiUrl = apiUrl + "sdate=" + startDate + "&edate=" + endDate+ "&type="+ type.getSelectedItem().toString().toLowerCase();


        return apiUrl;
    }

    private void initializeStartDate() {
        // The product 15 * 24 * 60 * 60 * 1000 is computed in int as 1,296,000,000. That is below
        // Integer.MAX_VALUE (2,147,483,647), and it is widened to long for the subtraction.
        startDate = getDate(System.currentTimeMillis() - 15 * 24 * 60 * 60 * 1000, "yyyy-MM-dd");
        txtForDates.setText(startDate);
    }

    private void initializeEndDate() {
        endDate = getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        txtToDates.setText(endDate);
    }

    /**
     * Formats the instant in the device's default time zone. Locale.US keeps the digits ASCII, so
     * the text can go straight into the URL.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    private void startDateProcess() {
        // The dialog is built once, opens on today's date, and is reused on every tap of
        // btnForDates.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            // monthOfYear is zero-based, which matches Calendar.set. The picked date is stored
            // even while a request is in flight; the next request uses it instead of reloading
            // now.
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtForDates.setText(dateFormatter.format(newDate.getTime()));
                startDate =dateFormatter.format(newDate.getTime());

                // A reload needs both ends of the window. The reset steps match those of the Load
                // button.
                if (endDate != null && ! endDate.equalsIgnoreCase(""))
                {
                    if(! isLoading) {
                        onfilterDataChange = true;
                        page = 1;

                        arrayListViewVls.clear();
                        vlsViewFragmentAdapter.notifyDataSetChanged();

                        noMoreItem = false;
                        isLoading = true;

                        webCallForGetAllVlsData(true);
                    }
                }
                else {
                    Toast.makeText(getContext(),"Please Enter To Date",Toast.LENGTH_SHORT).show();
                }


            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Back presses and outside taps do not dismiss the dialog, so only its own buttons close
        // it.
        fromDatePickerDialog.setCancelable(false);
        btnForDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fromDatePickerDialog.show();

            }
        });
    }

    /**
     * Same flow as startDateProcess, with the two dates swapped: it sets endDate and reloads only
     * if startDate is present.
     */
    private void endDateProcessed(){
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog endDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtToDates.setText(dateFormatter.format(newDate.getTime()));

                endDate =dateFormatter.format(newDate.getTime());
                if (startDate != null && ! startDate.equalsIgnoreCase("")){
                    if(! isLoading) {
                        onfilterDataChange = true;
                        page = 1;

                        arrayListViewVls.clear();
                        vlsViewFragmentAdapter.notifyDataSetChanged();

                        noMoreItem = false;
                        isLoading = true;

                        webCallForGetAllVlsData(true);
                    }
                }
                else {
                    Toast.makeText(getContext(),"Please Enter From Date",Toast.LENGTH_SHORT).show();
                }

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // As with the start picker, the dialog can only be closed through its own buttons.
        endDatePickerDialog.setCancelable(false);
        btnToDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                endDatePickerDialog.show();
            }
        });
    }

    private void initializeSearchView() {


        RxSearchObservable.fromView(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String text) {
                        searchedText = text;
                       if(text.isEmpty()) {
                       }
                        return true;
                    }
                })
                .distinctUntilChanged()
                .switchMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String query) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        });

                        String apiURL = server.getAllVlsData(page,searchedText);
                        return RetrofitService.getClient().createService().loadVlsSaleNew(apiURL).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String responseBody) {
                        try {


                            progressBar.setVisibility(View.GONE);
                            page = 1;
                            arrayListViewVls.clear();
                            swipeViewCalled = true;
                            isLoading =true;
                            noMoreItem = false;
                            vlsViewFragmentAdapter.notifyDataSetChanged();
                            showAllVlsData(new JSONObject(responseBody));

                        } catch (Exception e) {
                        }
                    }
                });

    }

    /*call api for show list*/
    private void initialiseSwipeRefresh() {
        // getResources needs the fragment to be attached, which holds while onViewCreated runs.
        mWaveSwipeRefreshLayout.setWaveColor(getResources().getColor(android.R.color.white));

        mWaveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {

                //call api here
                if (MainActivity.Current.isNetworkFoundToast()) {
                    // With no connection, the else branch stops the animation at once so the
                    // refresh indicator does not stay up.
                    page = 1;

                    arrayListViewVls.clear();
                    // swipeViewCalled makes the callback stop the refresh animation. Refreshes
                    // request with error dialogs off.
                    swipeViewCalled = true;
                    isLoading = true;
                    noMoreItem = false;

                    vlsViewFragmentAdapter.notifyDataSetChanged();
                    webCallForGetAllVlsData(false);
                } else
                    stopSwipeRefresh();
            }
        });
    }


    /**
     * Requests the current page for the selected window and type; isShowErrorDialog goes to
     * setDialog. Callers set page and the flags first, because the callback reads them to decide
     * how to merge the result.
     */
    public void webCallForGetAllVlsData(boolean isShowErrorDialog) {

        // The service is called with an empty search term. reinitializeApiURl then appends the
        // date and type filters.
        String apiURL = server.getAllVlsData(page,"");

        apiURL = reinitializeApiURl(apiURL);


        Log.d(TAG, "webCallForGetAllVlsData: apiUrl -> "+apiURL);

        ConnGetReqAsyResParser apiResponseExe = new ConnGetReqAsyResParser(getActivity(), apiURL);
        apiResponseExe.setDialog(isShowErrorDialog);

        apiResponseExe.setResponse(new ResponseParser() {
            @Override
            public void getResParams(ConnGetReqAsyResParser response) {
                // Only one branch runs. A refresh stops the animation, and a filter change just
                // clears its flag. Any other request counts as a scroll request, so the trailing
                // loading row added by the scroll listener is removed before new rows are added.
                if (swipeViewCalled) {
                    stopSwipeRefresh();
                    swipeViewCalled = false;
                } else if (onfilterDataChange) {
                    onfilterDataChange = false;
                } else {

                    if (arrayListViewVls.size() > 0) {
                        // The index is taken before removal so the adapter is told which position
                        // went away.
                        int updatedPosition = arrayListViewVls.size() - 1;
                        arrayListViewVls.remove(arrayListViewVls.size() - 1); // remove loading view from index
                        vlsViewFragmentAdapter.customNotifyItemRemoved(updatedPosition);
                    }
                }

                boolean isDataFound = isDataFound(response.getResJsonObject());

                // An empty scrolled page means the end of the list. page moves back to the last
                // page that had data, and noMoreItem stops further scroll loads.
                if (isScrolledDataRequested && ! isDataFound ) {
                    resetSamePage();
                    noMoreItem = true;
                    isScrolledDataRequested = false;
                }
                else {
                    isScrolledDataRequested = false;
                    showAllVlsData(response.getResJsonObject());
                }

                // isLoading is released only here, after the rows are merged. Until then the
                // pickers, the Load button and the scroll listener stay blocked.
                setLoaded();
            }


        });
        apiResponseExe.execute();
    }

    private void resetSamePage() {
        page--;
    }

    /**
     * True only when status is 'success' or 'true' in any case and data is a non-empty JSON array.
     * A missing key, a data value that is not an array, or any parse error gives false.
     */
    private boolean isDataFound(JSONObject jsonObject) {

        try {

            if (!(jsonObject.getString("status").equalsIgnoreCase("success")
                    || jsonObject.getString("status").equalsIgnoreCase("true"))
                    || jsonObject.isNull("data") || jsonObject.getString("data") == null) {

                return false;
            }


            JSONArray jsonArray = jsonObject.getJSONArray("data");

            if (jsonArray == null || jsonArray.length() == 0) {
                Log.e("test","ksjkjd");
                return false;
            }
            else {
                return true;
            }


        }catch (Exception ex) {

        }

        return false;
    }

    private void setLoaded() {
        isLoading = false;
    }

    /**
     * Also clears noMoreItem, so scrolling can load further pages after a refresh.
     */
    public void stopSwipeRefresh() {
        if (mWaveSwipeRefreshLayout.isRefreshing())
            mWaveSwipeRefreshLayout.setRefreshing(false);
        noMoreItem = false;
    }

    /*make list and send adapter*/
    private void showAllVlsData(JSONObject jsonObject) {

        if (isScrolledDataRequested) {
            arrayListViewVls.clear();
        }

        try {

            // Adds one VisitVlsModel per element of data, and only when status is 'success' or
            // 'true'. Gson fills the matching fields first, then three named keys set isSale,
            // arrSaleProduct, customer_name and vertical.
            if ((jsonObject.getString("status").equalsIgnoreCase("success")
                    || jsonObject.getString("status").equalsIgnoreCase("true"))
                    && ! jsonObject.isNull("data")
                    && jsonObject.getString("data") != null) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int a = 0; a < jsonArray.length(); a++) {
                    JSONObject mainObject = jsonArray.getJSONObject(a);

                    VisitVlsModel visitVlsModel = gson.fromJson(mainObject.toString(), VisitVlsModel.class);

                    // Sale lines are read only when this key holds 'Yes' in any case. The
                    // element's own nested data array is then parsed through SaleFormat into
                    // arrSaleProduct.
                    if (! mainObject.isNull("cea195f9-954f-4b9d-b2ee-0fa8bcdbd143")) {
                        String isSale = mainObject.getString("cea195f9-954f-4b9d-b2ee-0fa8bcdbd143");
                        if (isSale != null && isSale.equalsIgnoreCase("Yes"))
                            visitVlsModel.isSale = true;

                        if (visitVlsModel.isSale) {
                            visitVlsModel.arrSaleProduct = new ArrayList<>();
                            if (! mainObject.isNull("data")) {
                                JSONArray jsonArray2 = mainObject.getJSONArray("data");
                                for (int k = 0; k < jsonArray2.length(); k++) {
                                    JSONObject mainObject1 = jsonArray2.getJSONObject(k);
                                    SaleFormat saleFormat = gson.fromJson(mainObject1.toString(), SaleFormat.class);
                                    visitVlsModel.arrSaleProduct.add(saleFormat);
                                }
                            }
                        }
                    }
                    // These keys overwrite whatever Gson mapped into customer_name and vertical.
                    if (! mainObject.isNull("0443776b-62d5-4f0d-a91f-6a2b14916a65")) {
                        visitVlsModel.customer_name = mainObject.getString("0443776b-62d5-4f0d-a91f-6a2b14916a65");
                    }

                    if (! mainObject.isNull("1752ee22-a78b-4a76-be71-7b2b4d9ba873")) {
                        visitVlsModel.vertical = mainObject.getString("1752ee22-a78b-4a76-be71-7b2b4d9ba873");
                    }
                    // Keeps the raw element text alongside the parsed fields.
                    visitVlsModel.complete_json = jsonArray.getJSONObject(a).toString();


                    arrayListViewVls.add(visitVlsModel);
                    // Rows have arrived, so the Load button is hidden until the spinner selection
                    // changes again.
                    load.setVisibility(View.GONE);

                }
                // One full notify after the loop instead of one per row.
                vlsViewFragmentAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, "showAllVlsData: " + ex);
            // The list is still refreshed on a parse error, so rows added before the error are
            // shown.
            vlsViewFragmentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Creates the adapter over arrayListViewVls and attaches the scroll listener that drives
     * paging.
     */
    private void showDataOnRecyclerView() {
        vlsViewFragmentAdapter = new VlsVisitFragmentAdapter(getActivity(), arrayListViewVls);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        viewVlsRv.setLayoutManager(linearLayoutManager);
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
                // Once noMoreItem is set, no further pages are requested.
                if (! noMoreItem) {
                    LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();


                    // Fires when the last visible row is within visibleThreshold of the end. With
                    // 20 rows and row 15 last visible, 20 <= 15 + 5, so the load starts.
                    if (!isLoading && MainActivity.Current.isNetworkAvailable() && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // A row with file_type 'loading' is added as a placeholder. The response
                        // callback removes it before adding the new rows.
                        VisitVlsModel visitVlsModel = new VisitVlsModel();
                        visitVlsModel.setFile_type("loading");
                        arrayListViewVls.add(visitVlsModel);
                        vlsViewFragmentAdapter.customNotifyItemInserted(arrayListViewVls.size() - 1);
                        isLoading = true;
                        // isLoading blocks repeat triggers from later scroll events.
                        // isScrolledDataRequested lets the callback treat an empty page as the
                        // end.
                        isScrolledDataRequested = true;
                        // page is raised before the call because webCallForGetAllVlsData reads it
                        // to build the URL.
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
        page++;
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
        // Clears the bound view fields. Unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Receives the Uri that onButtonPressed passes on, when a listener is set.
     */
    public interface OnFragmentInteractionListener{
        void onFragmentInteraction(Uri uri);
    }
}
