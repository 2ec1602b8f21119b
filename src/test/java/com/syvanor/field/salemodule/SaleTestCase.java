package com.syvanor.field.salemodule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the sale screens, whose tab pages show side by side (one id on several pages) and
 * whose dynamic form rows carry no ids.
 */
public abstract class SaleTestCase extends AppTestCase {

    /** The visible views with this id name, in screen order. */
    protected List<View> views(String idName) {
        int id = front().getResources().getIdentifier(idName, "id", "com.syvanor.prodfieldforce");
        List<View> out = new ArrayList<>();
        collect(front().getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view.getId() == id)
            out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, out);
    }

    protected List<String> texts(String idName) {
        List<String> out = new ArrayList<>();
        for (View view : views(idName))
            out.add(((TextView) view).getText().toString());
        return out;
    }

    /** The number in a text such as "Sale:12". */
    protected static int number(String text) {
        return Integer.parseInt(text.replaceAll("[^0-9-]", ""));
    }

    /** The spinner of a dynamic form row, found by its label. */
    protected Spinner spinner(String label) {
        return (Spinner) ((ViewGroup) app.find(label).getParent()).getChildAt(1);
    }

    protected void select(String label, String item) {
        Spinner spinner = spinner(label);
        for (int i = 0; i < spinner.getCount(); i++)
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i))))
                spinner.setSelection(i);
        run("wait");
    }

    /** Opens the sale screen, closing the dialogs in which SaleEnter first shows each stored sale. */
    protected void openSale() {
        run("click Sale");
        for (int i = 0; i < 20 && app.find("qty") == null; i++)
            run("back");
    }

    /** The month-to-date quantity of the MTD (Qty) tab; the sale screen goes back to Enter Sale. */
    protected int saleMtd() {
        run("click MTD (Qty)");
        int sale = number(textOf("sale"));
        run("click Enter Sale");
        return sale;
    }

    /** Waits for what a background call (not an AsyncTask) brings, at most about 20 s. */
    protected void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            run("wait");
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
