/*
 * Holds one sale line as strings: category, sub-category, SKU, part number, GTM code, quantity and
 * value. It converts this to and from one "<>"-joined string in that order. The string constructor
 * reverses toString, so the sale pager can keep each page as text and rebuild objects for
 * validation and the confirmation list. Every field starts as "", so an unset field serializes as
 * an empty segment.
 */
package com.syvanor.field.hpfos.hpvlsform;

public class SaleFormat {
    private String ProductCategory="";
    private String SubCategory="";
    private String SKU="";
    private String part_number="";
    private String gtm_c = "";
    private String qty = "";
    private String salevalue = "";

    public SaleFormat(){

    }
    public SaleFormat(String category, String SubCategory, String sku, String part_no, String gtm, String qty,String value){
        this.ProductCategory = category;
        this.SubCategory = SubCategory;
        this.SKU = sku;
        this.part_number = part_no;
        this.gtm_c = gtm;
        this.qty = qty;
        this.salevalue = value;
    }
    public SaleFormat(String msg) {
        // Fields 0 to 5 are read directly, so a string with fewer parts stops at the first missing
        // index. The caught exception then leaves that field and all later ones at their ""
        // defaults. For example, "Laptop<>Pro<>ABCD" sets three fields and leaves part number,
        // GTM, qty and value empty.
        String[] data = msg.split("<>");
        try {
            ProductCategory = data[0];
            SubCategory = data[1];
            SKU = data[2];
            part_number = data[3];
            gtm_c = data[4];
            qty = data[5];
            // Only the value goes through getValue, which returns "" instead of throwing. A string
            // that ends after qty therefore still keeps every earlier field, and value becomes "".
            salevalue = getValue(data, 6);
        } catch (IndexOutOfBoundsException e) {
        }
    }
    private String getValue(String[] text, int position) {
        String msg = "";
        try {
            msg = text[position];
        } catch (Exception ex) {

        }
        return msg;
    }

    public String getCategory() {
        return ProductCategory;
    }

    public void setCategory(String category) {
        this.ProductCategory = category;
    }

    public String getSub_ProductCategory() {
        return SubCategory;
    }

    public void setSub_ProductCategory(String sub_ProductCategory) {
        this.SubCategory = sub_ProductCategory;
    }

    public String getSku() {
        return SKU;
    }

    public void setSku(String sku) {
        this.SKU = sku;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPart_no() {
        return part_number;
    }

    public void setPart_no(String part_no) {
        this.part_number = part_no;
    }

    public String getGtm() {
        return gtm_c;
    }

    public void setGtm(String gtm) {
        this.gtm_c = gtm;
    }

    public String getValue() {
        return salevalue;
    }

    public void setValue(String value) {
        this.salevalue = value;
    }


    @Override
    public String toString() {
        String splitter = "<>";
        return ProductCategory + splitter +
                SubCategory + splitter +
                SKU + splitter +
                part_number + splitter +
                gtm_c + splitter +
                qty + splitter +
                salevalue;
    }
}
