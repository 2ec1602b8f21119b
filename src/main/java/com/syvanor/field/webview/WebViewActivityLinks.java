/*
 * Works out a web address the same way the file screen does and shows it inside this screen's
 * WebView with JavaScript turned on. Only http and https addresses are loaded, both for the first
 * page and for every link the page follows later. Any other scheme is dropped and the page stays
 * where it is.
 */
package com.syvanor.field.webview;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.core.base.InnosolsActivity;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.services.WebService;

public class WebViewActivityLinks extends InnosolsActivity {
   GridItemModel gridItemModel = null;
   WebViewItem webviewitem = null;
   String url = null;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_webview);
      initializeWebView();
   }

   @Override
   public void RegisterTableInfoForLocalDB() {

   }

   private void initializeTitle(String title) {
      ((TextView) findViewById(R.id.title_wv)).setText(title);
   }

   /**
    * The scheme check ignores case, so an address starting with HTTPS passes. A null address, or
    * one with no scheme, returns false.
    */
   private static boolean isWebUrl(String url) {
      if (url == null)
         return false;
      String scheme = Uri.parse(url).getScheme();
      return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
   }

   private void initializeWebView() {
      Log.e("Data","Test");
      String title = getIntent().getExtras().getString("title");
      if (title == null) {
         String js = getIntent().getExtras().getString("data");
         if (js != null) {
            webviewitem = new WebViewItem(js);
            title = webviewitem.title;
         }
      }
      initializeTitle(title);

      if (webviewitem == null) {
         gridItemModel = MainActivity.gridItemModelList.where("username", WebService.getUsername()).where("title", title).Last();
         if (gridItemModel == null) {
            return;
         } else {
            url = gridItemModel.host + gridItemModel.path;
         }
      } else {
         url = webviewitem.url;
      }

      // Unlike the file screen, no network check runs here. An unresolved or non-web address just
      // leaves the title on screen.
      if (!isWebUrl(url))
         return;

      WebView myWebView = (WebView) findViewById(R.id.webview);
      myWebView.getSettings().setJavaScriptEnabled(true);
      myWebView.loadUrl(url);

      myWebView.setWebViewClient(new WebViewClient() {

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebUrl(url)) {
               view.loadUrl(url);
            }
            // Returning true for every address means the WebView never navigates on its own. Web
            // links are loaded explicitly, and any other link, such as mailto or tel, is ignored.
            return true;
         }

      });


   }

}
