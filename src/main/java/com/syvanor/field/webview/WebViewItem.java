/*
 * Holds one list entry's five text fields and packs them into one "<>"-joined string.
 */
package com.syvanor.field.webview;

public class WebViewItem {
    String title;
    String msg;
    String url;
    String url_Type;
    String ack_url;

    @Override
    public String toString() {
        return title+"<>"+msg+"<>"+url+"<>"+url_Type+"<>"+ack_url;
    }

    public WebViewItem(String s) {
        // A limit of -1 keeps trailing empty fields, so an empty ack_url still yields five parts.
        String[] arr=s.split("<>", -1);
        title=arr[0];
        msg=arr[1];
        url=arr[2];
        url_Type=arr[3];
        ack_url=arr[4];
    }
}
