package com.syvanor;

public interface MyListClickListener {
	
	/**
	 * 
	 * function for click of remove item
	 */
	public void onItemRemoveClick(String productId);
	

}
