package com.syvanor.field;

import java.util.ArrayList;

/**
 * One sale waiting for approval: its store, its _id (sent back with the approval) and two lists
 * of category/sku rows; the list screen shows those of data2.
 */
public class Viewsalemodel {

    public String _id;
    public String store_name;
    public String store_code;
    public ArrayList<Viwsale> data;
    public ArrayList<Viwsale> data2;
}
