/*
 * Maps WeiChactVideoInfo objects to rows of the WEI_CHACT_VIDEO_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by the Long ID in the "_id" column. createTable and dropTable
 * manage the schema. The two bindValues methods turn an entity into statement parameters for
 * inserts and updates, and readKey and readEntity turn cursor columns back into keys and entities.
 * Properties, createTable, bindValues and readEntity all share column positions 0 to 4, so any
 * column change must be made in every one of them in the same order. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.video.newqu.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEI_CHACT_VIDEO_INFO".
 */
public class WeiChactVideoInfoDao extends AbstractDao<WeiChactVideoInfo, Long> {

    public static final String TABLENAME = "WEI_CHACT_VIDEO_INFO";

    /**
     * Properties of entity WeiChactVideoInfo.
     */
    public static class Properties {
        /**
         * Each Property ordinal is the offset that readEntity adds to the cursor start. The "_id"
         * column with the primary-key flag set to true makes ID the primary key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileKey = new Property(3, String.class, "fileKey", false, "FILE_KEY");
        public final static Property IsUploadFinlish = new Property(4, boolean.class, "isUploadFinlish", false, "IS_UPLOAD_FINLISH");
    }

    public WeiChactVideoInfoDao(DaoConfig config) {
        super(config);
    }

    public WeiChactVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, creating a table that already exists does nothing instead
        // of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, "_id" INTEGER PRIMARY KEY aliases the rowid, so an insert with a null ID gets
        // an id assigned automatically. The flag column is NOT NULL because it holds a primitive
        // boolean stored as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"WEI_CHACT_VIDEO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"FILE_NAME\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"FILE_KEY\" TEXT," +
                "\"IS_UPLOAD_FINLISH\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEI_CHACT_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeiChactVideoInfo entity) {
        // Clearing first means a skipped parameter stays NULL instead of keeping a value from the
        // previously bound entity; this is how null fields become NULL columns.
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            // Bind indexes start at 1, one above the Property ordinals, so ID goes to 1 and the
            // flag goes to 5.
            stmt.bindLong(1, ID);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }

        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(4, fileKey);
        }
        // The flag is always bound, true as 1 and false as 0, which satisfies the NOT NULL column.
        stmt.bindLong(5, entity.getIsUploadFinlish() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeiChactVideoInfo entity) {
        // Does the same binding as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement.
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }

        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(4, fileKey);
        }
        stmt.bindLong(5, entity.getIsUploadFinlish() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset, which lets an entity's columns start partway
        // through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeiChactVideoInfo readEntity(Cursor cursor, int offset) {
        // Any nonzero stored flag reads as true, so 1 gives true and 0 gives false.
        WeiChactVideoInfo entity = new WeiChactVideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileKey
            cursor.getShort(offset + 4) != 0 // isUploadFinlish
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeiChactVideoInfo entity, int offset) {
        // Refreshes an existing entity in place from the same five columns and offsets that the
        // constructor path uses.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsUploadFinlish(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(WeiChactVideoInfo entity, long rowId) {
        // The rowid that SQLite returns becomes the entity's ID, so later updates and deletes of
        // this object hit the same row.
        entity.setID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeiChactVideoInfo entity) {
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeiChactVideoInfo entity) {
        // False for an entity that has not been inserted yet, because its ID is still null.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this entity type.
        return true;
    }

}
