/*
 * Plain record for one row of the visit list. Gson fills it from a response element, and explicit
 * key lookups add to it; it also serves as the loading placeholder row.
 */
package com.syvanor.field.hpfos.visitvls;

import com.syvanor.field.hpfos.hpvlsform.SaleFormat;

import linq.ArrayList;

public class VisitVlsModel {

	public String value;
	public String landline_number;
	public String lead_stage;
	public String date_of_entry;
	public String state;
	public String pincode;
	public String city;
	public String username;
	public String latitude;
	public String longitude;
	public String address;
	public String title;
	public String account_name;
	public String _id;
	public String loginid;
	public ArrayList<VisitData> data;
	public String product;
	public String qty;
	/**
	 * Set to true by the fragment only when the sale key holds 'Yes'.
	 */
	public boolean isSale = false;
	public ArrayList<SaleFormat> arrSaleProduct;
	public String customer_name;

	public String vertical;

	/**
	 * Raw JSON text of the element this row came from.
	 */
	public String complete_json;


	/**
	 * The value 'loading' marks the placeholder row added while a page loads.
	 */
	private String file_type;

	public String getFile_type() {
		return file_type;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}



}
