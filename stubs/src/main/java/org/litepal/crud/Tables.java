// Stand-in for LitePal's table mapping: model fields become columns of a table named after the class, made and widened on first use; values are bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Tables {
    static final Object LOCK = new Object();

    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList(
            "add", "all", "alter", "and", "as", "autoincrement", "between", "case", "check", "collate",
            "commit", "constraint", "create", "default", "deferrable", "delete", "distinct", "drop", "else",
            "escape", "except", "exists", "foreign", "from", "group", "having", "in", "index", "insert",
            "intersect", "into", "is", "isnull", "join", "limit", "not", "notnull", "null", "on", "or",
            "order", "primary", "references", "select", "set", "table", "then", "to", "transaction",
            "union", "unique", "update", "using", "values", "when", "where"));

    private static final int STRING = 0, INT = 1, LONG = 2, BOOL = 3, DOUBLE = 4, FLOAT = 5, CHAR = 6,
            DATE = 7, BLOB = 8, LIST = 9, SHORT = 10;

    /** One stored field. */
    static final class Col {
        final Field field;
        final String name;
        final int kind;
        final int elemKind;

        Col(Field field, int kind, int elemKind) {
            this.field = field;
            this.name = field.getName();
            this.kind = kind;
            this.elemKind = elemKind;
        }
    }

    /** A field holding another model (single) or a list of them (many). */
    static final class Assoc {
        final Field field;
        final Class<? extends DataSupport> target;
        final boolean many;

        Assoc(Field field, Class<? extends DataSupport> target, boolean many) {
            this.field = field;
            this.target = target;
            this.many = many;
        }
    }

    static final class Info {
        final String table;
        final List<Col> cols = new ArrayList<>();
        final List<Assoc> assocs = new ArrayList<>();
        final List<Field> idFields = new ArrayList<>();

        Info(String table) {
            this.table = table;
        }
    }

    private static final Map<Class<?>, Info> INFOS = new HashMap<>();
    private static final Map<String, Set<String>> COLUMNS = new HashMap<>();
    private static final Set<Class<?>> ENSURED = new HashSet<>();
    private static SQLiteDatabase lastDb;

    private Tables() {
    }

    static String tableName(Class<?> cls) {
        return cls.getSimpleName();
    }

    static String fk(Class<?> cls) {
        return tableName(cls).toLowerCase(Locale.US) + "_id";
    }

    static String q(String identifier) {
        return "\"" + identifier + "\"";
    }

    static Info info(Class<?> cls) {
        Info info = INFOS.get(cls);
        if (info != null) return info;
        info = new Info(tableName(cls));
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) continue;
                String lower = f.getName().toLowerCase(Locale.US);
                if (!seen.add(lower)) continue;
                f.setAccessible(true);
                Class<?> type = f.getType();
                if (lower.equals("id")) {
                    if (kindOf(type) == INT || kindOf(type) == LONG) info.idFields.add(f);
                    continue;
                }
                int kind = kindOf(type);
                if (kind >= 0 && kind != LIST) {
                    info.cols.add(new Col(f, kind, -1));
                } else if (DataSupport.class.isAssignableFrom(type)) {
                    info.assocs.add(new Assoc(f, type.asSubclass(DataSupport.class), false));
                } else if (List.class.isAssignableFrom(type) || type == Collection.class) {
                    Class<?> elem = elementType(f);
                    if (elem == null) continue;
                    if (DataSupport.class.isAssignableFrom(elem)) {
                        info.assocs.add(new Assoc(f, elem.asSubclass(DataSupport.class), true));
                    } else {
                        int ek = kindOf(elem);
                        if (ek == STRING || ek == INT || ek == LONG || ek == BOOL || ek == DOUBLE || ek == FLOAT || ek == SHORT) {
                            // Lists of plain values are kept here as a JSON array in one TEXT
                            // column of the model's table; LitePal stores them as rows of a
                            // separate table.
                            info.cols.add(new Col(f, LIST, ek));
                        }
                    }
                }
            }
        }
        INFOS.put(cls, info);
        return info;
    }

    private static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (!(t instanceof ParameterizedType)) return null;
        Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
        return arg instanceof Class ? (Class<?>) arg : null;
    }

    private static int kindOf(Class<?> t) {
        if (t == String.class) return STRING;
        if (t == int.class || t == Integer.class || t == byte.class || t == Byte.class) return INT;
        if (t == short.class || t == Short.class) return SHORT;
        if (t == long.class || t == Long.class) return LONG;
        if (t == boolean.class || t == Boolean.class) return BOOL;
        if (t == double.class || t == Double.class) return DOUBLE;
        if (t == float.class || t == Float.class) return FLOAT;
        if (t == char.class || t == Character.class) return CHAR;
        if (t == Date.class) return DATE;
        if (t == byte[].class) return BLOB;
        if (List.class.isAssignableFrom(t)) return LIST;
        return -1;
    }

    private static String sqlType(int kind) {
        switch (kind) {
            case INT: case SHORT: case LONG: case BOOL: case DATE: return "INTEGER";
            case DOUBLE: case FLOAT: return "REAL";
            case BLOB: return "BLOB";
            default: return "TEXT";
        }
    }

    /** The database with the table of cls (and the foreign-key columns of its associations) in place. */
    static SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != lastDb) {
            COLUMNS.clear();
            ENSURED.clear();
            lastDb = db;
        }
        ensure(db, cls);
        return db;
    }

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> cols = COLUMNS.get(table);
        if (cols != null) return cols;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + q(table) + " (" + q("id") + " INTEGER PRIMARY KEY AUTOINCREMENT)");
        cols = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + q(table) + ")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) cols.add(c.getString(nameIndex).toLowerCase(Locale.US));
        }
        COLUMNS.put(table, cols);
        return cols;
    }

    private static void addColumn(SQLiteDatabase db, String table, String name, String type) {
        Set<String> cols = columns(db, table);
        if (cols.add(name.toLowerCase(Locale.US))) {
            db.execSQL("ALTER TABLE " + q(table) + " ADD COLUMN " + q(name) + " " + type);
        }
    }

    private static void ensure(SQLiteDatabase db, Class<?> cls) {
        Info info = info(cls);
        if (ENSURED.contains(cls)) return;
        for (Col col : info.cols) addColumn(db, info.table, col.name, sqlType(col.kind));
        // Every list of models is treated as one-to-many, with a foreign key in the target's
        // table; LitePal uses a join table when both classes hold lists of each other.
        for (Assoc a : info.assocs) {
            if (a.many) addColumn(db, tableName(a.target), fk(cls), "INTEGER");
            else addColumn(db, info.table, fk(a.target), "INTEGER");
        }
        ENSURED.add(cls);
    }

    /** Quotes the names in a caller's where or order clause that are both SQL keywords and columns of the table. */
    static String clause(SQLiteDatabase db, String table, String sql) {
        if (sql == null) return null;
        Set<String> cols = columns(db, table);
        StringBuilder out = new StringBuilder();
        int n = sql.length();
        for (int i = 0; i < n; ) {
            char ch = sql.charAt(i);
            if (ch == '\'' || ch == '"' || ch == '`') {
                int end = sql.indexOf(ch, i + 1);
                end = end < 0 ? n : end + 1;
                out.append(sql, i, end);
                i = end;
            } else if (Character.isLetter(ch) || ch == '_') {
                int j = i;
                while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || sql.charAt(j) == '_')) j++;
                String word = sql.substring(i, j);
                String lower = word.toLowerCase(Locale.US);
                out.append(RESERVED.contains(lower) && cols.contains(lower) ? q(word) : word);
                i = j;
            } else {
                out.append(ch);
                i++;
            }
        }
        return out.toString();
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) return new String[0];
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String where(SQLiteDatabase db, String table, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) return "";
        return " WHERE " + clause(db, table, conditions[0]);
    }

    // ---- values ----

    private static boolean isDefault(Object v) {
        if (v == null) return true;
        if (v instanceof Boolean) return !((Boolean) v);
        if (v instanceof Character) return (Character) v == 0;
        if (v instanceof Number) return ((Number) v).doubleValue() == 0;
        return false;
    }

    /** Column name to value for every stored field; with changedOnly, fields at their Java default are left out. */
    static Map<String, Object> values(DataSupport model, boolean changedOnly) {
        Info info = info(model.getClass());
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        try {
            for (Col col : info.cols) {
                Object v = col.field.get(model);
                if (changedOnly && isDefault(v)) continue;
                out.put(col.name, toSql(col, v));
            }
            for (Assoc a : info.assocs) {
                if (a.many) continue;
                DataSupport target = (DataSupport) a.field.get(model);
                if (target != null && target.isSaved()) out.put(fk(a.target), target.getBaseObjId());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Object toSql(Col col, Object v) {
        if (v == null) return null;
        switch (col.kind) {
            case BOOL: return ((Boolean) v) ? 1L : 0L;
            case CHAR: return String.valueOf(v);
            case DATE: return ((Date) v).getTime();
            case LIST: return new JSONArray((Collection<?>) v).toString();
            default: return v;
        }
    }

    static void bind(SQLiteStatement st, int index, Object v) {
        if (v == null) st.bindNull(index);
        else if (v instanceof Boolean) st.bindLong(index, ((Boolean) v) ? 1 : 0);
        else if (v instanceof Double || v instanceof Float) st.bindDouble(index, ((Number) v).doubleValue());
        else if (v instanceof Number) st.bindLong(index, ((Number) v).longValue());
        else if (v instanceof byte[]) st.bindBlob(index, (byte[]) v);
        else st.bindString(index, v.toString());
    }

    static long insert(SQLiteDatabase db, String table, Map<String, Object> values) {
        if (values.isEmpty()) {
            return db.compileStatement("INSERT INTO " + q(table) + " DEFAULT VALUES").executeInsert();
        }
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String name : values.keySet()) {
            if (names.length() > 0) {
                names.append(',');
                marks.append(',');
            }
            names.append(q(name));
            marks.append('?');
        }
        SQLiteStatement st = db.compileStatement("INSERT INTO " + q(table) + " (" + names + ") VALUES (" + marks + ")");
        int i = 1;
        for (Object v : values.values()) bind(st, i++, v);
        try {
            return st.executeInsert();
        } finally {
            st.close();
        }
    }

    /** UPDATE table SET values WHERE whereSql, binding the values then the where arguments. */
    static int update(SQLiteDatabase db, String table, Map<String, Object> values, String whereSql, String[] whereArgs) {
        if (values.isEmpty()) return 0;
        StringBuilder sets = new StringBuilder();
        for (String name : values.keySet()) {
            if (sets.length() > 0) sets.append(',');
            sets.append(q(name)).append("=?");
        }
        SQLiteStatement st = db.compileStatement("UPDATE " + q(table) + " SET " + sets + whereSql);
        int i = 1;
        for (Object v : values.values()) bind(st, i++, v);
        for (String a : whereArgs) {
            if (a == null) throw new IllegalArgumentException("the bind value at index " + i + " is null");
            st.bindString(i++, a);
        }
        try {
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    static int delete(SQLiteDatabase db, String table, String whereSql, String[] whereArgs) {
        SQLiteStatement st = db.compileStatement("DELETE FROM " + q(table) + whereSql);
        st.bindAllArgsAsStrings(whereArgs);
        try {
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    static Map<String, Object> contentValues(ContentValues values) {
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.valueSet()) out.put(e.getKey(), e.getValue());
        return out;
    }

    /** After the model's row is written: links the saved models of its list fields to it. */
    static void linkMany(SQLiteDatabase db, DataSupport model) {
        Info info = info(model.getClass());
        try {
            for (Assoc a : info.assocs) {
                if (!a.many) continue;
                Collection<?> list = (Collection<?>) a.field.get(model);
                if (list == null) continue;
                ensure(db, a.target);
                for (Object o : list) {
                    if (!(o instanceof DataSupport) || !((DataSupport) o).isSaved()) continue;
                    Map<String, Object> v = new HashMap<>();
                    v.put(fk(model.getClass()), model.getBaseObjId());
                    update(db, tableName(a.target), v, " WHERE " + q("id") + "=?",
                            new String[]{String.valueOf(((DataSupport) o).getBaseObjId())});
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- reading ----

    static <T> List<T> query(Class<T> cls, String[] conditions, String order, int limit, boolean eager) {
        SQLiteDatabase db = db(cls);
        String table = tableName(cls);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(q(table)).append(where(db, table, conditions));
        if (order != null && !order.trim().isEmpty()) sql.append(" ORDER BY ").append(clause(db, table, order));
        if (limit >= 0) sql.append(" LIMIT ").append(limit);
        try (Cursor c = db.rawQuery(sql.toString(), args(conditions))) {
            return read(db, cls, c, eager);
        }
    }

    private static <T> List<T> read(SQLiteDatabase db, Class<T> cls, Cursor c, boolean eager) {
        Info info = info(cls);
        Map<String, Integer> index = new HashMap<>();
        String[] names = c.getColumnNames();
        for (int i = 0; i < names.length; i++) index.put(names[i].toLowerCase(Locale.US), i);
        List<T> out = new ArrayList<>();
        try {
            // as LitePal: the constructor with the fewest parameters, given default values
            Constructor<?> ctor = cls.getDeclaredConstructors()[0];
            for (Constructor<?> k : cls.getDeclaredConstructors()) if (k.getParameterCount() < ctor.getParameterCount()) ctor = k;
            ctor.setAccessible(true);
            Object[] args = new Object[ctor.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> p = ctor.getParameterTypes()[i];
                if (p.isPrimitive()) args[i] = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(p, 1), 0);
            }
            while (c.moveToNext()) {
                T obj = cls.cast(ctor.newInstance(args));
                long id = c.getLong(index.get("id"));
                if (obj instanceof DataSupport) ((DataSupport) obj).baseObjId = id;
                for (Field f : info.idFields) {
                    if (f.getType() == int.class || f.getType() == Integer.class) f.set(obj, (int) id);
                    else f.set(obj, id);
                }
                for (Col col : info.cols) {
                    Integer i = index.get(col.name.toLowerCase(Locale.US));
                    if (i == null || c.isNull(i)) continue;
                    col.field.set(obj, fromSql(col.kind, col.elemKind, col.field.getType(), c, i));
                }
                if (eager) {
                    for (Assoc a : info.assocs) {
                        if (a.many) {
                            List<?> children = query(a.target, new String[]{q(fk(cls)) + " = ?", String.valueOf(id)}, null, -1, false);
                            a.field.set(obj, new ArrayList<>(children));
                        } else {
                            Integer i = index.get(fk(a.target));
                            if (i == null || c.isNull(i)) continue;
                            List<?> one = query(a.target, new String[]{q("id") + " = ?", String.valueOf(c.getLong(i))}, null, 1, false);
                            if (!one.isEmpty()) a.field.set(obj, one.get(0));
                        }
                    }
                }
                out.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + cls.getName(), e);
        }
        return out;
    }

    private static Object fromSql(int kind, int elemKind, Class<?> type, Cursor c, int i) {
        switch (kind) {
            case STRING: return c.getString(i);
            case INT: return (type == byte.class || type == Byte.class) ? (Object) (byte) c.getInt(i) : (Object) c.getInt(i);
            case SHORT: return c.getShort(i);
            case LONG: return c.getLong(i);
            case BOOL: return c.getInt(i) != 0;
            case DOUBLE: return c.getDouble(i);
            case FLOAT: return c.getFloat(i);
            case CHAR: {
                String s = c.getString(i);
                return s.isEmpty() ? (char) 0 : s.charAt(0);
            }
            case DATE: return new Date(c.getLong(i));
            case BLOB: return c.getBlob(i);
            default: return fromJson(elemKind, c.getString(i));
        }
    }

    private static List<Object> fromJson(int elemKind, String json) {
        List<Object> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                if (array.isNull(i)) {
                    list.add(null);
                    continue;
                }
                switch (elemKind) {
                    case INT: list.add(array.getInt(i)); break;
                    case SHORT: list.add((short) array.getInt(i)); break;
                    case LONG: list.add(array.getLong(i)); break;
                    case BOOL: list.add(array.getBoolean(i)); break;
                    case DOUBLE: list.add(array.getDouble(i)); break;
                    case FLOAT: list.add((float) array.getDouble(i)); break;
                    default: list.add(array.getString(i));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException("bad list column " + json, e);
        }
        return list;
    }
}
