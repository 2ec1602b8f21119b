/*
 * Keeps one DataContext per database name in a static map, and open() returns the cached instance.
 * Every operation first calls ensureTable, which creates a table or adds its missing columns from
 * the entity's mappings, then caches the known columns per table. Rows are written as bound text
 * values under a generated guid identity column. Reads build fresh entities through GetNewObject
 * and setText, and tie each one back to this context through source. The helper's version
 * callbacks do no schema work.
 */
package app.core.sqllite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app's local SQLite store of DataEntity rows. One instance per database name; the first one
 * opened is the current one, which entities use when they are not tied to a database already.
 * All values go into the SQL as bound parameters.
 */
public class DataContext {

    /**
     * Keyed by the exact database name and touched only inside the class-locked open().
     */
    private static final Map<String, DataContext> OPEN = new HashMap<String, DataContext>();
    /**
     * Assigned only while it is still null, so it stays the first database opened.
     */
    private static DataContext current;

    private final Context context;
    private final String name;
    /**
     * Owns the connection; ensureTable closes it so the next getWritableDatabase reopens or
     * recreates the file.
     */
    private final SQLiteOpenHelper helper;
    /** Table name (lower case) to the column names (lower case) known to exist. */
    private final Map<String, Set<String>> tables = new HashMap<String, Set<String>>();

    private DataContext(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        // Building the helper does not open the file; that happens on the first
        // getWritableDatabase call in ensureTable.
        this.helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // missing columns are added on first use
            }

            // The empty override keeps the base helper's default, which throws when the stored
            // version is higher, from running.
            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens the database of that name, or returns the one already open. The first database opened
     * becomes the current one.
     */
    public static synchronized DataContext open(Context ctx, String dbName, int version) {
        // version matters only when the instance is first built; a later open with another version
        // returns the cached one unchanged.
        DataContext dc = OPEN.get(dbName);
        if (dc == null) {
            // The application context is kept when there is one, so the cached instance does not
            // hold on to the calling component.
            Context app = ctx.getApplicationContext();
            dc = new DataContext(app != null ? app : ctx, dbName, version);
            OPEN.put(dbName, dc);
        }
        if (current == null)
            current = dc;
        return dc;
    }

    /** The database that entities not read from a particular database use; null before open(). */
    public static synchronized DataContext getCurrent() {
        return current;
    }

    /** Every row of sample's table, as new objects from sample.GetNewObject(), in insertion order. */
    public <T extends DataEntity<T>> linq.ArrayList<T> FetchAllData(T sample) {
        SQLiteDatabase db = ensureTable(sample);
        // Ordering by rowid gives insertion order.
        Cursor c = db.rawQuery("SELECT * FROM " + q(sample.tableName()) + " ORDER BY rowid", null);
        try {
            return readRows(sample, c);
        } finally {
            c.close();
        }
    }

    /** Empties sample's table (the rows of every user). */
    public <T extends DataEntity<T>> void DeleteAll(T sample) {
        SQLiteDatabase db = ensureTable(sample);
        db.execSQL("DELETE FROM " + q(sample.tableName()));
    }

    /** Deletes the stored row with the same guid as row. */
    public <T extends DataEntity<T>> void DeleteObect(T row) {
        delete(row);
    }

