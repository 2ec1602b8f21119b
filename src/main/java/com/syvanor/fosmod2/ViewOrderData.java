/*
 * Plain holder for one order row in the summary list, filled from the server response and read by
 * the list adapter through bean-style accessors. qtySum carries the summed quantity as text, and
 * sale and reasonforzerosale are read by the zero-sale reason helper.
 */
package com.syvanor.fosmod2;

public class ViewOrderData {

    /**
     * Matches the raw response entry's "_id", which is how the detail panel finds the order again.
     */
    public String _id;
    public String date;
    public String beatname;
    public String storename;
    public String sale;
    public String reasonforzerosale;
    public String qtySum;
    public String apiurl;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBeatname() {
        return beatname;
    }

    public void setBeatname(String beatname) {
        this.beatname = beatname;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getReasonforzerosale() {
        return reasonforzerosale;
    }

    public void setReasonforzerosale(String reasonforzerosale) {
        this.reasonforzerosale = reasonforzerosale;
    }

    public String getApiurl() {
        return apiurl;
    }

    public void setApiurl(String apiurl) {
        this.apiurl = apiurl;
    }
}
