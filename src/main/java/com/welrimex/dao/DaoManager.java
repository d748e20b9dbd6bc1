/*
 * Maps DaoBaseObject subclasses onto SQLite tables by reflection. columns lists each class's
 * persistent fields and caches them. saveOrUpdate and delete turn these fields into bound SQL, and
 * query builds a SELECT from a filter object's non-null fields, then fill copies each cursor row
 * back into objects and resolves references through reference. db opens the database lazily
 * through a Helper that is shared per file path. That Helper creates missing tables and columns on
 * first open or on a version change. The file is chosen from the current game name stored in
 * DaoPreferences, so setCurrentDatabaseName must run before a manager for that game is built.
 */
package com.welrimex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.welrimex.dao.annotations.BlankId;
import com.welrimex.dao.annotations.BlankTransient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores DaoBaseObject subclasses in SQLite: table = simple class name, columns = the persistent
 * fields, a reference = the referenced id. Each saved game has its own database file; a manager
 * works on the database that is current when it is built.
 */
public abstract class DaoManager {

    /**
     * Marks game database files, so journals and other databases are not listed.
     */
    private static final String SUFFIX = ".game";
    /**
     * Preference key read by getCurrentDatabaseName and written by setCurrentDatabaseName.
     */
    private static final String CURRENT_DATABASE = "currentDatabase";
    private static final String ID = "id";
    /**
     * One shared helper per database path, so every manager on a database uses one connection.
     */
    private static final Map<String, SQLiteOpenHelper> HELPERS = new HashMap<>();
    /**
     * Static and used from any thread, hence the concurrent map; if two threads compute the same
     * class at once, both build the same list, so either result may be kept.
     */
    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();

    private final Context context;
    private final int version;
    private final String fileName;
    /**
     * Opened on first use by db() and then reused for the life of this manager.
     */
    private SQLiteDatabase database;

    public DaoManager(Context context, int version) {
        this.context = context;
        this.version = version;
        // The name is read only here, so switching the current game afterwards does not move this
        // manager; a new manager has to be built.
        String name = getCurrentDatabaseName(context);
        // With no current game yet the manager works in memory and leaves no file behind.
        this.fileName = name == null ? null : name + SUFFIX;
    }

    /**
     * One instance per table, used only to create or extend the schema; the Helper is built once
     * per path, so the list from the first manager that opens a file is the one applied to it.
     */
    protected abstract List<DaoBaseObject> getAllTableObjects();

    public Context getContext() {
        return context;
    }

    public static List<String> getDatabaseList(Context context) {
        List<String> result = new ArrayList<>();
        // databaseList returns every file in the databases folder; "career.game" becomes "career",
        // while a journal such as "career.game-journal" does not end with the suffix and is
        // skipped.
        for (String file : context.databaseList()) {
            if (file.endsWith(SUFFIX)) {
                result.add(file.substring(0, file.length() - SUFFIX.length()));
            }
        }
        return result;
    }

    public static String getCurrentDatabaseName(Context context) {
        return DaoPreferences.get(context).getString(CURRENT_DATABASE, null);
    }

    public static void setCurrentDatabaseName(Context context, String name) {
        DaoPreferences.get(context).edit().putString(CURRENT_DATABASE, name).apply();
    }

    public static boolean deleteDatabase(Context context, String name) {
        // The cached helper is closed and dropped before the file goes, so a later manager for the
        // same name builds a fresh helper instead of reusing a closed one.
        synchronized (HELPERS) {
            SQLiteOpenHelper helper = HELPERS.remove(context.getDatabasePath(name + SUFFIX).getPath());
            if (helper != null) {
                helper.close();
            }
        }
        return context.deleteDatabase(name + SUFFIX);
    }

    public <T extends DaoBaseObject> List<T> getAll(T table) {
        // The argument serves as the filter, so only an object whose fields are all null returns
        // every row; a primitive field always holds a value and therefore always adds a condition.
        return getFiltered(table);
    }

    public <T extends DaoBaseObject> List<T> getFiltered(T filter) {
        return query(filter, null);
    }