    /** Inserts every row as a new row (each gets a new guid), in one transaction. */
    public <T extends DataEntity<T>> void InsertAll(List<T> rows) {
        // Null or empty input returns before the database is touched; the table comes from the
        // first row.
        if (rows == null || rows.isEmpty())
            return;
        SQLiteDatabase db = ensureTable(rows.get(0));
        // endTransaction without setTransactionSuccessful rolls back, so an exception from any
        // insert undoes the whole batch.
        db.beginTransaction();
        try {
            for (T row : rows) {
                if (row == null)
                    continue;
                // Checked again per row in case a row maps more columns than the first; once the
                // columns are cached the check costs little.
                ensureTable(row);
                insert(db, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- used by DataEntity ----------------------------------------------------------------

    void insertOrUpdate(DataEntity<?> row) {
        SQLiteDatabase db = ensureTable(row);
        String guid = row.getGuid();
        // A guid that is set but not stored, such as one from a deleted row, leads to an insert,
        // which replaces the guid with a new one.
        if (guid != null && exists(db, row.tableName(), guid))
            update(db, row, guid);
        else
            insert(db, row);
    }

    void delete(DataEntity<?> row) {
        String guid = row.getGuid();
        // A row that was never stored has no guid, so nothing is deleted and no table is created.
        if (guid == null)
            return;
        SQLiteDatabase db = ensureTable(row);
        db.execSQL("DELETE FROM " + q(row.tableName()) + " WHERE " + q("guid") + " = ?", new Object[]{guid});
    }

    <T extends DataEntity<T>> T single(T sample, String field, Object value) {
        // Unmapped fields fall back to loading the whole table and filtering it in memory.
        String column = "guid".equals(field) ? "guid" : mappedColumn(sample, field);
        if (column == null)
            return FetchAllData(sample).where(field, value).First();
        SQLiteDatabase db = ensureTable(sample);
        String sql = "SELECT * FROM " + q(sample.tableName()) + " WHERE " + q(column);
        // Null needs IS NULL because "= NULL" matches no row in SQL; any other value is bound as
        // its String.valueOf text, the same form that insert stores.
        Cursor c = value == null
                ? db.rawQuery(sql + " IS NULL ORDER BY rowid LIMIT 1", null)
                : db.rawQuery(sql + " = ? ORDER BY rowid LIMIT 1", new String[]{String.valueOf(value)});
        try {
            return readRows(sample, c).First();
        } finally {
            c.close();
        }
    }

    // ---- internals -------------------------------------------------------------------------

    private static String q(String identifier) {
        // Wraps the identifier in double quotes and doubles any quote inside it, e.g. a"b becomes
        // "a""b".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String lower(String s) {
        // Locale.ROOT keeps case folding the same on every device locale.
        return s.toLowerCase(Locale.ROOT);
    }

    /** The registered column name that equals field, or null when field is not mapped. */
    private static String mappedColumn(DataEntity<?> row, String field) {
        // This is an exact, case-sensitive key match; elsewhere, column names are compared in
        // lower case.
        return row.mappings().containsKey(field) ? field : null;
    }

    /**
     * Creates the row's table, or adds the columns it lacks, unless that was already done. If the
     * database file was deleted meanwhile (Context.deleteDatabase), it starts a new one.
     */
    private synchronized SQLiteDatabase ensureTable(DataEntity<?> row) {
        // Only checked once something is cached; a missing file clears the cache, so the tables
        // are rebuilt in the new file.
        if (!tables.isEmpty() && !context.getDatabasePath(name).exists()) {
            helper.close();
            tables.clear();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = row.tableName();
        Map<String, DataTypes> mappings = row.mappings();
        Set<String> known = tables.get(lower(table));
        // Fast path: the cached set already has guid and every mapped column.
        if (known != null && known.contains("guid") && containsAll(known, mappings))
            return db;

        known = new HashSet<String>();
        // table_info returns one row per column and none for an absent table, so an empty set
        // means the table must be created.
        Cursor c = db.rawQuery("PRAGMA table_info(" + q(table) + ")", null);
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext())
                known.add(lower(c.getString(nameIndex)));
        } finally {
            c.close();
        }

        if (known.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(table))
                    .append(" (").append(q("guid")).append(" TEXT");
            for (Map.Entry<String, DataTypes> m : mappings.entrySet()) {
                // add() is false for a name repeated in another case, and a mapping named guid is
                // skipped because guid is already declared.
                if (known.add(lower(m.getKey())) && !"guid".equals(lower(m.getKey())))
                    sql.append(", ").append(q(m.getKey())).append(' ').append(m.getValue().sql);
            }
            db.execSQL(sql.append(')').toString());
            known.add("guid");
        } else {
            // A table lacking guid gets the column, and its existing rows are left with a null
            // guid.
            if (known.add("guid"))
                db.execSQL("ALTER TABLE " + q(table) + " ADD COLUMN " + q("guid") + " TEXT");
            for (Map.Entry<String, DataTypes> m : mappings.entrySet()) {
                // SQLite cannot add a primary key column to an existing table
                if (known.add(lower(m.getKey())))
                    db.execSQL("ALTER TABLE " + q(table) + " ADD COLUMN " + q(m.getKey())
                            + (m.getValue() == DataTypes.INTEGER_PRIMARY_KEY ? " INTEGER" : " TEXT"));
            }
        }
        // The cached set includes the columns just created or added.
        tables.put(lower(table), known);
        return db;
    }

    private static boolean containsAll(Set<String> known, Map<String, DataTypes> mappings) {
        for (String column : mappings.keySet()) {
            if (!known.contains(lower(column)))
                return false;
        }
        return true;
    }

    private static boolean exists(SQLiteDatabase db, String table, String guid) {
        Cursor c = db.rawQuery("SELECT 1 FROM " + q(table) + " WHERE " + q("guid") + " = ? LIMIT 1", new String[]{guid});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** An INTEGER_PRIMARY_KEY left at null, "" or 0 is numbered by SQLite. */
    private static boolean isUnsetKey(String text) {
        return text == null || text.trim().length() == 0 || "0".equals(text.trim());
    }

    private void insert(SQLiteDatabase db, DataEntity<?> row) {
        // Each insert gets a fresh guid, even when the row already had one.
        String guid = UUID.randomUUID().toString();
        List<String> columns = new ArrayList<String>();
        List<String> values = new ArrayList<String>();
        columns.add("guid");
        values.add(guid);
        String autoKey = null;
        for (Map.Entry<String, DataTypes> m : row.mappings().entrySet()) {
            String text = row.getText(m.getKey());
            // An unset key is left out so SQLite assigns it; the rowid that executeInsert returns
            // is written back into that field.
            if (m.getValue() == DataTypes.INTEGER_PRIMARY_KEY && isUnsetKey(text)) {
                autoKey = m.getKey();
                continue;
            }
            columns.add(m.getKey());
            values.add(text);
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(q(row.tableName())).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(q(columns.get(i)));
            marks.append(i == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(marks).append(')');
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            bind(st, values);
            long rowId = st.executeInsert();
            // executeInsert returns -1 when no row was inserted.
            if (rowId == -1)
                throw new IllegalStateException("Insert into " + row.tableName() + " failed");
            if (autoKey != null)
                row.setText(autoKey, String.valueOf(rowId));
        } finally {
            st.close();
        }
        // guid and source are set only after the insert succeeded.
        row.setGuid(guid);
        row.source = this;
    }

    private void update(SQLiteDatabase db, DataEntity<?> row, String guid) {
        List<String> columns = new ArrayList<String>();
        List<String> values = new ArrayList<String>();
        for (Map.Entry<String, DataTypes> m : row.mappings().entrySet()) {
            String text = row.getText(m.getKey());
            // Skipping an unset key keeps the stored key from being overwritten with 0 or null.
            if (m.getValue() == DataTypes.INTEGER_PRIMARY_KEY && isUnsetKey(text))
                continue;
            columns.add(m.getKey());
            values.add(text);
        }
        row.source = this;
        // With no columns there is nothing to SET, and the SQL would not be valid.
        if (columns.isEmpty())
            return;
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(row.tableName())).append(" SET ");
        for (int i = 0; i < columns.size(); i++)
            sql.append(i == 0 ? "" : ", ").append(q(columns.get(i))).append(" = ?");
        sql.append(" WHERE ").append(q("guid")).append(" = ?");
        // The guid goes last, to match the trailing WHERE placeholder.
        values.add(guid);
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            bind(st, values);
            st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private static void bind(SQLiteStatement st, List<String> values) {
        for (int i = 0; i < values.size(); i++) {
            // Bind positions are 1-based; null binds SQL NULL.
            if (values.get(i) == null)
                st.bindNull(i + 1);
            else
                st.bindString(i + 1, values.get(i));
        }
    }

    /** Builds one row per cursor row and fills guid and the mapped fields. */
    private <T extends DataEntity<T>> linq.ArrayList<T> readRows(T sample, Cursor c) {
        Map<String, DataTypes> mappings = sample.mappings();
        // Lower-case column name to field name, so columns match fields that differ only in case.
        Map<String, String> fieldByColumn = new HashMap<String, String>();
        for (String field : mappings.keySet())
            fieldByColumn.put(lower(field), field);
        String[] names = c.getColumnNames();
        String[] fields = new String[names.length];
        int guidIndex = -1;
        for (int i = 0; i < names.length; i++) {
            if ("guid".equals(lower(names[i])))
                guidIndex = i;
            else
                fields[i] = fieldByColumn.get(lower(names[i]));
        }

        linq.ArrayList<T> rows = new linq.ArrayList<T>();
        while (c.moveToNext()) {
            // Copying the sample's table name means each row is written back to the table it was
            // read from.
            T row = sample.GetNewObject();
            row.setTableName(sample.tableName());
            for (int i = 0; i < names.length; i++) {
                if (fields[i] != null)
                    row.setText(fields[i], c.isNull(i) ? null : c.getString(i));
            }
            if (guidIndex >= 0)
                row.setGuid(c.getString(guidIndex));
            row.source = this;
            rows.add(row);
        }
        return rows;
    }
}
