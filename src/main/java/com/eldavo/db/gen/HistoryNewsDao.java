/*
 * Maps HistoryNews objects to rows of the HISTORY_NEWS SQLite table for greenDAO's AbstractDao,
 * which drives inserts, updates and queries through the hooks defined here. Twenty-seven fields
 * are tied together by position. The ordinal of each Properties entry, its column in createTable,
 * its 1-based bind index in both bindValues overloads (ordinal plus one) and its cursor position
 * in both readEntity overloads (offset plus ordinal) must stay in step, so adding or moving a
 * field means editing all five places. The table has no primary key: the key type is Void and
 * every key hook returns null or false.
 */
package com.eldavo.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldavo.db.entity.HistoryNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_NEWS".
 */
public class HistoryNewsDao extends AbstractDao<HistoryNews, Void> {

    /**
     * Unquoted table name. createTable and dropTable write the same name literally in double
     * quotes instead of using this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "HISTORY_NEWS";

    /**
     * Properties of entity HistoryNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, a primary-key flag (false
         * for every entry here, matching the Void key) and the column name. The ordinal is the
         * bind index in bindValues minus one and the column position that readEntity adds to
         * offset.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property IfmId = new Property(1, String.class, "ifmId", false, "IFM_ID");
        public final static Property ArticleId = new Property(2, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property ArticleType = new Property(3, String.class, "articleType", false, "ARTICLE_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property ReleaseTime = new Property(7, String.class, "releaseTime", false, "RELEASE_TIME");
        /**
         * Stored as INTEGER NOT NULL; int properties like this one are written with bindLong,
         * which widens the int without loss, and read back with getInt.
         */
        public final static Property ReadNumb = new Property(8, int.class, "readNumb", false, "READ_NUMB");
        public final static Property Source = new Property(9, String.class, "source", false, "SOURCE");
        public final static Property PointNum = new Property(10, int.class, "pointNum", false, "POINT_NUM");
        public final static Property WeiboReprintNumb = new Property(11, int.class, "weiboReprintNumb", false, "WEIBO_REPRINT_NUMB");
        public final static Property WeiboCommentNumb = new Property(12, int.class, "weiboCommentNumb", false, "WEIBO_COMMENT_NUMB");
        public final static Property WeiboIsForward = new Property(13, int.class, "weiboIsForward", false, "WEIBO_IS_FORWARD");
        public final static Property IsCollection = new Property(14, int.class, "isCollection", false, "IS_COLLECTION");
        public final static Property GroupSign = new Property(15, String.class, "groupSign", false, "GROUP_SIGN");
        public final static Property WeiboType = new Property(16, String.class, "weiboType", false, "WEIBO_TYPE");
        public final static Property WeiboSourceBlogger = new Property(17, String.class, "weiboSourceBlogger", false, "WEIBO_SOURCE_BLOGGER");
        public final static Property WeiboBlogger = new Property(18, String.class, "weiboBlogger", false, "WEIBO_BLOGGER");
        public final static Property ReplyNumb = new Property(19, int.class, "replyNumb", false, "REPLY_NUMB");
        public final static Property Author = new Property(20, String.class, "author", false, "AUTHOR");
        public final static Property WeiboSourceContent = new Property(21, String.class, "weiboSourceContent", false, "WEIBO_SOURCE_CONTENT");
        public final static Property WeiboContent = new Property(22, String.class, "weiboContent", false, "WEIBO_CONTENT");
        /**
         * The field name keeps its underscore, so the accessors are getSort_timestamp and
         * setSort_timestamp. The column is TEXT, so ordering on it compares strings, where "9"
         * sorts after "10".
         */
        public final static Property Sort_timestamp = new Property(23, String.class, "sort_timestamp", false, "SORT_TIMESTAMP");
        public final static Property ReprintNumb = new Property(24, int.class, "reprintNumb", false, "REPRINT_NUMB");
        public final static Property WebsiteName = new Property(25, String.class, "websiteName", false, "WEBSITE_NAME");
        /**
         * Highest ordinal, 26; a new field would take ordinal 27, bind index 28 and cursor
         * position offset + 27.
         */
        public final static Property GroupId = new Property(26, String.class, "groupId", false, "GROUP_ID");
    }


    /**
     * Builds a DAO from the table configuration alone, with no session passed to the base class.
     */
    public HistoryNewsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands both the configuration and the session to the base class.
     */
    public HistoryNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "HISTORY_NEWS" (...), which
        // leaves an existing table untouched; false makes the statement fail when the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is plain TEXT with no PRIMARY KEY or UNIQUE constraint, so the table itself accepts
        // several rows with the same ID. Only IFM_ID and the INTEGER columns are NOT NULL,
        // matching the fields that bindValues binds unconditionally and readEntity reads without
        // an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_NEWS\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"IFM_ID\" TEXT NOT NULL ," + // 1: ifmId
                "\"ARTICLE_ID\" TEXT," + // 2: articleId
                "\"ARTICLE_TYPE\" TEXT," + // 3: articleType
                "\"TITLE\" TEXT," + // 4: title
                "\"URL\" TEXT," + // 5: url
                "\"CONTENT\" TEXT," + // 6: content
                "\"RELEASE_TIME\" TEXT," + // 7: releaseTime
                "\"READ_NUMB\" INTEGER NOT NULL ," + // 8: readNumb
                "\"SOURCE\" TEXT," + // 9: source
                "\"POINT_NUM\" INTEGER NOT NULL ," + // 10: pointNum
                "\"WEIBO_REPRINT_NUMB\" INTEGER NOT NULL ," + // 11: weiboReprintNumb
                "\"WEIBO_COMMENT_NUMB\" INTEGER NOT NULL ," + // 12: weiboCommentNumb
                "\"WEIBO_IS_FORWARD\" INTEGER NOT NULL ," + // 13: weiboIsForward
                "\"IS_COLLECTION\" INTEGER NOT NULL ," + // 14: isCollection
                "\"GROUP_SIGN\" TEXT," + // 15: groupSign
                "\"WEIBO_TYPE\" TEXT," + // 16: weiboType
                "\"WEIBO_SOURCE_BLOGGER\" TEXT," + // 17: weiboSourceBlogger
                "\"WEIBO_BLOGGER\" TEXT," + // 18: weiboBlogger
                "\"REPLY_NUMB\" INTEGER NOT NULL ," + // 19: replyNumb
                "\"AUTHOR\" TEXT," + // 20: author
                "\"WEIBO_SOURCE_CONTENT\" TEXT," + // 21: weiboSourceContent
                "\"WEIBO_CONTENT\" TEXT," + // 22: weiboContent
                "\"SORT_TIMESTAMP\" TEXT," + // 23: sort_timestamp
                "\"REPRINT_NUMB\" INTEGER NOT NULL ," + // 24: reprintNumb
                "\"WEBSITE_NAME\" TEXT," + // 25: websiteName
                "\"GROUP_ID\" TEXT);"); // 26: groupId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing; with false the
        // statement fails in that case. All stored history rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_NEWS\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database wrapper. The
     * SQLiteStatement overload below does the same on Android's native statement, and the two
     * bodies must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryNews entity) {
        // A statement can be reused for several entities, so earlier values are cleared first. A
        // null field is then simply left unbound and goes in as NULL, instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // Bind indices are 1-based: Id has ordinal 0 and goes to index 1, while groupId has
        // ordinal 26 and goes to index 27.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Bound without a null check because IFM_ID is NOT NULL, so the entity must hold an ifmId
        // before it is inserted or updated.
        stmt.bindString(2, entity.getIfmId());
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }
 
        String articleType = entity.getArticleType();
        if (articleType != null) {
            stmt.bindString(4, articleType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(8, releaseTime);
        }
        // An int getter cannot return null, so each counter column always receives a value, which
        // satisfies its NOT NULL constraint.
        stmt.bindLong(9, entity.getReadNumb());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(10, source);
        }
        stmt.bindLong(11, entity.getPointNum());
        stmt.bindLong(12, entity.getWeiboReprintNumb());
        stmt.bindLong(13, entity.getWeiboCommentNumb());
        stmt.bindLong(14, entity.getWeiboIsForward());
        stmt.bindLong(15, entity.getIsCollection());
 
        String groupSign = entity.getGroupSign();
        if (groupSign != null) {
            stmt.bindString(16, groupSign);
        }
 
        String weiboType = entity.getWeiboType();
        if (weiboType != null) {
            stmt.bindString(17, weiboType);
        }
 
        String weiboSourceBlogger = entity.getWeiboSourceBlogger();
        if (weiboSourceBlogger != null) {
            stmt.bindString(18, weiboSourceBlogger);
        }
 
        String weiboBlogger = entity.getWeiboBlogger();
        if (weiboBlogger != null) {
            stmt.bindString(19, weiboBlogger);
        }
        stmt.bindLong(20, entity.getReplyNumb());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(21, author);
        }
 
        String weiboSourceContent = entity.getWeiboSourceContent();
        if (weiboSourceContent != null) {
            stmt.bindString(22, weiboSourceContent);
        }
 
        String weiboContent = entity.getWeiboContent();
        if (weiboContent != null) {
            stmt.bindString(23, weiboContent);
        }
 
        String sort_timestamp = entity.getSort_timestamp();
        if (sort_timestamp != null) {
            stmt.bindString(24, sort_timestamp);
        }
        stmt.bindLong(25, entity.getReprintNumb());
 
        String websiteName = entity.getWebsiteName();
        if (websiteName != null) {
            stmt.bindString(26, websiteName);
        }
 
        // Last parameter, index 27. The statement's placeholders must follow the same column
        // order, so any reordering of Properties shifts every index in both overloads.
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(27, groupId);
        }
    }

    /**
     * Same binding as above, applied to a raw SQLiteStatement. Editing one body without the other
     * makes the two statement paths store different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryNews entity) {
        // Same reset as in the other overload, for the same reason.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getIfmId());
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }
 
        String articleType = entity.getArticleType();
        if (articleType != null) {
            stmt.bindString(4, articleType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(8, releaseTime);
        }
        stmt.bindLong(9, entity.getReadNumb());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(10, source);
        }
        stmt.bindLong(11, entity.getPointNum());
        stmt.bindLong(12, entity.getWeiboReprintNumb());
        stmt.bindLong(13, entity.getWeiboCommentNumb());
        stmt.bindLong(14, entity.getWeiboIsForward());
        stmt.bindLong(15, entity.getIsCollection());
 
        String groupSign = entity.getGroupSign();
        if (groupSign != null) {
            stmt.bindString(16, groupSign);
        }
 
        String weiboType = entity.getWeiboType();
        if (weiboType != null) {
            stmt.bindString(17, weiboType);
        }
 
        String weiboSourceBlogger = entity.getWeiboSourceBlogger();
        if (weiboSourceBlogger != null) {
            stmt.bindString(18, weiboSourceBlogger);
        }
 
        String weiboBlogger = entity.getWeiboBlogger();
        if (weiboBlogger != null) {
            stmt.bindString(19, weiboBlogger);
        }
        stmt.bindLong(20, entity.getReplyNumb());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(21, author);
        }
 
        String weiboSourceContent = entity.getWeiboSourceContent();
        if (weiboSourceContent != null) {
            stmt.bindString(22, weiboSourceContent);
        }
 
        String weiboContent = entity.getWeiboContent();
        if (weiboContent != null) {
            stmt.bindString(23, weiboContent);
        }
 
        String sort_timestamp = entity.getSort_timestamp();
        if (sort_timestamp != null) {
            stmt.bindString(24, sort_timestamp);
        }
        stmt.bindLong(25, entity.getReprintNumb());
 
        String websiteName = entity.getWebsiteName();
        if (websiteName != null) {
            stmt.bindString(26, websiteName);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(27, groupId);
        }
    }

    /**
     * With no key column there is nothing to read, so every row's key comes back as null and
     * key-based lookups have no value to match.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the row at the cursor's current position. offset is the index of
     * this entity's first column in the cursor. With offset 0, readNumb comes from column 8; if a
     * query places these columns after 5 others, offset is 5 and readNumb comes from column 13.
     */
    @Override
    public HistoryNews readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the ordinals. Nullable
        // TEXT columns are checked with isNull first so that SQL NULL becomes Java null, while
        // IFM_ID and the INTEGER columns are read directly.
        HistoryNews entity = new HistoryNews(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // ifmId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // articleType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // releaseTime
            cursor.getInt(offset + 8), // readNumb
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // source
            cursor.getInt(offset + 10), // pointNum
            cursor.getInt(offset + 11), // weiboReprintNumb
            cursor.getInt(offset + 12), // weiboCommentNumb
            cursor.getInt(offset + 13), // weiboIsForward
            cursor.getInt(offset + 14), // isCollection
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // groupSign
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weiboType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // weiboSourceBlogger
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weiboBlogger
            cursor.getInt(offset + 19), // replyNumb
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // author
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // weiboSourceContent
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // weiboContent
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sort_timestamp
            cursor.getInt(offset + 24), // reprintNumb
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // websiteName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // groupId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance instead of allocating a new one, using the
     * same offset rule as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, HistoryNews entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // No isNull check, as in the constructor form. IFM_ID is NOT NULL in the table built by
        // createTable, so rows stored there always hold a value.
        entity.setIfmId(cursor.getString(offset + 1));
        entity.setArticleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticleType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReleaseTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Counters are read with getInt to fit the int fields, the counterpart of the bindLong
        // calls in bindValues.
        entity.setReadNumb(cursor.getInt(offset + 8));
        entity.setSource(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPointNum(cursor.getInt(offset + 10));
        entity.setWeiboReprintNumb(cursor.getInt(offset + 11));
        entity.setWeiboCommentNumb(cursor.getInt(offset + 12));
        entity.setWeiboIsForward(cursor.getInt(offset + 13));
        entity.setIsCollection(cursor.getInt(offset + 14));
        entity.setGroupSign(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeiboType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeiboSourceBlogger(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeiboBlogger(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReplyNumb(cursor.getInt(offset + 19));
        entity.setAuthor(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeiboSourceContent(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWeiboContent(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSort_timestamp(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setReprintNumb(cursor.getInt(offset + 24));
        entity.setWebsiteName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGroupId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /**
     * rowId is ignored because there is no key property to copy the SQLite row id into, so the
     * entity is left unchanged after an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(HistoryNews entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, since the table has no key column and the key type is Void.
     */
    @Override
    public Void getKey(HistoryNews entity) {
        return null;
    }

    /**
     * Reports to the base class that an entity carries no key, whatever its field values,
     * including a non-null id.
     */
    @Override
    public boolean hasKey(HistoryNews entity) {
        return false;
    }

    /**
     * A constant answer for the whole DAO, independent of the entity and of the key hooks above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
