/*
 * Holds one month-to-date row as raw strings for category, quantity, target and achievement.
 * SaleQtyMTD parses the numbers when it sums them, and uses the setters to replace null values
 * with "" before display.
 */
package com.syvanor.field.salemodule;

public class ViewMtdQty {

	private String Category;
	private String Qty;
	private String Tgt;
	private String Ach;

	public ViewMtdQty(String category, String qty, String tgt, String ach) {
		this.Category = category;
		Qty = qty;
		Tgt = tgt;
		Ach = ach;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String qty) {
		Qty = qty;
	}

	public String getTgt() {
		return Tgt;
	}

	public void setTgt(String tgt) {
		Tgt = tgt;
	}

	public String getAch() {
		return Ach;
	}

	public void setAch(String ach) {
		Ach = ach;
	}

}
