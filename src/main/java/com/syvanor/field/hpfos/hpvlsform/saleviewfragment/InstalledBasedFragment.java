/*
 * Collects one installed-base entry through a form. The form has a product spinner, a subcategory
 * spinner filtered by the chosen product, a competition spinner, and text fields for existing
 * count, model and price. Setup data arrives as fragment arguments (plain strings, with lists
 * joined by "<>") or through setDataToFragment. It is parsed in onCreate and pushed into the views
 * in onViewCreated. Each listener writes into installedBasedFormat and into a cached string field,
 * and getAllFieldsData copies the cached strings back over the format before returning it.
 */
package com.syvanor.field.hpfos.hpvlsform.saleviewfragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvanor.field.hpfos.hpvlsform.HpProducts;
import com.syvanor.field.hpfos.hpvlsform.InstalledBasedFormat;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

public class InstalledBasedFragment extends Fragment {
    private static final String TAG = "InstalledBasedFragment";
    private static final String ARG_PARAM1 = "data_fields";
    private static final String ARG_PARAM2 = "data_products";
    private static final String ARG_COMPETITION_PRODUCT = "competition_product";
    public static final String ARG_SUB_CAT = "data_sub_products";

    @BindView(R.id.product)
    AppCompatSpinner product;
    @BindView(R.id.exiting_count)
    EditText exitingCount;
    @BindView(R.id.competition)
    AppCompatSpinner competition;
    @BindView(R.id.model)
    EditText model;
    @BindView(R.id.price)
    EditText price;
    Unbinder unbinder;
    @BindView(R.id.sub_category_appCompat_insideInstalledBase)
    AppCompatSpinner subCategory;

    /**
     * Cached copies of the latest input, written by the listeners; each stays null until its
     * listener fires, and loadAllInstalledData writes all of them over installedBasedFormat.
     */
    private String productValue;
    private String existing_countValue;
    private String competitionValue;
    private String modelValue;
    private String priceValue;
    private String SubCategoryValue;


    /**
     * Backs the whole form; it starts empty and is replaced by parsed arguments in onCreate or by
     * setDataToFragment.
     */
    private InstalledBasedFormat installedBasedFormat = new InstalledBasedFormat();
    private boolean preFillDataFound = false;
    ArrayList<String> arrayListInstalledSubProducts = new ArrayList<>();

    ArrayList<String> arrayListProducts = new ArrayList<>();
    /**
     * Static, so every instance filters subcategories against the same table; only the
     * five-argument newInstance replaces it, which also affects instances created earlier.
     */
    static ArrayList<HpProducts> hpProductsArrayListMain = new ArrayList<>();
    ArrayList<String> competitionProductArr = new ArrayList<>();

    boolean subCatPrefilledOnce = false;
    /**
     * When true, the next product selection restores the saved subcategory instead of picking the
     * first one; it is set when prefill data is present and cleared after that one use.
     */
    boolean fillTheSubCatSpinner = false;

    private OnFragmentInteractionListener mListener;

    public InstalledBasedFragment() {
    }