    /**
     * Fills obj in place from the first row that fits it; with no row obj is left unchanged.
     */
    public <T extends DaoBaseObject> boolean get(T obj) {
        // obj is both filter and target: its non-null fields, such as an id of 7, select the row
        // ("id" = ? bound to "7"), and the columns found in that row then overwrite its fields.
        return !query(obj, obj).isEmpty();
    }

    public <T extends DaoBaseObject> void saveOrUpdate(T obj) {
        List<String> names = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        // The id is left out: on insert SQLite assigns it, and on update it goes only into the
        // WHERE clause.
        for (Field field : columns(obj.getClass())) {
            if (!field.isAnnotationPresent(BlankId.class)) {
                names.add(quote(field.getName()));
                // Null values are kept and written as NULL, unlike query, where a null field adds
                // no condition.
                args.add(sqlValue(read(field, obj)));
            }
        }
        String table = quote(obj.getClass().getSimpleName());
        if (obj.getId() == null) {
            SQLiteStatement statement = db().compileStatement("INSERT INTO " + table + " ("
                    + TextUtils.join(", ", names) + ") VALUES ("
                    + TextUtils.join(", ", Collections.nCopies(names.size(), "?")) + ")");
            try {
                for (int i = 0; i < args.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
                }
                // The new row id is stored back on the object, so saving it again runs the UPDATE
                // branch instead of inserting a duplicate.
                obj.setId(ParseObj.toInteger(statement.executeInsert()));
            } finally {
                statement.close();
            }
        } else {
            args.add(obj.getId());
            // Joining names a and b with " = ?, " and then adding " = ?" gives "a" = ?, "b" = ?;
            // args keeps the same order, with the id appended last for the WHERE placeholder.
            db().execSQL("UPDATE " + table + " SET " + TextUtils.join(" = ?, ", names) + " = ? WHERE "
                    + ID + " = ?", args.toArray());
        }
    }

    public <T extends DaoBaseObject> void saveOrUpdate(List<T> list) {
        // All saves share one transaction, so an exception on any element rolls back the whole
        // list.
        inTransaction(list, true);
    }

    public <T extends DaoBaseObject> void delete(T obj) {
        // An object that was never saved has no row, so this does nothing.
        if (obj.getId() != null) {
            db().execSQL("DELETE FROM " + quote(obj.getClass().getSimpleName()) + " WHERE " + ID + " = ?",
                    new Object[]{obj.getId()});
        }
    }

    public <T extends DaoBaseObject> void delete(List<T> list) {
        inTransaction(list, false);
    }

    public <T extends DaoBaseObject> void deleteTable(T table) {
        // Removes every row but keeps the table and its columns.
        db().execSQL("DELETE FROM " + quote(table.getClass().getSimpleName()));
    }

