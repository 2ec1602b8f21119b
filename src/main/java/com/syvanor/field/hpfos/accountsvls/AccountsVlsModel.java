package com.syvanor.field.hpfos.accountsvls;

import com.syvanor.field.hpfos.hpvlsform.SaleFormat;

import linq.ArrayList;

/**
 * One account (lead) row of the accounts list. Gson fills the public fields by key name; the
 * fragment sets isSale, arrSaleProduct and complete_json by hand.
 */
public class AccountsVlsModel {

	public String account_name;
	/**
	 * With agency_lead "true" and trackCount "1" the adapters draw the row in a highlight colour.
	 */
	public String agency_lead;
	public String trackCount;
	/**
	 * "Closed" rows offer the use-detail button instead of edit.
	 */
	public String lead_status;
	public boolean isSale = false;
	public ArrayList<SaleFormat> arrSaleProduct;
	public String complete_json;

	/**
	 * "loading" marks the placeholder row shown while a page is fetched.
	 */
	private String file_type;

	public String getFile_type() {
		return file_type;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}
}