    public static InstalledBasedFragment newInstance(String param1, String param2) {
        InstalledBasedFragment fragment = new InstalledBasedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static InstalledBasedFragment newInstance(String param1) {
        InstalledBasedFragment fragment = new InstalledBasedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Product rows are not put into the Bundle; they go into the shared static table as a new list
     * holding hpProducts' elements.
     */
    public static InstalledBasedFragment newInstance(String param1, String param2, String arg_competition_product, String data_sub_products, ArrayList<HpProducts> hpProducts) {
        InstalledBasedFragment fragment = new InstalledBasedFragment();
        hpProductsArrayListMain = new ArrayList<>();
        hpProductsArrayListMain.addAll(hpProducts);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_COMPETITION_PRODUCT, arg_competition_product);
        args.putString(ARG_SUB_CAT, data_sub_products);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Values reach the views only in onViewCreated, so this must run before that to be shown. A
     * null format resets to an empty form but leaves fillTheSubCatSpinner as it was. A null
     * products list keeps the current list, while a non-null one is stored as given, not copied.
     */
    public void setDataToFragment(InstalledBasedFormat format, ArrayList<String> products) {
        if (format != null) {
            installedBasedFormat = format;
            preFillDataFound = true;
            fillTheSubCatSpinner = true;
        } else {
            installedBasedFormat = new InstalledBasedFormat();
            preFillDataFound = false;
        }

        if (products != null) {
            arrayListProducts = products;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value stays at its default when no arguments were set, and becomes null when the
        // key is absent; the length checks below cover that null.
        String formData = "";
        if (getArguments() != null)
            formData = getArguments().getString(ARG_PARAM1);

        String productsData = "";
        if (getArguments() != null)
            productsData = getArguments().getString(ARG_PARAM2);

        String competitionPData = "";
        if (getArguments() != null)
            competitionPData = getArguments().getString(ARG_COMPETITION_PRODUCT);

        if (getArguments() != null)
            getArguments().getString(ARG_SUB_CAT);

        // Form data of 10 characters or fewer is treated as absent, and the current format is
        // kept, including one given earlier through setDataToFragment.
        if (formData != null && formData.length() > 10) {
            installedBasedFormat = new InstalledBasedFormat(formData);
            fillTheSubCatSpinner = true;
        }
        // Lists of 2 characters or fewer are ignored, so competitionProductArr keeps its empty
        // default.
        if (productsData != null && productsData.length() > 2) {
            arrayListProducts = toStringArray(productsData);
        }
        if (competitionPData != null && competitionPData.length() > 2) {
            competitionProductArr = toStringArray(competitionPData);
        }

    }

    /**
     * Splits on the literal "<>": "A<>B<>C" gives [A, B, C]. String.split drops trailing empty
     * pieces, so "A<>B<>" gives [A, B].
     */
    private ArrayList<String> toStringArray(String values) {
        String[] arr = values.split("<>");
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            stringArrayList.add(arr[i]);
        }
        return stringArrayList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text watchers were attached in onCreateView, so these setText calls also fill the
        // cached strings that getAllFieldsData later copies back.
        exitingCount.setText(installedBasedFormat.getExisting_count());
        model.setText(installedBasedFormat.getModel());
        price.setText(installedBasedFormat.getPrice());

        // Installs a product listener that replaces the one from onCreateView, because a spinner
        // keeps only one item-selected listener.
        setProductDataList();
        setCompetitionSpinnerData();
    }

    private void setCompetitionSpinnerData() {
        // The competition list is empty unless the competition argument was longer than 2
        // characters, in which case the spinner shows no items.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, competitionProductArr);
        competition.setAdapter(arrayAdapter);
        // get index for matching value
        int spinnerPosition = arrayAdapter.getPosition(installedBasedFormat.getCompetition());
        if (spinnerPosition != -1) {
            competition.setSelection(spinnerPosition);
        }
    }


    private void setProductDataList() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListProducts);
        product.setAdapter(arrayAdapter);
        // get index for matching value
        int spinnerPosition = arrayAdapter.getPosition(installedBasedFormat.getProduct());
        if (spinnerPosition != -1) {
            product.setSelection(spinnerPosition);
        }

        product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast assumes the adapter holds strings, which holds because the adapter is
                // built from arrayListProducts.
                String items = (String) adapterView.getSelectedItem();
                installedBasedFormat.setProduct(items);
                productValue = items;
                // On the first selection after prefill, the subcategory list is rebuilt and the
                // saved subcategory is selected. The flag is then cleared so any later product
                // change falls back to the first subcategory.
                if (fillTheSubCatSpinner) {
                    refreshSubCatListAccordingToProduct(items);
                    setSubCategoryAccordingToPreFilledForm();
                    fillTheSubCatSpinner = false;
                } else {
                    refreshSubCatListAccordingToProduct(items);
                    setSubCategory();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Rebuilds the shared list in place with the Sub_Category of every table row whose
     * Product_Category equals the product, ignoring case. Duplicates are kept, and an unmatched
     * product leaves the list empty.
     */
    private void refreshSubCatListAccordingToProduct(String items) {
        arrayListInstalledSubProducts.clear();
        for (HpProducts str : hpProductsArrayListMain) {
            if (str.Product_Category.equalsIgnoreCase(items)) {
                arrayListInstalledSubProducts.add(str.Sub_Category);
            }
        }
    }

    /**
     * A new adapter is built on each product change.
     */
    private void setSubCategory() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListInstalledSubProducts);
        subCategory.setAdapter(arrayAdapter);
        // With an empty list, setSelection(0) selects nothing and getSelectedItem returns null, so
        // the guard leaves the format and the cache unchanged.
        subCategory.setSelection(0);
        if (subCategory.getSelectedItem() != null) {
            installedBasedFormat.setSubCategory(subCategory.getSelectedItem().toString());
            SubCategoryValue = subCategory.getSelectedItem().toString();
        }
    }


