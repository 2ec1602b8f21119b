/*
 * Opens the Reports grid and switches it to one column and then two through the menu. It then
 * long-presses an entry to check that its context menu offers Update and Delete.
 */
package com.syvanor.field.iconsubicon;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IconSubIconTest extends AppTestCase {

    @Test
    public void theSubFormGridHasAColumnMenuAndAContextMenu() {
        login("demo", "demo123");
        run("click Reports", "menu action_grd1");
        assertEquals(1, ((IconSubIcon) front()).grd.getNumColumns());
        run("menu action_grd2");
        assertEquals(2, ((IconSubIcon) front()).grd.getNumColumns());
        run("longclick My Visits");
        assertTrue(shows("Update"));
        assertTrue(shows("Delete"));
    }
}
