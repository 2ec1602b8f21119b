/*
 * Covers the sale module with the SaleTestCase helpers. An online sale raises the MTD (Qty) figure
 * and the Target vs Achievement figures. A sale made without a network is kept on the phone and
 * sent later through a long click and Update. The quantity field follows the limits of the
 * configuration, and the product list splits into two lists. Figures are read before and after
 * each action, so the checks hold whatever sales the server already has.
 */
package com.syvanor.field.salemodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.syvanor.field.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaleTest extends SaleTestCase {

    @Test
    public void aSubmittedSaleIsStoredAndRaisesTheMonthToDateFigures() {
        login("demo", "demo123");
        run("click Target vs Achievement");
        // The first two txt_mtd_sale texts act as quantity and amount, as the checks below show.
        List<String> before = texts("txt_mtd_sale");
        run("back");
        openSale();
        int saleBefore = saleMtd();

        select("Category", "Tablets");
        Spinner sku = spinner("SKU");
        assertEquals("Tab S8", sku.getItemAtPosition(0));
        // Picking Tablets narrows the SKU spinner to two items, Tab S8 first.
        assertEquals(2, sku.getCount());
        select("SKU", "Tab Lite");
        run("type qty 3");
        // header, one price (multiple_price_required is off) and a serial box per unit
        assertEquals(5, ((ViewGroup) app.find("qty_below_ll")).getChildCount());
        // 3 units at 1500 add 4500 to the amount and 3 to the quantity checked below.
        run("type Price 1500", "click Submit Sale");
        assertTrue(textOf("message").startsWith("Sale saved"));
        run("click ok");
        assertTrue(front() instanceof MainActivity);

        openSale();
        assertEquals(saleBefore + 3, saleMtd());
        run("back", "click Target vs Achievement");
        List<String> after = texts("txt_mtd_sale");
        assertEquals(number(before.get(0)) + 3, number(after.get(0)));
        assertEquals(number(before.get(1)) + 4500, number(after.get(1)));
    }

    @Test
    public void aSaleKeptOfflineIsSentLater() {
        login("asha", "asha@456");
        openSale();
        int saleBefore = saleMtd();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the app see no connection; the old value is kept to
        // restore it.
        shadowOf(cm).setActiveNetworkInfo(null);
        run("type qty 2", "type Price 900", "click Submit Sale");
        assertEquals("No internet connection found!", textOf("message"));
        // The sale still reaches the phone's own list of sales.
        run("back", "click View Sale Phone");
        // the phone's sales of every user, this one last, with the offline mark
        List<String> rows = texts("itemsaleqty");
        assertTrue(rows.get(rows.size() - 1).endsWith("QTY : 2"));
        assertTrue(shows("imgl"));

        shadowOf(cm).setActiveNetworkInfo(online);
        List<View> dates = views("itemsalefordate");
        // The last date row is the offline sale; its long click offers Update, which sends it now
        // that the network is back.
        dates.get(dates.size() - 1).performLongClick();
        run("wait", "click Update");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sale saved"));
        // The offline mark goes once the sale is sent.
        assertFalse(shows("imgl"));
        run("click MTD (Qty)", "menu action_refresh_mtd");
        // After the refresh, MTD must be 2 above the figure read before the sale.
        assertEquals(saleBefore + 2, number(textOf("sale")));
    }

    @Test
    public void theQuantityRulesOfTheConfigurationApply() {
        login("demo", "demo123");
        openSale();
        run("type qty -2");
        assertEquals("Negative qty not allowed!!", ShadowToast.getTextOfLatestToast());
        // A refused quantity builds no rows below the field.
        assertFalse(shows("qty_below_ll"));
        run("type qty 11");
        assertEquals("Qty range is greater than 10!!", ShadowToast.getTextOfLatestToast());
        assertFalse(shows("qty_below_ll"));
        run("type qty 6");
        // above invoice_limit 5 an invoice picture is asked for too
        assertEquals(9, ((ViewGroup) app.find("qty_below_ll")).getChildCount());
        run("type qty 0", "click Submit Sale");
        // Zero passes the typing checks but is refused on submit with a dialog message.
        assertEquals("Qty can not be zero", textOf("message"));
    }

    @Test
    public void theProductListIsSplitAfterItsFirst15() {
        login("demo", "demo123");
        run("click Products");
        List<View> lists = views("lv_ctn");
        // 20 products in all: the first 15 in the first list, the other 5 in the second.
        assertEquals(15, ((ListView) lists.get(0)).getAdapter().getCount());
        assertEquals(5, ((ListView) lists.get(1)).getAdapter().getCount());
        assertTrue(shows("Phone X1"));
        run("click Hero CTNs");
        assertTrue(shows("Phone Case"));
    }
}