    /**
     * SubCategoryValue is not set here; the cache follows once the subcategory listener reports
     * the selection.
     */
    private void setSubCategoryAccordingToPreFilledForm() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListInstalledSubProducts);
        subCategory.setAdapter(arrayAdapter);
        // get index for matching value
        int spinnerPosition = arrayAdapter.getPosition(installedBasedFormat.getSubCategory());
        if (spinnerPosition != -1) {
            subCategory.setSelection(spinnerPosition);
        }
    }

    private void subCatListener() {
        subCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // toString throws if getSelectedItem returns null; the listener relies on a
                // selection existing whenever it fires.
                String items = adapterView.getSelectedItem().toString();
                installedBasedFormat.setSubCategory(items);
                SubCategoryValue = items;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The log shows the format before the cached strings are copied in. The copy then replaces
     * every field with its cached value, null where no listener has fired.
     */
    public InstalledBasedFormat getAllFieldsData() {
        Log.d(TAG, "getAllFieldsData: " + installedBasedFormat);
        loadAllInstalledData();
        return installedBasedFormat;
    }

    private void loadAllInstalledData() {
        installedBasedFormat.setProduct(productValue);
        installedBasedFormat.setSubCategory(SubCategoryValue);
        installedBasedFormat.setCompetition(competitionValue);
        installedBasedFormat.setExisting_count(existing_countValue);
        installedBasedFormat.setModel(modelValue);
        installedBasedFormat.setPrice(priceValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_installed_base, container, false);
        // Views are looked up before listeners() runs, so the fields are non-null when the
        // watchers attach; ButterKnife.bind then assigns the same views and returns the Unbinder
        // used in onDestroyView.
        product = view.findViewById(R.id.product);
        exitingCount = view.findViewById(R.id.exiting_count);
        competition = view.findViewById(R.id.competition);
        model = view.findViewById(R.id.model);
        price = view.findViewById(R.id.price);
        subCategory = view.findViewById(R.id.sub_category_appCompat_insideInstalledBase);


        listeners();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void listeners() {
        exitingCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the setText calls in onViewCreated, so the format
                // and cache always hold the full current text.
                installedBasedFormat.setExisting_count(editable.toString());
                existing_countValue = editable.toString();
            }
        });

        model.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                installedBasedFormat.setModel(editable.toString());
                modelValue = editable.toString();
            }
        });

        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                installedBasedFormat.setPrice(editable.toString());
                priceValue = editable.toString();

            }
        });
        // This product listener only records the choice; setProductDataList later replaces it with
        // one that also refreshes the subcategories.
        productListener();
        subCatListener();
        competitionListner();

    }


    private void competitionListner() {
        competition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String items = adapterView.getSelectedItem().toString();
                installedBasedFormat.setCompetition(items);
                competitionValue = items;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void productListener() {
        product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String items = adapterView.getSelectedItem().toString();
                installedBasedFormat.setProduct(items);
                productValue = items;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Forwards only when a listener is set; onDetach clears it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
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
        // Relies on onCreateView having run, since unbinder is assigned there.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
