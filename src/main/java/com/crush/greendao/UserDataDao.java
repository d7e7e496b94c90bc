/*
 * Maps UserData objects to rows of the USER_DATA table for greenDAO. The Properties ordinals, the
 * column order in createTable, the bind indexes (ordinal plus one) and the cursor offsets all
 * follow the same six-column order, so a column that is added or moved must change in each of them
 * together. On insert the entity goes through bindValues, and the row id the database returns is
 * written back through updateKeyAfterInsert; reads go through readEntity or readKey.
 */
package com.crush.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ixvovex.model.data.UserData;

/**
 * DAO for table "USER_DATA".
 *
 * Written in the form greenDAO's generator emits: DaoConfig reads TABLENAME and the Properties
 * fields by reflection.
 */
public class UserDataDao extends AbstractDao<UserData, Long> {

    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity UserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The boolean marks the primary key; the last argument is the column name, which for the
         * key is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Portrait = new Property(3, String.class, "portrait", false, "PORTRAIT");
        /**
         * int rather than Integer, matching the NOT NULL SEX column, so every row carries a sex
         * value.
         */
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
    }

    public UserDataDao(DaoConfig config) {
        super(config);
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As an INTEGER PRIMARY KEY, _id is SQLite's row id, so a row inserted with a NULL id gets
        // the next free one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PASSWORD\" TEXT," + // 1: password
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"PORTRAIT\" TEXT," + // 3: portrait
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"BIRTHDAY\" TEXT);"); // 5: birthday
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // Statements are reused across entities, so bindings are cleared first; otherwise a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Unbound parameters are NULL, so an entity with no id is inserted under a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(4, portrait);
        }
        stmt.bindLong(5, entity.getSex());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // Same binding as the DatabaseStatement overload, for callers holding the platform
        // SQLiteStatement; the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(4, portrait);
        }
        stmt.bindLong(5, entity.getSex());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which lets the row sit
        // inside a wider query; with offset 3, id is read from column 3 and birthday from column
        // 8.
        UserData entity = new UserData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // portrait
            cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // birthday
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        // Fills an existing instance in place, using the same column reads as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortrait(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserData entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates on existing UserData rows.
        return true;
    }

}
