/*
 * Checks the field-name queries of linq's ArrayList on three Row objects whose fields all hold
 * text, so each case pins down what a query returns on string data: filters, first and last,
 * distinct projection, ordering, paging and summing. Each test builds a fresh list through rows(),
 * except where it keeps one list to show that a call changed it.
 */
package linq;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ArrayListTest {
    public static class Row {
        public String name;
        public String flag;
        public String qty;

        Row(String name, String flag, String qty) {
            this.name = name;
            this.flag = flag;
            this.qty = qty;
        }
    }

    private static ArrayList<Row> rows() {
        ArrayList<Row> rows = new ArrayList<>();
        rows.add(new Row("b", "true", "2"));
        rows.add(new Row("a", "false", "10"));
        rows.add(new Row("b", "true", "3.5"));
        return rows;
    }

    @Test
    public void filtersCompareTheFieldsText() {
        ArrayList<Row> rows = rows();
        // Passing the boolean true still matches the two rows whose flag text is "true", which
        // shows that a filter compares the field's text.
        assertEquals(2, rows.where("flag", true).Count());
        assertEquals(1, rows.where("name", "b").where("qty", "2").Count());
        assertEquals(1, rows.notEqual("name", "b").Count());
        assertTrue(rows.Any("name", "a"));
        assertFalse(rows.Any("name", "z"));
        assertEquals(0, rows.where("missing", "b").Count());
    }

    @Test
    public void projectionsKeepTheFirstSeenOrder() {
        ArrayList<String> names = rows().Select("name").Distinct().ToString();
        assertEquals(java.util.Arrays.asList("b", "a"), names);
        assertEquals("a", rows().OrderBy("name").First().name);
        assertEquals("3.5", rows().Last().qty);
        assertNull(new ArrayList<Row>().First());
        assertNull(new ArrayList<Row>().Last());
    }

    @Test
    public void pagingAndSums() {
        assertEquals(2, rows().Take(2).Count());
        assertEquals("3.5", rows().Skip(2).First().qty);
        assertEquals(0, rows().Skip(5).Count());
        // Sum parses each qty text as a number: 2 + 10 + 3.5 = 15.5.
        assertEquals(15.5, rows().Sum("qty"), 0.0001);
        ArrayList<Row> rows = rows();
        // Reverse works in place and returns the same list, so the following First sees the
        // last-added row.
        assertTrue(rows.Reverse() == rows);
        assertEquals("3.5", rows.First().qty);
    }
}
