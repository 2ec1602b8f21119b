package com.syvanor.fosmod2;

/**
 * One product line of an order. Gson fills Category and SKU from the line's "product" object and
 * qty from the line itself; Allorders copies the quantity across with setQty.
 */
public class Usersale {

    public String Category;
    public String SKU;
    private String qty;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
