/*
 * Works out a document address and hands it to whichever installed app opens PDFs, then closes
 * itself. The address comes from a WebViewItem string in the "data" extra when no "title" extra is
 * sent. Otherwise it comes from the last entry in MainActivity.gridItemModelList that matches the
 * current user and title. With no match, or when isNetworkFoundDialog returns false, the screen
 * stays open showing only its title.
 */
package com.syvanor.field.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.base.InnosolsActivity;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.services.WebService;

public class WebViewActivityFiles extends InnosolsActivity {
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

   private void initializeWebView() {
      // A "title" extra takes priority over "data". The item is parsed only when the title is
      // missing, and the title stays null if neither extra is present.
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
            // Host and path are joined as they stand, with no separator added between them.
            url = gridItemModel.host + gridItemModel.path;
         }
      } else {
         url = webviewitem.url;
      }

      if (!isNetworkFoundDialog())
         return;
      WebView myWebView = (WebView) findViewById(R.id.webview);

      Uri path = Uri.parse(url);


      Intent intent = new Intent();
      // The MIME type is always PDF, whatever the address points to, and NEW_TASK starts the
      // viewer in its own task.
      intent.setDataAndType(path, "application/pdf");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
         startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // No installed app accepts PDFs; the screen still closes.
      }
      // finish runs whether or not a viewer was found, so once a request is sent this screen never
      // stays open behind it.
      finish();


   }

}
