/*
 * Converts between a "<>"-separated string and a list of strings. One constructor splits into
 * arrayListgtms; the other joins into gtmsAsString with a trailing "<>". Each constructor fills
 * only its own field.
 */
package com.syvanor.field.hpfos.hpvlsform;

import linq.ArrayList;

public class GTMs {


    public String gtmsAsString = "";
    public ArrayList<String> arrayListgtms;
    public GTMs(String gtm){
        String[] str = gtm.split("<>");
        arrayListgtms = new ArrayList<String>();
        for(int i=0; i<str.length; i++){
            arrayListgtms.add(str[i]);
        }
    }
    public GTMs(ArrayList<String> listStr){
        for(String s: listStr)
            gtmsAsString = gtmsAsString + s + "<>";
    }


}
