/*
 * Plain holder of eight public string fields, each null until assigned, with no behavior of its
 * own.
 */
package com.syvanor.field.motorola;

public class DataModel {
    public String store_code;
    public String counter_code_mannual;
    public String counter_name_mannual;
    public String counter_name;
    public String totalStockCout;
    public String mtdSaleOut;
    public String ftdSaleOut;
    public String stockRequirement;

}
