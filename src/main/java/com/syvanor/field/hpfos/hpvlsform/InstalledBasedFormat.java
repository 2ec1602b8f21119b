/*
 * Holds one installed-base entry as six text fields and converts it to and from a single string
 * joined by "<>". The field order is product, existing count, competition, model, price and
 * sub-category. The string constructor parses what toString produces, so values survive the round
 * trip as long as no field itself contains "<>". The pager adapter keeps each page in this string
 * form and rebuilds objects from it.
 */
package com.syvanor.field.hpfos.hpvlsform;

import android.util.Log;

public class InstalledBasedFormat {


    private static final String TAG = "InstalledBasedFormat";
    private String product;

    private String existing_count;
    private String competition;
    private String model;
    private String price;
    private String SubCategory = "";

    public InstalledBasedFormat()
    {

    }

    public InstalledBasedFormat(String msg) {
        Log.d(TAG, "InstalledBasedFormat: "+msg);
        // split takes a regex, but "<>" has no special characters, so it matches literally.
        // Trailing empty fields are dropped by split, e.g. "Printer<>3<><><><>" yields only two
        // elements.
        String[] data = msg.split("<>");

        // getValue fills any missing position with "", so in the two-element example the last four
        // fields become empty strings rather than null.
        product = getValue(data, 0);
        existing_count = getValue(data, 1);
        competition = getValue(data, 2);
        model = getValue(data, 3);
        price = getValue(data, 4);
        SubCategory = getValue(data, 5);
        Log.d(TAG, "InstalledBasedFormat: "+msg);

    }

    /**
     * Returns text[position], or "" when the index is outside the array; the exception is
     * swallowed so short input never stops construction.
     */
    private String getValue(String[] text, int position) {
        String msg = "";
        try {
            msg = text[position];
        } catch (Exception ex) {

        }
        return msg;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getExisting_count() {
        return existing_count;
    }

    public void setExisting_count(String existing_count) {
        this.existing_count = existing_count;
    }

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(String subCategory) {
        SubCategory = subCategory;
    }

    @Override
    public String toString() {
        String splitter = "<>";
        return product + splitter +
                existing_count + splitter +
                competition + splitter +
                model + splitter +
                price + splitter +
                SubCategory;
    }
}
