/*
 * Binds a list of information items into a RecyclerView and picks a row layout from each item's
 * article type: microblog posts, forum ("guba") posts, general articles, an end-of-list marker and
 * an empty placeholder. The hometag string given at construction switches per-row visibility, so
 * one adapter serves the history, collect, ordinary and similar lists. On each bind of a
 * microblog, article or forum row, the item's article id is looked up in the history table, and
 * rows found there get grey text except in the history and collect lists. An optional keyword
 * switches text to highlighted versions. Taps and long presses go to caller-set listeners by
 * position, and the ordinary list scales text from a stored size index.
 */
package com.eldavo.adapt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.news.NewsMoreActivity;
import com.eldavo.bean.InformationBean;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.helper.MyItemTouchCallback;
import com.eldavo.utils.ZingGrowUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the item-touch adapter for MyItemTouchCallback, but onMove and onSwiped have empty
 * bodies, so a drag or swipe reported by that callback never reorders or removes anything in
 * mDatas.
 */
public class NewsAdapt extends RecyclerView.Adapter<
        RecyclerView.ViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {
    /**
     * Used to load colors in SetTextColor and as the starting context for NewsMoreActivity when
     * the similar-count bar is tapped.
     */
    private Context mContext;
    /**
     * The caller's list itself is stored, not a copy, so changes the caller makes show up here
     * once the adapter is notified. Each position indexes this list in getItemViewType and
     * onBindViewHolder, and its size is getItemCount.
     */
    private List<InformationBean> mDatas;
    /**
     * Null means no search, so titles and content are shown plain. Any non-null value set through
     * setKeyWord makes bind pass text through the highlight helpers instead, starting with the
     * next bind.
     */
    private String keyWord = null;
    /**
     * Taken once from the singleton DAO manager when the adapter is built. Bind queries it for
     * every microblog, article and forum row to check whether the article id has a history row.
     */
    private HistoryNewsDao historyNewsDao = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao();
    /**
     * Mode of the list. Bind compares it with "history", "collect", "ordinary" and "similar" and
     * never null-checks it, so it must be non-null before any row binds.
     */
    private String hometag;

    /**
     * Pattern the release time string is parsed against. The parsed value goes to date, while the
     * text on screen is always the raw string.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date date;

    /**
     * The list and the mode are fixed for the adapter's life. Only the keyword and the two
     * listeners can change later, through their setters.
     */
    public NewsAdapt(Context context, List<InformationBean> datas, String hometag) {
        this.mContext = context;
        this.mDatas = datas;
        this.hometag = hometag;

    }

    /**
     * Bind checks for the listener each time, so it only reaches rows bound after this call.
     */
    public void setLongClickListener(OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    /**
     * While null, bind attaches no long-click handler.
     */
    private OnLongClickListener mLongClickListener;

    /**
     * Its onItemClick gets row taps, and its onItemchildPinglun gets taps on the collect icons and
     * on the forum comment area. Collect rows and every forum row call it without a null check, so
     * it must be set before those rows bind.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Rows only pick this up when they are bound again, for example after notifyDataSetChanged.
     * Pass null to go back to plain text.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public void onMove(int fromPosition, int toPosition) {
    }


    @Override
    public void onSwiped(int position) {
    }

    /**
     * Each view type is an ITEM_TYPE ordinal produced by getItemViewType, and each gets its own
     * layout. The layout is inflated against the parent only for layout params (attachToRoot
     * false), because RecyclerView attaches the view itself. A type that matches none of the
     * branches returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_WEIBO.ordinal()) {
            return new ITEM_WEIBO_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_weibo, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_NO_IMAGE.ordinal()) {
            return new ITEM_NO_IMAGE_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_no_img, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_ONE_IMAGE.ordinal()) {
            return new ITEM_ONE_IMAGE_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one_img, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_THREE_IMAGE.ordinal()) {
            return new ITEM_THREE_IMAGE_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_three_img, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_LOAD_ALL.ordinal()) {
            return new ITEM_LOAD_ADD_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_end, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_GUBA.ordinal()) {
            return new ITEM_GUBA_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_guba, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_EMPTY.ordinal()) {
            return new ITEM_EMPTY_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty, parent, false));
        }
        return null;
    }

    /**
     * Works per holder class. Empty rows return at once. Every other row first gets its click and
     * long-click handlers, then the microblog, article or forum branch fills its views. The
     * end-of-list row has no branch of its own, so it only gets the handlers. Views are recycled,
     * so the branches set visibility explicitly rather than relying on the inflated state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The placeholder gets no click handlers and no data.
        if (holder instanceof ITEM_EMPTY_ViewHolder) {
            return;
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The handler reports the position this bind received, so a tap refers to the row as
            // it stood at its last bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        //如果设置了回调，则长按事件
        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's return value becomes the long-click result, and true marks
                    // the event as handled.
                    return mLongClickListener.onLongClick(position);
                }
            });
        }

        // In the history list the similar bar, separator line and source icon are hidden. No
        // setter changes hometag, so recycled rows in that adapter never need them shown again.
        if (holder instanceof ITEM_WEIBO_ViewHolder) {
//            weibotype
            if (hometag.equals("history")) {
                ((ITEM_WEIBO_ViewHolder) holder).rl_numb.setVisibility(View.GONE);
                ((ITEM_WEIBO_ViewHolder) holder).viewline.setVisibility(View.GONE);
                ((ITEM_WEIBO_ViewHolder) holder).img_sourceweb.setVisibility(View.GONE);

            }


            // Without a keyword the content goes through RegexWeiboContent in mode 1. With one it
            // uses mode 2, and the result is passed to getSearchKeyHighLight so the matches are
            // highlighted.
            if (keyWord == null) {
                ((ITEM_WEIBO_ViewHolder) holder).tv_content.setText(ZingGrowUtil.RegexWeiboContent(mDatas.get(position).getWeiboContent(), 1));

            } else {
                ((ITEM_WEIBO_ViewHolder) holder).tv_content.setText(ZingGrowUtil.getSearchKeyHighLight(ZingGrowUtil.RegexWeiboContent(mDatas.get(position).getWeiboContent(), 2), keyWord));

            }
            // A non-null unique() result means a history row exists for this article id. In the
            // history and collect lists such rows keep black text, and elsewhere they turn grey.
            // Items with no row get black, which also resets a recycled view that was grey.
            if (historyNewsDao.queryBuilder()
                    .where(HistoryNewsDao.Properties.ArticleId.eq(mDatas.get(position).getArticleId()))
                    .unique() != null) {//根据 artiId 查询单个数据
                if (hometag.equals("history") || hometag.equals("collect")) {
                    SetTextColor(((ITEM_WEIBO_ViewHolder) holder).tv_content, R.color.item_news_font_black);
                } else {
                    SetTextColor(((ITEM_WEIBO_ViewHolder) holder).tv_content, R.color.item_news_font_gray);
                }
            } else {
                SetTextColor(((ITEM_WEIBO_ViewHolder) holder).tv_content, R.color.item_news_font_black);
            }


            ((ITEM_WEIBO_ViewHolder) holder).tv_send.setText(mDatas.get(position).getWeiboReprintNumb() + "");
            ((ITEM_WEIBO_ViewHolder) holder).tv_message.setText(mDatas.get(position).getWeiboCommentNumb() + "");
            ((ITEM_WEIBO_ViewHolder) holder).tv_like.setText(mDatas.get(position).getPointNum() + "");
            // A reprint count of 1 or less, or the history list, hides the bar. Counts of 100 and
            // above are capped: 42 shows "相似 42" and 150 shows "相似 99+".
            if (mDatas.get(position).getReprintNumb() > 1 && !hometag.equals("history")) {
                ((ITEM_WEIBO_ViewHolder) holder).rl_numb.setVisibility(View.VISIBLE);
                ((ITEM_WEIBO_ViewHolder) holder).rl_numb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the similar-articles screen with the fixed argument 1 plus this
                        // item's group id and info id, read from mDatas when the tap happens.
                        NewsMoreActivity.start(mContext, 1, mDatas.get(position).getGroupId(),mDatas.get(position).getIfmId());
                    }
                });
                if (mDatas.get(position).getReprintNumb() < 100) {
                    ((ITEM_WEIBO_ViewHolder) holder).tv_numb.setText("相似 " + mDatas.get(position).getReprintNumb());

                } else {
                    ((ITEM_WEIBO_ViewHolder) holder).tv_numb.setText("相似 " + "99+");
                }
            } else {
                ((ITEM_WEIBO_ViewHolder) holder).rl_numb.setVisibility(View.GONE);
            }
            ((ITEM_WEIBO_ViewHolder) holder).tv_source.setText(mDatas.get(position).getWeiboBlogger());
            // The raw release time is shown whether or not it parses. A ParseException is only
            // printed, so a malformed string still appears unchanged.
            try {
                date = format.parse(mDatas.get(position).getReleaseTime());
                ((ITEM_WEIBO_ViewHolder) holder).tv_date.setText(mDatas.get(position).getReleaseTime());
            } catch (ParseException e) {
                e.printStackTrace();
                ((ITEM_WEIBO_ViewHolder) holder).tv_date.setText(mDatas.get(position).getReleaseTime());
            }
            // A forward flag of 0 hides the forwarded block. Any other value fills in the original
            // author and content, with the same mode-1 or mode-2-plus-highlight choice as the main
            // content, and shows the block.
            if (mDatas.get(position).getWeiboIsForward() == 0) {
                ((ITEM_WEIBO_ViewHolder) holder).ll_forword.setVisibility(View.GONE);
            } else {
                ((ITEM_WEIBO_ViewHolder) holder).tv_forword_author.setText(mDatas.get(position).getWeiboSourceBlogger());
                if (keyWord == null) {
                    ((ITEM_WEIBO_ViewHolder) holder).tv_forword_content.setText(ZingGrowUtil.RegexWeiboContent(mDatas.get(position).getWeiboSourceContent(), 1));
                } else {
                    ((ITEM_WEIBO_ViewHolder) holder).tv_forword_content.setText(ZingGrowUtil.getSearchKeyHighLight(ZingGrowUtil.RegexWeiboContent(mDatas.get(position).getWeiboSourceContent(), 2), keyWord));
                }

                ((ITEM_WEIBO_ViewHolder) holder).ll_forword.setVisibility(View.VISIBLE);
            }

            // Sizes from the stored index are applied only in the ordinary list. Other lists keep
            // the sizes from the layout.
            if (hometag.equals("ordinary")) {
                setTextSize(holder);
            }

            // This block comes after the similar-count logic, so in the collect list rl_numb stays
            // hidden even when the reprint count is above 1; the history list skips that logic.
            if (hometag.equals("collect")) {
                ((ITEM_WEIBO_ViewHolder) holder).rl_numb.setVisibility(View.GONE);
                ((ITEM_WEIBO_ViewHolder) holder).img_collectweibo.setVisibility(View.VISIBLE);
                // tv_collectop is not cached in the holder, so it is looked up in the row on every
                // bind.
                holder.itemView.findViewById(R.id.tv_collectop).setVisibility(View.VISIBLE);
                ((ITEM_WEIBO_ViewHolder) holder).viewline.setVisibility(View.GONE);
                ((ITEM_WEIBO_ViewHolder) holder).tv_date.setVisibility(View.GONE);
                // In the collect list the date view is hidden, and the source line shows the
                // blogger and the raw release time joined by "/", whatever the parse result.
                try {
                    date = format.parse(mDatas.get(position).getReleaseTime());
                    ((ITEM_WEIBO_ViewHolder) holder).tv_source.setText(mDatas.get(position).getWeiboBlogger() + "/" + mDatas.get(position).getReleaseTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    ((ITEM_WEIBO_ViewHolder) holder).tv_source.setText(mDatas.get(position).getWeiboBlogger() + "/" + mDatas.get(position).getReleaseTime());
                }

                ((ITEM_WEIBO_ViewHolder) holder).img_sourceweb.setVisibility(View.GONE);
                ((ITEM_WEIBO_ViewHolder) holder).img_collectweibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped icon and the bound position on; mOnItemClickLitener
                        // must be set.
                        mOnItemClickLitener.onItemchildPinglun(((ITEM_WEIBO_ViewHolder) holder).img_collectweibo, position);
                    }
                });
            } else {
                ((ITEM_WEIBO_ViewHolder) holder).img_collectweibo.setVisibility(View.GONE);
                // Outside the collect list both collect views are hidden on every bind.
                holder.itemView.findViewById(R.id.tv_collectop).setVisibility(View.GONE);
            }
        }/*无图类型（普通）*/ else if (holder instanceof ITEM_NO_IMAGE_ViewHolder) {
            // The collect area and the no-image separator are toggled here on every bind for the
            // same recycling reason. The similar-count logic below skips the collect list, so its
            // bar stays hidden and its separator shown.
            if (hometag.equals("collect")) {

                ((ITEM_NO_IMAGE_ViewHolder) holder).rl_numb.setVisibility(View.GONE);

                ((ITEM_NO_IMAGE_ViewHolder) holder).viewBlack.setVisibility(View.VISIBLE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).rl_collect.setVisibility(View.VISIBLE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setVisibility(View.GONE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).viewline.setVisibility(View.GONE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_collectop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemchildPinglun(((ITEM_NO_IMAGE_ViewHolder) holder).img_collectop, position);
                    }
                });
            } else {

                ((ITEM_NO_IMAGE_ViewHolder) holder).rl_collect.setVisibility(View.GONE);
            }
            // Without a keyword, replaceBlank strips all whitespace from the title. With a keyword
            // the raw title goes to getSearchKeyHighLightString, so its whitespace is kept.
            if (keyWord == null) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).tv_title.setText(replaceBlank(mDatas.get(position).getTitle()));

            } else {
                ((ITEM_NO_IMAGE_ViewHolder) holder).tv_title.setText(ZingGrowUtil.getSearchKeyHighLightString(mDatas.get(position).getTitle(), keyWord));
            }
            // Same history-based colouring as the microblog branch, applied to the title.
            if (historyNewsDao.queryBuilder()
                    .where(HistoryNewsDao.Properties.ArticleId.eq(mDatas.get(position).getArticleId()))
                    .unique() != null) {//根据 artiId 查询单个数据
                if (hometag.equals("history") || hometag.equals("collect")) {
                    SetTextColor(((ITEM_NO_IMAGE_ViewHolder) holder).tv_title, R.color.item_news_font_black);
                } else {
                    SetTextColor(((ITEM_NO_IMAGE_ViewHolder) holder).tv_title, R.color.item_news_font_gray);
                }
            } else {
                SetTextColor(((ITEM_NO_IMAGE_ViewHolder) holder).tv_title, R.color.item_news_font_black);
            }

            // The type icon is chosen by exact, case-sensitive match. "WeiXin" and "BBS" get their
            // own icons, and any other type gets the news icon.
            if (mDatas.get(position).getArticleType().equals("WeiXin")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).iv_type.setImageResource(R.mipmap.icon_wechat);
            } else if (mDatas.get(position).getArticleType().equals("BBS")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).iv_type.setImageResource(R.mipmap.icon_bbs);
            } else {
                ((ITEM_NO_IMAGE_ViewHolder) holder).iv_type.setImageResource(R.mipmap.icon_news);
            }
            // Works like the microblog similar bar, except that it skips the collect list instead
            // of history. When the bar shows, viewBlack is hidden. For example, a count of 5 in
            // the ordinary list shows "相似 5" and hides viewBlack, while a count of 1 hides the bar
            // and shows viewBlack.
            if (mDatas.get(position).getReprintNumb() > 1 && !hometag.equals("collect")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).rl_numb.setVisibility(View.VISIBLE);
                if (mDatas.get(position).getReprintNumb() < 100) {
                    ((ITEM_NO_IMAGE_ViewHolder) holder).tv_numb.setText("相似 " + mDatas.get(position).getReprintNumb());
                } else {
                    ((ITEM_NO_IMAGE_ViewHolder) holder).tv_numb.setText("相似 " + "99+");
                }
                ((ITEM_NO_IMAGE_ViewHolder) holder).rl_numb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsMoreActivity.start(mContext, 1, mDatas.get(position).getGroupId(),mDatas.get(position).getIfmId());
                    }
                });

                ((ITEM_NO_IMAGE_ViewHolder) holder).viewBlack.setVisibility(View.GONE);
            } else {
                ((ITEM_NO_IMAGE_ViewHolder) holder).rl_numb.setVisibility(View.GONE);
                // In the history list viewBlack is set by the history block further down, and in
                // the collect list it was already shown at the top of this branch.
                if (hometag.equals("ordinary") || hometag.equals("similar")) {
                    ((ITEM_NO_IMAGE_ViewHolder) holder).viewBlack.setVisibility(View.VISIBLE);
                }
            }

            ((ITEM_NO_IMAGE_ViewHolder) holder).tv_source.setText(mDatas.get(position).getWebsiteName() + "/");
            try {
                date = format.parse(mDatas.get(position).getReleaseTime());
                ((ITEM_NO_IMAGE_ViewHolder) holder).tv_date.setText(mDatas.get(position).getReleaseTime());
            } catch (ParseException e) {
                e.printStackTrace();
                ((ITEM_NO_IMAGE_ViewHolder) holder).tv_date.setText(mDatas.get(position).getReleaseTime());
            }

            ((ITEM_NO_IMAGE_ViewHolder) holder).tv_content_news.setText(replaceBlank(mDatas.get(position).getContent()));
            ((ITEM_NO_IMAGE_ViewHolder) holder).tv_content_news.setVisibility(View.VISIBLE);
            // The content view is made visible first and hidden again only for null or empty
            // content, so a recycled view that was hidden comes back for rows that have text.
            // replaceBlank returns null for null, so null content reaches setText as null.
            if (mDatas.get(position).getContent() == null) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).tv_content_news.setVisibility(View.GONE);
            } else if (mDatas.get(position).getContent().equals("")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).tv_content_news.setVisibility(View.GONE);
            }
            // The source tag follows the article type. BBS, WeiXin, Video and "xmt" each have
            // their own drawable, and any other type gets the news tag.
            if (mDatas.get(position).getArticleType().equals("BBS")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setImageResource(R.drawable.source_forum_tag);

            } else if (mDatas.get(position).getArticleType().equals("WeiXin")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setImageResource(R.drawable.source_wechat_tag);

            } else if (mDatas.get(position).getArticleType().equals("Video")) {
                if (mDatas.get(position).getWebsiteName().contains("央视网") ||
                        mDatas.get(position).getWebsiteName().contains("芒果TV") ||
                        mDatas.get(position).getWebsiteName().contains("抖音")) {
                    ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setImageResource(R.drawable.source_video_tag);
                }
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setImageResource(R.drawable.source_video_tag);

            } else if (mDatas.get(position).getArticleType().equals("xmt")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setImageResource(R.drawable.source_media);

            } else {
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setImageResource(R.drawable.source_news_tag);

            }
            // Runs after the similar-count and separator logic, so it overrides them. In the
            // history list a count of 5 first shows the bar, then this block hides the bar along
            // with the source tag, separator and content, and shows viewBlack.
            if (hometag.equals("history")) {
                ((ITEM_NO_IMAGE_ViewHolder) holder).rl_numb.setVisibility(View.GONE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).img_source.setVisibility(View.GONE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).viewline.setVisibility(View.GONE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).tv_content_news.setVisibility(View.GONE);
                ((ITEM_NO_IMAGE_ViewHolder) holder).viewBlack.setVisibility(View.VISIBLE);
            }
            if (hometag.equals("ordinary")) {
                setTextSize(holder);
            }
        }/*股吧类型*/ else if (holder instanceof ITEM_GUBA_ViewHolder) {
            // Forum rows show the collect icon and its label only in the collect list. A tap on
            // the icon goes to onItemchildPinglun like the other collect icons.
            if (hometag.equals("collect")) {
                ((ITEM_GUBA_ViewHolder) holder).img_collectguba.setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.tv_collectop).setVisibility(View.VISIBLE);
                ((ITEM_GUBA_ViewHolder) holder).img_collectguba.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemchildPinglun(((ITEM_GUBA_ViewHolder) holder).img_collectguba, position);
                    }
                });
            } else {
//                收藏属性是不可见
                ((ITEM_GUBA_ViewHolder) holder).img_collectguba.setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_collectop).setVisibility(View.GONE);
            }
            ((ITEM_GUBA_ViewHolder) holder).tv_gubatitle.setText(mDatas.get(position).getWebsiteName());
            ((ITEM_GUBA_ViewHolder) holder).item_news_no_img_tv_title.setText(mDatas.get(position).getTitle());
            ((ITEM_GUBA_ViewHolder) holder).tv_time.setText(mDatas.get(position).getReleaseTime());
            ((ITEM_GUBA_ViewHolder) holder).tv_readnumber.setText("阅读量:" + mDatas.get(position).getReadNumb());
            ((ITEM_GUBA_ViewHolder) holder).tv_pinglunnumber.setText("评论数:" + mDatas.get(position).getReplyNumb());
            ((ITEM_GUBA_ViewHolder) holder).relativeLayoutPinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment area of every forum row, in any list, sends taps to
                    // onItemchildPinglun, so forum rows always need mOnItemClickLitener set.
                    mOnItemClickLitener.onItemchildPinglun(((ITEM_GUBA_ViewHolder) holder).relativeLayoutPinglun, position);
                }
            });


            // Same history-based colouring rule, applied to the forum title view.
            if (historyNewsDao.queryBuilder()
                    .where(HistoryNewsDao.Properties.ArticleId.eq(mDatas.get(position).getArticleId()))
                    .unique() != null) {//根据 artiId 查询单个数据
                if (hometag.equals("history") || hometag.equals("collect")) {
                    SetTextColor(((ITEM_GUBA_ViewHolder) holder).item_news_no_img_tv_title, R.color.item_news_font_black);
                } else {
                    SetTextColor(((ITEM_GUBA_ViewHolder) holder).item_news_no_img_tv_title, R.color.item_news_font_gray);
                }
            } else {
                SetTextColor(((ITEM_GUBA_ViewHolder) holder).item_news_no_img_tv_title, R.color.item_news_font_black);
            }
            if (hometag.equals("ordinary")) {
                setTextSize(holder);
            }
        }

    }

    /**
     * Maps the item's article type to an ITEM_TYPE ordinal: "Micro" to microblog, "End" to the
     * end-of-list row, "Empty" to the placeholder and "guba" to forum. Anything else, null
     * included, maps to the article row. The constant is placed first in each equals, so a null
     * type does not throw here.
     */
    @Override
    public int getItemViewType(int position) {
        String articleType = mDatas.get(position).getArticleType();
        if ("Micro".equals(articleType)) {
            return ITEM_TYPE.ITEM_WEIBO.ordinal();
        } else if ("End".equals(articleType)) {
            return ITEM_TYPE.ITEM_LOAD_ALL.ordinal();
        } else if ("Empty".equals(articleType)) {
            return ITEM_TYPE.ITEM_EMPTY.ordinal();
        } else if ("guba".equals(articleType)) {
            return ITEM_TYPE.ITEM_GUBA.ordinal();
        } else {
            return ITEM_TYPE.ITEM_NO_IMAGE.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // The count includes any "End" or "Empty" entries, since they are ordinary items in
        // mDatas.
        return mDatas.size();
    }

    /**
     * Loads the color state list for the resource through the context and applies it. A null
     * result leaves the view's current color in place.
     */
    public void SetTextColor(TextView textView, int resId) {
        ColorStateList csl = mContext.getResources().getColorStateList(resId);
        if (csl != null) {
            textView.setTextColor(csl);
        }
    }

    /**
     * Holds the article row's views, looked up once per inflated layout so that binds need no
     * searching. viewBlack comes from the view_balck id and rl_collect from rl_collectvis.
     */
    static class ITEM_NO_IMAGE_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_source, tv_date, tv_numb;
        RelativeLayout rl_numb;
        ImageView iv_type;

        ImageView img_source;

        View viewBlack;

        RelativeLayout rl_collect;
        ImageView img_collectop;
        View viewline;
        TextView tv_content_news;

        public ITEM_NO_IMAGE_ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_news_no_img_tv_title);
            tv_source = itemView.findViewById(R.id.item_news_no_img_tv_source);
            tv_date = itemView.findViewById(R.id.item_news_no_img_tv_date);
            tv_numb = itemView.findViewById(R.id.item_news_no_img_tv_numb);
            rl_numb = itemView.findViewById(R.id.item_news_no_img_rl_numb);
            iv_type = itemView.findViewById(R.id.item_news_no_img_iv_type);
            tv_content_news = itemView.findViewById(R.id.tv_content_news);
            img_source = itemView.findViewById(R.id.img_source);

            viewBlack = itemView.findViewById(R.id.view_balck);
            rl_collect = itemView.findViewById(R.id.rl_collectvis);
            img_collectop = itemView.findViewById(R.id.img_collectop);
            viewline = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Holds the one-image layout's title, source, date, count bar and picture. onBindViewHolder
     * has no branch for this holder, so only the click handlers are attached to it.
     */
    static class ITEM_ONE_IMAGE_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_source, tv_date, tv_numb;
        RelativeLayout rl_numb;
        ImageView iv_one;

        public ITEM_ONE_IMAGE_ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_news_img_tv_title);
            tv_source = itemView.findViewById(R.id.item_news_img_tv_source);
            tv_date = itemView.findViewById(R.id.item_news_img_tv_date);
            tv_numb = itemView.findViewById(R.id.item_news_img_tv_numb);
            rl_numb = itemView.findViewById(R.id.item_news_img_rl_numb);
            iv_one = itemView.findViewById(R.id.item_news_img_iv_pic);
        }
    }

    /**
     * Holds the three-image layout's views, including its three pictures. Like the one-image
     * holder, it gets only click handlers from bind.
     */
    static class ITEM_THREE_IMAGE_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_source, tv_date, tv_numb;
        RelativeLayout rl_numb;
        ImageView iv_one, iv_two, iv_three;

        public ITEM_THREE_IMAGE_ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.item_news_three_img_tv_title);
            tv_source = itemView.findViewById(R.id.item_news_three_img_tv_source);
            tv_date = itemView.findViewById(R.id.item_news_three_img_tv_date);
            tv_numb = itemView.findViewById(R.id.item_news_three_img_tv_numb);
            rl_numb = itemView.findViewById(R.id.item_news_three_img_rl_numb);
            iv_one = itemView.findViewById(R.id.item_news_three_img_iv_one);
            iv_two = itemView.findViewById(R.id.item_news_three_img_iv_two);
            iv_three = itemView.findViewById(R.id.item_news_three_img_iv_three);
        }
    }

    /**
     * Holds the microblog row's views. The collect icon uses the img_collectop id, which the forum
     * holder also uses, while tv_collectop is not held here and is looked up during bind.
     */
    static class ITEM_WEIBO_ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_content, tv_send, tv_message, tv_like, tv_source, tv_forword_author, tv_forword_content, tv_numb, tv_date;
        RelativeLayout rl_numb;
        LinearLayout ll_forword;
        ImageView iv_logo, img_collectweibo, img_sourceweb;
        View viewline;

        public ITEM_WEIBO_ViewHolder(View itemView) {
            super(itemView);
            iv_logo = itemView.findViewById(R.id.item_news_weibo_iv_logo);
            tv_content = itemView.findViewById(R.id.item_news_weibo_tv_content);
            tv_source = itemView.findViewById(R.id.item_news_weibo_tv_source);
            tv_date = itemView.findViewById(R.id.item_news_weibo_tv_date);
            tv_numb = itemView.findViewById(R.id.item_news_weibo_tv_numb);
            tv_forword_author = itemView.findViewById(R.id.item_news_weibo_tv_forword_author);
            tv_forword_content = itemView.findViewById(R.id.item_news_weibo_tv_forword_content);
            tv_send = itemView.findViewById(R.id.item_news_weibo_tv_send);
            tv_message = itemView.findViewById(R.id.item_news_weibo_tv_message);
            tv_like = itemView.findViewById(R.id.item_news_weibo_tv_like);

            rl_numb = itemView.findViewById(R.id.item_news_weibo_rl_numb);
            ll_forword = itemView.findViewById(R.id.item_news_weibo_ll_forword);


            img_collectweibo = itemView.findViewById(R.id.img_collectop);
            img_sourceweb = itemView.findViewById(R.id.img_source_web);
            viewline = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Holds the end-of-list layout. It has no view fields, and bind only attaches the click
     * handlers.
     */
    static class ITEM_LOAD_ADD_ViewHolder extends RecyclerView.ViewHolder {
        public ITEM_LOAD_ADD_ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the forum row's views. Its collect icon shares the img_collectop id with the microblog
     * holder.
     */
    static class ITEM_GUBA_ViewHolder extends RecyclerView.ViewHolder {


        ImageView img_gubaicon, img_collectguba;
        TextView tv_gubatitle, tv_time, item_news_no_img_tv_title, tv_readnumber, tv_pinglunnumber;
        RelativeLayout relativeLayoutPinglun;

        public ITEM_GUBA_ViewHolder(View itemView) {
            super(itemView);

            img_gubaicon = itemView.findViewById(R.id.img_gubaicon);
            tv_gubatitle = itemView.findViewById(R.id.tv_gubaname);
            tv_time = itemView.findViewById(R.id.tv_time);
            item_news_no_img_tv_title = itemView.findViewById(R.id.item_news_no_img_tv_title);
            tv_readnumber = itemView.findViewById(R.id.tv_readnumber);
            tv_pinglunnumber = itemView.findViewById(R.id.tv_pinglunnumber);
            relativeLayoutPinglun = itemView.findViewById(R.id.rl_plk);
            img_collectguba = itemView.findViewById(R.id.img_collectop);


        }
    }

    /**
     * Holds the placeholder layout, and bind returns before touching it.
     */
    static class ITEM_EMPTY_ViewHolder extends RecyclerView.ViewHolder {
        public ITEM_EMPTY_ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The ordinals serve as the view type ints, from 0 for ITEM_NO_IMAGE up to 6 for ITEM_EMPTY.
     * getItemViewType and onCreateViewHolder both go through ordinal(), so reordering the
     * constants changes the numbers on both sides together.
     */
    public enum ITEM_TYPE {
        ITEM_NO_IMAGE,
        ITEM_ONE_IMAGE,
        ITEM_THREE_IMAGE,
        ITEM_WEIBO,
        ITEM_GUBA,
        ITEM_LOAD_ALL,
        ITEM_EMPTY
    }

    /**
     * Adds the stored index to per-view base sizes, which TextView.setTextSize treats as sp. With
     * an index of 2, microblog content becomes 19, its source, date and forward text 15, and its
     * counters 12. Article titles become 20, source and date 14, and content 16. The forum name
     * and time become 15, the read count 14 and the title 19.
     */
    public void setTextSize(RecyclerView.ViewHolder holder) {
        // Read on every call, which means once per bind in the ordinary list, so a new index shows
        // at the next rebind; it defaults to 0 when absent.
        int currentindex = ZingGrowApp.getInstances().getPreferencesHelper().
                getValueInt("currentIndex", 0);

        if (holder instanceof ITEM_WEIBO_ViewHolder) {
            int titlesize = 17 + currentindex;
            int sourceSize = 13 + currentindex;
            int descriptorSize = 10 + currentindex;

            ((ITEM_WEIBO_ViewHolder) holder).tv_content.setTextSize(titlesize);
            ((ITEM_WEIBO_ViewHolder) holder).tv_source.setTextSize(sourceSize);
            ((ITEM_WEIBO_ViewHolder) holder).tv_date.setTextSize(sourceSize);
            ((ITEM_WEIBO_ViewHolder) holder).tv_forword_author.setTextSize(sourceSize);
            ((ITEM_WEIBO_ViewHolder) holder).tv_forword_content.setTextSize(sourceSize);
            ((ITEM_WEIBO_ViewHolder) holder).tv_send.setTextSize(descriptorSize);
            ((ITEM_WEIBO_ViewHolder) holder).tv_message.setTextSize(descriptorSize);
            ((ITEM_WEIBO_ViewHolder) holder).tv_like.setTextSize(descriptorSize);

        } else if (holder instanceof ITEM_NO_IMAGE_ViewHolder) {
            int titlesize = 18 + currentindex;
            int sourceSize = 12 + currentindex;
            int descriptorSize = 14 + currentindex;

            ((ITEM_NO_IMAGE_ViewHolder) holder).tv_title.setTextSize(titlesize);
            ((ITEM_NO_IMAGE_ViewHolder) holder).tv_source.setTextSize(sourceSize);
            ((ITEM_NO_IMAGE_ViewHolder) holder).tv_date.setTextSize(sourceSize);
            ((ITEM_NO_IMAGE_ViewHolder) holder).tv_content_news.setTextSize(descriptorSize);

        } else if (holder instanceof ITEM_GUBA_ViewHolder) {
            int titlesize = 13 + currentindex;
            int sourceSize = 12 + currentindex;
            int descriptorSize = 17 + currentindex;

            ((ITEM_GUBA_ViewHolder) holder).tv_gubatitle.setTextSize(titlesize);
            ((ITEM_GUBA_ViewHolder) holder).tv_readnumber.setTextSize(sourceSize);
            ((ITEM_GUBA_ViewHolder) holder).tv_time.setTextSize(titlesize);
            ((ITEM_GUBA_ViewHolder) holder).item_news_no_img_tv_title.setTextSize(descriptorSize);
        }

    }


    /**
     * Callback for row taps (onItemClick, with the row view) and for taps on child views
     * (onItemchildPinglun, with the tapped child: a collect icon or the forum comment area).
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemchildPinglun(View view, int position);
    }

    /**
     * Receives only the position, and its return value is handed back to the view as the
     * long-click result.
     */
    public interface OnLongClickListener {
        boolean onLongClick(int position);
    }

    /**
     * 去除字符串中的所有空白字符
     */
    protected String replaceBlank(String text) {
        // Null is returned unchanged, so callers can pass missing text straight through.
        if (text == null) {
            return null;
        }
        // \s* also matches empty runs, which are replaced by nothing, so the net effect removes
        // every whitespace run; for example "a b\n c" becomes "abc". Tab, carriage return and
        // newline already count as whitespace for \s.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(text);
        return m.replaceAll("");
    }
}
