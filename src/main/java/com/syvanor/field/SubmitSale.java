package com.syvanor.field;

/**
 * Reply of ApiInterface.submit_sale; status is "success" when the sale was accepted.
 */
public class SubmitSale {

    public String status;
}
