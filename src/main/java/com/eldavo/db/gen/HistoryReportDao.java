/*
 * Maps HistoryReport objects to the HISTORY_REPORT table for greenDAO. Property ordinals 0 to 14,
 * the CREATE TABLE column order, bind indexes 1 to 15 and cursor offsets offset+0 to offset+14 all
 * follow the same field sequence. Adding or moving a column means changing all four plus the
 * entity constructor. The key type is Void: the table has no primary key, and every key method
 * returns null or false.
 */
package com.eldavo.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldavo.db.entity.HistoryReport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_REPORT".
 */
public class HistoryReportDao extends AbstractDao<HistoryReport, Void> {

    public static final String TABLENAME = "HISTORY_REPORT";

    /**
     * Properties of entity HistoryReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The flag is false for all fifteen, matching the Void key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ModelId = new Property(2, String.class, "modelId", false, "MODEL_ID");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DataAddress = new Property(5, String.class, "dataAddress", false, "DATA_ADDRESS");
        public final static Property GroupId = new Property(6, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property CycleId = new Property(8, int.class, "cycleId", false, "CYCLE_ID");
        public final static Property CycleName = new Property(9, String.class, "cycleName", false, "CYCLE_NAME");
        public final static Property ModuleSort = new Property(10, String.class, "moduleSort", false, "MODULE_SORT");
        public final static Property IsCollection = new Property(11, int.class, "isCollection", false, "IS_COLLECTION");
        public final static Property OldFlag = new Property(12, int.class, "oldFlag", false, "OLD_FLAG");
        public final static Property Url2 = new Property(13, String.class, "url2", false, "URL2");
        /**
         * EnshrineTime is the last property, ordinal 14. A new property would take ordinal 15 and
         * needs a matching column and bind index 16.
         */
        public final static Property EnshrineTime = new Property(14, String.class, "enshrineTime", false, "ENSHRINE_TIME");
    }


    /**
     * Constructor without a session, for using the DAO on its own; DaoSession uses the
     * two-argument form.
     */
    public HistoryReportDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form passes the DaoSession to the base DAO, as DaoSession's constructor does for
     * this class.
     */
    public HistoryReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run without error on a database that already has the table;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Four columns are INTEGER NOT NULL and match the int fields. No column is declared
        // PRIMARY KEY or UNIQUE, so duplicate rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_REPORT\" (" +
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MODEL_ID\" TEXT," + // 2: modelId
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"DATA_ADDRESS\" TEXT," + // 5: dataAddress
                "\"GROUP_ID\" TEXT," + // 6: groupId
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"CYCLE_ID\" INTEGER NOT NULL ," + // 8: cycleId
                "\"CYCLE_NAME\" TEXT," + // 9: cycleName
                "\"MODULE_SORT\" TEXT," + // 10: moduleSort
                "\"IS_COLLECTION\" INTEGER NOT NULL ," + // 11: isCollection
                "\"OLD_FLAG\" INTEGER NOT NULL ," + // 12: oldFlag
                "\"URL2\" TEXT," + // 13: url2
                "\"ENSHRINE_TIME\" TEXT);"); // 14: enshrineTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, as DaoMaster.OpenHelper.onUpgrade passes, dropping an absent table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_REPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryReport entity) {
        // A prepared statement is reused across entities, so earlier values are cleared first.
        // Without this, a null field would keep the previous entity's string instead of binding
        // NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above the property ordinal: id is ordinal 0 and index 1.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // A null string is left unbound, which after clearBindings stores SQL NULL.
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String dataAddress = entity.getDataAddress();
        if (dataAddress != null) {
            stmt.bindString(6, dataAddress);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        // ints are bound unconditionally since their columns are NOT NULL; an unset int goes in as
        // 0.
        stmt.bindLong(9, entity.getCycleId());
 
        String cycleName = entity.getCycleName();
        if (cycleName != null) {
            stmt.bindString(10, cycleName);
        }
 
        String moduleSort = entity.getModuleSort();
        if (moduleSort != null) {
            stmt.bindString(11, moduleSort);
        }
        // isCollection and oldFlag fill indexes 12 and 13, matching ordinals 11 and 12.
        stmt.bindLong(12, entity.getIsCollection());
        stmt.bindLong(13, entity.getOldFlag());
 
        String url2 = entity.getUrl2();
        if (url2 != null) {
            stmt.bindString(14, url2);
        }
 
        String enshrineTime = entity.getEnshrineTime();
        if (enshrineTime != null) {
            // Index 15 is the last column, ENSHRINE_TIME, ordinal 14.
            stmt.bindString(15, enshrineTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on the raw Android statement; greenDAO
     * may call either, so both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryReport entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String dataAddress = entity.getDataAddress();
        if (dataAddress != null) {
            stmt.bindString(6, dataAddress);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getCycleId());
 
        String cycleName = entity.getCycleName();
        if (cycleName != null) {
            stmt.bindString(10, cycleName);
        }
 
        String moduleSort = entity.getModuleSort();
        if (moduleSort != null) {
            stmt.bindString(11, moduleSort);
        }
        stmt.bindLong(12, entity.getIsCollection());
        stmt.bindLong(13, entity.getOldFlag());
 
        String url2 = entity.getUrl2();
        // These null checks mirror the other overload exactly, so a row looks the same whichever
        // statement type greenDAO uses.
        if (url2 != null) {
            stmt.bindString(14, url2);
        }
 
        String enshrineTime = entity.getEnshrineTime();
        if (enshrineTime != null) {
            stmt.bindString(15, enshrineTime);
        }
    }

    /**
     * No key column exists, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public HistoryReport readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0, name is
        // read from column 1 and enshrineTime from column 14. isNull is checked before getString
        // so a NULL column becomes null. The int columns skip that check since they are NOT NULL.
        HistoryReport entity = new HistoryReport(
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dataAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.getInt(offset + 8), // cycleId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cycleName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // moduleSort
            cursor.getInt(offset + 11), // isCollection
            cursor.getInt(offset + 12), // oldFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // url2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // enshrineTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryReport entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path;
        // every field is overwritten.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDataAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCycleId(cursor.getInt(offset + 8));
        entity.setCycleName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModuleSort(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getInt on the NOT NULL columns at offsets 11 and 12 fills isCollection and oldFlag.
        entity.setIsCollection(cursor.getInt(offset + 11));
        entity.setOldFlag(cursor.getInt(offset + 12));
        entity.setUrl2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEnshrineTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * The new row id is not written back into the entity, so id keeps whatever value the caller
     * set before the insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(HistoryReport entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * getKey and hasKey report no key for any entity, consistent with the Void key type.
     */
    @Override
    public Void getKey(HistoryReport entity) {
        return null;
    }

    @Override
    public boolean hasKey(HistoryReport entity) {
        return false;
    }

    /**
     * Returns true, telling greenDAO that entities of this DAO may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
