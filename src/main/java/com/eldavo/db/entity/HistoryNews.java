/*
 * A plain data holder for one viewed news or microblog item. Each field has a getter and setter,
 * and the full constructor sets all twenty-seven fields in declaration order. Adding a field
 * therefore means changing the field list, the constructor and the accessors together.
 */
package com.eldavo.db.entity;

/**
 * 新闻浏览历史，表HISTORY_NEWS（HistoryNewsDao），字段同InformationBean
 */
public class HistoryNews {

    /**
     * Identifiers are kept as strings; an unset one is null, not 0 like the int fields below.
     */
    private String id;
    /**
     * ifmId, articleId and groupId are separate identifiers from id; the class neither ties them
     * together nor checks them.
     */
    private String ifmId;
    private String articleId;
    private String articleType;
    private String title;
    private String url;
    private String content;
    /**
     * Times are stored as text exactly as given, with no parsing or format check.
     */
    private String releaseTime;
    /**
     * Counters are primitive ints, so a missing value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int readNumb;
    private String source;
    private int pointNum;
    private int weiboReprintNumb;
    private int weiboCommentNumb;
    /**
     * weiboIsForward and isCollection are int flags, not booleans; the class itself places no
     * limit on which values they hold.
     */
    private int weiboIsForward;
    private int isCollection;
    private String groupSign;
    /**
     * weiboType is free text; nothing here restricts it to a fixed set of values.
     */
    private String weiboType;
    private String weiboSourceBlogger;
    private String weiboBlogger;
    private int replyNumb;
    private String author;
    /**
     * weiboSourceContent and weiboContent sit beside content, and all three may be set at once;
     * the class does not choose between them.
     */
    private String weiboSourceContent;
    private String weiboContent;
    /**
     * A String, not a number. Compared as text, "9" comes after "10", so values must have equal
     * length to sort by time.
     */
    private String sort_timestamp;
    private int reprintNumb;
    /**
     * websiteName and source are both stored as given; neither is derived from the other or from
     * url.
     */
    private String websiteName;
    private String groupId;

    /**
     * The no-argument constructor leaves every String field null and every int field 0, for code
     * that fills the object through setters.
     */
    public HistoryNews() {
    }

    /**
     * Arguments follow field declaration order one to one. Many neighbours are both Strings or
     * both ints, so swapping two still compiles and silently stores values in the wrong fields.
     */
    public HistoryNews(String id, String ifmId, String articleId, String articleType, String title, String url, String content, String releaseTime, int readNumb, String source, int pointNum, int weiboReprintNumb, int weiboCommentNumb, int weiboIsForward, int isCollection, String groupSign, String weiboType, String weiboSourceBlogger, String weiboBlogger, int replyNumb, String author, String weiboSourceContent, String weiboContent, String sort_timestamp, int reprintNumb, String websiteName, String groupId) {
        this.id = id;
        this.ifmId = ifmId;
        this.articleId = articleId;
        this.articleType = articleType;
        this.title = title;
        this.url = url;
        this.content = content;
        this.releaseTime = releaseTime;
        this.readNumb = readNumb;
        this.source = source;
        this.pointNum = pointNum;
        this.weiboReprintNumb = weiboReprintNumb;
        this.weiboCommentNumb = weiboCommentNumb;
        this.weiboIsForward = weiboIsForward;
        this.isCollection = isCollection;
        this.groupSign = groupSign;
        this.weiboType = weiboType;
        this.weiboSourceBlogger = weiboSourceBlogger;
        this.weiboBlogger = weiboBlogger;
        this.replyNumb = replyNumb;
        this.author = author;
        this.weiboSourceContent = weiboSourceContent;
        this.weiboContent = weiboContent;
        this.sort_timestamp = sort_timestamp;
        this.reprintNumb = reprintNumb;
        this.websiteName = websiteName;
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters assign without checks, so null and empty strings are stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIfmId() {
        return ifmId;
    }

    public void setIfmId(String ifmId) {
        this.ifmId = ifmId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getReadNumb() {
        return readNumb;
    }

    public void setReadNumb(int readNumb) {
        this.readNumb = readNumb;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public int getWeiboReprintNumb() {
        return weiboReprintNumb;
    }

    public void setWeiboReprintNumb(int weiboReprintNumb) {
        this.weiboReprintNumb = weiboReprintNumb;
    }

    public int getWeiboCommentNumb() {
        return weiboCommentNumb;
    }

    public void setWeiboCommentNumb(int weiboCommentNumb) {
        this.weiboCommentNumb = weiboCommentNumb;
    }

    public int getWeiboIsForward() {
        return weiboIsForward;
    }

    public void setWeiboIsForward(int weiboIsForward) {
        this.weiboIsForward = weiboIsForward;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getGroupSign() {
        return groupSign;
    }

    public void setGroupSign(String groupSign) {
        this.groupSign = groupSign;
    }

    public String getWeiboType() {
        return weiboType;
    }

    public void setWeiboType(String weiboType) {
        this.weiboType = weiboType;
    }

    public String getWeiboSourceBlogger() {
        return weiboSourceBlogger;
    }

    public void setWeiboSourceBlogger(String weiboSourceBlogger) {
        this.weiboSourceBlogger = weiboSourceBlogger;
    }

    public String getWeiboBlogger() {
        return weiboBlogger;
    }

    public void setWeiboBlogger(String weiboBlogger) {
        this.weiboBlogger = weiboBlogger;
    }

    public int getReplyNumb() {
        return replyNumb;
    }

    public void setReplyNumb(int replyNumb) {
        this.replyNumb = replyNumb;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getWeiboSourceContent() {
        return weiboSourceContent;
    }

    public void setWeiboSourceContent(String weiboSourceContent) {
        this.weiboSourceContent = weiboSourceContent;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public String getSort_timestamp() {
        return sort_timestamp;
    }

    public void setSort_timestamp(String sort_timestamp) {
        this.sort_timestamp = sort_timestamp;
    }

    public int getReprintNumb() {
        return reprintNumb;
    }

    public void setReprintNumb(int reprintNumb) {
        this.reprintNumb = reprintNumb;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    /**
     * Like every getter here, returns the field as stored, or null when it was never set.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
