// Stand-in for LitePal (org.litepal.crud.DataSupport): base of stored models; its fields are the columns of a table named after the class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DataSupport {
    /** Row id once saved or read; 0 while unsaved. */
    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Inserts the row, or rewrites every column of it when already saved. False when it fails. */
    public boolean save() {
        synchronized (Tables.LOCK) {
            try {
                SQLiteDatabase db = Tables.db(getClass());
                write(db);
                return true;
            } catch (RuntimeException e) {
                Log.e("LitePal", "save failed", e);
                return false;
            }
        }
    }

    void write(SQLiteDatabase db) {
        String table = Tables.tableName(getClass());
        Map<String, Object> values = Tables.values(this, false);
        if (isSaved()) {
            Tables.update(db, table, values, " WHERE " + Tables.q("id") + "=?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = Tables.insert(db, table, values);
        }
        Tables.linkMany(db, this);
    }

    /**
     * A saved model is rewritten in its own row. Otherwise every row matching the conditions is
     * rewritten with this model's values, or a new row is inserted when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0 || isSaved()) return save();
        synchronized (Tables.LOCK) {
            try {
                List<? extends DataSupport> rows = Tables.query(getClass(), conditions, null, -1, false);
                if (rows.isEmpty()) return save();
                SQLiteDatabase db = Tables.db(getClass());
                // This loop runs outside a transaction here, unlike LitePal, which rolls back
                // every row when one fails.
                for (DataSupport row : rows) {
                    baseObjId = row.baseObjId;
                    write(db);
                }
                return true;
            } catch (RuntimeException e) {
                Log.e("LitePal", "saveOrUpdate failed", e);
                return false;
            }
        }
    }

    /** Writes the fields not at their Java default (0, false, null) into row id. */
    public int update(long id) {
        synchronized (Tables.LOCK) {
            SQLiteDatabase db = Tables.db(getClass());
            return Tables.update(db, Tables.tableName(getClass()), Tables.values(this, true),
                    " WHERE " + Tables.q("id") + "=?", new String[]{String.valueOf(id)});
        }
    }

    /** Writes the fields not at their Java default (0, false, null) into every row matching the conditions. */
    public int updateAll(String... conditions) {
        synchronized (Tables.LOCK) {
            SQLiteDatabase db = Tables.db(getClass());
            String table = Tables.tableName(getClass());
            return Tables.update(db, table, Tables.values(this, true), Tables.where(db, table, conditions), Tables.args(conditions));
        }
    }

    public int delete() {
        if (!isSaved()) return 0;
        synchronized (Tables.LOCK) {
            SQLiteDatabase db = Tables.db(getClass());
            // Only this model's own row is removed here; LitePal's delete() also removes rows of
            // other tables that point to it by foreign key.
            int rows = Tables.delete(db, Tables.tableName(getClass()), " WHERE " + Tables.q("id") + "=?",
                    new String[]{String.valueOf(baseObjId)});
            clearSavedState();
            return rows;
        }
    }

    // ---- static API ----

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        synchronized (Tables.LOCK) {
            return Tables.query(modelClass, null, Tables.q("id"), -1, false);
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (Tables.LOCK) {
            SQLiteDatabase db = Tables.db(modelClass);
            String table = Tables.tableName(modelClass);
            // As with delete(), rows of other tables that reference the deleted ones are left in
            // place, unlike LitePal.
            return Tables.delete(db, table, Tables.where(db, table, conditions), Tables.args(conditions));
        }
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        final UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int rows;
                try {
                    rows = deleteAll(modelClass, conditions);
                } catch (RuntimeException e) {
                    Log.e("LitePal", "deleteAll failed", e);
                    rows = 0;
                }
                executor.finish(rows);
            }
        });
        return executor;
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        synchronized (Tables.LOCK) {
            SQLiteDatabase db = Tables.db(modelClass);
            String table = Tables.tableName(modelClass);
            return Tables.update(db, table, Tables.contentValues(values), Tables.where(db, table, conditions), Tables.args(conditions));
        }
    }

    /** Saves every model in one transaction. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) return;
        synchronized (Tables.LOCK) {
            SQLiteDatabase db = Tables.db(collection.iterator().next().getClass());
            db.beginTransaction();
            try {
                for (T model : collection) {
                    Tables.db(model.getClass());
                    model.write(db);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static <T extends DataSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        final SaveExecutor executor = new SaveExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    saveAll(collection);
                    success = true;
                } catch (RuntimeException e) {
                    Log.e("LitePal", "saveAll failed", e);
                    success = false;
                }
                executor.finish(success);
            }
        });
        return executor;
    }
}
