package linq;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A java.util.ArrayList with small LINQ-style queries.
 * <p>
 * Queries that name a field read that field of each element by reflection. The name is the Java
 * field name, case-sensitive ("username" and "UserName" are different). Values are compared as
 * text, so the String "true" matches a boolean true and "5" matches an int 5. An element that has
 * no such field never matches. Every query returns a new list except Reverse(), which works in
 * place.
 */
public class ArrayList<T> extends java.util.ArrayList<T> {

    /** Items whose field has the same text as value; a null value matches a null field. */
    public ArrayList<T> where(String field, Object value) {
        ArrayList<T> ret = new ArrayList<T>();
        for (T item : this) {
            if (matches(item, field, value))
                ret.add(item);
        }
        return ret;
    }

    /** The items that where(field, value) leaves out. */
    public ArrayList<T> notEqual(String field, Object value) {
        ArrayList<T> ret = new ArrayList<T>();
        for (T item : this) {
            if (!matches(item, field, value))
                ret.add(item);
        }
        return ret;
    }

    /** True if at least one item's field has the same text as value. */
    public boolean Any(String field, Object value) {
        for (T item : this) {
            if (matches(item, field, value))
                return true;
        }
        return false;
    }

    /** The value of the field for each item, in order; null where an item lacks the field. */
    @SuppressWarnings("unchecked")
    public <R> ArrayList<R> Select(String field) {
        ArrayList<R> ret = new ArrayList<R>();
        for (T item : this) {
            ret.add((R) getValue(item, field));
        }
        return ret;
    }

    /** Drops repeated items (by equals), keeping the first of each in its original place. */
    public ArrayList<T> Distinct() {
        ArrayList<T> ret = new ArrayList<T>();
        for (T item : this) {
            if (!ret.contains(item))
                ret.add(item);
        }
        return ret;
    }

    /** Each item as text (its toString()); null items stay null. */
    public ArrayList<String> ToString() {
        ArrayList<String> ret = new ArrayList<String>();
        for (T item : this) {
            ret.add(item == null ? null : item.toString());
        }
        return ret;
    }

    /** The first item, or null when the list is empty. */
    public T First() {
        return isEmpty() ? null : get(0);
    }

    /** The last item, or null when the list is empty. */
    public T Last() {
        return isEmpty() ? null : get(size() - 1);
    }

    public int Count() {
        return size();
    }

    /** Reverses this list in place and returns it. */
    public ArrayList<T> Reverse() {
        Collections.reverse(this);
        return this;
    }

    /**
     * Sorted by the text of the field (a stable sort; nulls first). Numbers held as text sort as
     * text, so "10" comes before "2".
     */
    public ArrayList<T> OrderBy(final String field) {
        ArrayList<T> ret = new ArrayList<T>();
        ret.addAll(this);
        Collections.sort(ret, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return compareText(getValue(a, field), getValue(b, field));
            }
        });
        return ret;
    }

    /** Sorted in the items' natural order (Strings alphabetically); nulls first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ArrayList<T> OrderBy() {
        ArrayList<T> ret = new ArrayList<T>();
        ret.addAll(this);
        Collections.sort(ret, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                if (a == null || b == null)
                    return a == null ? (b == null ? 0 : -1) : 1;
                if (a instanceof Comparable)
                    return ((Comparable) a).compareTo(b);
                return compareText(a, b);
            }
        });
        return ret;
    }

    /** The first n items (all of them when there are fewer). */
    public ArrayList<T> Take(int n) {
        ArrayList<T> ret = new ArrayList<T>();
        for (int i = 0; i < size() && i < n; i++)
            ret.add(get(i));
        return ret;
    }

    /** The items after the first n; empty when there are n or fewer. */
    public ArrayList<T> Skip(int n) {
        ArrayList<T> ret = new ArrayList<T>();
        for (int i = Math.max(n, 0); i < size(); i++)
            ret.add(get(i));
        return ret;
    }

    /** Total of the field's values read as numbers; null or blank values count as nothing. */
    public double Sum(String field) {
        double sum = 0;
        for (T item : this) {
            Object v = getValue(item, field);
            if (v == null)
                continue;
            String s = String.valueOf(v).trim();
            if (s.length() == 0)
                continue;
            sum += Double.parseDouble(s);
        }
        return sum;
    }

    // ---- field access ------------------------------------------------------------------------

    /** Marks a field name that a class does not have. */
    private static final Object NO_FIELD = new Object();
    private static final Map<Class<?>, Map<String, Object>> FIELDS = new HashMap<Class<?>, Map<String, Object>>();

    private static boolean matches(Object item, String field, Object value) {
        Field f = findField(item, field);
        if (f == null)
            return false;
        Object v = read(f, item);
        if (value == null)
            return v == null;
        return v != null && String.valueOf(v).equals(String.valueOf(value));
    }

    private static Object getValue(Object item, String field) {
        Field f = findField(item, field);
        return f == null ? null : read(f, item);
    }

    private static Object read(Field f, Object item) {
        try {
            return f.get(item);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int compareText(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static Field findField(Object item, String name) {
        return item == null ? null : findField(item.getClass(), name);
    }

    /**
     * The public field of that name (declared or inherited), else a non-public one declared in the
     * class or a superclass; null if there is none. Looked up once a class and name.
     */
    public static Field findField(Class<?> c, String name) {
        if (name == null)
            return null;
        synchronized (FIELDS) {
            Map<String, Object> byName = FIELDS.get(c);
            if (byName == null) {
                byName = new HashMap<String, Object>();
                FIELDS.put(c, byName);
            }
            Object f = byName.get(name);
            if (f == null) {
                f = lookUp(c, name);
                byName.put(name, f == null ? NO_FIELD : f);
            }
            return f == NO_FIELD ? null : (Field) f;
        }
    }

    private static Field lookUp(Class<?> c, String name) {
        Field f = null;
        try {
            f = c.getField(name);
        } catch (NoSuchFieldException e) {
            for (Class<?> k = c; k != null && f == null; k = k.getSuperclass()) {
                try {
                    f = k.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        if (f == null)
            return null;
        try {
            // Public fields of non-public classes (e.g. nested row holders) need this too.
            f.setAccessible(true);
        } catch (RuntimeException e) {
            return null;
        }
        return f;
    }
}