    private <T extends DaoBaseObject> void inTransaction(List<T> list, boolean save) {
        SQLiteDatabase db = db();
        // The nested saveOrUpdate and delete calls go through db(), which returns this same
        // connection, so they run inside this transaction.
        db.beginTransaction();
        try {
            for (T obj : list) {
                if (save) {
                    saveOrUpdate(obj);
                } else {
                    delete(obj);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise
            // everything since beginTransaction is undone.
            db.endTransaction();
        }
    }

    /**
     * SELECT customSelect|* FROM customFrom|table [WHERE fields = ? AND ... customWhere]
     * [ORDER BY orderBy ASC|DESC]; fills target with the first row, or new objects with each.
     */
    @SuppressWarnings("unchecked")
    private <T extends DaoBaseObject> List<T> query(T filter, T target) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (Field field : columns(filter.getClass())) {
            // Each non-null field becomes a bound condition, with a reference compared by its id
            // and a Boolean as 1 or 0; every argument is passed as a string, so a reference
            // holding id 3 binds "3".
            Object value = sqlValue(read(field, filter));
            if (value != null) {
                where.add(quote(field.getName()) + " = ?");
                args.add(value.toString());
            }
        }
        // customWhere is inserted as raw SQL text, not as a bound argument.
        if (!ParseObj.isNullOrEmpty(filter.customWhere)) {
            where.add(filter.customWhere);
        }
        String sql = "SELECT " + (ParseObj.isNullOrEmpty(filter.customSelect) ? "*" : filter.customSelect)
                + " FROM " + (ParseObj.isNullOrEmpty(filter.customFrom)
                        ? quote(filter.getClass().getSimpleName()) : filter.customFrom)
                + (where.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", where))
                + (ParseObj.isNullOrEmpty(filter.orderBy) ? ""
                        : " ORDER BY " + filter.orderBy + (filter.isOrderDesc() ? " DESC" : " ASC"))
                + (target == null ? "" : " LIMIT 1");
        List<T> result = new ArrayList<>();
        // Shared by every row of this query, so when twelve rows point at the same referenced id,
        // that row is read once and the twelve fields hold the same object.
        Map<String, DaoBaseObject> loaded = new HashMap<>();
        Cursor cursor = db().rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                // With a target the SQL ends in LIMIT 1, so the loop runs at most once and fills
                // target in place; otherwise each row gets a new instance from the no-argument
                // constructor.
                T row = target != null ? target : (T) newInstance(filter.getClass());
                fill(row, cursor, loaded);
                result.add(row);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Sets every field whose column is in the row. With loaded (level 0) references are read
     * with all their columns, and theirs (level 1) hold only the id. A reference whose class
     * refers back to this one (Team and Player) holds only the id too: the callers swap in their
     * loaded objects.
     */
    private void fill(DaoBaseObject obj, Cursor cursor, Map<String, DaoBaseObject> loaded) {
        for (Field field : columns(obj.getClass())) {
            // A field with no column in the result, for example one left out of a customSelect, is
            // skipped and keeps its current value.
            int i = cursor.getColumnIndex(field.getName());
            if (i < 0) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            // Dispatch on the declared field type: String, Double, Boolean and references have
            // their own readers, and any other type is read as an Integer.
            if (cursor.isNull(i)) {
                value = null;
            } else if (type == String.class) {
                value = cursor.getString(i);
            } else if (type == Double.class) {
                value = cursor.getDouble(i);
            } else if (type == Boolean.class) {
                value = ParseObj.toBoolean(cursor.getInt(i));
            } else if (DaoBaseObject.class.isAssignableFrom(type)) {
                // When the referenced class has a field of obj's own class, null is passed so only
                // the id is set; this keeps two classes that point at each other from loading one
                // another.
                value = reference(type, cursor.getInt(i), refersTo(type, obj.getClass()) ? null : loaded);
            } else {
                value = cursor.getInt(i);
            }
            try {
                field.set(obj, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Only exact field types are compared, so a field declared as a superclass of target does not
     * count.
     */
    private static boolean refersTo(Class<?> type, Class<?> target) {
        for (Field field : columns(type)) {
            if (field.getType() == target) {
                return true;
            }
        }
        return false;
    }

    private DaoBaseObject reference(Class<?> type, int id, Map<String, DaoBaseObject> loaded) {
        // The class name is part of the key, so equal ids in different tables do not share an
        // entry.
        String key = type.getName() + ":" + id;
        DaoBaseObject ref = loaded == null ? null : loaded.get(key);
        if (ref == null) {
            ref = newInstance(type);
            ref.setId(id);
            // With no map (a nested level or a back-reference) the result is an object holding
            // only the id, and no query is run.
            if (loaded != null) {
                Cursor cursor = db().rawQuery("SELECT * FROM " + quote(type.getSimpleName()) + " WHERE "
                        + ID + " = ?", new String[]{String.valueOf(id)});
                try {
                    if (cursor.moveToFirst()) {
                        // Passing null makes this row's own references id-only, which stops the
                        // loading one level down.
                        fill(ref, cursor, null);
                    }
                } finally {
                    cursor.close();
                }
                // Cached even when no row matched; in that case the object holds only its id.
                loaded.put(key, ref);
            }
        }
        return ref;
    }

    private SQLiteDatabase db() {
        if (database == null) {
            // An in-memory manager has no path and uses the null key, which HashMap accepts, so
            // every in-memory manager shares one helper.
            String key = fileName == null ? null : context.getDatabasePath(fileName).getPath();
            synchronized (HELPERS) {
                SQLiteOpenHelper helper = HELPERS.get(key);
                if (helper == null) {
                    // The application context is kept, so a helper held in the static map does not
                    // hold on to an activity.
                    helper = new Helper(context.getApplicationContext(), fileName, version, getAllTableObjects());
                    HELPERS.put(key, helper);
                }
                // On first open getWritableDatabase calls onCreate or onUpgrade, so the schema is
                // in place before any query runs.
                database = helper.getWritableDatabase();
            }
        }
        return database;
    }

    /**
     * The persistent fields, superclasses' first: not static, transient or @BlankTransient.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = COLUMNS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            // The walk goes up to Object, and each class's fields are inserted at the front, so
            // DaoBaseObject's id comes before a subclass's fields; order within one class follows
            // getDeclaredFields, which Java leaves unspecified.
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                List<Field> declared = new ArrayList<>();
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                            && !field.isAnnotationPresent(BlankTransient.class)) {
                        // Needed so that private fields can be read and written through Field.get
                        // and Field.set.
                        field.setAccessible(true);
                        declared.add(field);
                    }
                }
                fields.addAll(0, declared);
            }
            COLUMNS.put(type, fields);
        }
        return fields;
    }

    /**
     * The value as stored: a reference becomes its id, a Boolean 1 or 0.
     */
    private static Object sqlValue(Object value) {
        return value instanceof DaoBaseObject ? ((DaoBaseObject) value).getId()
                : value instanceof Boolean ? ParseObj.toInteger(value) : value;
    }

    private static Object read(Field field, Object obj) {
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static DaoBaseObject newInstance(Class<?> type) {
        try {
            // Every model class needs a no-argument constructor; without one this throws a
            // RuntimeException.
            return (DaoBaseObject) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static String quote(String name) {
        // Double quotes make SQLite read table and field names as identifiers, even when a name is
        // an SQL keyword.
        return "\"" + name + "\"";
    }

    private static class Helper extends SQLiteOpenHelper {

        private final List<DaoBaseObject> tables;

        Helper(Context context, String name, int version, List<DaoBaseObject> tables) {
            // A null name gives an in-memory database.
            super(context, name, null, version);
            this.tables = tables;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading only adds tables and columns; nothing is dropped or renamed, so a removed
            // field's column stays in the file.
            createTables(db);
        }

        /**
         * Creates missing tables and adds missing columns; saved games keep their rows.
         */
        private void createTables(SQLiteDatabase db) {
            for (DaoBaseObject table : tables) {
                String name = quote(table.getClass().getSimpleName());
                List<String> definitions = new ArrayList<>();
                for (Field field : columns(table.getClass())) {
                    definitions.add(definition(field));
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (" + TextUtils.join(", ", definitions) + ")");
                // LIMIT 0 returns no rows, but the cursor still reports the column names, which is
                // all the check below needs.
                Cursor cursor = db.rawQuery("SELECT * FROM " + name + " LIMIT 0", null);
                try {
                    for (Field field : columns(table.getClass())) {
                        if (cursor.getColumnIndex(field.getName()) < 0) {
                            // Rows that already exist get NULL in the added column.
                            db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + definition(field));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        private static String definition(Field field) {
            BlankId id = field.getAnnotation(BlankId.class);
            Class<?> type = field.getType();
            // Only String maps to TEXT and Double to REAL; every other type, including Integer,
            // Boolean and references, is stored as INTEGER, and a @BlankId field also becomes the
            // primary key.
            return quote(field.getName()) + (type == String.class ? " TEXT" : type == Double.class ? " REAL" : " INTEGER")
                    + (id == null ? "" : id.autoincrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
    }
}
