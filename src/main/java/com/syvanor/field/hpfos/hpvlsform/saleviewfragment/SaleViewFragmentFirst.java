/*
 * Shows one sale entry form with category and sub-category spinners, SKU, quantity and, when
 * allowed, part number, value and GTM. Data comes from bundle strings parsed in onCreate or from
 * setDataToFragment. onCreateView finds the widgets and attaches listeners, and then onViewCreated
 * fills them from saleFormatData. Every listener writes user edits straight back into
 * saleFormatData, and getAllFieldsData hands out that same object. Picking a category rebuilds the
 * sub-category spinner from the products of that category.
 */
package com.syvanor.field.hpfos.hpvlsform.saleviewfragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvanor.field.hpfos.hpvlsform.GTMs;
import com.syvanor.field.hpfos.hpvlsform.HpProducts;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.prodfieldforce.R;

import java.util.Iterator;

import linq.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SaleViewFragmentFirst#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SaleViewFragmentFirst extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "data_fields";
    /**
     * Bundle keys read back in onCreate; ARG_PARAM3 carries the flag that decides whether the part
     * number, value and GTM cards are shown.
     */
    private static final String ARG_PARAM2 = "data_products";
    private static final String ARG_PARAM3 = "allviewrequired";
    private static final String ARG_GTM = "gtms";

    /**
     * Cleared in onDetach; onButtonPressed skips the callback while this is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * True only when setDataToFragment received a non-null SaleFormat.
     */
    private boolean preFillDataFound=false;

    /**
     * Starts empty, so with no products the category spinner is shown with no entries instead of
     * failing.
     */
    ArrayList<HpProducts> arrayListHpProducts = new ArrayList<>();

    /**
     * onCreate overwrites this with getBoolean, which yields false when the key is absent, so the
     * one- and two-argument factories hide the optional cards.
     */
    boolean allViewRequired=true;
    /**
     * Lets only the first category callback restore the saved sub-category; it is reset in
     * onCreateView so a recreated view restores it again.
     */
    boolean subCatPrefilledOnce=false;
    Unbinder unbinder;

    /**
     * These four fields are also set by findViewById in onCreateView; ButterKnife.bind then
     * reassigns them from the same ids.
     */
    @BindView(R.id.category)
    AppCompatSpinner category;
    @BindView(R.id.sub_category)
    AppCompatSpinner subCategory;
    @BindView(R.id.sku)
    EditText sku;
    /**
     * Found only by findViewById, so unbind does not clear these widget fields.
     */
    EditText partNoEt;
    private CardView partNoCv;
    private CardView gtmCv;
    AppCompatSpinner gtmSpinner;
    @BindView(R.id.qty)
    EditText qty;
    /**
     * The single model shared by all widgets and callers; it starts as an empty SaleFormat until
     * arguments or setDataToFragment replace it.
     */
    SaleFormat saleFormatData =new SaleFormat();

    /**
     * Stays null unless the GTM argument is longer than 2 characters; setGTMSpinnerData then falls
     * back to an empty list.
     */
    ArrayList<String> gtmArr;
    EditText valueEt;
    private CardView valueCv;

    public SaleViewFragmentFirst() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SaleViewFragmentFirst.
     */

    public static SaleViewFragmentFirst newInstance(String dataFields,String dataProducts) {
        // Omits the flag, so allViewRequired ends up false.
        SaleViewFragmentFirst fragment = new SaleViewFragmentFirst();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, dataFields);
        args.putString(ARG_PARAM2, dataProducts);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes no product string, so categories stay empty unless setDataToFragment supplies
     * products.
     */
    public static SaleViewFragmentFirst newInstance(String dataFields) {
        SaleViewFragmentFirst fragment = new SaleViewFragmentFirst();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, dataFields);
        fragment.setArguments(args);
        return fragment;
    }

    public static SaleViewFragmentFirst newInstance(String dataFields, String dataProducts, boolean allViewRequired,String gTmData) {
        SaleViewFragmentFirst fragment = new SaleViewFragmentFirst();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, dataFields);
        args.putString(ARG_PARAM2, dataProducts);
        args.putBoolean(ARG_PARAM3, allViewRequired);
        args.putString(ARG_GTM, gTmData);
        fragment.setArguments(args);
        return fragment;

    }
    /**
     * A null SaleFormat resets the model to a fresh one, but a null product list keeps the current
     * list. Widgets are filled only in onViewCreated, so data passed after that is stored but not
     * shown. onCreate can still replace it with parsed arguments.
     */
    public void setDataToFragment(SaleFormat saleFormatData,ArrayList<HpProducts> arrayListHpProducts){
        if (saleFormatData!=null){
            this.saleFormatData = saleFormatData;
            preFillDataFound=true;
        }else {
            this.saleFormatData =new SaleFormat();
            preFillDataFound=false;
        }
        if(arrayListHpProducts!=null)
        this.arrayListHpProducts =arrayListHpProducts;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys make getString return null, which is why the checks below test for null as
        // well as length.
        String hpFields="";
        String hpProducts="";
        String gTmData="";
        if (getArguments()!=null) {
            hpFields = getArguments().getString(ARG_PARAM1);
        }
        if (getArguments()!=null) {
            hpProducts = getArguments().getString(ARG_PARAM2);
        }
        if (getArguments()!=null) {
           allViewRequired = getArguments().getBoolean(ARG_PARAM3);
        }
        if (getArguments()!=null) {
             gTmData= getArguments().getString(ARG_GTM);
        }
        // Strings at or below the length threshold are ignored and the defaults stay. For example,
        // a 2-character products string leaves arrayListHpProducts unchanged.
        if (hpFields!=null&&hpFields.length()>10)
            saleFormatData = new SaleFormat(hpFields);
        if (hpProducts!=null&&hpProducts.length()>2)
            arrayListHpProducts= HpProducts.getHpProductAsArray(hpProducts);
        if ((gTmData!=null&&gTmData.length()>2))
            gtmArr= new GTMs(gTmData).arrayListgtms;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setText fires the watchers attached in onCreateView, so each shown value is written back
        // into saleFormatData as the displayed string.
        sku.setText(saleFormatData.getSku());
        qty.setText(saleFormatData.getQty());
        // When the cards are hidden, the model keeps its part number, value and GTM untouched.
        if (allViewRequired){
            partNoEt.setText(saleFormatData.getPart_no());
            valueEt.setText(saleFormatData.getValue());
        }else {
            partNoCv.setVisibility(View.GONE);
            valueCv.setVisibility(View.GONE);
            gtmCv.setVisibility(View.GONE);
        }

        // The category spinner is given the saved category, and its listener then builds the
        // sub-category list from that choice.
        setCategoryDataList();
        setGTMSpinnerData();


    }

    private void setGTMSpinnerData() {
        // Uses an empty list when gtmArr is null. getPosition returns -1 when the saved GTM is not
        // listed, and then the spinner keeps its first item.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, gtmArr != null ? gtmArr : new ArrayList<String>());
        gtmSpinner.setAdapter(adapter);
        int pos = adapter.getPosition(saleFormatData.getGtm());
        if (pos != -1) {
            gtmSpinner.setSelection(pos);
        }
    }

    private void setCategoryDataList() {



        ArrayList<String> categoryList;
        // Takes the category of each product; the list is passed through Distinct before it
        // reaches the adapter.
        categoryList = arrayListHpProducts.Select("Product_Category").ToString();

        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, categoryList.Distinct());
        category.setAdapter(adapter);
        int pos = adapter.getPosition(saleFormatData.getCategory());

        if (pos != -1) {
            category.setSelection(pos);
        }
        // Stores the chosen category, then refills sub-categories. Only the first callback
        // restores the saved sub-category; later choices start at the first entry.
        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selectedCategory = (String) parent.getSelectedItem();
                saleFormatData.setCategory(selectedCategory);
                if (!subCatPrefilledOnce){
                    setSubCategory(selectedCategory, true);
                    subCatPrefilledOnce=true;
                }else {
                    setSubCategory(selectedCategory, false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setSubCategory(String selectedCategory, boolean prefillRequired) {
        ArrayList<String> sub_productCategoryList;

        // Sub-category names of products whose category equals the selection; a null result
        // becomes an empty list.
        sub_productCategoryList = arrayListHpProducts.where("Product_Category",selectedCategory).Select("Sub_Category");
        if (sub_productCategoryList==null)
            sub_productCategoryList = new ArrayList<>();
        else {
            // drop empty sub categories
            Iterator<String> iterator = sub_productCategoryList.iterator();
            // Removing through the iterator avoids ConcurrentModificationException during the
            // loop.
            while (iterator.hasNext())
                if (iterator.next()==null)
                    iterator.remove();
        }

        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, sub_productCategoryList);
        subCategory.setAdapter(adapter);
        // Without prefill, the spinner starts at its first entry and subCatListener records that
        // entry.
        if (prefillRequired) {
            int pos = adapter.getPosition(saleFormatData.getSub_ProductCategory());
            if (pos != -1) {
                subCategory.setSelection(pos);
            }
        }
    }

    /**
     * Returns the live model rather than a copy, so later edits keep showing up in the returned
     * object.
     */
    public SaleFormat getAllFieldsData(){
    return saleFormatData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sale_view_fragment_second, container, false);
        // Manual lookups cover widgets without @BindView; the four bound ones are found here and
        // again by ButterKnife.bind.
        category =  view.findViewById(R.id.category);
        subCategory = view.findViewById(R.id.sub_category);
        sku = view.findViewById(R.id.sku);
        partNoEt = view.findViewById(R.id.partno);
        partNoCv = view.findViewById(R.id.part_no_cv);
        gtmSpinner =  view.findViewById(R.id.gtm);
        gtmCv =  view.findViewById(R.id.gtm_cv);
        qty =  view.findViewById(R.id.qty);
        valueEt = view.findViewById(R.id.value);
        valueCv = view.findViewById(R.id.value_cv);


        // Must follow the lookups, since every listener dereferences these fields, and must
        // precede onViewCreated so the prefilled text reaches the model.
        listeners();
        subCatPrefilledOnce=false;
        // Kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(SaleViewFragmentFirst.this, view);
        return view;
    }

    /**
     * The category listener is set in setCategoryDataList instead, after its adapter exists.
     */
    private void listeners() {
        subCatListener();
        skuListener();
        partNoListener();
        gtmListener();
        qtyListener();
        valueListener();

    }

    private void valueListener() {
        valueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the model value with the full current text.
                saleFormatData.setValue(s.toString());
            }
        });
    }

    private void gtmListener() {
        gtmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records whichever GTM entry is selected, including the initial one.
                String gtm = parent.getSelectedItem().toString();
                saleFormatData.setGtm(gtm);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void partNoListener() {
        partNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model always holds the full current part number text.
                saleFormatData.setPart_no(s.toString());
            }
        });
    }

    private void skuListener() {
        sku.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the full SKU text on every change.
                if (s!=null)
                    saleFormatData.setSku(s.toString());
            }
        });
    }

    private void subCatListener() {
        subCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the model in step with the sub-category spinner after each rebuild or user
                // choice.
                String subCat = parent.getSelectedItem().toString();
                saleFormatData.setSub_ProductCategory(subCat);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void qtyListener() {
        qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Quantity is stored as the raw text, with no number parsing here.
                if (s!=null)
                saleFormatData.setQty(s.toString());
            }
        });

    }

    /**
     * Forwards the URI to the host listener only when one is set.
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
        // Dropping the reference stops callbacks to a host the fragment has left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four ButterKnife fields; the manually found widgets keep their references.
        unbinder.unbind();
    }

    /**
     * Callback for interaction events of this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
