/*
 * Exercises the DataContext ORM under Robolectric. Each test starts from an empty GridItemModel
 * table, then inserts, updates, queries and deletes rows. It uses both the DataContext methods and
 * the model's own InsertOrUpdate, Delete and Single. The asserted counts and values hold only
 * because open() clears the grid table before every test.
 */
package app.core.sqllite;


import mob.app.field.entitiymodels.AttendanceReasonModel;
import mob.app.field.entitiymodels.GridItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import linq.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataContextTest {
    private DataContext db;

    @Before
    public void open() {
        // Clearing the grid table here keeps each test's counts independent of the others: 2 rows
        // in the first test, then 1 and 0 in the second.
        db = DataContext.open(RuntimeEnvironment.getApplication(), "MyyDbb00166", 81);
        db.DeleteAll(new GridItemModel());
    }

    /**
     * Only a title and a form type are set here and no guid, so the first InsertOrUpdate has to
     * supply the guid that the test then checks.
     */
    private static GridItemModel item(String title) {
        GridItemModel item = new GridItemModel();
        item.title = title;
        item.form_type = "dynamic_form";
        return item;
    }

    @Test
    public void insertOrUpdateUsesTheGuid() {
        GridItemModel first = item("Store Visit");
        first.InsertOrUpdate();
        assertNotNull(first.guid);
        // Reading the row back and saving it again must update it in place. Three InsertOrUpdate
        // calls leave two rows, not three, and the stored form type is the changed one.
        GridItemModel stored = db.FetchAllData(new GridItemModel()).where("title", "Store Visit").First();
        stored.form_type = "dynamic_card_form";
        stored.InsertOrUpdate();
        item("Reports").InsertOrUpdate();

        ArrayList<GridItemModel> all = db.FetchAllData(new GridItemModel());
        assertEquals(2, all.Count());
        assertEquals("dynamic_card_form", all.where("title", "Store Visit").First().form_type);
        assertEquals("Reports", new GridItemModel().Single("title", "Reports").title);
        // When no row matches, Single is expected to return null rather than throw.
        assertNull(new GridItemModel().Single("title", "None"));
    }

    @Test
    public void rowsAreDeletedOneOrAll() {
        java.util.ArrayList<GridItemModel> rows = new java.util.ArrayList<>();
        rows.add(item("A"));
        rows.add(item("B"));
        rows.add(item("C"));
        db.InsertAll(rows);
        // DeleteObect must remove only the matched row. The titles that remain are read back
        // through Select("title").ToString() as A then C.
        db.DeleteObect(db.FetchAllData(new GridItemModel()).where("title", "B").First());
        assertEquals(java.util.Arrays.asList("A", "C"), db.FetchAllData(new GridItemModel()).Select("title").ToString());
        db.FetchAllData(new GridItemModel()).where("title", "A").First().Delete();
        assertEquals(1, db.FetchAllData(new GridItemModel()).Count());
        db.DeleteAll(new GridItemModel());
        assertEquals(0, db.FetchAllData(new GridItemModel()).Count());
    }

    @Test
    public void anIntegerKeyIsNumberedByTheDatabase() {
        // open() does not clear this table, so the test empties it itself before relying on
        // First() being the row just saved.
        db.DeleteAll(new AttendanceReasonModel());
        AttendanceReasonModel reason = new AttendanceReasonModel();
        reason.reason = "Leave";
        reason.InsertOrUpdate();
        AttendanceReasonModel stored = db.FetchAllData(new AttendanceReasonModel()).First();
        assertEquals("Leave", stored.reason);
        // _ID is never set before the insert, so a positive value shows the database numbered the
        // row.
        assertEquals(true, stored._ID > 0);
    }
}
