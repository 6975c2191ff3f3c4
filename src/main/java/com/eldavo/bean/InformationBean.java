/*
 * Serializable model of one article or microblog item: display style, favourite flag, counters,
 * weibo text fields and a sort key. It only stores values. No setter checks ranges, so codes such
 * as styleStrategy, isCollection and weiboIsForward hold whatever ints are set. Because it is
 * Serializable, an instance can be put in an Intent extra or a Bundle.
 */
package com.eldavo.bean;

import java.io.Serializable;

public class InformationBean implements Serializable {

    private int styleStrategy; //0代表非全屏图片或无图,1代表头部全屏图,2代表尾部全屏图
    /**
     * A plain boolean favourite state, kept apart from the int isCollection flag, which tracks a
     * separate three-valued status.
     */
    private boolean like; //收藏标记 true：已收藏  false：未收藏
    private String author; //作者
    private String ifmCategoryName; //栏目名称
    private String poster; // 图片
    private int replyNumb; //评论数量
    /**
     * The key and the article id are separate strings, and nothing here ties one to the other.
     */
    private String id; //主键
    /**
     * Held as a String, while ColumnBean.ColumnInfo keeps its column id as an int, so comparing
     * the two needs a conversion.
     */
    private String ifmId; //栏目id
    private String articleId; //文章id
    private String articleType; //文章类型
    private String title; // 标题
    private String url; //链接
    private String content; // 内容
    private String releaseTime; // 发布时间
    private int readNumb; // 点击数
    private String source; //源头名称
    private int pointNum; //点赞数
    private int weiboReprintNumb; //微博转发数
    private int weiboCommentNumb; //微博评论数
    /**
     * Three states, so a boolean would not fit; values outside 0–2 are stored as given.
     */
    private int isCollection; //是否被采集: 1被收集，0未收集,2采集出错
    /**
     * Overlaps weiboType, which carries the same distinction as text; the bean keeps both and does
     * not sync them.
     */
    private int weiboIsForward;//是否是转发微博: 0原创，1转发
    private String groupSign;//微博的发布来源
    private String weiboType;//类型：原创，转发
    private String weiboSourceBlogger;//转发源的博主
    private String weiboSourceContent;//转发源的内容
    private String weiboContent;//微博内容
    private String weiboBlogger; //原创出处博主
    /**
     * Kept as a String, so ordering by it needs the caller to parse or compare it; the bean itself
     * does no sorting.
     */
    private String sort_timestamp; // 排序字段，按此字段值降序排列
    private int reprintNumb; //转载数量
    private String groupId; //集团id
    private String websiteName;//网站名称

    public int getStyleStrategy() {
        return styleStrategy;
    }

    /**
     * No range check: values outside 0–2 are kept unchanged.
     */
    public void setStyleStrategy(int styleStrategy) {
        this.styleStrategy = styleStrategy;
    }

    /**
     * The is-prefix makes the bean property name like, not isLike.
     */
    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIfmCategoryName() {
        return ifmCategoryName;
    }

    public void setIfmCategoryName(String ifmCategoryName) {
        this.ifmCategoryName = ifmCategoryName;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getReplyNumb() {
        return replyNumb;
    }

    public void setReplyNumb(int replyNumb) {
        this.replyNumb = replyNumb;
    }

    public String getId() {
        return id;
    }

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

    /**
     * Accepts any int, including negatives; nothing caps or clamps the count.
     */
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

    /**
     * Like the other counters, it is stored without any check.
     */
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

    /**
     * Any int is accepted, not just 0 or 1.
     */
    public void setWeiboIsForward(int weiboIsForward) {
        this.weiboIsForward = weiboIsForward;
    }

    /**
     * Returns the raw int code, which is 0 when it was never set.
     */
    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Stores the code as given; 2 and values outside 0–2 pass through unchanged.
     */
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

    /**
     * Stored verbatim; no format is enforced.
     */
    public void setSort_timestamp(String sort_timestamp) {
        this.sort_timestamp = sort_timestamp;
    }

    public int getReprintNumb() {
        return reprintNumb;
    }

    public void setReprintNumb(int reprintNumb) {
        this.reprintNumb = reprintNumb;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }
}
