/*
 * Shows the detail page of one article in one of three forms: a card of native text views for
 * "Micro" articles, a WebView page with a paged comment list for "guba" articles, and a WebView
 * page built from an HTML template, with keyword search and speech playback, for other articles.
 * onCreate picks the layout and checks the cached user. It then fetches the detail through
 * VollyApi, using the InformationBean from the intent or, when there is none, the ids in the
 * intent. Each successful response replaces informationBean, which the like, collection, share,
 * font size and history code all read afterwards. Page scripts call back into the activity through
 * the "openbrowser" JavaScript interface, and callJs pushes the speech label back into the page.
 * Font size, collection changes and speech stop reach the rest of the app through preferences and
 * EventBus events.
 */
package com.eldavo.activity.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.adapt.PinglunAdapter;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.CommentDistribute;
import com.eldavo.bean.Commentbody;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.NewsLikeBean;
import com.eldavo.bean.RInformationDetail;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.db.entity.HistoryNews;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.event.NewsCollectionChangedEvent;
import com.eldavo.event.NewsDisplayStyleChangedEvent;
import com.eldavo.event.SpeechStopEvent;
import com.eldavo.fragment.HintDialogFragment;
import com.eldavo.helper.RedPointManager;
import com.eldavo.tts.OriginalTTSManager;
import com.eldavo.tts.WhyTTS;
import com.eldavo.utils.Information2HistoryUtils;
import com.eldavo.utils.RegexUtils;
import com.eldavo.utils.SPUtils;
import com.eldavo.utils.StringUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.utils.ZingGrowUtil;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;
import com.eldavo.widget.BottomSharePopwindow;
import com.eldavo.widget.FontSizePopwindow;
import com.eldavo.widget.SerachPopwindow;
import com.eldavo.widget.SharePopwindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the like, collect and share buttons and the share popup items, as
 * the load-more listener for comment paging, and as the callback of the hint dialog used in the
 * storage permission flow.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, HintDialogFragment.DialogFragmentCallback {

    /**
     * Opens the page from an InformationBean that is already loaded. It sets no articleType extra,
     * so onCreate reads articleType as null and forwards that null to the detail request.
     */
    public static void start(Context activity, InformationBean data, String moduleId) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("moduleId", moduleId);
        activity.startActivity(intent);
    }

    /**
     * Same as start with a bean, but also passes articleType, which every detail request forwards
     * to the server.
     */
    public static void starthis(Context activity, InformationBean data, String moduleId, String articleType) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("articleType", articleType);
        activity.startActivity(intent);
    }

    /**
     * Also passes search keywords, which onCreate stores and sends with the detail request.
     */
    public static void startsearch(Context activity, InformationBean data, String moduleId, String keywords, String articleType) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("articleType", articleType);
        activity.startActivity(intent);
    }

    /**
     * The "collecttion" extra only needs to be non-null. onDestroy then posts
     * NewsCollectionChangedEvent if the article ends the visit uncollected.
     */
    public static void startCollection(Context activity, InformationBean data, String moduleId, String collecttion, String articleType) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("collecttion", collecttion);
        intent.putExtra("articleType", articleType);
        activity.startActivity(intent);
    }

    /**
     * A non-null "ispinglun" extra makes a guba page keep the progress dialog up, delay the first
     * comment load through MyHandler, and scroll to the comments once the first page arrives.
     */
    public static void startPinglun(Context activity, InformationBean data, String moduleId, String ispinglun) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("ispinglun", ispinglun);
        activity.startActivity(intent);
    }

    /**
     * Combines the comment-entry and collection-entry flags described on the two start methods
     * above.
     */
    public static void startPinglunCollect(Context activity, InformationBean data, String moduleId, String ispinglun, String collecttion) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("ispinglun", ispinglun);
        intent.putExtra("collecttion", collecttion);
        activity.startActivity(intent);
    }

    /**
     * Starts without a bean, so onCreate fetches the detail by id. The "report" type makes
     * initPushContent send an empty ifmId, and pushtag "0" selects the non-guba layout.
     */
    public static void startReport(Context activity, String articleId, String informationId, String moduleId) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("ifmId", informationId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("type", "report");
        intent.putExtra("pushtag", "0");
        activity.startActivity(intent);
    }

    /**
     * Starts through the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK
     * is required for startActivity to succeed. A pushtag of "1" selects the guba layout, and any
     * other non-null value selects the other one.
     */
    public static void start(Context activity, String articleId, String informationId, String moduleId, String pushtag) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("ifmId", informationId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("pushtag", pushtag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);

    }

    /**
     * The item_news_weibo_* fields are filled by ButterKnife.bind in onCreate, so they refer to
     * views of whichever layout was set last before that call.
     */
    @BindView(R.id.item_news_weibo_iv_logo)
    ImageView itemNewsWeiboIvLogo;
    private TextView newsDetailTvTitle;
    private TextView newsDetailTvSource;
    private TextView newsDetailTvClick;
    private TextView newsDetailTvDate;
    private LinearLayout newsDetailLlNewsAll;
    @BindView(R.id.item_news_weibo_tv_source)
    TextView itemNewsWeiboTvSource;
    @BindView(R.id.item_news_weibo_tv_content)
    TextView itemNewsWeiboTvContent;
    @BindView(R.id.item_news_weibo_tv_forword_author)
    TextView itemNewsWeiboTvForwordAuthor;
    @BindView(R.id.item_news_weibo_tv_forword_content)
    TextView itemNewsWeiboTvForwordContent;
    @BindView(R.id.item_news_weibo_ll_forword)
    LinearLayout itemNewsWeiboLlForword;
    @BindView(R.id.item_news_weibo_tv_date)
    TextView itemNewsWeiboTvDate;
    @BindView(R.id.item_news_weibo_tv_send)
    TextView itemNewsWeiboTvSend;
    @BindView(R.id.item_news_weibo_tv_message)
    TextView itemNewsWeiboTvMessage;
    @BindView(R.id.item_news_weibo_tv_like)
    TextView itemNewsWeiboTvLike;
    @BindView(R.id.item_news_weibo_ll_all)
    LinearLayout itemNewsWeiboLlAll;
    @BindView(R.id.item_news_weibo_rl_numb)
    RelativeLayout itemNewsWeiboRlNumb;
    @BindView(R.id.item_news_weibo_tv_numb)
    TextView itemNewsWeiboTvNumb;

    /**
     * This single WebView shows both the templated article page and the guba HTML, and it receives
     * the font zoom, the keyword search and the callJs updates.
     */
    @BindView(R.id.webView)
    WebView webView;
    private UMWeb web;
    private SharePopwindow sharePopwindow;
    /**
     * Holds the article state shared by every handler. It is first set from the intent, replaced
     * by the server's bean in each successful detail response, and then changed in place for like,
     * collection and article type.
     */
    private InformationBean informationBean;
    private RelativeLayout likeButton;
    private ImageButton likeIcon;
    private RelativeLayout collectionButton;
    private ImageButton collectionIcon;
    private RelativeLayout keywordPanel;
    private PopupWindow sharePopup;
    private View shareView;
    private View rootView;
    private ImageButton searchButton;
    private TextView shareCollectionText;
    private ImageView shareCollectionIcon;

    private View lineView;
    private ImageView sourceWeb;
    private RelativeLayout shareButton;
    /**
     * The saved font level from the "newsdetail" preference. The code handles -2, 0, 3 and 6, and
     * any other value is treated like 6.
     */
    private int currentFontSize;
    private BottomSharePopwindow bottomSharePopwindow;

    private LinearLayout newsTitleLineLayout;
    private View newsTitleDivider;
    private RelativeLayout gubaDetailLayout;
    private TextView gubaNameText;
    private TextView publishTimeText;
    private TextView commentTipText;
    private TextView readCountText;
    private TextView commentCountText;
    private RecyclerView commentRecyclerView;
    private NestedScrollView nestedScrollView;
    private LinearLayout commentContentLayout;
    private RelativeLayout commentEmptyView;
    private PinglunAdapter commentAdapter;
    /**
     * The same list object is handed to PinglunAdapter, so addAll followed by notifyDataSetChanged
     * is enough to show a newly loaded page.
     */
    private List<CommentDistribute> commentList = new ArrayList<>();
    /**
     * The comment page number, starting at 1. onLoadMore increments it before fetching, and
     * showNoGubaLayout sets it to 0.
     */
    private int page = 1;
    private TextView authorText;
    private View lineBottom;
    private SwipeToLoadLayout swipeToLoadLayout;
    private SPUtils spUtils;
    private String widthScale;
    /**
     * Set when a pushed article turns out to be guba, so that onPageFinished also loads comments
     * on that path.
     */
    private boolean showingGubaLayout = false;
    /**
     * Keeps every keyword parsed from the page, duplicates included. The keyword panel only checks
     * whether it is empty.
     */
    private ArrayList<String> keywordList = new ArrayList<>();
    private FontSizePopwindow fontSizePopwindow;
    /**
     * -10 means no font size has been picked on this page. Any other value is committed to
     * preferences in onDestroy if it differs from currentFontSize.
     */
    private int pendingFontSize = -10;
    /**
     * Makes onResume apply the saved font size only once, on the first resume.
     */
    private boolean shouldApplyInitialFontSize = true;
    private LinearLayout bottomActionLayout;
    private SerachPopwindow searchPopupWindow;
    private String keywords = "";
    private String articleType = "";
    private WhyTTS whyTTS;
    /**
     * Values of InformationBean.getArticleType that select the guba and Micro presentations. They
     * are compared with equals on the constant, so a null article type matches neither.
     */
    private static final String ARTICLE_TYPE_GUBA = "guba";
    private static final String ARTICLE_TYPE_MICRO = "Micro";
    /**
     * Font levels shared by the WebView zoom, the guba header sizes and the Micro card sizes.
     */
    private static final int FONT_SIZE_SMALL = -2;
    private static final int FONT_SIZE_NORMAL = 0;
    private static final int FONT_SIZE_LARGE = 3;
    private static final int FONT_SIZE_EXTRA_LARGE = 6;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String informationId;
    private String articleId;
    private String moduleId;
    private String type;
    private String articleImageWidthCss;
    private String pushtag;
    private HistoryNews historyNews;
    private HistoryNewsDao historyNewsDao;
    /**
     * Entry flags copied from the intent extras "ispinglun" and "collecttion". Only whether they
     * are null is tested.
     */
    private String commentEntryFlag;
    private String collectionEntryFlag;
    /**
     * The article type the caller passed in. It is needed because initContent replaces
     * informationBean with the server's bean and then restores the guba type from this value.
     */
    private String initialArticleType;
    /**
     * Speech state used by startbofang: 0 idle, 1 speaking, 2 paused.
     */
    private int speechPlaybackState = 0;
    private String speechButtonText = "";
    /**
     * The plain text that startbofang speaks, prepared by prepareArticleSpeechContent before the
     * page loads.
     */
    private String speechContent = "";
    /**
     * isError records a main-frame load failure between page loads, and onPageFinished loads
     * comments only while it is false.
     */
    boolean isSuccess = false;
    boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bean is null for the id-based start methods, and all null checks below follow from
        // that.
        informationBean = (InformationBean) getIntent().getSerializableExtra("data");
        pushtag = getIntent().getStringExtra("pushtag");
        // Only the id-based start methods set pushtag, and for them this is where the layout is
        // chosen.
        if (pushtag != null) {
            if (pushtag.equals("1")) {
                setContentView(R.layout.activity_news_detail);
                initGubaView();
            } else {
                setContentView(R.layout.activity_news_detail_teo);
                initNoGubaView();
            }
        }

        // Read before any view is sized, because both initView and onResume use it.
        currentFontSize = ZingGrowApp.getInstances().getPreferencesHelper().getValueInt("newsdetail", 0);

        if (informationBean != null) {
            initialArticleType = informationBean.getArticleType();
        }

        // The bean-based start methods set no pushtag, so for them this block chooses the layout.
        // It also creates the share windows, which need the bean.
        if (informationBean != null) {
            if (!isGubaArticle()) {
                setContentView(R.layout.activity_news_detail_teo);
                initNoGubaView();
            } else {
                setContentView(R.layout.activity_news_detail);
                initGubaView();
            }
            initShareWindows();


        }


        // likeIcon is looked up here for both layouts. The other buttons were looked up in
        // initGubaView or initNoGubaView.
        likeIcon = findViewById(R.id.img_like);
        fontSizePopwindow = new FontSizePopwindow(this);
        fontSizePopwindow.setPopupGravity(Gravity.TOP);
        // Must follow the last setContentView, so that the @BindView fields, the toolbar included,
        // point at views of the layout actually shown.
        ButterKnife.bind(this);
        user = UserInfoCache.getInstance().getUserInfo();
        mContext = this;
        // The dialog is shown before the login check and is dismissed by the detail, comment or
        // collection response handlers.
        showRoundProcessDialog();
        // A missing user or a user without an account opens login and closes this page. Every
        // detail request sends user.getUserAccount(), so none is made in that case.
        if (user == null) {
            LoginActivity.start(mContext);
            finish();
            return;
        } else if (user.getUserAccount() == null) {
            LoginActivity.start(mContext);
            finish();
            return;
        }
        // The Micro card starts hidden, and initView shows it only for Micro articles.
        itemNewsWeiboLlAll.setVisibility(View.GONE);
        moduleId = getIntent().getStringExtra("moduleId");
        articleId = getIntent().getStringExtra("articleId");
        informationId = getIntent().getStringExtra("ifmId");
        type = getIntent().getStringExtra("type");
        commentEntryFlag = getIntent().getStringExtra("ispinglun");
        collectionEntryFlag = getIntent().getStringExtra("collecttion");
        keywords = getIntent().getStringExtra("keywords");
        articleType = getIntent().getStringExtra("articleType");
        initToolBar();
        // With a bean, initView sets the views up front. Micro articles are then refreshed through
        // initWeiboCollection, and other articles are loaded into the WebView through initContent.
        if (informationBean != null) {
            initView();
            if (!isMicroArticle()) {
                initContent();
            } else {
                initWeiboCollection();
            }
        } else {
            // Without a bean, an empty informationId ends setup here and no request is made.
            if (informationId.length() == 0) {
                return;
            }
            // The id is passed to RedPointManager on entry, before the detail is requested by ids.
            RedPointManager.consumeIfmOnEnter(informationId);
            initPushContent();

        }

        // For the id path the article type is unknown until the detail arrives, so initPushContent
        // calls applyArticleLayoutMode itself.
        if (informationBean != null) {
            applyArticleLayoutMode();
        }

        // Copies the arr.png asset into the app's internal files directory and logs the path it
        // returns, or null if the copy failed.
        Log.d("imgpath", "onCreate: " + copyAssetGetFilePath("arr.png"));
        // Registration is what lets onSpeechStop receive SpeechStopEvent. onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The speech engine that startbofang drives and onDestroy releases.
        whyTTS = OriginalTTSManager.getInstance(this);
    }

    /**
     * Delivered on the main thread. It resets the state to idle, so the next tap speaks again
     * through whyTTS.speak, and it restores the idle label inside the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechStop(SpeechStopEvent event) {
        if (event != null) {
            speechPlaybackState = 0;
            speechButtonText = "点击播放语音";
            callJs(speechButtonText);
        }
    }

    /**
     * Copies an asset into getFilesDir() in 1024-byte chunks and returns the copy's path.
     * FileOutputStream truncates, so an existing file is overwritten. It returns null when the
     * file cannot be created or any IOException occurs.
     */
    public String copyAssetGetFilePath(String fileName) {
        try {
            File cacheDir = mContext.getFilesDir();//获取应用内部文件目录
            if (!cacheDir.exists()) {//判断文件目录是否存在
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            String outPath = outFile.getAbsolutePath();
            if (!outFile.exists() && !outFile.createNewFile()) {//判断文件是否存在，不存在则创建该文件
                return null;
            }
            InputStream is = mContext.getAssets().open(fileName);//根据assets目录下的文件名称打开assets目录下的文件
            FileOutputStream fos = new FileOutputStream(outFile);//创建文件的输出流
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
            }
            fos.flush();//刷新缓冲区
            is.close();
            fos.close();
            return outFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has two modes. With false it only stores text for later; with true it speaks the stored
     * speechContent and ignores text. prepareArticleSpeechContent uses the first mode and
     * startbofang the second, passing "".
     */
    private void sayVoice(String text, Boolean speakNow) {
        if (speakNow == false) {
            speechContent = text;
        } else {
            whyTTS.speak(speechContent);
        }
    }

    /**
     * Called by the speech div of the template through window.openbrowser. Taps cycle 0→1 (speak),
     * 1→2 (pause) and 2→1 (resume). WebView calls interface methods off the UI thread, so the
     * label update is posted with runOnUiThread, because callJs touches the WebView.
     */
    @JavascriptInterface
    public void startbofang() {
        //播放中1，暂停2，点击播放0
        if (speechPlaybackState == 0) {
            speechPlaybackState = 1;
            sayVoice("", true);
            speechButtonText = "正在播报中...";

        } else if (speechPlaybackState == 1) {
            speechPlaybackState = 2;
            whyTTS.pause();
            speechButtonText = "暂停播报";
        } else {
            speechPlaybackState = 1;
            whyTTS.resume();
            speechButtonText = "正在播报中...";
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callJs(speechButtonText);
            }
        });
    }


    /**
     * The guba branch needs commentRecyclerView, which only initGubaView sets. Its LayoutManager
     * reports that it cannot scroll vertically, and nested scrolling is off, so the outer
     * NestedScrollView scrolls the article and the comments together. MyHandler is created only
     * here, and onPageFinished uses it only when commentAdapter exists, so the two are set
     * together.
     */
    private void applyArticleLayoutMode() {
        if (isGubaArticle() && commentRecyclerView != null) {
            showGubaLayout();
            final boolean canScroll = false;
            commentAdapter = new PinglunAdapter(R.layout.item_pinglun, commentList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return canScroll;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecyclerView.setLayoutManager(layoutManager);
            commentRecyclerView.setNestedScrollingEnabled(false);
            commentAdapter.setEmptyView(R.layout.empty_pinglun, commentRecyclerView);
            commentRecyclerView.setAdapter(commentAdapter);


            myHandler = new MyHandler(this);
        } else {
            showNoGubaLayout();
        }
    }

    /**
     * Looks up the views of activity_news_detail, the layout with the comment section. Registering
     * the load-more listener lets swipe-up call onLoadMore.
     */
    private void initGubaView() {
        likeButton = findViewById(R.id.rl_like);
        collectionButton = findViewById(R.id.rl_collect);

        collectionIcon = findViewById(R.id.img_collect);
        lineBottom = findViewById(R.id.v_bottom_line);

        newsDetailTvTitle = findViewById(R.id.news_detail_tv_title);
        newsDetailTvSource = findViewById(R.id.news_detail_tv_source);
        newsDetailTvClick = findViewById(R.id.news_detail_tv_click);
        newsDetailTvDate = findViewById(R.id.news_detail_tv_date);
        newsDetailLlNewsAll = findViewById(R.id.news_detail_ll_news_all);

        commentRecyclerView = findViewById(R.id.rec_pinglun);
        nestedScrollView = findViewById(R.id.swipe_target);
        commentContentLayout = findViewById(R.id.ll_content_pinglun);
        commentEmptyView = findViewById(R.id.rl_pinglun_emptyview);
        readCountText = findViewById(R.id.tv_readnumber);
        commentCountText = findViewById(R.id.tv_pinglunnumber);
        newsTitleLineLayout = findViewById(R.id.ll_news_titleline);
        newsTitleDivider = findViewById(R.id.view_newsline);
        gubaDetailLayout = findViewById(R.id.rl_gubadealiy);
        gubaNameText = findViewById(R.id.tv_gubaname);
        publishTimeText = findViewById(R.id.tv_time);
        commentTipText = findViewById(R.id.tv_tishi);
        authorText = findViewById(R.id.tv_zuozhe);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        newsDetailLlNewsAll.setVisibility(View.VISIBLE);
        likeButton.setOnClickListener(this);

        collectionButton.setOnClickListener(this);


    }

    /**
     * The "smallwidth" preference sets how wide the source/date span of the template may grow
     * before it is cut with an ellipsis: "2x" gives 270px, and any other value gives 230px.
     */
    private void initNoGubaView() {
        spUtils = new SPUtils("widthResolving");
        widthScale = spUtils.getString("smallwidth");
        if (widthScale.equals("2x")) {
            articleImageWidthCss = "270px";
        } else {
            articleImageWidthCss = "230px";
        }


        likeButton = findViewById(R.id.rl_like);
        collectionButton = findViewById(R.id.rl_collect);
        collectionIcon = findViewById(R.id.img_collect);
        shareButton = findViewById(R.id.rl_share);
        sourceWeb = findViewById(R.id.img_source_web);
        lineView = findViewById(R.id.line_view);
        searchButton = findViewById(R.id.img_sousou);
        lineBottom = findViewById(R.id.v_bottom_line);
        bottomActionLayout = findViewById(R.id.ll_bottom_kk);
        keywordPanel = findViewById(R.id.rl_guanjianzi);
        ImageButton shareIcon = findViewById(R.id.iv_shaer);
        // Shows the keyword popup above the bottom bar when initKeywordSearch found keywords, and
        // a toast otherwise.
        keywordPanel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (keywordList.size() == 0) {
                    Toast.makeText(NewsDetailActivity.this, "该文章无关键字", Toast.LENGTH_SHORT).show();
                } else {
                    searchPopupWindow.setBackground(Color.TRANSPARENT);
                    searchPopupWindow.showPopupWindow(bottomActionLayout);
                }
            }
        });
        likeButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Needs API 24 for the stream call. The keywords are parsed from the full HTML made by
     * buildArticleHtml. The popup gets the distinct keywords in first-seen order; for example,
     * parsed [a, b, a] gives keywordList a size of 3 and the popup [a, b].
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initKeywordSearch(String detailContent) {
        List<String> listKeywordList = StringUtils.parseKeywords(detailContent);
        keywordList = new ArrayList<>(listKeywordList);
        //去重
        List<String> distinctKeywords = listKeywordList.stream().distinct().collect(Collectors.toList());
        Log.d("guanjian", "initKeywordSearch: " + distinctKeywords);
        searchPopupWindow = new SerachPopwindow(this, distinctKeywords);
        searchPopupWindow.setPopupGravity(Gravity.TOP);
    }

    /**
     * Fills the guba header from the bean. A null or empty author shows the unknown-author label.
     * It hides the news title row and shows the comment section. Any exception, such as a view
     * missing from the current layout, is caught and ends the remaining steps quietly.
     */
    private void showGubaLayout() {
        try {

            commentCountText.setText("评论数:" + informationBean.getReplyNumb());
            readCountText.setText("阅读量:" + informationBean.getReadNumb());
            if (informationBean.getAuthor() == null) {
                authorText.setText("作者:未知");

            } else if (informationBean.getAuthor().equals("")) {
                authorText.setText("作者:未知");
            } else {
                authorText.setText("作者:" + informationBean.getAuthor());
            }
            newsTitleLineLayout.setVisibility(View.GONE);
            newsTitleDivider.setVisibility(View.GONE);
            gubaDetailLayout.setVisibility(View.VISIBLE);
            commentRecyclerView.setVisibility(View.VISIBLE);
            commentContentLayout.setVisibility(View.VISIBLE);
            gubaNameText.setText(informationBean.getWebsiteName());
            publishTimeText.setText(informationBean.getReleaseTime());
            newsDetailTvTitle.setText(informationBean.getTitle());
        } catch (Exception e) {
        }


    }

    /**
     * Turns off comment paging and hides every comment view. Setting page to 0 leaves no comment
     * page position for this article. Exceptions are caught in the same way as in showGubaLayout.
     */
    private void showNoGubaLayout() {
        try {

            swipeToLoadLayout.setLoadMoreEnabled(false);
            commentRecyclerView.setVisibility(View.GONE);
            commentContentLayout.setVisibility(View.GONE);
            commentEmptyView.setVisibility(View.GONE);
            newsTitleLineLayout.setVisibility(View.VISIBLE);
            newsTitleDivider.setVisibility(View.VISIBLE);
            gubaDetailLayout.setVisibility(View.GONE);
            page = 0;
        } catch (Exception e) {
        }


    }


    /**
     * Requests comment page `page` of the article and appends it. On page 1 it may scroll to the
     * comments; on later pages it stops the load-more spinner. A response with fewer than 10 rows
     * is treated as the last page. For example, page 1 returning 7 rows shows the no-more tip and
     * disables load more, while 10 rows leave load more on so onLoadMore asks for page 2.
     */
    private void loadCommentData() {
        VollyApi.getPinglunData(informationBean.getArticleId(), page, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                Commentbody commentBody = (Commentbody) responseResult;
                NewsDetailActivity.this.commentList.addAll(commentBody.getReturnData());
                commentAdapter.notifyDataSetChanged();
                if (NewsDetailActivity.this.page == 1) {
                    scrollToCommentsIfOpenedFromCommentEntry();
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // An empty list after appending means the article has no comments at all, so the
                // tip is hidden rather than shown.
                if (commentList.size() == 0) {
                    commentTipText.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else if (commentBody.getReturnData().size() < 10) {
                    commentTipText.setText("已无更多评论");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    commentTipText.setVisibility(View.VISIBLE);
                } else {
                    commentTipText.setVisibility(View.GONE);
                }


            }


        });

    }

    /**
     * With zero replies there is nothing to scroll to, so it only dismisses the dialog. When
     * opened from a comment entry, the scroll is posted so that commentContentLayout.getTop() is
     * read after layout. Without the flag, initContent has already dismissed the dialog.
     */
    private void scrollToCommentsIfOpenedFromCommentEntry() {
        if (informationBean.getReplyNumb() == 0) {
            showRoundProcessDialogCancel();
            return;
        }

        if (commentEntryFlag != null) {
            showRoundProcessDialogCancel();
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.smoothScrollTo(0, commentContentLayout.getTop());
                }
            });
        }
    }

    /**
     * Refreshes a Micro article's bean, card text, like, share and collection state. Return code
     * 10000 is handled as success. On 10010 the same request is sent again from inside the
     * callback. Any other code dismisses the dialog and shows the server message.
     */
    private void initWeiboCollection() {
        VollyApi.getInformationDetail(user.getUserAccount(), informationBean.getArticleId(), informationBean.getIfmId(), moduleId, keywords, articleType, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000) {
                    showRoundProcessDialogCancel();
                    RInformationDetail rInformationDetail = (RInformationDetail) responseResult;
                    informationBean = rInformationDetail.returnData;
                    if (informationBean.getWeiboContent() != null) {
                        itemNewsWeiboTvContent.setText(ZingGrowUtil.RegexWeiboContent(informationBean.getWeiboContent(), 1));

                    }
                    //收藏点赞
                    applyLikeState(informationBean.isLike());            //根据点赞状态更新ui
                    applyShareContent(informationBean.getContent());
                    applyCollectionState(informationBean.getIsCollection());
                } else if (responseResult.getReturnCode() == 10010) {
                    initWeiboCollection();
                } else {
                    showRoundProcessDialogCancel();
                    ToastUtils.showShortToast(mContext, responseResult.getReturnMessage());
                }
            }
        });
    }

    /**
     * Builds the share card from the bean's URL and the app logo. Micro articles use the blogger
     * and post text, and other articles use the title with a fixed description.
     */
    private UMWeb createShareWeb() {
        UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo));
        UMWeb umWeb = new UMWeb(informationBean.getUrl());
        if (isMicroArticle()) {
            umWeb.setTitle(informationBean.getWeiboBlogger());
            umWeb.setDescription(informationBean.getWeiboContent());
        } else {
            umWeb.setTitle(informationBean.getTitle());
            umWeb.setDescription("示例资讯");
        }
        umWeb.setThumb(image);
        return umWeb;
    }

    /**
     * Null-safe, and false until a bean exists.
     */
    private boolean isMicroArticle() {
        return informationBean != null && ARTICLE_TYPE_MICRO.equals(informationBean.getArticleType());
    }

    private boolean isGubaArticle() {
        return informationBean != null && ARTICLE_TYPE_GUBA.equals(informationBean.getArticleType());
    }

    /**
     * Null-checked because likeIcon comes from findViewById and may be absent from the current
     * layout.
     */
    private void applyLikeState(boolean isLiked) {
        if (likeIcon != null) {
            likeIcon.setImageResource(isLiked ? R.drawable.like_selected_icon : R.drawable.like_icon);
        }
    }

    /**
     * 0 means not collected, and any other value shows the collected icon.
     */
    private void applyCollectionState(int collectionState) {
        if (collectionIcon != null) {
            collectionIcon.setImageResource(collectionState == 0 ? R.drawable.favorite_icon : R.drawable.favorite_selected_icon);
        }
    }

    /**
     * Either popup may not exist yet, for example on the id path before initShareWindows has run.
     */
    private void applyShareContent(String content) {
        if (sharePopwindow != null) {
            sharePopwindow.setShareWebContent(content, informationBean);
        }
        if (bottomSharePopwindow != null) {
            bottomSharePopwindow.setShareWebContent(content, informationBean);
        }
    }

    /**
     * Both popups copy the bean given at construction. That is why initPushContent builds them
     * again after the detail replaces the bean.
     */
    private void initShareWindows() {
        sharePopwindow = new SharePopwindow(this, informationBean, "news");
        sharePopwindow.setPopupGravity(Gravity.TOP);
        bottomSharePopwindow = new BottomSharePopwindow(this, informationBean);
        bottomSharePopwindow.setPopupGravity(Gravity.TOP);
    }

    /**
     * Loads a pushed or reported article by ids. For type "report" the ifmId sent is "". On
     * success the guba category sets the guba type before applyArticleLayoutMode, so isGubaArticle
     * is already true there. History is saved next, and initView runs after the article type is
     * settled.
     */
    private void initPushContent() {
        String ifmId = "";
        if (type == null || !"report".equals(type)) {
            ifmId = this.informationId;
        }
        VollyApi.getInformationDetail(user.getUserAccount(), articleId, ifmId, moduleId, keywords, articleType, new OnApiDataReceivedCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000) {

                    showRoundProcessDialogCancel();
                    RInformationDetail rInformationDetail = (RInformationDetail) responseResult;
                    informationBean = rInformationDetail.returnData;
                    initShareWindows();
                    //收藏点赞
                    applyLikeState(informationBean.isLike());      //根据点赞状态更新ui
                    applyCollectionState(informationBean.getIsCollection());            //根据收藏状态更新ui
                    // The category name, not articleType, decides guba on this path, because
                    // id-based starts arrive without a bean.
                    if (rInformationDetail.returnData.getIfmCategoryName().equals("股吧")) {
                        informationBean.setArticleType(ARTICLE_TYPE_GUBA);
                    }
                    applyArticleLayoutMode();
                    if (informationBean.getArticleId() != null) {
                        saveHistoryRecord();
                        String content = rInformationDetail.returnData.getContent();
                        initView();
                        applyShareContent(content);
                        if (!isMicroArticle()) {
                            String articleContent = prepareArticleSpeechContent(content);
                            String htmlData = buildArticleHtml(articleContent);
                            // The guba branch also requires commentRecyclerView, meaning the guba
                            // layout was inflated because pushtag was "1". Otherwise the article
                            // is shown with the news template and keyword search.
                            if (rInformationDetail.returnData.getIfmCategoryName().equals("股吧") && commentRecyclerView != null) {
                                showGubaLayout();
                                showingGubaLayout = true;
                                loadGubaHtml(articleContent);

                            } else {
                                loadArticleHtml(htmlData);
                                initKeywordSearch(htmlData);
                                showNoGubaLayout();
                                showingGubaLayout = false;

                            }
                        }

                    } else {
                        ToastUtils.showShortToast(NewsDetailActivity.this.mContext, "文章不存在了");
                    }

                } else if (responseResult.getReturnCode() == 10010) {
                    initPushContent();
                } else {
                    showRoundProcessDialogCancel();
                    ToastUtils.showShortToast(mContext, responseResult.getReturnMessage());
                }
            }
        });
    }

    /**
     * Reloads a bean-based, non-Micro article from the server. With a comment-entry flag the
     * dialog stays up until scrollToCommentsIfOpenedFromCommentEntry. The server's bean replaces
     * the passed one, so a guba type from the caller is copied back onto it; otherwise
     * isGubaArticle could change.
     */
    private void initContent() {
        VollyApi.getInformationDetail(user.getUserAccount(), informationBean.getArticleId(), informationBean.getIfmId(), moduleId, keywords, articleType, new OnApiDataReceivedCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000) {

                    if (commentEntryFlag == null) {
                        showRoundProcessDialogCancel();
                    }
                    RInformationDetail rInformationDetail = (RInformationDetail) responseResult;
                    informationBean = rInformationDetail.returnData;
                    if (initialArticleType != null && initialArticleType.equals(ARTICLE_TYPE_GUBA)) {
                        informationBean.setArticleType(initialArticleType);
                    }
                    //收藏点赞
                    applyLikeState(rInformationDetail.returnData.isLike());      //根据点赞状态更新ui

                    if (informationBean.getArticleId() != null) {
                        informationBean.setIsCollection(rInformationDetail.returnData.getIsCollection());   //收藏状态(0:未收藏,1:收藏)是否收藏
                        String content = rInformationDetail.returnData.getContent();
                        applyShareContent(content);
                        applyCollectionState(informationBean.getIsCollection());            //根据收藏状态更新ui
                        String articleContent = prepareArticleSpeechContent(content);
                        String htmlData = buildArticleHtml(articleContent);
                        // Guba articles skip the news template and keyword search. Their counters
                        // are refreshed from the fresh data, because showGubaLayout filled them
                        // from the bean passed in.
                        if (isGubaArticle()) {
                            loadGubaHtml(articleContent);
                            commentCountText.setText("评论数:" + rInformationDetail.returnData.getReplyNumb());
                            readCountText.setText("阅读量:" + rInformationDetail.returnData.getReadNumb());

                        } else {
                            loadArticleHtml(htmlData);
                            initKeywordSearch(htmlData);
                        }
                    } else {
                        ToastUtils.showShortToast(NewsDetailActivity.this.mContext, "文章不存在了");
                    }

                } else if (responseResult.getReturnCode() == 10010) {
                    initContent();
                } else {
                    showRoundProcessDialogCancel();
                    ToastUtils.showShortToast(mContext, responseResult.getReturnMessage());
                }
            }
        });

    }

    /**
     * Deletes every HISTORY_NEWS row with this ARTICLE_ID through raw SQL, then writes a new row
     * converted from the current bean. This leaves one row per article holding the latest data.
     * Both branches write a fresh row, because the row found by the query has already been
     * deleted.
     */
    private void saveHistoryRecord() {
        historyNewsDao = HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao();
        historyNews = historyNewsDao.queryBuilder().where(HistoryNewsDao.Properties.ArticleId.eq(informationBean.getArticleId())).build().unique();
        String sql = "DELETE FROM HISTORY_NEWS WHERE ARTICLE_ID = ?";
        historyNewsDao.getDatabase().execSQL(sql, new Object[]{informationBean.getArticleId()});
        if (historyNews == null) {
            historyNewsDao.save(Information2HistoryUtils.Infor2His(informationBean));
        } else {
            historyNewsDao.insert(Information2HistoryUtils.Infor2His(informationBean));
        }
    }

    /**
     * Turns each newline into "</p>" for the HTML and strips tags for the speech text. The regex
     * removes whole tags and a trailing unclosed "<..." at the end. For example, "<p>Hi</p>\nBye"
     * gives the HTML "<p>Hi</p></p>Bye" and the speech text "HiBye". On any exception it logs and
     * returns the content unchanged, and the speech text is not updated.
     */
    @NonNull
    private String prepareArticleSpeechContent(String content) {
        try {

        String htmlContent = RegexUtils.getReplaceAll(content, "\\n", "</p>");
        String plainText = htmlContent.replaceAll("(<[^>]*>)|(<[^<]*$)", "");
        sayVoice(plainText, false);
        return htmlContent;
        }catch (Exception e){
            Logger.e(e.toString());
            return content;
        }
    }

    /**
     * The asset base URL lets relative references in the page, such as arr.png in the template,
     * resolve against the app's assets folder. The history URL is null.
     */
    private void loadArticleHtml(String htmlData) {
        webView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", null);
    }

    /**
     * Guba pages load bare styled HTML with no title box and no speech control.
     */
    private void loadGubaHtml(String articleContent) {
        loadArticleHtml(buildGubaHtml(articleContent));
    }

    /**
     * The title box links two controls to this activity through window.openbrowser: the
     * view-original span calls startFunction and the speech div calls startbofang. The span with
     * id "sp" is the label that toAndroidCallWithParam rewrites when callJs runs. The article body
     * goes last, inside the .content div.
     */
    @NonNull
    private String buildArticleHtml(String articleContent) {
        String boxContent = "<div class=\"box\">\n" +
                "    <p class=\"title\">"+ StringUtils.convertMoString(informationBean.getTitle()) +"</p>\n" +
                "     <div class=\"linebox\">\n" +
                "       <p style=\"display: inline-block;\">\n" +
                "        <span style=\"display: inline-block;white-space:nowrap; \n" +
                "width:"+articleImageWidthCss+"; \n" +
                "overflow:hidden; \n" +
                "solid #000000;\n" +
                "font-size: 12px;text-overflow:ellipsis;\">\n" +
                informationBean.getWebsiteName()+ "/" + informationBean.getReleaseTime() +
                "      </span>\n" +
                "      \n" +
                "       </p>\n" +
                "        \n" +
                "        <span class=\"chakan\" type=\"button\" onclick=\"window.openbrowser.startFunction()\">查看原文</span>\n" +
                "     </div>\n" +
                "<div class=\"go\"  onclick=\"window.openbrowser.startbofang()\">\n" +
                "      <image class=\"img\"  src=" + "\""+"arr.png\""+ "/>\n" +
                "      <span id=\"sp\">点击播放语音</span>\n" +
                "    </div>";

        String bodyContent = boxContent + " <div class = \"content\">" + articleContent;
        String html = "<html lang=\"en\">\n" +
                "<head>\n" +
                "  <meta charset=\"UTF-8\">\n" +
                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "  <title>Document</title>\n" +
                "  <style>\n" +
                "    *{margin:0;padding:0;}\n" +
                "    .box{max-width:600px;margin: 0 auto;}\n" +
                " .go {padding-left: 10px;padding-top: 10px;}\n" +
                "    .go span {display: inline-block;height: 14px;color:#919191;}\n" +
                "    .img {width: 28px;height: 29px;vertical-align: middle;}" +
                "    .box .title{padding:10px 10px 30px 10px;font-size: 22px;color:#323232}  " +
                " /*font-weight:600;*/\n" +
                "    .linebox{padding-left:10px;padding-right:22px;color:#cacaca}\n" +
                "    /* .dian{display: inline-block;width:3px;height: 3px;margin-bottom: 1.5px;;background:#c4c4c4;border:3px solid #c4c4c4;border-radius: 50%;} */\n" +
                "    .chakan{display: inline-block;float: right;color: #d0b495;font-size: 12px;}\n" +
                "    .content{padding:10px}\n" +
                "    .content p{margin: 15px 0;color:#4B4B4B;line-height: 23px;}\n" +
                "    .content img{width:100%!important;height:auto !important;}\n" +
                "    .content #pq_news table{ width: 100% !important}\n" +
                "\t  .content img{width:100% !important;height:auto !important;}\n" +
                "    .content #pq_news table{ width: 100% !important}\n" +
                "\t\t.content #pq_news table{ width: 100% !important} \n" +
                "  </style>\n" +
                "</head>\n" +
                "<body>\n" +
                bodyContent +
                "<script> " +
                "function toAndroidCallWithParam(message)\n" +
                "        {\n" +
                "             document.getElementById(\"sp\").innerHTML =\n" +
                "      (message);\n" +
                "        }" +
                "</script>\n"
                +
                "</body>\n" +
                "</html>";
        return html;
    }

    /**
     * The navigation icon closes the page. The more action shows sharePopwindow anchored to
     * lineBottom. Every menu click is reported as handled.
     */
    private void initToolBar() {
        toolbar.inflateMenu(R.menu.menu_news_detail);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == com.eldavo.R.id.action_more) {
                    sharePopwindow.showPopupWindow(lineBottom);
                }
                return true;
            }
        });
    }

    //自定义分享消息弹出框
    private void showSharePopup() {
        // The popup is built once and reused, so later calls only dim the window and show it
        // again. For guba articles the first content row and two share targets are hidden, and the
        // collect item gets a 40px left margin. The window is dimmed to 0.5 while shown and
        // restored to 1 on dismiss.
        if (null == sharePopup) {
            shareView = LayoutInflater.from(mContext).inflate(com.eldavo.R.layout.popup_share, null);
            sharePopup = new PopupWindow(shareView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            if (isGubaArticle()) {
                shareView.findViewById(com.eldavo.R.id.ll_shaer_conten1).setVisibility(View.GONE);
                LinearLayout linearLayout = shareView.findViewById(com.eldavo.R.id.ll_collect);
                shareView.findViewById(com.eldavo.R.id.ll_qqzone).setVisibility(View.GONE);
                shareView.findViewById(com.eldavo.R.id.ll_sina).setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                params.setMargins(40, 0, 0, 0);  //4个参数按顺序分别是左上右下
                linearLayout.setLayoutParams(params);
            }

            shareView.findViewById(com.eldavo.R.id.popup_share_wechat).setOnClickListener(this);

            shareView.findViewById(com.eldavo.R.id.popup_share_wechat_moment).setOnClickListener(this);
            shareView.findViewById(com.eldavo.R.id.popup_share_qq).setOnClickListener(this);
            shareView.findViewById(com.eldavo.R.id.popup_share_qzone).setOnClickListener(this);
            shareView.findViewById(com.eldavo.R.id.popup_share_sina).setOnClickListener(this);
            shareView.findViewById(R.id.popup_share_collection).setOnClickListener(this);

            shareCollectionIcon = shareView.findViewById(R.id.popup_share_collection);
            shareCollectionText = shareView.findViewById(R.id.popup_share_collection_text);

            if (informationBean.getIsCollection() == 0) {
                shareCollectionIcon.setImageResource(R.mipmap.icon_detail_uncollection);
                shareCollectionText.setText("收藏");
            } else {
                shareCollectionIcon.setImageResource(R.mipmap.icon_detail_collection);
                shareCollectionText.setText("取消收藏");
            }

            sharePopup.setAnimationStyle(R.style.columnPopWindow_anim_style);
            sharePopup.setBackgroundDrawable(new BitmapDrawable());
            ZingGrowUtil.backgroundAlpha(this, 0.5f);
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ZingGrowUtil.backgroundAlpha(NewsDetailActivity.this, 1f);
                }
            });
            sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else {
            ZingGrowUtil.backgroundAlpha(this, 0.5f);
            sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }

    }


    /**
     * Micro articles fill the native card and hide the search, keyword, source and divider views
     * that initNoGubaView found. Other articles set up the WebView with JavaScript on, file access
     * off and mixed content blocked, plus the page listeners that drive comment loading and the
     * custom font.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {

        // An inflated copy that is never attached to the window. showSharePopup uses it only as
        // the anchor view for showAtLocation.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_news_detail, null);
        if (isMicroArticle()) {
            searchButton.setVisibility(View.GONE);
            keywordPanel.setVisibility(View.GONE);
            sourceWeb.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            itemNewsWeiboLlAll.setVisibility(View.VISIBLE);
            itemNewsWeiboTvContent.setText(ZingGrowUtil.RegexWeiboContent(informationBean.getWeiboContent(), 1));
            itemNewsWeiboTvSend.setText(informationBean.getWeiboReprintNumb() + "");
            itemNewsWeiboTvMessage.setText(informationBean.getWeiboCommentNumb() + "");
            itemNewsWeiboTvLike.setText(informationBean.getPointNum() + "");
            itemNewsWeiboTvSource.setText(informationBean.getWeiboBlogger());
            itemNewsWeiboTvDate.setText(informationBean.getReleaseTime());
            applyWeiboTextSize(currentFontSize);
            itemNewsWeiboTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailActivity.this.openInBrowser();
                }
            });
            // A value of 0 means the post is not a repost. Any other value shows the original
            // author and content in the forward box.
            if (informationBean.getWeiboIsForward() == 0) {
                itemNewsWeiboLlForword.setVisibility(View.GONE);
            } else {
                itemNewsWeiboTvForwordAuthor.setText(informationBean.getWeiboSourceBlogger());
                itemNewsWeiboTvForwordContent.setText(ZingGrowUtil.RegexWeiboContent(informationBean.getWeiboSourceContent(), 1));
                itemNewsWeiboLlForword.setVisibility(View.VISIBLE);
            }
            // The "similar" row appears only for more than one reprint. For example, 3 shows the
            // count 3 and opens NewsMoreActivity with the group id; 0 or 1 hides it.
            if (informationBean.getReprintNumb() > 1) {
                itemNewsWeiboRlNumb.setVisibility(View.VISIBLE);
                itemNewsWeiboRlNumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewsMoreActivity.start(mContext, 1, informationBean.getGroupId(), informationBean.getIfmId());
                    }
                });
                itemNewsWeiboTvNumb.setText("相似" + informationBean.getReprintNumb());
            } else {
                itemNewsWeiboRlNumb.setVisibility(View.GONE);
            }
        } else {
            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(false);

            // Exposes this activity to page scripts as window.openbrowser. On API 17 and higher
            // only @JavascriptInterface methods can be called this way, which here are startbofang
            // and startFunction.
            webView.addJavascriptInterface(this, "openbrowser");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    Logger.e(newProgress + "");

                    super.onProgressChanged(view, newProgress);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.e("开始了");
                    super.onPageFinished(view, url);
                    if (!isError) {
                        isSuccess = true;
                        if ((isGubaArticle() || showingGubaLayout) && commentAdapter != null) {

                            if (commentEntryFlag == null) {
                                loadCommentData();
                            } else {

                                myHandler.sendEmptyMessageDelayed(1, 500);
                            }

                        }
                    }
                    // Cleared after every finished load, so a failure affects only the load it
                    // happened in.
                    isError = false;

                    // 注入自定义字体
                    view.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{font-family:myhyqh;src:url('**injection**/hyqh.ttf');}*{font-family:myhyqh !important;}\";document.getElementsByTagName('head')[0].appendChild(s);document.getElementsByTagName('body')[0].style.fontFamily = \"myhyqh\";}()");
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Logger.e("结束了");
                    super.onPageStarted(view, url, favicon);
                }

                // Only a failure of the main page counts, not of images or other subresources. The
                // OR keeps an error already recorded earlier in the same load.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    /**
                     * 网络请求失败时回调（页面本身失败才算出错，图片等子资源不算）
                     */
                    isError = isError || request.isForMainFrame();
                    isSuccess = false;
                }

                /**
                 * 旧版本SDK的网络请求失败回调
                 */
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Older platforms give no request details, so every reported error counts as a
                    // page error.
                    isError = true;
                    isSuccess = false;
                }


                // 拦截字体请求，返回本地字体资源
                @RequiresApi(api = Build.VERSION_CODES.O)
                @SuppressLint("ResourceType")
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    WebResourceResponse response = super.shouldInterceptRequest(view, url);
                    if (url != null && url.contains("**injection**/")) {
                        String fontName = url.substring(url.indexOf("**injection**/")+14,url.length());
                        response = new WebResourceResponse("application/x-font-ttf",
                                "UTF8",
                                getResources().openRawResource(R.font.hyqh));
                    }
                    return response;
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
        }

    }

    @JavascriptInterface
    public void startFunction() {
        // Called by the view-original span of the template through window.openbrowser.
        openInBrowser();
    }

    /**
     * Hands the article URL to whatever app handles ACTION_VIEW. Any exception, such as a
     * malformed or null URL or no matching app, is logged and reported with a toast.
     */
    private void openInBrowser() {
        try {
            Uri uri = Uri.parse(informationBean.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.e("DetailActivity Error:" + e.toString());
            ToastUtils.showShortToast(mContext, "原文地址错误");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The like request carries no like state. The local state is flipped only when
            // returnData is 1; for example, if isLike() was true, it becomes false and the unliked
            // toast is shown. Any other returnData leaves the state and shows a failure toast.
            case R.id.rl_like:
                //点赞事件
                VollyApi.newsClicklike(informationBean.getArticleId(), new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        NewsLikeBean newsLikeBean = (NewsLikeBean) responseResult;
                        if (newsLikeBean.returnData == 1) {
                            if (informationBean.isLike()) {
                                informationBean.setLike(false);
                                applyLikeState(false);
                                Toast.makeText(NewsDetailActivity.this, "取消喜欢", Toast.LENGTH_SHORT).show();
                            } else {
                                informationBean.setLike(true);
                                applyLikeState(true);
                                Toast.makeText(NewsDetailActivity.this, "已添加到喜欢", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(NewsDetailActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // Shows the dialog first because handleCollectResponse dismisses it whatever the
            // result.
            case R.id.popup_share_collection:
                //收藏
                /*此方法的作用：收藏用户选择的新闻 */
                showRoundProcessDialog();
                toggleCollection();

                break;
            case R.id.rl_collect:
                toggleCollection();
                break;

            case R.id.rl_share:
                bottomSharePopwindow.showPopupWindow(lineBottom);
                break;


            // Each share item sends the UMWeb in web to its platform through the share SDK, and
            // umShareListener reports success or failure with a toast.
            case R.id.popup_share_wechat:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(umShareListener).share();

                break;
            case R.id.popup_share_wechat_moment:

                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).setCallback(umShareListener).share();

                break;
            case R.id.popup_share_qq:

                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(umShareListener).share();

                break;
            case R.id.popup_share_qzone:

                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case R.id.popup_share_sina:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).
                        setCallback(umShareListener).share();
                break;
            default:
                break;
        }
    }

    /**
     * The cached user read in onCreate. Its account is sent with the detail and news collection
     * requests.
     */
    private User user;

    /**
     * Guba and news articles use different collection endpoints, but both responses go through
     * handleCollectResponse.
     */
    private void toggleCollection() {
        if (isGubaArticle()) {
            collectGubaArticle();
        } else {
            collectNewsArticle();
        }
    }

    /**
     * Sends the current collection state together with the ids, title and module. The local state
     * changes only after a 10000 response.
     */
    public void collectGubaArticle() {
        VollyApi.GubaCollect(informationBean.getArticleId(), informationBean.getIsCollection(), informationBean.getIfmId(), informationBean.getTitle(), moduleId, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                handleCollectResponse(responseResult);
            }
        });
    }

    /**
     * Same flow as collectGubaArticle, but through the news endpoint, which also needs the user
     * account and a fixed source label.
     */
    public void collectNewsArticle() {
        VollyApi.isCollection(user.getUserAccount(), informationBean.getIfmId(), informationBean.getArticleId(), informationBean.getIsCollection(), informationBean.getTitle(), moduleId, "监测", new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                handleCollectResponse(responseResult);
            }
        });
    }

    /**
     * Dismisses the dialog on every response. Only return code 10000 changes the state; any other
     * code shows the server message.
     */
    private void handleCollectResponse(ResponseResult responseResult) {
        showRoundProcessDialogCancel();
        if (responseResult.getReturnCode() == 10000) {
            applyCollectionChanged();
        } else {
            ToastUtils.showShortToast(mContext, responseResult.getReturnMessage());
        }
    }

    /**
     * Flips the state: 0 becomes 1, and any non-zero value becomes 0. For example, 1 → 0 updates
     * the icon, shows the cancel-success toast and syncs the share popup's collect item.
     */
    private void applyCollectionChanged() {
        final int newCollectionState = informationBean.getIsCollection() == 0 ? 1 : 0;
        informationBean.setIsCollection(newCollectionState);
        applyCollectionState(informationBean.getIsCollection());
        ToastUtils.showShortToast(mContext, newCollectionState != 0 ? "收藏成功" : "取消收藏成功");
        if (sharePopwindow != null) {
            sharePopwindow.updateCollectionState(informationBean.getIsCollection());
        }
    }

    /**
     * Only a result or an error shows a toast, with the platform name. Start and cancel do
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {



        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("platform" + platform);
            Toast.makeText(NewsDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.e("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, which is how the share SDK learns the outcome of the
        // platform app it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        // Increments first, so the request asks for the next page; for example, after page 1 has
        // loaded, this loads page 2.
        page++;
        loadCommentData();
    }

    /**
     * 构造股吧文章内容的HTML
     */
    private String buildGubaHtml(String body) {
        // Caps image width at 100% of the view and forces #pq_news tables to full width. The body
        // goes in a justified div that breaks long words anywhere.
        String html = "<style>body {color:#232323}</style>" +
                "<style>img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}" +
                "table td,table th{    }" +
                "#pq_news table{ width: 100% !important}" +
                "img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}" +
                "#pq_news table{ width: 100% !important}" +
                ". " +
                "2015/10/16 9:16:34" +
                "#pq_news table{ width: 100% !important} </style>" +
                " <div id='wsd' style='font-size:100%;font-weight:450;word-break:break-all;text-align:justify;'>" +
                body +
                "</div>";
        return html;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void callJs(String string) {
        // The text becomes a single-quoted JavaScript string literal without escaping, so it must
        // not contain a quote or a line break. The callers here pass fixed labels.
        webView.loadUrl("javascript:toAndroidCallWithParam('" + string + "')");
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine so speech does not continue after the page closes.
        super.onDestroy();
        if (whyTTS != null) {
            whyTTS.release();
        }
       /* 从收藏进入且已取消收藏时通知刷新*/
       if (informationBean != null && informationBean.getIsCollection() == 0) {
           if( collectionEntryFlag != null){
               EventBus.getDefault().post(new NewsCollectionChangedEvent());
           }

        }
        // Commits a font size picked on this page only if it differs from the one loaded in
        // onCreate. For example, pending 3 with current 0 saves 3 to "newsdetail" and posts
        // NewsDisplayStyleChangedEvent, while pending -10 does nothing.
        if (pendingFontSize != -10 && pendingFontSize != currentFontSize) {
            refreshFontSizeSetting(pendingFontSize);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Request code shared by the permission request, the rationale dialog and doPositiveClick.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;

    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not already granted.
     */
    public void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    /**
     * Requests the storage permission.
     * If the permission has been denied previously, a dialog will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            // Display a dialog with rationale.
            HintDialogFragment.newInstance(R.string.storage_description_title,
                    R.string.storage_description_why_we_need_the_permission, STORAGE_PERMISSION_CODE)
                    .show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
        } else {
            // Storage permission has not been granted yet, request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void doPositiveClick(int requestCode) {
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:

                //判断是否勾选禁止后不再询问
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (showRequestPermission) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            requestCode);
                } else {
                    Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(i);
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void doNegativeClick(int requestCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume, and only when the WebView is bound. After that, sizes
        // chosen in applySelectedFontSize are not reset when the page comes back to the
        // foreground.
        if (shouldApplyInitialFontSize) {
            shouldApplyInitialFontSize = false;
            if (webView != null) {
                applyInitialArticleFontSize();
            }
        }
    }

    /**
     * The keyword of the last search, compared by findKeywordInPage to choose between a new search
     * and moving to the next match.
     */
    private String currentSearchKeyword = "";

    /**
     * A new keyword highlights all its matches through findAllAsync. Repeating the same keyword
     * moves forward to the next match; for example, "a" then "a" runs findAllAsync once and then
     * findNext(true).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void findKeywordInPage(String keyword) {
        if (!currentSearchKeyword.equals(keyword)) {
            currentSearchKeyword = keyword;
            webView.findAllAsync(keyword);
        } else {
            webView.findNext(true);
        }
    }

    public void openFontSizePopup() {
        // The popup is created in onCreate and anchored to lineBottom. Callers need the layout
        // views set up first.
        fontSizePopwindow.showPopupWindow(lineBottom);
    }

    /**
     * Applies the new size at once. Micro articles resize the native card from fontLevel. Other
     * articles set the WebView zoom percentage and, on the guba layout, the header sizes. Saving
     * waits for recordPendingFontSize and onDestroy.
     */
    public void applySelectedFontSize(int webFontSize, int fontLevel) {
        if (isMicroArticle()) {
            applyWeiboTextSize(fontLevel);
        } else {
            webView.getSettings().setTextZoom(webFontSize);
            if (gubaNameText != null) {
                applyGubaTextSize(fontLevel);

            }
        }
    }

    /**
     * Uses the level loaded in onCreate; for example, level 3 gives 125% zoom and a guba detail
     * text of 14.
     */
    private void applyInitialArticleFontSize() {
        webView.getSettings().setTextZoom(getWebTextZoomForFontSize(currentFontSize));
        applyGubaTextSize(currentFontSize);
    }

    /**
     * Does nothing without the guba header views. The levels map -2→10, 0→13 and 3→14, and any
     * other level, 6 included, →15. The title is 10 larger, so level 0 gives it 23.
     */
    private void applyGubaTextSize(int fontSizeLevel) {
        if (gubaNameText == null) {
            return;
        }
        int detailTextSize = 0;
        if (fontSizeLevel == FONT_SIZE_SMALL) {
            detailTextSize = 10;
        } else if (fontSizeLevel == FONT_SIZE_NORMAL) {
            detailTextSize = 13;
        } else if (fontSizeLevel == FONT_SIZE_LARGE) {
            detailTextSize = 14;
        } else {
            detailTextSize = 15;
        }
        gubaNameText.setTextSize(detailTextSize);
        publishTimeText.setTextSize(detailTextSize);
        authorText.setTextSize(detailTextSize);
        newsDetailTvTitle.setTextSize(detailTextSize + 10);
    }


    /**
     * "currentIndex" is written at once, while "newsdetail" waits for onDestroy. The keyword popup
     * is refreshed so its list follows the new setting.
     */
    public void recordPendingFontSize(int fontSizeLevel) {
        pendingFontSize = fontSizeLevel;
        ZingGrowApp.getInstances().getPreferencesHelper().setValue("currentIndex", fontSizeLevel);
        if (searchPopupWindow != null) {
            searchPopupWindow.refreshKeywordList();

        }
    }

    private void refreshFontSizeSetting(int fontSizeLevel) {
        // Saves the level that onCreate reads next time and tells other screens that the display
        // style changed.
        ZingGrowApp.getInstances().getPreferencesHelper().setValue("newsdetail", fontSizeLevel);
        EventBus.getDefault().post(new NewsDisplayStyleChangedEvent());
    }

    /**
     * Same level mapping as the other font methods, with any unmatched level treated as extra
     * large. For example, FONT_SIZE_NORMAL gives content 17, counters 10, source and date 13, and
     * forwarded text 15.
     */
    private void applyWeiboTextSize(int fontSizeLevel) {
        if (fontSizeLevel == FONT_SIZE_SMALL) {
            applyWeiboTextSizes(14, 7, 7, 7, 10, 10, 12, 12);
        } else if (fontSizeLevel == FONT_SIZE_NORMAL) {
            applyWeiboTextSizes(17, 10, 10, 10, 13, 13, 15, 15);
        } else if (fontSizeLevel == FONT_SIZE_LARGE) {
            applyWeiboTextSizes(20, 13, 13, 13, 16, 16, 18, 18);
        } else {
            applyWeiboTextSizes(21, 14, 14, 14, 17, 17, 19, 19);
        }
    }

    /**
     * TextView.setTextSize(float) uses scaled-pixel units, so these values also follow the system
     * font scale.
     */
    private void applyWeiboTextSizes(int contentSize, int sendSize, int messageSize, int likeSize, int sourceSize, int dateSize, int forwordAuthorSize, int forwordContentSize) {
        itemNewsWeiboTvContent.setTextSize(contentSize);
        itemNewsWeiboTvSend.setTextSize(sendSize);
        itemNewsWeiboTvMessage.setTextSize(messageSize);
        itemNewsWeiboTvLike.setTextSize(likeSize);
        itemNewsWeiboTvSource.setTextSize(sourceSize);
        itemNewsWeiboTvDate.setTextSize(dateSize);
        itemNewsWeiboTvForwordAuthor.setTextSize(forwordAuthorSize);
        itemNewsWeiboTvForwordContent.setTextSize(forwordContentSize);
    }

    /**
     * Returns a WebView text zoom percentage: -2→75, 0→100 and 3→125, with 6 or any other level
     * →150.
     */
    private int getWebTextZoomForFontSize(int fontSizeLevel) {
        if (fontSizeLevel == FONT_SIZE_SMALL) {
            return 75;
        }
        if (fontSizeLevel == FONT_SIZE_NORMAL) {
            return 100;
        }
        if (fontSizeLevel == FONT_SIZE_LARGE) {
            return 125;
        }
        return 150;
    }


    /**
     * Created only for guba pages in applyArticleLayoutMode. onPageFinished uses it only when
     * commentAdapter is also set.
     */
    MyHandler myHandler;

    /**
     * Runs the delayed first comment load for pages opened from a comment entry.
     */
    class MyHandler extends Handler {

        WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    NewsDetailActivity.this.loadCommentData();
                    break;

            }
        }
    }
}
