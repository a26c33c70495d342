/*
 * Maps UploadVideoInfo objects to the UPLOAD_VIDEO_INFO SQLite table for greenDAO, keyed by the
 * Long id held in _id. Properties gives fourteen positions, 0 to 13, that createTable, bindValues
 * and readEntity all follow. bindValues writes an entity into insert or update statements, and the
 * two readEntity methods rebuild or refresh an entity from a cursor row starting at an offset.
 * updateKeyAfterInsert hands the new rowid back to the entity, and getKey and hasKey report it to
 * the base DAO.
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
 * DAO for table "UPLOAD_VIDEO_INFO".
 */
public class UploadVideoInfoDao extends AbstractDao<UploadVideoInfo, Long> {

    /**
     * The greenDAO config reads this constant to build statements, so it must equal the quoted
     * name in createTable and dropTable.
     */
    public static final String TABLENAME = "UPLOAD_VIDEO_INFO";

    /**
     * Properties of entity UploadVideoInfo.
     */
    public static class Properties {
        /**
         * Ordinals are cursor offsets in readEntity and, plus one, bind indexes in bindValues; for
         * example, FilePath at 11 binds at 12. Only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatrTime = new Property(1, long.class, "creatrTime", false, "CREATR_TIME");
        public final static Property FileLenth = new Property(2, long.class, "fileLenth", false, "FILE_LENTH");
        public final static Property Frame = new Property(3, String.class, "frame", false, "FRAME");
        public final static Property UploadLocation = new Property(4, int.class, "uploadLocation", false, "UPLOAD_LOCATION");
        public final static Property UploadState = new Property(5, boolean.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property UploadType = new Property(6, int.class, "uploadType", false, "UPLOAD_TYPE");
        public final static Property VideoDesp = new Property(7, String.class, "videoDesp", false, "VIDEO_DESP");
        public final static Property VideoFileKey = new Property(8, String.class, "videoFileKey", false, "VIDEO_FILE_KEY");
        public final static Property VideoName = new Property(9, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoThbum = new Property(10, String.class, "videoThbum", false, "VIDEO_THBUM");
        public final static Property FilePath = new Property(11, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileExist = new Property(12, boolean.class, "fileExist", false, "FILE_EXIST");
        public final static Property IsPrivate = new Property(13, boolean.class, "isPrivate", false, "IS_PRIVATE");
    }

    public UploadVideoInfoDao(DaoConfig config) {
        super(config);
    }

    public UploadVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid, so a NULL id gets a fresh number. The seven
        // primitive columns are NOT NULL, and the six text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_VIDEO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"CREATR_TIME\" INTEGER NOT NULL," +
                "\"FILE_LENTH\" INTEGER NOT NULL," +
                "\"FRAME\" TEXT," +
                "\"UPLOAD_LOCATION\" INTEGER NOT NULL," +
                "\"UPLOAD_STATE\" INTEGER NOT NULL," +
                "\"UPLOAD_TYPE\" INTEGER NOT NULL," +
                "\"VIDEO_DESP\" TEXT," +
                "\"VIDEO_FILE_KEY\" TEXT," +
                "\"VIDEO_NAME\" TEXT," +
                "\"VIDEO_THBUM\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"FILE_EXIST\" INTEGER NOT NULL," +
                "\"IS_PRIVATE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadVideoInfo entity) {
        // Statements are reused, so earlier bindings are cleared first; without this, a null text
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves index 1 unbound, which binds NULL, so SQLite assigns a new rowid on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // creatrTime and fileLenth are primitive longs, so they are bound every time, even when 0.
        stmt.bindLong(2, entity.getCreatrTime());
        stmt.bindLong(3, entity.getFileLenth());

        String frame = entity.getFrame();
        if (frame != null) {
            stmt.bindString(4, frame);
        }
        // The ints are widened to long and uploadState becomes 1 or 0; for example, false binds 0L
        // at index 6.
        stmt.bindLong(5, entity.getUploadLocation());
        stmt.bindLong(6, entity.getUploadState() ? 1L : 0L);
        stmt.bindLong(7, entity.getUploadType());

        String videoDesp = entity.getVideoDesp();
        if (videoDesp != null) {
            stmt.bindString(8, videoDesp);
        }

        String videoFileKey = entity.getVideoFileKey();
        if (videoFileKey != null) {
            stmt.bindString(9, videoFileKey);
        }

        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(10, videoName);
        }

        String videoThbum = entity.getVideoThbum();
        if (videoThbum != null) {
            stmt.bindString(11, videoThbum);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(12, filePath);
        }
        // The two booleans fill the last indexes, 13 and 14, which match ordinals 12 and 13, the
        // final columns.
        stmt.bindLong(13, entity.getFileExist() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsPrivate() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload for a raw Android statement; the two must be
     * kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadVideoInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatrTime());
        stmt.bindLong(3, entity.getFileLenth());

        String frame = entity.getFrame();
        if (frame != null) {
            stmt.bindString(4, frame);
        }
        stmt.bindLong(5, entity.getUploadLocation());
        stmt.bindLong(6, entity.getUploadState() ? 1L : 0L);
        stmt.bindLong(7, entity.getUploadType());

        String videoDesp = entity.getVideoDesp();
        if (videoDesp != null) {
            stmt.bindString(8, videoDesp);
        }

        String videoFileKey = entity.getVideoFileKey();
        if (videoFileKey != null) {
            stmt.bindString(9, videoFileKey);
        }

        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(10, videoName);
        }

        String videoThbum = entity.getVideoThbum();
        if (videoThbum != null) {
            stmt.bindString(11, videoThbum);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(12, filePath);
        }
        stmt.bindLong(13, entity.getFileExist() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsPrivate() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadVideoInfo readEntity(Cursor cursor, int offset) {
        // Every read is shifted by offset: with offset 5, _id comes from column 5 and IS_PRIVATE
        // from column 18. Text columns check isNull and return null; NOT NULL columns are read
        // directly, and a flag is true for any non-zero short.
        UploadVideoInfo entity = new UploadVideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // creatrTime
            cursor.getLong(offset + 2), // fileLenth
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // frame
            cursor.getInt(offset + 4), // uploadLocation
            cursor.getShort(offset + 5) != 0, // uploadState
            cursor.getInt(offset + 6), // uploadType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoDesp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoFileKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // videoThbum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // filePath
            cursor.getShort(offset + 12) != 0, // fileExist
            cursor.getShort(offset + 13) != 0 // isPrivate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadVideoInfo entity, int offset) {
        // Overwrites all fourteen fields of an existing instance, and sets id to null if _id is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatrTime(cursor.getLong(offset + 1));
        entity.setFileLenth(cursor.getLong(offset + 2));
        entity.setFrame(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUploadLocation(cursor.getInt(offset + 4));
        entity.setUploadState(cursor.getShort(offset + 5) != 0);
        entity.setUploadType(cursor.getInt(offset + 6));
        entity.setVideoDesp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoFileKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoThbum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFilePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileExist(cursor.getShort(offset + 12) != 0);
        entity.setIsPrivate(cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadVideoInfo entity, long rowId) {
        // Stores the new rowid in the entity, so inserting with a null id that SQLite numbers 3
        // makes getId() return 3; the base DAO uses the returned key for the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadVideoInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadVideoInfo entity) {
        // Throws NullPointerException for a null entity, unlike getKey; it returns true only once
        // an id has been set or assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true: every field has a setter, so the base DAO may refresh existing instances
        // through the in-place readEntity.
        return true;
    }

}
