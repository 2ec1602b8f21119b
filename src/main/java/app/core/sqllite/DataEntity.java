package app.core.sqllite;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of a local table. The table is named by the constructor argument; its columns are the
 * public fields named in RegisterMappings(), plus the identity column {@code guid}. Tables are
 * created (or widened with missing columns) on first use.
 * <p>
 * Values are stored as text and converted back to the field's type when read. A row is written to
 * the database it was read from, or else to DataContext.getCurrent().
 * <p>
 * The entity's own bookkeeping is transient, so Gson neither writes nor expects it, and
 * Object.clone() copies it along.
 */
public abstract class DataEntity<T extends DataEntity<T>> {

    /**
     * Identity of the stored row. Null until the row is inserted; copying another row's guid makes
     * InsertOrUpdate() overwrite that row.
     */
    public String guid;

    private transient String tableName;
    /** Column name to type, built on first use from RegisterMappings(). */
    private transient Map<String, DataTypes> mappings;
    /** The database this row was read from or written to, if any. */
    transient DataContext source;
    private transient String message;

    public DataEntity(String tableName) {
        this.tableName = tableName;
    }

    /** A new, empty row of the same kind; used to build rows when reading a table. */
    public abstract T GetNewObject();

    /** Declares the columns by calling RegisterMapping once per field. */
    public abstract void RegisterMappings();

    /** Maps the public field of that name (case-sensitive) to a column. Repeats are ignored. */
    protected void RegisterMapping(String fieldName, DataTypes type) {
        if (mappings == null)
            mappings = new LinkedHashMap<String, DataTypes>();
        if (!mappings.containsKey(fieldName))
            mappings.put(fieldName, type);
    }

    /**
     * Updates the stored row with this guid if there is one; otherwise inserts this object as a
     * new row and gives it a new guid.
     */
    public void InsertOrUpdate() {
        database().insertOrUpdate(this);
    }

    /** Deletes the stored row with this guid (nothing happens if the row was never stored). */
    public void Delete() {
        database().delete(this);
    }

    /** A note about this row for its screen (e.g. an error text); it is not stored. */
    public void setMessage(String message) {
        this.message = message;
    }

    /** The first stored row whose field has the same text as value, or null. */
    public T Single(String field, Object value) {
        return database().single(self(), field, value);
    }

    // ---- used by DataContext ---------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    String tableName() {
        return tableName;
    }

    void setTableName(String tableName) {
        this.tableName = tableName;
    }

    synchronized Map<String, DataTypes> mappings() {
        if (mappings == null) {
            mappings = new LinkedHashMap<String, DataTypes>();
            RegisterMappings();
        }
        return mappings;
    }

    private DataContext database() {
        DataContext db = source != null ? source : DataContext.getCurrent();
        if (db == null)
            throw new IllegalStateException("No local database is open");
        return db;
    }

    String getGuid() {
        return (String) get("guid");
    }

    void setGuid(String value) {
        set("guid", value);
    }

    /** The field's value as text, or null (also when the class has no such field). */
    String getText(String fieldName) {
        Object v = get(fieldName);
        return v == null ? null : String.valueOf(v);
    }

    /** Sets the field from text, converted to the field's type; unknown fields are ignored. */
    void setText(String fieldName, String text) {
        Field f = field(getClass(), fieldName);
        if (f == null)
            return;
        Class<?> type = f.getType();
        Object value;
        if (text == null) {
            if (type.isPrimitive())
                return;
            value = null;
        } else if (type == String.class || type == Object.class || type == CharSequence.class) {
            value = text;
        } else if (type == int.class || type == Integer.class) {
            value = Integer.valueOf(text.trim());
        } else if (type == long.class || type == Long.class) {
            value = Long.valueOf(text.trim());
        } else if (type == double.class || type == Double.class) {
            value = Double.valueOf(text.trim());
        } else if (type == float.class || type == Float.class) {
            value = Float.valueOf(text.trim());
        } else if (type == short.class || type == Short.class) {
            value = Short.valueOf(text.trim());
        } else if (type == byte.class || type == Byte.class) {
            value = Byte.valueOf(text.trim());
        } else if (type == boolean.class || type == Boolean.class) {
            value = Boolean.valueOf(text.trim());
        } else if ((type == char.class || type == Character.class) && text.length() > 0) {
            value = text.charAt(0);
        } else {
            return;
        }
        try {
            f.set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object get(String fieldName) {
        Field f = field(getClass(), fieldName);
        if (f == null)
            return null;
        try {
            return f.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(String fieldName, Object value) {
        Field f = field(getClass(), fieldName);
        if (f == null)
            return;
        try {
            f.set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The public field of that name, searched from the subclass up (so a subclass that re-declares
     * guid uses its own), else a non-public one declared in the hierarchy. Static and final
     * fields are not columns.
     */
    private static Field field(Class<?> c, String name) {
        Field f = linq.ArrayList.findField(c, name);
        if (f == null || Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
            return null;
        return f;
    }
}
