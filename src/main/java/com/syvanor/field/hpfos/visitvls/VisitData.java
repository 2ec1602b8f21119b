/*
 * Holds three public string fields, salevalue, ProductCategory and qty, with no logic.
 */
package com.syvanor.field.hpfos.visitvls;

public class VisitData {
    public String salevalue;
    public String ProductCategory;
    public String qty;

}
