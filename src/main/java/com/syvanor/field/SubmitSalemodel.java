package com.syvanor.field;

import java.util.ArrayList;

/**
 * Reply of Apiintefacec.getSale: the sales waiting for approval.
 */
public class SubmitSalemodel {

    public ArrayList<Viewsalemodel> data;
}
