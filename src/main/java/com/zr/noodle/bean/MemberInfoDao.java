/*
 * Maps MemberInfo objects to rows of the MEMBER_INFO SQLite table for greenDAO. It creates and
 * drops the table, binds an entity's fields into insert or update statements, and rebuilds
 * entities from cursor rows. Four places use the same 14-column order: the Properties ordinals,
 * the CREATE TABLE column list, the 1-based bind indices and the cursor offsets. A column that is
 * added or moved must change in all four. The Long key lives in the entity's id field and is
 * filled in after an insert.
 */
package com.zr.noodle.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MEMBER_INFO". */
public class MemberInfoDao extends AbstractDao<MemberInfo, Long> {

    /**
     * Table name. The SQL in createTable and dropTable spells the same name out, so those
     * statements must change along with this constant.
     */
    public static final String TABLENAME = "MEMBER_INFO";

    /**
     * Column descriptors used for greenDAO queries. Each Property holds its ordinal (the column's
     * place in a row), Java type, field name, a primary-key flag and the column name. Only Id is
     * the primary key, and it maps to the "_id" column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Pwd = new Property(3, String.class, "pwd", false, "PWD");
        public final static Property AccessToken = new Property(4, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Header = new Property(5, String.class, "header", false, "HEADER");
        /**
         * The int and long properties map to NOT NULL columns; the String and Long ones may hold
         * null.
         */
        public final static Property MemberType = new Property(6, int.class, "memberType", false, "MEMBER_TYPE");
        public final static Property LoginTime = new Property(7, long.class, "loginTime", false, "LOGIN_TIME");
        public final static Property PushKey = new Property(8, String.class, "pushKey", false, "PUSH_KEY");
        public final static Property IsDepot = new Property(9, int.class, "isDepot", false, "IS_DEPOT");
        public final static Property IsStaff = new Property(10, int.class, "isStaff", false, "IS_STAFF");
        public final static Property PurchaseType = new Property(11, int.class, "purchaseType", false, "PURCHASE_TYPE");
        public final static Property VerifyState = new Property(12, int.class, "verifyState", false, "VERIFY_STATE");
        public final static Property UserName = new Property(13, String.class, "userName", false, "USER_NAME");
    }

    public MemberInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also ties the DAO to the given DaoSession.
     */
    public MemberInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, running this on a database that already has the table does nothing
     * instead of failing. _id is an AUTOINCREMENT INTEGER PRIMARY KEY, so SQLite assigns it when
     * no id is bound. Every primitive field is NOT NULL, which works because bindValues always
     * binds those fields.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"PWD\" TEXT," +
                "\"ACCESS_TOKEN\" TEXT," +
                "\"HEADER\" TEXT," +
                "\"MEMBER_TYPE\" INTEGER NOT NULL ," +
                "\"LOGIN_TIME\" INTEGER NOT NULL ," +
                "\"PUSH_KEY\" TEXT," +
                "\"IS_DEPOT\" INTEGER NOT NULL ," +
                "\"IS_STAFF\" INTEGER NOT NULL ," +
                "\"PURCHASE_TYPE\" INTEGER NOT NULL ," +
                "\"VERIFY_STATE\" INTEGER NOT NULL ," +
                "\"USER_NAME\" TEXT);");
    }

    /**
     * Drops the table and all its rows. With ifExists false, SQLite raises an error when the table
     * is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Placeholders follow the Properties
     * order but count from 1: Id is 1, UserId 2, and so on up to UserName 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberInfo entity) {
        // A null field is skipped rather than bound. Clearing first makes a skipped slot bind as
        // NULL instead of keeping the previous entity's value in a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With no id bound, the id slot stays NULL and SQLite assigns the next rowid on
            // insert.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(5, accessToken);
        }

        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(6, header);
        }
        // Primitive fields are always bound, matching their NOT NULL columns; a field that was
        // never set is written as 0.
        stmt.bindLong(7, entity.getMemberType());
        stmt.bindLong(8, entity.getLoginTime());

        String pushKey = entity.getPushKey();
        if (pushKey != null) {
            stmt.bindString(9, pushKey);
        }
        stmt.bindLong(10, entity.getIsDepot());
        stmt.bindLong(11, entity.getIsStaff());
        stmt.bindLong(12, entity.getPurchaseType());
        stmt.bindLong(13, entity.getVerifyState());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(14, userName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement path;
     * both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(5, accessToken);
        }

        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(6, header);
        }
        stmt.bindLong(7, entity.getMemberType());
        stmt.bindLong(8, entity.getLoginTime());

        String pushKey = entity.getPushKey();
        if (pushKey != null) {
            stmt.bindString(9, pushKey);
        }
        stmt.bindLong(10, entity.getIsDepot());
        stmt.bindLong(11, entity.getIsStaff());
        stmt.bindLong(12, entity.getPurchaseType());
        stmt.bindLong(13, entity.getVerifyState());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(14, userName);
        }
    }

    /**
     * The key is the first of this entity's columns, at offset itself. A NULL id returns null
     * rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty MemberInfo and fills it through the three-argument overload below.
     */
    @Override
    public MemberInfo readEntity(Cursor cursor, int offset) {
        MemberInfo entity = new MemberInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads columns offset to offset+13 in Properties order. The offset allows other columns to
     * come before these in the row: with offset 5, the id comes from column 5 and the user name
     * from column 18.
     */
    @Override
    public void readEntity(Cursor cursor, MemberInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccessToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeader(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The integer columns are NOT NULL, so they are read without an isNull check. The nullable
        // columns check isNull first and map NULL to null.
        entity.setMemberType(cursor.getInt(offset + 6));
        entity.setLoginTime(cursor.getLong(offset + 7));
        entity.setPushKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsDepot(cursor.getInt(offset + 9));
        entity.setIsStaff(cursor.getInt(offset + 10));
        entity.setPurchaseType(cursor.getInt(offset + 11));
        entity.setVerifyState(cursor.getInt(offset + 12));
        entity.setUserName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /**
     * greenDAO calls this after an insert with the new row id. Storing it on the entity lets later
     * updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MemberInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one with no id yet.
     */
    @Override
    public Long getKey(MemberInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether from an insert or set directly. Unlike getKey, this
     * method needs a non-null entity.
     */
    @Override
    public boolean hasKey(MemberInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
