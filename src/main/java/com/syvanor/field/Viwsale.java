package com.syvanor.field;

/**
 * One product line of a sale waiting for approval.
 */
public class Viwsale {

    public String category;
    public String sku;
}
