/*
 * Maps NotifactionMessageInfo objects to the NOTIFACTION_MESSAGE_INFO SQLite table for greenDAO,
 * keyed by the Long id held in _id. Properties fixes each field's position and column name, and
 * createTable lays out the columns in that same order. bindValues writes an entity into a
 * statement at each position plus one. readKey and the readEntity methods read a cursor row back
 * from a given offset. After an insert the base DAO calls updateKeyAfterInsert, so the entity
 * carries its new row id.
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
 * DAO for table "NOTIFACTION_MESSAGE_INFO".
 */
public class NotifactionMessageInfoDao extends AbstractDao<NotifactionMessageInfo, Long> {

    /**
     * The greenDAO config reads this constant to build its statements, so it must equal the quoted
     * name in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTIFACTION_MESSAGE_INFO";

    /**
     * Properties of entity NotifactionMessageInfo.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are column positions: they are the cursor offsets in readEntity and,
         * plus one, the bind indexes in bindValues. Id alone is the primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property User_id = new Property(3, String.class, "user_id", false, "USER_ID");
        public final static Property Video_id = new Property(4, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Logo = new Property(6, String.class, "logo", false, "LOGO");
        public final static Property Cover = new Property(7, String.class, "cover", false, "COVER");
        public final static Property ItemType = new Property(8, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
        public final static Property Add_time = new Property(10, long.class, "add_time", false, "ADD_TIME");
    }

    public NotifactionMessageInfoDao(DaoConfig config) {
        super(config);
    }

    public NotifactionMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does not
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, _id INTEGER PRIMARY KEY is the rowid, so inserting a NULL id gets a new
        // unique number. Columns of primitive fields are NOT NULL, while the text columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFACTION_MESSAGE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"VIDEO_ID\" TEXT," +
                "\"NICKNAME\" TEXT," +
                "\"LOGO\" TEXT," +
                "\"COVER\" TEXT," +
                "\"ITEM_TYPE\" INTEGER NOT NULL," +
                "\"IS_READ\" INTEGER NOT NULL," +
                "\"ADD_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFACTION_MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifactionMessageInfo entity) {
        // Statements are reused across entities, so old bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the property ordinal. A null id leaves parameter
        // 1 unbound, which SQLite treats as NULL, so an insert gets a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
        // Primitives are always bound, and the boolean becomes 1 or 0; for example, isRead true
        // binds 1L at index 10.
        stmt.bindLong(9, entity.getItemType());
        stmt.bindLong(10, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(11, entity.getAdd_time());
    }

    /**
     * Same bindings as the DatabaseStatement overload but for a raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifactionMessageInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
        stmt.bindLong(9, entity.getItemType());
        stmt.bindLong(10, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(11, entity.getAdd_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code can read rows
        // in which these columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotifactionMessageInfo readEntity(Cursor cursor, int offset) {
        // Object fields check isNull, so a NULL column comes back as null rather than a default.
        // NOT NULL columns are read directly, and isRead is true for any non-zero short, such as
        // 1.
        NotifactionMessageInfo entity = new NotifactionMessageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // video_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // logo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cover
            cursor.getInt(offset + 8), // itemType
            cursor.getShort(offset + 9) != 0, // isRead
            cursor.getLong(offset + 10) // add_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotifactionMessageInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, and sets id to null when
        // _id is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideo_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemType(cursor.getInt(offset + 8));
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
        entity.setAdd_time(cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(NotifactionMessageInfo entity, long rowId) {
        // Copies the new rowid into the entity: inserting with a null id that SQLite numbers 7
        // leaves getId() returning 7. The base DAO uses the returned key for the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotifactionMessageInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifactionMessageInfo entity) {
        // Unlike getKey, this throws NullPointerException for a null entity; an entity counts as
        // keyed only once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true: every field has a setter, so the base DAO may refresh an existing instance
        // through the in-place readEntity.
        return true;
    }

}
