package com.syvanor.field;

import java.util.ArrayList;

/**
 * Reply of ApiInterface.getSale: the sales waiting for approval.
 */
public class SubmitSalemodel {

    public ArrayList<Viewsalemodel> data;
}
