/*
 * Plain in-memory holder for a quantity with its category, subcategory and SKU, all strings, with
 * no table mapping; each accessor reads or writes the public field of the same name.
 */
package com.syvanor.fosmod;

public class UncheckDATA {
    public String qty;
    public String  Cat;
    public String SubCat;
    public String sku;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getCat() {
        return Cat;
    }

    public void setCat(String cat) {
        Cat = cat;
    }

    public String getSubCat() {
        return SubCat;
    }

    public void setSubCat(String subCat) {
        SubCat = subCat;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
