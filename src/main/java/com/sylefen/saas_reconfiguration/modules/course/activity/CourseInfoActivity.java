/*
 * Shows one course as the header of a comment list and tracks how long the learner studies it.
 * initData reads intent extras and preferences into fields such as entryType and courseId.
 * initWidget then builds the views, binds the download service and calls loadCourseData, which
 * fetches the course (or reads a downloaded record), passes it through handleBuyFlag and reaches
 * onCourseLoaded and bindCourseInfo, where the resource type picks a video, audio, image, page
 * viewer, web or link view and the tab list is built. Study time is shared state: readStartTime is
 * set lazily, and StudyTimeHelper, ReadTimer, the lifecycle methods and EventBus events start,
 * pause and complete the same session. switchSection clears that state before loading another item
 * of the same section.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.function.h5.WebActivity;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.function.view.CourseLongImageView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorImageView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ObjectRelateActivityVo;
import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseAlreadyReadTimeVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseExamResultVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseResourceFileVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemExtendVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.course.db.PPTRecord;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamAuthVo;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryInfoVo;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;
import com.sylefen.saas_reconfiguration.view.V4_NoScrollListView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import core.platform.app.config.store.OrgConfig;
import core.platform.app.config.store.PrefStore;
import core.platform.app.config.store.UserSession;
import core.platform.app.module.activity.util.ActivityReportHelper;
import core.platform.app.module.audio.AudioController;
import core.platform.app.module.base.BaseActivity;
import core.platform.app.module.base.event.PageEvent;
import core.platform.app.module.base.loading.LoadingHelper;
import core.platform.app.module.classes.manager.util.StudyRecordHelper;
import core.platform.app.module.comment.adapter.CommentAdapter;
import core.platform.app.module.comment.adapter.CommentDeleteListener;
import core.platform.app.module.comment.dialog.CommentDialog;
import core.platform.app.module.comment.util.CommentDrafts;
import core.platform.app.module.comment.util.CommentSubmitter;
import core.platform.app.module.course.adapter.ImagePagerAdapter;
import core.platform.app.module.course.adapter.ResourceFileAdapter;
import core.platform.app.module.course.event.ExamSubmitEvent;
import core.platform.app.module.course.event.PlayControlEvent;
import core.platform.app.module.course.event.ReadFinishEvent;
import core.platform.app.module.course.event.ReadProgressEvent;
import core.platform.app.module.course.event.RefreshEvent;
import core.platform.app.module.course.event.SeekEvent;
import core.platform.app.module.course.util.CoinIconHelper;
import core.platform.app.module.course.util.ReadTimer;
import core.platform.app.module.course.util.StudyTimeHelper;
import core.platform.app.module.course.util.VideoProgressStore;
import core.platform.app.module.download.task.DownloadTaskHelper;
import core.platform.app.module.download.util.DownloadChecker;
import core.platform.app.module.raffle.dialog.RaffleDialog;
import core.platform.app.module.raffle.util.RaffleViewHelper;
import core.platform.app.module.smartclass.util.EventHelper;
import core.platform.app.module.study.adapter.RecommendAdapter;
import core.platform.app.module.study.adapter.RelatedActivityAdapter;
import core.platform.app.support.net.callback.WebCallback;
import core.platform.app.support.theme.color.ColorViewHelper;
import core.platform.app.util.DateUtils;
import core.platform.app.util.DownloadDbUtils;
import core.platform.app.util.FileUtils;
import core.platform.app.util.ImageLoader;
import core.platform.app.util.JsonUtils;
import core.platform.app.util.LanguageUtils;
import core.platform.app.util.NetworkUtils;
import core.platform.app.util.PptRecordDb;
import core.platform.app.util.StoragePaths;
import core.platform.app.util.TaskNotifier;
import core.platform.app.util.ThemeUtils;
import core.platform.app.util.TrackUtils;
import core.platform.app.util.ViewUtils;
import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiUrls;
import core.platform.app.util.http.param.RequestParams;
import core.platform.app.widget.dialog.ConfirmDialog;
import core.platform.app.widget.dialog.CountdownDialog;
import core.platform.app.widget.dialog.ReadExitDialog;
import core.platform.app.widget.permission.PermissionHelper;
import core.platform.app.widget.player.VideoPlayer;
import core.platform.app.widget.share.ShareHelper;
import core.platform.app.widget.web.WebParams;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * The BaseActivity hooks setContentLayout, initData and initWidget fill this screen; initWidget
 * reads courseId, entryType and preference flags that initData assigns, and initData already
 * touches bound views such as commentLayout. Implementing CommentDeleteListener supplies onDelete,
 * which removes a comment by its list position.
 */
public class CourseInfoActivity extends BaseActivity implements CommentDeleteListener {
    /**
     * Full-screen host: enterFullScreen moves the video player into videoPlayFullContainer and
     * shows this layout, and exitFullScreen moves the player back and hides it.
     */
    @BindView(id = R.id.mFullContainer)
    public RelativeLayout fullContainer;
    @BindView(id = R.id.mVideoPlayFullContainer)
    public RelativeLayout videoPlayFullContainer;
    /**
     * Full-screen twin of watchJumpLayout; showJumpButtons shows both together and gives them one
     * listener, so the resume offer is reachable in either mode.
     */
    @BindView(id = R.id.mLayoutFullWatchJump)
    public LinearLayout fullWatchJumpLayout;
    /**
     * Its touch listener, set in bindCourseInfo, calls StudyTimeHelper.keepAlive on every touch
     * and returns false so the touch still reaches the views below.
     */
    @BindView(id = R.id.mWatermarkView)
    public WatermarkView watermarkView;
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mHeaderIvLeft)
    public ImageView headerLeftIcon;
    @BindView(id = R.id.mTvTitle)
    public TextView titleText;
    @BindView(id = R.id.mHeaderIvRight)
    public ImageView headerRightIcon;
    /**
     * Holds headView as a header with all course content and the comments as rows; the header's
     * top position drives the sticky tabs and the section bar.
     */
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    /**
     * Sticky tab strip: updateStickyTabs fades it in once the title area scrolls under the top
     * edge, and fades it out when the title comes back.
     */
    @BindView(id = R.id.mLayoutTab)
    public LinearLayout tabLayout;
    @BindView(id = R.id.mTabSelectorView)
    public V4_TabSelectorView_Second tabSelector;
    /**
     * Previous/next bar for section mode: initSectionNav shows it only when sectionId > 0, and
     * animateFullWatchJump fades it in or out by scroll direction.
     */
    @BindView(id = R.id.mLayoutControl)
    public RelativeLayout controlLayout;
    @BindView(id = R.id.mTvLast)
    public ColorTextView lastButton;
    @BindView(id = R.id.mTvNext)
    public ColorTextView nextButton;
    // 底部
    @BindView(id = R.id.mLayoutBottom)
    public LinearLayout bottomLayout;
    @BindView(id = R.id.mCommentHint)
    public TextView commentHint;
    @BindView(id = R.id.mLayoutComment)
    public LinearLayout commentLayout;
    @BindView(id = R.id.mTvCommentNumber)
    public TextView commentNumberText;
    @BindView(id = R.id.mLayoutLike)
    public LinearLayout likeLayout;
    @BindView(id = R.id.mIvLike)
    public ColorImageView likeIcon;
    @BindView(id = R.id.mTvLikeNumber)
    public TextView likeNumText;
    // 收藏
    @BindView(id = R.id.mLayoutCollect)
    public LinearLayout collectLayout;
    @BindView(id = R.id.mIvCollect)
    public ColorImageView collectIcon;
    // 下载
    @BindView(id = R.id.mLayoutDownload)
    public LinearLayout downloadLayout;
    @BindView(id = R.id.mIvDownload)
    public ColorImageView downloadIcon;
    /**
     * Lottery entry, drawn locked or unlocked by RaffleViewHelper depending on whether the course
     * is read; switchSection resets and hides it.
     */
    @BindView(id = R.id.mLayoutRaffle)
    public RelativeLayout raffleLayout;

    /**
     * Inflated in initView and added as the list header; its getTop() turns negative as the list
     * scrolls, and updateStickyTabs, scrollToView and the scroll listener use it as the scroll
     * distance.
     */
    public View headView;
    /**
     * A blank 50dp white view that setupCommentList adds as the list footer only when sectionId >
     * 0 at that time.
     */
    public View footerView;
    public LinearLayout courseLayout;
    public LinearLayout creditTipsLayout;
    // 课程内容
    public LinearLayout courseContentLayout;
    public LinearLayout titleContentLayout;
    public TextView creditTipsText;
    public TextView courseTitleText;
    public TextView tagText;
    public TextView timeText;
    public TextView subTitleText;
    public TextView contentText;
    public ImageView tipsCloseIcon;
    public LinearLayout webViewContainer;
    public WebView webView;
    public CourseLongImageView longImageView;

    // PDF
    public ConstraintLayout pdfLayout;
    public ViewPager pdfViewPager;
    public TextView pdfNumText;
    public RelativeLayout pdfGuideLayout;

    // PPT
    public ConstraintLayout pptLayout;
    public ViewPager pptViewPager;
    public TextView pptNumText;
    public RelativeLayout pptGuideLayout;

    public ConstraintLayout videoLayout;
    public View videoPlayButton;
    public RelativeLayout videoContentLayout;
    public RelativeLayout videoPlayContainer;
    public TXVideoPlayer videoPlayer;
    public ImageView videoBgImage;
    public ImageView videoPlayIcon;
    public TextView videoDurationText;
    public LinearLayout watchJumpLayout;

    public LinearLayout audioLayout;
    // 音频播放图标
    public ImageView audioPlayIcon;
    public SeekBar audioSeekBar;
    public TextView audioCurrentText;
    // 音频：时长
    public TextView audioDurationText;

    // 链接
    public View linkLayout;
    public ImageView linkImage;

    public V4_NoScrollListView activityList;
    public LinearLayout reviewLayout;
    public TextView reviewText;
    public LinearLayout exercisesLayout;
    public ColorTextView doExercisesButton;
    public LinearLayout enclosureLayout;
    public V4_NoScrollListView enclosureList;

    // 评分
    public LinearLayout scoreLayout;
    public TextView scoreText;
    public TextView gradingText;
    public GradeView gradeView;
    public ColorTextView submitGradeView;

    public LinearLayout recommendLayout;
    public V4_NoScrollListView recommendList;
    public LinearLayout commentHeadLayout;
    public LinearLayout hotCommentLayout;
    public LinearLayout newCommentLayout;
    public TextView commentNumText;
    // 评论最热
    public TextView hotCommentText;
    // 评论最新
    public TextView newCommentText;
    public View hotCommentBottom;
    public View newCommentBottom;

    public String orgName;
    /**
     * Set in initData to true when the V4M012 preference equals "M"; true shows the star score
     * block and hides the like button, false hides the score block and leaves the like button to
     * V4M014.
     */
    public boolean scoreEnabled = true;
    /**
     * From V4M118; when false and the course is unread, video seeking and the audio controls stay
     * locked until completion unlocks them.
     */
    public boolean progressSwitchAllowed = true;
    /**
     * The courseTagId extra: -1 drops the competency list from the column label, values of 0 or
     * more pass true to bindTags, and the value is sent as text with the detail request.
     */
    public long courseTagIdValue;
    /**
     * From V4M138; when true, comment loading is skipped, the comment header and counter are
     * hidden and no comment tab is added.
     */
    public boolean commentDisabled = false;
    /**
     * Guard so loadLotteryIfNeeded queries the lottery once per loaded course; switchSection
     * clears it for the next item.
     */
    public boolean lotteryLoaded = false;
    /**
     * Parallel to tabNames, so index i of both lists describes tab i. Codes 1001 to 1004 scroll to
     * the course content, exercises, recommendations and comment header, and they must be added in
     * on-screen order because updateStickyTabs scans them from the end.
     */
    public List<Integer> tabTypes = new ArrayList<>();
    public List<String> tabNames = new ArrayList<>();
    /**
     * One-based comment page: reset to 1 for a fresh load, raised by load-more, and rolled back by
     * loadComments when that page fails.
     */
    public int commentPage = 1;
    public int pageSize = 20;
    public List<NewCommentVo> comments = new ArrayList<>();
    /**
     * Created in setupCommentList over the shared comments list, so changes to that list show
     * after notifyDataSetChanged.
     */
    public CommentAdapter commentAdapter;
    // 新/热评论标识
    public int commentSort = 2;
    // 评论数量
    public int commentCount = 0;
    /**
     * The most recently shown comment dialog, kept so submitComment can read its content and
     * images and so the exit paths and onActivityResult can reach it.
     */
    public CommentDialog commentDialog;
    // 课程详细信息
    public CourseVo courseVo;
    /**
     * Entry route from the "flag" extra in initData: 0 for none or unknown, 1 "classmanager", 2
     * "fromTask", 3 "fromdownload" (no network detail, bottom bar hidden), 4 "fromactivity", 5
     * "topic", 6 "smartClass", 7 "SuperviseStudy". Completion is reported differently per route.
     */
    public int entryType = 0;
    public long courseId;
    /**
     * The "state" extra: -1 means absent, 0 marks the loaded course unread and any other value
     * marks it read, overriding the server's flag.
     */
    public int courseState;
    /**
     * Greater than 0 puts the page in section mode with previous/next navigation; 0 means a
     * standalone course, where purchase failures close the page.
     */
    public long sectionId;
    /**
     * Cleared while the purchase dialog route is taken so navigateItem skips the unread-exit
     * confirmation; handleBuyFlag sets it to true again on each call.
     */
    public boolean exitConfirmEnabled = true;
    public long itemId;
    public String enterObjType;
    public String enterObjId;
    public String activityId;
    public long classId;
    public long eventResId;
    public boolean canFinishTaskItem = true;
    public long taskItemId;
    public int taskState;
    /**
     * Kept so onDestroy can unbind; downloadBinder stays null until the service connects, and
     * downloadResource reports failure until then.
     */
    public ServiceConnection downloadConnection;
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Created once in initData with the initial courseId; the players, page viewers and
     * recordStudyTime reset, start and stop it.
     */
    public ReadTimer readTimer;
    // 起始时间
    public long readStartTime = -1L;
    /**
     * readStartTime above is the epoch-millisecond start of the current study session, -1 until
     * recordStudyTime or a link open sets it; with the course id it forms the key StudyTimeHelper
     * and the read events use. This end time is saved with the record, and -1 means not yet
     * computed, which lets ReadProgressEvent fill it once.
     */
    public long readEndTime = -1L;
    public PermissionHelper permissionHelper;
    /**
     * 0 means the course has no exercises; exitPage and navigateItem pick the leave-dialog variant
     * when it is non-zero, and ExamSubmitEvent compares against it.
     */
    public long examId = 0L;
    public boolean examJoined = false;
    /**
     * Page image URLs shared by the PDF and PPT pagers; each setup clears and refills it, and a
     * course shows only one of the two.
     */
    public List<String> imageUrls = new ArrayList<>();
    public AudioController audioController;
    /**
     * From V4M143; lets a finished audio in section mode move to the next item through
     * autoPlayNext.
     */
    public boolean autoFinishEnabled = false;
    /**
     * Copied from switchSection's autoPlay argument; when true, setupAudioPlayer taps the play
     * icon itself.
     */
    public boolean autoPlayAudio = false;
    /**
     * Set by a PageEvent and cleared in onResume; while set, onStop leaves the audio playing and
     * autoPlayNext skips its countdown dialog.
     */
    public boolean playbackDismissed = false;
    /**
     * Height in pixels of the strip the sticky tabs cover: 40dp plus 1, so 121 when 40dp converts
     * to 120 px.
     */
    public int stickyOffset;
    /**
     * Saved page position of the current page viewer, looked up by user id and resource URL.
     */
    public PPTRecord pptRecord;
    public ResourceFileAdapter resourceAdapter;
    /**
     * Full wake lock held while audio plays; since it is not reference counted, one release undoes
     * any number of acquires.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Creation time in milliseconds, shown as the start time in the hidden stats dialog.
     */
    public long startTime;
    /**
     * With lastClickTime, counts taps on the course title inside a 5-second window; see
     * countReadingStats.
     */
    public int clickCount;
    public long lastClickTime;
    // 状态栏显示
    public Boolean statusBarFlag = null;
    /**
     * Set when a tab tap starts a programmatic scroll so the next updateStickyTabs call keeps that
     * tab instead of recomputing one; that call clears it.
     */
    public boolean skipTabUpdate = false;

    /**
     * Launches the page in section mode. The "study" flag matches no case in initData, so
     * entryType becomes 0, and isFirstSection, isLastSection, courseIndex and courseCount feed
     * updateNavButtons through initSectionNav.
     */
    public static void start(Context context, boolean firstFlag, boolean lastFlag, long sectionId, long courseId, int courseCount, int courseIndex) {
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("isFirstSection", firstFlag);
        intent.putExtra("isLastSection", lastFlag);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseCount", courseCount);
        intent.putExtra("courseIndex", courseIndex);
        intent.putExtra("flag", "study");
        context.startActivity(intent);
    }

    /**
     * Asks the server for the item at offset from the current one (navigateItem passes 0 for
     * previous and 1 for next) and hands the returned section, course, count, index and edge flags
     * to switchSection. On success the loading indicator stays up; the detail request started by
     * the reload hides it.
     */
    public final void openSection(int offset, final boolean autoPlay) {
        showLoading();
        ApiRequest.getCourseSectionItem(sectionId, courseId, offset, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                CourseSectionItemExtendVo itemExtendVo = JsonUtils.parse(data, CourseSectionItemExtendVo.class);
                if (itemExtendVo != null && itemExtendVo.getItemVo() != null) {
                    CourseSectionItemVo itemVo = itemExtendVo.getItemVo();
                    if (itemVo == null) {
                        hideLoading();
                        showToast(getString(R.string.course_info_activity_043));
                        return;
                    }
                    // The item's objId becomes the new courseId; the extended vo supplies the
                    // total and index used for the navigation labels.
                    switchSection(itemExtendVo.isBeginFlag(), itemExtendVo.isEndFlag(),
                            itemVo.getSectionId(),
                            itemVo.getObjId(),
                            itemExtendVo.getTotal(),
                            itemExtendVo.getIndex(),
                            autoPlay);
                    return;
                }
                hideLoading();
                showToast(getString(R.string.course_info_activity_043));
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // From Lollipop on, the spacer is padded by the status bar height and a light status bar
        // is set; statusBarFlag remembers that so exitFullScreen can restore it, and it stays null
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setTopPadding(statusBarSpace, ViewUtils.getStatusBarHeight(context));
            statusBarFlag = Boolean.TRUE;
            ViewUtils.setStatusBarLight(this, true);
        }
        // A missing or invalid courseId stops setup here: no views are built, no events registered
        // and no service bound.
        if (courseId < 1L) {
            showToast(getString(R.string.scho_data_error));
            return;
        }

        startTime = System.currentTimeMillis();
        // Registered before any request so EventBus events for this course reach the handlers
        // below.
        registerEventBus();

        // initView must come first: it inflates headView and finds every header child that the
        // later bind calls use.
        initView();
        TrackUtils.tagPage(UserSession.getPreference("V4U034", 0));
        TrackUtils.bindView(courseTitleText);
        TrackUtils.bindView(subTitleText);
        TrackUtils.bindView(contentText);

        // initSectionNav sets sectionId, which setupCommentList reads to decide whether to add the
        // footer, so the two must stay in this order.
        initSectionNav();
        setupCommentList();
        bindDownloadService();
        loadCourseData();
    }

    /**
     * Fetches recommendations; on either outcome the comment tab is appended last and
     * setupTabSelector runs, so the tab strip is built only once this request returns.
     */
    public final void loadRecommendCourses() {
        ApiRequest.getRecommendCourses(courseId, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure adds no recommendation tab, but the comment tab is still added unless
                // comments are disabled or the route is offline.
                recommendLayout.setVisibility(View.GONE);
                if (!commentDisabled && entryType != 3) {
                    tabTypes.add(1004);
                    tabNames.add(getString(R.string.course_info_activity_082));
                }
                setupTabSelector();
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                showRecommendCourses(JsonUtils.parseArray(data, RecommendCourseVo[].class));
            }
        });
    }

    /**
     * 音频继续暂停暂停加载操作,事件的响应处理
     */
    public final void setupAudioPlayer() {
        // Builds the controller over the seek bar, time labels and play icon and wires its
        // callbacks to study-time tracking: play and prepared start a read and the timer and take
        // the wake lock, while pause and completion end them and release it.
        audioController = new AudioController(audioSeekBar, audioDurationText, audioCurrentText, audioPlayIcon);
        audioController.setListener(new AudioController.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                StudyTimeHelper.startRead(courseVo.getCourseId(), readStartTime);
                readTimer.reset();
                readTimer.start();
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
                logEvent("课程详情", "音频继续");
            }

            @Override
            public void onPause() {
                super.onPause();
                StudyTimeHelper.endRead(courseVo.getCourseId(), readStartTime);
                readTimer.stop();
                if (wakeLock != null) {
                    wakeLock.release();
                }
                logEvent("课程详情", "音频暂停");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                StudyTimeHelper.endRead(courseVo.getCourseId(), readStartTime);
                readTimer.stop();
                if (wakeLock != null) {
                    wakeLock.release();
                }
                logEvent("课程详情", "音频结束");

                // Auto-advance needs the V4M143 option, section mode and an enabled next button;
                // autoPlayNext then opens the next item with autoplay on.
                if (autoFinishEnabled && sectionId > 0L && nextButton.isEnabled()) {
                    autoPlayNext();
                }
            }

            @Override
            public void onPrepared() {
                // First playback of this item records study time with an end derived from the
                // audio length, which also sets readStartTime if it is still -1.
                recordStudyTime(StudyTimeHelper.toEndTime(courseVo.getAudioTime()));
                readTimer.reset();
                readTimer.start();
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
                logEvent("课程详情", "播放音频");
            }

            @Override
            public void onProgressSeek(int current, int total) {
                super.onProgressSeek(current, total);
                // Seeking counts as activity for the study timer.
                StudyTimeHelper.keepAlive();
            }
        });

        // Controls stay locked while an unread course forbids progress switching;
        // finishCurrentItem or ReadFinishEvent enable them later.
        if (!progressSwitchAllowed && !courseVo.isHasReaded()) {
            audioController.setEnabled(false, getString(R.string.course_info_activity_024));
        } else {
            audioController.setEnabled(true, "");
        }

        // An audio time of 0 or less leaves the duration label at its layout default.
        if (courseVo.getAudioTime() > 0) {
            audioDurationText.setText(DateUtils.formatTime(courseVo.getAudioTime()));
        }

        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress reported during a drag, so the controller seeks once, when the finger
            // lifts, rather than on every change.
            public int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audioController.seekTo(progress);
                logEvent("课程详情", "调整视频进度");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });

        audioPlayIcon.setOnClickListener(new View.OnClickListener() {
            // The first tap goes through CoinIconHelper.prepareResource, which may report a local
            // file; later taps skip it and toggle playback directly, using resUrl, which already
            // holds the local path if one was reported.
            public boolean clicked = false;

            @Override
            public void onClick(View v) {
                if (clicked) {
                    controlAudio(courseVo.getResUrl());
                    logEvent("课程详情", "在线音频");
                } else {
                    clicked = true;
                    // Cancel and "not downloaded" both fall back to the online URL; a downloaded
                    // path replaces resUrl so later taps and other code use the local file.
                    CoinIconHelper.prepareResource(context, courseId, new CoinIconHelper.DownloadCallback() {
                        @Override
                        public void onCancel() {
                            controlAudio(courseVo.getResUrl());
                            logEvent("课程详情", "在线音频");
                        }

                        @Override
                        public void onResult(boolean downloaded, String path) {
                            if (downloaded) {
                                courseVo.setResUrl(path);
                                controlAudio(path);
                                logEvent("课程详情", "离线音频");
                            } else {
                                controlAudio(courseVo.getResUrl());
                                logEvent("课程详情", "在线音频");
                            }
                        }
                    });
                }
            }
        });

        // Autoplay goes through a simulated tap so it takes the same first-tap path, including the
        // download check.
        if (autoPlayAudio) {
            audioPlayIcon.performClick();
        }

        audioLayout.setVisibility(View.VISIBLE);
    }

    public final void setupCommentList() {
        commentAdapter = new CommentAdapter(context, comments);
        commentAdapter.setListener(new CommentSubmitter.OnReplyListener() {
            @Override
            public void onReplyClick(NewCommentVo vo) {
                showCommentDialog(vo);
            }
        });
        commentAdapter.setHeader(this);
        commentAdapter.setShowFooter(false);

        // The header and footer are added before setAdapter, the order ListView requires on older
        // Android versions for header and footer views.
        listView.addHeaderView(headView);
        if (sectionId > 0L) {
            listView.addFooterView(footerView);
        }
        listView.setAdapter(commentAdapter);

        listView.setEmptyView(2);
        listView.setEmptyViewBackgroundColor(R.color.v4_sup_ffffff);

        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts comments at page 1 and also reloads related activities,
                // which live in the same header.
                commentPage = 1;
                loadRelatedActivities();
                loadComments();
            }

            @Override
            public void onLoadMore() {
                // Load-more raises the page first; loadComments rolls it back if that page fails.
                commentPage++;
                loadComments();
            }
        });

        hotCommentLayout.setOnClickListener(this);
        newCommentLayout.setOnClickListener(this);
    }

    /**
     * Fills headView for the loaded course and picks a viewer by resource type; a blank type or
     * one outside 1 to 9 toasts and closes the page. The tab lists are rebuilt from scratch here,
     * so this must run before loadRecommendCourses appends to them.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindCourseInfo() {
        titleText.setText(courseVo.getTitle());
        courseTitleText.setText(courseVo.getTitle());

        if (TextUtils.isEmpty(courseVo.getScoreComment())) {
            creditTipsLayout.setVisibility(View.GONE);
        } else {
            creditTipsText.setText(courseVo.getScoreComment());
            creditTipsLayout.setVisibility(View.VISIBLE);

            // The credit tip hides itself after 4 seconds unless the close icon hides it first.
            creditTipsLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    creditTipsLayout.setVisibility(View.GONE);
                }
            }, 4000L);
        }

        tagText.setText("");
        // Tags come from the course data only for non-offline routes with curOrgFlag 1 and V4M110
        // on; otherwise the column name is shown, with the competency list unless courseTagIdValue
        // is -1.
        if (entryType != 3 && courseVo.getCurOrgFlag() == 1 && PrefStore.getBoolean("V4M110", true)) {
            CoinIconHelper.bindTags(context, courseVo, tagText, courseTagIdValue >= 0L);
        } else {
            CoinIconHelper.bindColumnName(tagText, courseVo.getColumnName(),
                    courseTagIdValue == -1L ? null : courseVo.getCompyVoLs());
        }

        if (PrefStore.getBoolean("V4M112", true)) {
            // Publish time wins over modification time; 0 in both hides the label, as does turning
            // V4M112 off.
            if (courseVo.getPubTime() != 0L) {
                timeText.setText(DateUtils.formatDate(activity, courseVo.getPubTime()));
            } else if (courseVo.getModTime() != 0L) {
                timeText.setText(DateUtils.formatDate(activity, courseVo.getModTime()));
            } else {
                timeText.setVisibility(View.GONE);
            }
        } else {
            timeText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(courseVo.getDescription())) {
            subTitleText.setText(courseVo.getDescription());
            subTitleText.setVisibility(View.VISIBLE);
        } else {
            subTitleText.setVisibility(View.GONE);
        }

        // Text contents show unless empty, when the type is blank, or for type 8, which
        // setupWebPage renders instead. resTypeId must parse as an integer here.
        if (!TextUtils.isEmpty(courseVo.getContents()) && !ViewUtils.isBlank(courseVo.getResTypeId())
                && Integer.parseInt(courseVo.getResTypeId()) != 8) {
            contentText.setText(courseVo.getContents());
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }

        // Every viewer is hidden first so that, after switchSection, nothing from the previous
        // item's type stays visible.
        videoLayout.setVisibility(View.GONE);
        videoDurationText.setVisibility(View.GONE);
        longImageView.setVisibility(View.GONE);
        pdfLayout.setVisibility(View.GONE);
        pptLayout.setVisibility(View.GONE);
        linkLayout.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.GONE);
        audioLayout.setVisibility(View.GONE);

        if (!ViewUtils.isBlank(courseVo.getResTypeId())) {
            // Types 1 and 9 record study time when their player is prepared and type 6 sets
            // readStartTime only when the link is opened; the other types record at once with -1,
            // meaning the end is now.
            switch (Integer.parseInt(courseVo.getResTypeId())) {
                case 1:
                    setupVideoPlayer();
                    break;
                case 2:
                    setupImageView();
                    recordStudyTime(-1L);
                    break;
                case 3:
                    setupOfflineDocument();
                    recordStudyTime(-1L);
                    break;
                case 4:
                    setupOfflineImage();
                    recordStudyTime(-1L);
                    break;
                case 5:
                    setupWebContent();
                    recordStudyTime(-1L);
                    break;
                case 6:
                    setupLinkView();
                    break;
                case 7:
                    recordStudyTime(-1L);
                    break;
                case 8:
                    setupWebPage();
                    recordStudyTime(-1L);
                    break;
                case 9:
                    setupAudioPlayer();
                    break;
                default:
                    showToast(getString(R.string.course_info_activity_025));
                    finish();
                    return;
            }

            // Tab 1001 for the course content is always first; 1002 follows when the course has
            // exercises, and loadRecommendCourses later appends 1003 and 1004.
            tabTypes.clear();
            tabNames.clear();

            tabTypes.add(1001);
            tabNames.add(getString(R.string.course_info_activity_080));

            if (TextUtils.isEmpty(courseVo.getCourseComment())) {
                reviewLayout.setVisibility(View.GONE);
            } else {
                reviewText.setText(courseVo.getCourseComment());
                reviewLayout.setVisibility(View.VISIBLE);
            }

            // examJoined decides whether the exercise button opens the results directly or starts
            // the exam.
            if (courseVo.getHasExamFlag() == 1) {
                examId = courseVo.getExamId();
                doExercisesButton.setOnClickListener(this);
                exercisesLayout.setVisibility(View.VISIBLE);
                examJoined = courseVo.getJoinFlag() == 1;

                tabTypes.add(1002);
                tabNames.add(getString(R.string.course_info_activity_072));
            } else {
                examId = 0L;
                exercisesLayout.setVisibility(View.GONE);
                examJoined = false;
            }

            // Offline routes skip attachments, scoring and recommendations and build the tabs now
            // from what the lists already hold.
            if (entryType != 3) {
                loadResourceFiles();
                setupScoreView();
                loadRecommendCourses();
            } else {
                setupTabSelector();
            }

            // Installing the listeners on each bind replaces those from an earlier item.
            setupScrollListener();

            watermarkView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    StudyTimeHelper.keepAlive();
                    return false;
                }
            });
            courseLayout.setVisibility(View.VISIBLE);
            return;
        }
        showToast(getString(R.string.course_info_activity_025));
        finish();
    }

    /**
     * Fills the attachment list; an empty result or a failure hides it, and the adapter is kept so
     * onDestroy can release it.
     */
    public final void loadResourceFiles() {
        ApiRequest.getCourseResourceFiles(courseId, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                enclosureLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                List<CourseResourceFileVo> files = JsonUtils.parseArray(data, CourseResourceFileVo[].class);
                if (ViewUtils.isEmptyList(files)) {
                    enclosureLayout.setVisibility(View.GONE);
                    return;
                }
                resourceAdapter = new ResourceFileAdapter(context, files);
                enclosureList.setAdapter(resourceAdapter);
                enclosureLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.course_info_activity);
    }

    /**
     * An average of 0.0 shows a grey placeholder text at normal size, otherwise the average is
     * shown large and bold in the theme colour. A user who already rated (markStarNum not 0) sees
     * read-only stars; otherwise submit stays disabled until at least one star is chosen.
     */
    public final void setupScoreView() {
        if (scoreEnabled) {
            if (courseVo.getAvgStar() == 0.0) {
                scoreText.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                scoreText.setTextSize(14.0F);
                scoreText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                scoreText.setText(getString(R.string.course_info_activity_026));
            } else {
                scoreText.setTextColor(ThemeUtils.getThemeColor());
                scoreText.setTextSize(20.0F);
                scoreText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                scoreText.setText(String.valueOf(courseVo.getAvgStar()));
            }
            if (courseVo.getMarkStarNum() != 0) {
                gradeView.setNormalStars(courseVo.getMarkStarNum());
                gradeView.setCanSelect(false);
                submitGradeView.setVisibility(View.GONE);
                gradingText.setVisibility(View.VISIBLE);
            } else {
                gradeView.setNormalStars(0);
                submitGradeView.setEnabled(false);
                submitGradeView.setOnClickListener(this);
                submitGradeView.setVisibility(View.VISIBLE);
                gradingText.setVisibility(View.GONE);
                gradeView.setOnScoreChangeListener(new GradeView.OnScoreChangeListener() {
                    @Override
                    public void onScoreChanged(int score) {
                        if (score < 1) {
                            submitGradeView.setEnabled(false);
                        } else {
                            submitGradeView.setEnabled(true);
                        }
                    }
                });
            }
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once the course is known and any purchase is settled, from loadCourseDetail,
     * handleBuyFlag, buyCourse or directly for offline routes. For non-offline routes with a
     * course already read, it repeats the completion report for the route before checking for a
     * lottery; offline routes get no bottom bar, comment header or load-more.
     */
    public final void onCourseLoaded() {
        if (courseVo != null) {
            bindCourseInfo();

            if (entryType != 3) {
                updateActionButtons();
                loadComments();

                if (courseVo.isHasReaded()) {
                    switch (entryType) {
                        case 1:
                            StudyRecordHelper.saveRecord("" + itemId, 2, courseVo.getCourseId(),
                                    UserSession.getUserId(), courseVo);
                            break;
                        case 2:
                            if (canFinishTaskItem && taskState != 2) {
                                reportReadProgress();
                            }
                            break;
                        case 4:
                            ActivityReportHelper.report(enterObjType, enterObjId, activityId, "", true, null);
                            break;
                        case 6:
                            finishItemIfRequested();
                            break;
                        default:
                            break;
                    }
                }

                loadLotteryIfNeeded();
            } else {
                bottomLayout.setVisibility(View.GONE);
                commentHeadLayout.setVisibility(View.GONE);
                listView.setLoadMoreAble(false);
            }

            // Marks the course read in CoinIconHelper for every route, offline included.
            if (courseVo.isHasReaded()) {
                CoinIconHelper.markRead(courseVo.getCourseId());
            }

            listView.setVisibility(View.VISIBLE);
        } else {
            showToast(getString(R.string.course_info_activity_010));
        }
    }

    /**
     * Binds DownloadService with BIND_AUTO_CREATE; the binder arrives later in onServiceConnected,
     * and downloadResource needs it to start a download.
     */
    public final void bindDownloadService() {
        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (DownloadService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, DownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 离线的图片的获取下载功能，图片的查看
     */
    public final void setupImageView() {
        // A non-empty resUrl first goes through prepareResource; a reported local file replaces
        // resUrl before the long image loads, and cancel loads the online image.
        if (!TextUtils.isEmpty(courseVo.getResUrl())) {
            CoinIconHelper.prepareResource(context, courseId, new CoinIconHelper.DownloadCallback() {
                @Override
                public void onCancel() {
                    setupLongImage();
                }

                @Override
                public void onResult(boolean downloaded, String path) {
                    if (downloaded) {
                        courseVo.setResUrl(path);
                    }
                    setupLongImage();
                }
            });
        } else {
            longImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Comments disabled keeps the input hint clickable so onClick can explain why; enabled
     * comments restore this course's saved draft into the hint. Likes and the score block exclude
     * each other: scoreEnabled hides the like button. appraiseNum must parse as an integer.
     */
    public final void updateActionButtons() {
        if (commentDisabled) {
            commentHint.setHint(getString(R.string.course_info_activity_084));
            commentLayout.setVisibility(View.GONE);
            commentHeadLayout.setVisibility(View.GONE);
            commentHint.setOnClickListener(this);
            listView.setLoadMoreAble(false);
        } else {
            commentHint.setHint(getString(R.string.scho_comment_input_hint));
            commentLayout.setVisibility(View.VISIBLE);
            commentHeadLayout.setVisibility(View.VISIBLE);
            commentLayout.setOnClickListener(this);
            commentHint.setOnClickListener(this);

            CommentDrafts.bindCommentHint(commentHint, String.valueOf(courseId));
        }

        if (scoreEnabled) {
            likeLayout.setVisibility(View.GONE);
        } else if (PrefStore.getBoolean("V4M014", true)) {
            likeLayout.setVisibility(View.VISIBLE);
            likeLayout.setOnClickListener(this);
            if (courseVo.isHasAppraised()) {
                likeIcon.setSelected(true);
                likeNumText.setText(ViewUtils.formatCount(Integer.parseInt(courseVo.getAppraiseNum())));
            } else {
                likeIcon.setSelected(false);
                likeNumText.setText(ViewUtils.formatCount(Integer.parseInt(courseVo.getAppraiseNum())));
            }
        } else {
            likeLayout.setVisibility(View.GONE);
        }

        if (PrefStore.getBoolean("V4M013", true)) {
            collectLayout.setVisibility(View.VISIBLE);
            collectLayout.setOnClickListener(this);
            if (courseVo.isHasFavrited()) {
                collectIcon.setSelected(true);
            } else {
                collectIcon.setSelected(false);
            }
        } else {
            collectLayout.setVisibility(View.GONE);
        }

        // Share shows for share flags 1, 3 and 4; other flags make the icon INVISIBLE, which keeps
        // its space in the header.
        int share = courseVo.getShareFlag();
        if (share == 1 || share == 3 || share == 4) {
            headerRightIcon.setVisibility(View.VISIBLE);
            headerRightIcon.setOnClickListener(this);
        } else {
            headerRightIcon.setVisibility(View.INVISIBLE);
        }

        // Download shows for types 1, 2, 3, 4, 5 and 9, and it is marked done only when
        // DownloadChecker and the download database both agree.
        if (PrefStore.getBoolean("V4M015", true)) {
            if (ViewUtils.isBlank(courseVo.getResTypeId())) {
                downloadLayout.setVisibility(View.GONE);
            } else {
                int resType = Integer.parseInt(courseVo.getResTypeId());
                if (resType == 1 || resType == 2 || resType == 3 || resType == 4 || resType == 5 || resType == 9) {
                    downloadIcon.setSelected(false);
                    if (DownloadChecker.isDownloaded(courseVo) && DownloadDbUtils.findDownloaded("" + courseId) != null) {
                        downloadIcon.setSelected(true);
                    }

                    downloadLayout.setVisibility(View.VISIBLE);
                    downloadLayout.setOnClickListener(this);
                } else {
                    downloadLayout.setVisibility(View.GONE);
                }
            }
        } else {
            downloadLayout.setVisibility(View.GONE);
        }
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The listener remembers the previous first visible index and its top. With the same index, a
     * smaller top means the content moved up and hides the section bar, a larger one shows it; a
     * higher index hides it, a lower one shows it. E.g. the top going from -120 to -200 fades the
     * bar out. With the header at top 0 the bar is shown.
     */
    public final void setupScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int firstVisibleItem = 0;
            public int lastTop = 0;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyTabs();

                if (sectionId > 0L) {
                    if (headView.getTop() == 0) {
                        animateFullWatchJump(true);
                        return;
                    }
                    int top = listView.getChildAt(0).getTop();
                    if (this.firstVisibleItem == firstVisibleItem) {
                        if (lastTop > top) {
                            animateFullWatchJump(false);
                        } else if (lastTop < top) {
                            animateFullWatchJump(true);
                        }
                    } else {
                        if (this.firstVisibleItem < firstVisibleItem) {
                            animateFullWatchJump(false);
                        } else {
                            animateFullWatchJump(true);
                        }
                        this.firstVisibleItem = firstVisibleItem;
                    }
                    lastTop = top;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    /**
     * Type 3: when prepareResource reports a download and the file lookup on it returns files,
     * resUrl becomes this course's offline folder so the page images load from disk; otherwise, or
     * on IOException, the online URL stays.
     */
    public final void setupOfflineDocument() {
        if (!TextUtils.isEmpty(courseVo.getResUrl())) {
            CoinIconHelper.prepareResource(context, courseId, new CoinIconHelper.DownloadCallback() {
                @Override
                public void onCancel() {
                    setupPdfPager();
                }

                @Override
                public void onResult(boolean downloaded, String path) {
                    if (downloaded) {
                        try {
                            File file = new File(path);
                            if (!ViewUtils.isEmptyList(FileUtils.findFiles(file.getAbsoluteFile(), file.getParent(), ""))) {
                                String mulUrl = StoragePaths.getBaseDir() + "/offline" + File.separator + courseId;
                                courseVo.setResUrl(mulUrl);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    setupPdfPager();
                }
            });
        } else {
            pdfLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same path for type 4, ending in the PPT pager.
     */
    public final void setupOfflineImage() {
        if (!TextUtils.isEmpty(courseVo.getResUrl())) {
            CoinIconHelper.prepareResource(context, courseId, new CoinIconHelper.DownloadCallback() {
                @Override
                public void onCancel() {
                    setupPptPager();
                }

                @Override
                public void onResult(boolean downloaded, String path) {
                    if (downloaded) {
                        try {
                            File file = new File(path);
                            if (!ViewUtils.isEmptyList(FileUtils.findFiles(file.getAbsoluteFile(), file.getParent(), ""))) {
                                String mulUrl = StoragePaths.getBaseDir() + "/offline" + File.separator + courseId;
                                courseVo.setResUrl(mulUrl);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    setupPptPager();
                }
            });
        } else {
            pptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recommendation tab 1003 goes in before comment tab 1004 so the tab order matches the order
     * of sections on screen.
     */
    public final void showRecommendCourses(List<RecommendCourseVo> list) {
        if (ViewUtils.isEmptyList(list)) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            RecommendAdapter recommendAdapter = new RecommendAdapter(context, list);
            recommendList.setAdapter(recommendAdapter);
            recommendLayout.setVisibility(View.VISIBLE);
            tabTypes.add(1003);
            tabNames.add(getString(R.string.course_info_activity_081));
        }
        if (!commentDisabled && entryType != 3) {
            tabTypes.add(1004);
            tabNames.add(getString(R.string.course_info_activity_082));
        }
        setupTabSelector();
    }

    /**
     * Type 8: the page arrives as HTML from loadCourseWebContent. Every link navigation is
     * intercepted; http and https links open in a full-screen WebActivity and none load inside
     * this view.
     */
    public final void setupWebPage() {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    WebParams params = new WebParams(url);
                    params.setFullScreen(true);
                    WebActivity.start(context, params);
                }
                return true;
            }
        });

        showLoading();
        loadCourseWebContent();
    }

    /**
     * Missing extras fall back to an empty bundle, so sectionId is 0 and the bar stays hidden. A
     * button is disabled only when its edge flag is set and the index is at that edge:
     * isFirstSection with courseIndex 1 disables previous, isLastSection with courseIndex equal to
     * courseCount disables next.
     */
    public final void initSectionNav() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        sectionId = extras.getLong("sectionId", 0L);
        boolean firstFlag = extras.getBoolean("isFirstSection");
        boolean lastFlag = extras.getBoolean("isLastSection");
        int courseCount = extras.getInt("courseCount");
        int courseIndex = extras.getInt("courseIndex");
        updateNavButtons(courseIndex, courseCount, !firstFlag || courseIndex != 1, !lastFlag || courseIndex != courseCount);
        if (sectionId > 0L) {
            controlLayout.setVisibility(View.VISIBLE);
        }
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Fewer than two tabs hide the strip and leave the selector uninitialised; updateStickyTabs
     * then only toggles the title.
     */
    public final void setupTabSelector() {
        if (tabTypes.size() < 2) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabSelector.initTabs(ViewUtils.join(tabNames), null, new V4_TabSelectorView_Second.OnTabListener() {
            @Override
            public void onTabClick(int position) {
                onTabSelected(position);
            }

            @Override
            public void onTabSelected(int position) {
                if (position >= 0 && position < tabTypes.size()) {
                    // Flags the coming programmatic scroll so updateStickyTabs keeps the tapped
                    // tab; an unknown code clears the flag again.
                    skipTabUpdate = true;
                    switch (tabTypes.get(position)) {
                        case 1001:
                            scrollToView(courseContentLayout);
                            break;
                        case 1002:
                            scrollToView(exercisesLayout);
                            break;
                        case 1003:
                            scrollToView(recommendLayout);
                            break;
                        case 1004:
                            scrollToView(commentHeadLayout);
                            break;
                        default:
                            skipTabUpdate = false;
                            break;
                    }
                }
            }
        });
    }

    /**
     * Type 6. Course type 3 asks the server for the address and adds schoPlatform=1, other course
     * types open resUrl. Either way readStartTime is set on the first open and passed to
     * WebActivity with the course id.
     */
    public final void setupLinkView() {
        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseVo.getCourseType() == 3) {
                    showLoading();
                    ApiRequest.requestCourseUrl(1, Long.parseLong(courseVo.getCourseId()), "", new ApiCallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            hideLoading();
                            showToast(msg);
                        }

                        @Override
                        public void onSuccess(String data, int code, String msg) {
                            hideLoading();
                            if (readStartTime < 0L) {
                                readStartTime = new DateTime().getMillis();
                            }
                            String url = ViewUtils.appendParam(data, "schoPlatform", "1");
                            WebParams params = new WebParams(url, courseVo.getTitle());
                            params.setShowTitle(true);
                            params.setFromWhere("0");
                            params.setCourseId(courseVo.getCourseId());
                            params.setStartReadTime(readStartTime);
                            WebActivity.start(context, params);
                        }
                    });
                    return;
                }
                if (readStartTime < 0L) {
                    readStartTime = new DateTime().getMillis();
                }
                WebParams params = new WebParams(courseVo.getResUrl(), courseVo.getTitle());
                params.setShowTitle(true);
                params.setFromWhere("0");
                params.setCourseId(courseVo.getCourseId());
                params.setStartReadTime(readStartTime);
                WebActivity.start(context, params);
            }
        });

        linkLayout.setVisibility(View.VISIBLE);

        ImageLoader.display(linkImage, courseVo.getMiddleIcon());
        CoinIconHelper.applyIcon(linkImage);
    }

    /**
     * Type 1. A taller-than-wide video gets a 345:450 frame, others 345:194; e.g. 1080 by 1920
     * takes the tall frame. The player stays hidden behind the cover and play button until
     * playLocalVideo swaps them.
     */
    public final void setupVideoPlayer() {
        // 按视频宽高调整布局比例
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(videoLayout);
        if (courseVo.getResHeight() > courseVo.getResWidth()) {
            constraintSet.setDimensionRatio(R.id.mLayoutVideoContent, "345:450");
        } else {
            constraintSet.setDimensionRatio(R.id.mLayoutVideoContent, "345:194");
        }
        constraintSet.applyTo(videoLayout);

        videoPlayer.setVisibility(View.GONE);
        videoPlayer.setGestureEnable(false);
        videoPlayer.setSpeedVisible(true);
        // Seeking is allowed when progress switching is on or the course is already read;
        // completion enables it later.
        videoPlayer.setCanSwitchProgress(progressSwitchAllowed || courseVo.isHasReaded());

        videoPlayer.setVideoCallback(new TXVideoPlayer.VideoCallback() {
            @Override
            public void onStart() {
                super.onStart();
                showToast(getString(R.string.course_info_activity_024));
            }

            @Override
            public void onResume() {
                super.onResume();
                StudyTimeHelper.startRead(courseVo.getCourseId(), readStartTime);
                readTimer.reset();
                readTimer.start();
                logEvent("课程详情", "视频继续");
            }

            @Override
            public void onPause() {
                super.onPause();
                StudyTimeHelper.endRead(courseVo.getCourseId(), readStartTime);
                readTimer.stop();
                // The position is stored in milliseconds, hence the playback time times 1000;
                // showJumpButtons reads it back and divides by 1000 to seek.
                VideoProgressStore.saveVideoPosition(
                        videoPlayer.getVideoResourcesUrl(),
                        videoPlayer.getCurrentPlaybackTime() * 1000
                );
                logEvent("课程详情", "视频暂停");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                StudyTimeHelper.endRead(courseVo.getCourseId(), readStartTime);
                readTimer.stop();
                // Finishing stores 0, so no resume offer appears next time.
                VideoProgressStore.saveVideoPosition(videoPlayer.getVideoResourcesUrl(), 0);
                logEvent("课程详情", "视频结束");
            }

            @Override
            public void onPrepared() {
                // Prepared records study time with an end derived from the video duration, starts
                // the timer and offers a jump to any saved position.
                recordStudyTime(StudyTimeHelper.toEndTime(videoPlayer.getDuration()));
                readTimer.reset();
                readTimer.start();
                showJumpButtons(videoPlayer.getVideoResourcesUrl());
                logEvent("课程详情", "播放视频");
            }

            @Override
            public void onSpeedChange(float oldSpeed, float speed) {
                super.onSpeedChange(oldSpeed, speed);
                StudyTimeHelper.updateSpeed(courseVo.getCourseId(), readStartTime, speed);
                logEvent("视频播放", "切换倍速 " + speed);
            }
        });

        videoPlayer.setTXVideoPlayerListener(new VideoPlayer.FullScreenListener() {
            @Override
            public boolean onFullScreen(boolean fullScreenFlag) {
                if (fullScreenFlag) {
                    enterFullScreen();
                } else {
                    exitFullScreen();
                }
                return true;
            }

            @Override
            public void onBack(boolean fullScreenFlag) {
            }
        });

        videoPlayButton.setOnClickListener(new View.OnClickListener() {
            // The first tap runs prepareResource; later taps call playLocalVideo with
            // CoinIconHelper.getResUrl directly, skipping the mobile-data confirmation.
            public boolean clicked = false;

            @Override
            public void onClick(View v) {
                if (clicked) {
                    playLocalVideo(CoinIconHelper.getResUrl(courseVo));
                } else {
                    clicked = true;
                    CoinIconHelper.prepareResource(context, courseId, new CoinIconHelper.DownloadCallback() {
                        @Override
                        public void onCancel() {
                            playOnlineVideo(CoinIconHelper.getResUrl(courseVo));
                        }

                        @Override
                        public void onResult(boolean downloaded, String path) {
                            if (downloaded) {
                                courseVo.setResUrl(path);
                                playLocalVideo(path);
                                logEvent("课程详情", "离线视频");
                            } else {
                                // Not downloaded means online playback, which asks for
                                // confirmation off Wi-Fi.
                                playOnlineVideo(CoinIconHelper.getResUrl(courseVo));
                            }
                        }
                    });
                }
            }
        });

        ImageLoader.display(videoBgImage, courseVo.getMiddleIcon());
        videoBgImage.setVisibility(View.VISIBLE);

        // Media seconds of 0 or less hide the duration badge.
        long duration = courseVo.getMediaSecond();
        if (duration > 0L) {
            videoDurationText.setVisibility(View.VISIBLE);
            videoDurationText.setText(DateUtils.formatDuration(duration));
        } else {
            videoDurationText.setVisibility(View.GONE);
        }

        videoPlayButton.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Type 5. Mixed content is blocked, any SSL error cancels the load, and links are intercepted
     * as in setupWebPage. The page is resUrl + "/" + resName + ".html", e.g. resUrl "R" and
     * resName "doc" give "R/doc.html"; cookies are set for that URL before loadUrl so the first
     * request carries them.
     */
    public final void setupWebContent() {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    WebParams params = new WebParams(url);
                    params.setFullScreen(true);
                    WebActivity.start(context, params);
                }
                return true;
            }
        });

        String url = courseVo.getResUrl() + "/" + courseVo.getResName() + ".html";
        setCookies(url);
        webView.loadUrl(url);

        webViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Non-offline routes show loading and fetch the detail and related activities in parallel; the
     * offline route already has courseVo from loadDownloadInfo and binds at once.
     */
    public final void loadCourseData() {
        if (entryType != 3) {
            showLoading();
            loadCourseDetail();
            loadRelatedActivities();
        } else {
            onCourseLoaded();
        }
    }

    /**
     * Ends every loading indicator after a comment load; with comments disabled the empty view is
     * hidden rather than updated, so no empty state shows.
     */
    public final void refreshComments() {
        hideLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        if (commentDisabled) {
            listView.hideEmptyView();
        } else {
            listView.updateEmptyView();
        }
    }

    /**
     * firstPlay chooses between starting the url from scratch and toggling pause and resume; once
     * started, the url argument is ignored.
     */
    public final void controlAudio(String resUrl) {
        if (audioController.firstPlay) {
            audioController.reset();
            audioController.play(resUrl);
        } else if (audioController.isPlaying()) {
            audioController.pause();
        } else {
            audioController.resume();
        }
    }

    /**
     * Off Wi-Fi a confirmation must be accepted first; cancelling leaves the cover shown.
     */
    public final void playOnlineVideo(final String url) {
        if (!NetworkUtils.isWifi()) {
            ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.course_info_activity_030), new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    playLocalVideo(url);
                    logEvent("课程详情", "在线视频");
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.setNote(getString(R.string.course_info_activity_031));
            dialog.show();
            return;
        }
        playLocalVideo(url);
        logEvent("课程详情", "在线视频");
    }

    /**
     * Swaps the cover and play button for the player; used for local and online URLs alike.
     */
    public final void playLocalVideo(String url) {
        videoPlayButton.setVisibility(View.GONE);
        videoBgImage.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.play(url, null);
    }

    /**
     * position indexes the comments list as it was when delete was tapped. On success the row is
     * removed and both counters show the decremented commentCount, e.g. 12 becomes 11 without a
     * reload.
     */
    @Override
    public void onDelete(final int position) {
        ApiRequest.deleteComment(comments.get(position).getCommentId(), new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                showToast(getString(R.string.course_info_activity_034));
                comments.remove(position);
                commentNumText.setText(getString(R.string.course_info_activity_033, --commentCount));
                commentNumberText.setText(String.valueOf(commentCount));
                commentAdapter.notifyDataSetChanged();
                listView.updateEmptyView();
            }
        });
    }

    /**
     * Reports only when the launcher set canFinishItem; classId and eventResId come from the
     * smartClass route.
     */
    public final void finishItemIfRequested() {
        if (getIntent().getBooleanExtra("canFinishItem", false)) {
            EventHelper.finishEvent(classId, eventResId, 0L, null);
        }
    }

    /**
     * Sends the rating and then shows a locally computed average, (starTotal + score) /
     * (starUserTotal + 1) to one decimal: starTotal 42 from 10 users and a score of 5 give 47 / 11
     * = 4.27, shown as "4.3". The stars then become read-only.
     */
    public final void submitScore(final int score) {
        showLoading();
        ApiRequest.submitScore(1, courseVo.getCourseId(), score, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                hideLoading();
                showToast(getString(R.string.course_info_activity_027));
                DecimalFormat format = new DecimalFormat("#0.0");
                String avgStar = format.format(1.0 * (courseVo.getStarTotal() + score) / (courseVo.getStarUserTotal() + 1));
                scoreText.setTextColor(ThemeUtils.getThemeColor());
                scoreText.setTextSize(20.0F);
                scoreText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                scoreText.setText(avgStar);

                submitGradeView.setVisibility(View.GONE);
                gradingText.setVisibility(View.VISIBLE);
                gradeView.setCanSelect(false);
                submitGradeView.setEnabled(false);
            }
        });
    }

    /**
     * "SUCCESS" binds the course, "NO_ENOUGH_MONEY" shows the balance dialog, and any other answer
     * changes nothing. A failed request closes a standalone page but keeps a section page open.
     */
    public final void buyCourse(String price) {
        showLoading();
        ApiRequest.buyCourse("GMKC", courseVo.getCourseId(), courseVo.getTitle(), price, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
                if (sectionId == 0L) {
                    finish();
                }
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                hideLoading();
                if (ViewUtils.equalsText("SUCCESS", data)) {
                    onCourseLoaded();
                } else if (data.equals("NO_ENOUGH_MONEY")) {
                    showNoMoneyDialog();
                }
            }
        });
    }

    /**
     * Requires a loaded course not yet liked; the response is the new like count, and a blank
     * response leaves the state as it was.
     */
    public final void submitLike() {
        if (courseVo == null) {
            showToast(getString(R.string.course_info_activity_004));
            return;
        }
        if (courseVo.isHasAppraised()) {
            showToast(getString(R.string.course_info_activity_006));
            return;
        }
        ApiRequest.appraiseCourse(courseId, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                showToast(getString(R.string.course_info_activity_020));
                if (!ViewUtils.isBlank(data)) {
                    likeNumText.setText(ViewUtils.formatCount(Integer.parseInt(data)));
                    likeIcon.setSelected(true);
                    courseVo.setHasAppraised(true);
                }
            }
        });
    }

    /**
     * An empty price forces "NPCR". "NPCR" and "PBCR" bind the course at once; "PNCR" offers a
     * purchase whose cancel closes the page; other flags leave the course unbound.
     * exitConfirmEnabled ends up false only on the "PNCR" route.
     */
    public final void handleBuyFlag(String showFlag, final String price) {
        exitConfirmEnabled = true;
        if (TextUtils.isEmpty(price)) {
            showFlag = "NPCR";
        }
        switch (showFlag) {
            case "NPCR":
            case "PBCR":
                onCourseLoaded();
                break;
            case "PNCR":
                exitConfirmEnabled = false;
                ConfirmDialog buyDialog = new ConfirmDialog(this,
                        getString(R.string.course_info_activity_022, price, orgName), new ConfirmDialog.Callback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        buyCourse(price);
                    }
                });
                buyDialog.setOutsideCancelable(true);
                buyDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * E.g. courseIndex 3 with previous enabled shows string 040, index 1 shows 039; with next
     * enabled, index 5 of 5 shows 041 and anything below the count shows 042. Disabled buttons
     * show 039 and 041.
     */
    public final void updateNavButtons(int courseIndex, int courseCount, boolean lastEnabled, boolean nextEnabled) {
        if (lastEnabled) {
            lastButton.setEnabled(true);
            lastButton.setText(getString(courseIndex > 1 ? R.string.course_info_activity_040 : R.string.course_info_activity_039));
        } else {
            lastButton.setEnabled(false);
            lastButton.setText(getString(R.string.course_info_activity_039));
        }
        if (nextEnabled) {
            nextButton.setEnabled(true);
            nextButton.setText(courseIndex >= courseCount ? getString(R.string.course_info_activity_041)
                    : getString(R.string.course_info_activity_042));
        } else {
            nextButton.setEnabled(false);
            nextButton.setText(getString(R.string.course_info_activity_041));
        }
    }

    /**
     * Reads the DownloadInfo named by the downloadInfoId extra (-1 if absent); a missing record or
     * course finishes the page and returns false. The read flag is recomputed from local study
     * records, and the competency list is rebuilt from the JSON text in compyStr.
     */
    public final boolean loadDownloadInfo() {
        DownloadInfo info = DownloadDbUtils.getDownloadInfo(getIntent().getIntExtra("downloadInfoId", -1));
        if (info == null) {
            showToast(getString(R.string.course_info_activity_001));
            finish();
            return false;
        }

        courseVo = info.getCourse();
        if (courseVo == null) {
            showToast(getString(R.string.course_info_activity_001));
            finish();
            return false;
        }

        courseVo.setHasReaded(CoinIconHelper.isStudied(UserSession.getUserId(), OrgConfig.getOrgId(), courseVo.getCourseId()));
        if (!TextUtils.isEmpty(courseVo.getCompyStr())) {
            courseVo.setCompyVoLs((ArrayList) JsonUtils.parseArray(courseVo.getCompyStr(), CompetencyVo[].class));
        }
        return true;
    }

    /**
     * 1 highlights the newest-sort tab and any other value the hot-sort tab; the underlines switch
     * between VISIBLE and INVISIBLE so both keep their layout space.
     */
    public final void updateTabColors(int commentSort) {
        if (commentSort == 1) {
            newCommentText.setTextColor(ContextCompat.getColor(this, R.color.v4_sup_373d49));
            newCommentBottom.setVisibility(View.VISIBLE);
            hotCommentText.setTextColor(ContextCompat.getColor(this, R.color.v4_text_999999));
            hotCommentBottom.setVisibility(View.INVISIBLE);
        } else {
            newCommentText.setTextColor(ContextCompat.getColor(this, R.color.v4_text_999999));
            newCommentBottom.setVisibility(View.INVISIBLE);
            hotCommentText.setTextColor(ContextCompat.getColor(this, R.color.v4_sup_373d49));
            hotCommentBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Activity routes (entryType 4) look up the lottery by activity with type "HD", all others by
     * course with "KC".
     */
    public final void loadLotteryIfNeeded() {
        if (lotteryLoaded) {
            return;
        }
        lotteryLoaded = true;
        if (entryType == 4) {
            loadLotteryForActivity();
        } else {
            loadLotteryForCourse();
        }
    }

    /**
     * Stops the old audio and closes the old study session while courseVo and readStartTime still
     * describe the previous item, then replaces ids, labels and comment state, clears courseVo and
     * the session times, hides the list and lottery, and reloads. Handlers that check courseVo do
     * nothing until the reload finishes.
     */
    public final void switchSection(boolean firstFlag, boolean lastFlag, long sectionId, long courseId, int courseCount, int courseIndex, boolean autoPlay) {
        if (audioController != null) {
            audioController.stop();
            audioController.release();
        }
        if (courseVo != null && readStartTime > 0L) {
            StudyTimeHelper.finishStudy(courseVo.getCourseId(), readStartTime, null);
        }

        this.sectionId = sectionId;
        this.courseId = courseId;
        autoPlayAudio = autoPlay;
        updateNavButtons(courseIndex, courseCount, !firstFlag || courseIndex != 1, !lastFlag || courseIndex != courseCount);

        if (this.sectionId > 0L) {
            collectLayout.setVisibility(View.VISIBLE);
        }

        CommentDrafts.bindCommentHint(commentHint, String.valueOf(courseId));

        commentSort = 2;
        commentPage = 1;
        updateTabColors(2);
        listView.setSelection(0);

        readStartTime = -1L;
        readEndTime = -1L;
        courseVo = null;
        comments.clear();

        listView.setVisibility(View.GONE);
        RaffleViewHelper.reset(raffleLayout);
        raffleLayout.setVisibility(View.GONE);
        lotteryLoaded = false;

        loadCourseData();
    }

    /**
     * The click handler checks the read flag at click time, so a course finished later can still
     * draw; the locked or unlocked look is set now, and finishCurrentItem or ReadFinishEvent
     * unlock it later.
     */
    public final void loadLotteryForActivity() {
        ApiRequest.getLotteryInfo("HD", activityId, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                LotteryInfoVo vo = JsonUtils.parse(data, LotteryInfoVo.class);
                if (vo == null) {
                    return;
                }
                final long lotteryId = vo.getLotteryId();
                raffleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (courseVo != null && courseVo.isHasReaded()) {
                            showLoading();
                            ApiRequest.startLottery(lotteryId, "HD", activityId, new ApiCallback() {
                                @Override
                                public void onFailure(int code, String msg) {
                                    hideLoading();
                                    showToast(msg);
                                }

                                @Override
                                public void onSuccess(String data, int code, String msg) {
                                    hideLoading();
                                    LotteryStartResultVo result = JsonUtils.parse(data, LotteryStartResultVo.class);
                                    if (result == null) {
                                        return;
                                    }
                                    // The dialog takes the lottery id and ticket from the start
                                    // result; closing it resets the lottery view.
                                    RaffleDialog raffleDialog = new RaffleDialog(context,
                                            result.getLotteryId(), result.getTicket(), activityId, "HD");
                                    raffleDialog.setCallback(new RaffleDialog.Callback() {
                                        @Override
                                        public void onFinish() {
                                            RaffleViewHelper.reset(raffleLayout);
                                        }
                                    });
                                    raffleDialog.show();
                                }
                            });
                            return;
                        }
                        showToast(getString(R.string.course_info_activity_038));
                    }
                });
                if (courseVo != null && courseVo.isHasReaded()) {
                    RaffleViewHelper.showUnlocked(raffleLayout);
                } else {
                    RaffleViewHelper.showLocked(raffleLayout);
                }
            }
        });
    }

    /**
     * Runs on every scroll. The header counts as scrolled past once headView.getTop() <
     * stickyOffset minus the title area height; e.g. stickyOffset 121 and a 200 px title area give
     * a threshold of -79.
     */
    public final void updateStickyTabs() {
        // 标签只有一个，或者没有，只显示标题栏
        if (tabTypes.size() < 2) {
            if (headView.getTop() < stickyOffset - titleContentLayout.getHeight()) {
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.INVISIBLE);
            }
            skipTabUpdate = false;
            return;
        }

        if (headView.getTop() < stickyOffset - titleContentLayout.getHeight()) {
            if (tabLayout.getVisibility() == View.GONE) {
                AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
                alpha.setDuration(100L);
                tabLayout.startAnimation(alpha);
                tabLayout.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
            }

            if (skipTabUpdate) {
                skipTabUpdate = false;
                return;
            }
            // Scans from the last tab back and selects the first whose section top, shifted by the
            // header top and stickyOffset, is negative, meaning it is already under the strip.
            // E.g. headView at -680 and stickyOffset 121: exercises at 700 give -101 and win; at
            // 900 they give 99 and the scan moves on to the course content.
            for (int i = tabTypes.size() - 1; i > -1; i--) {
                int offset;
                switch (tabTypes.get(i)) {
                    case 1001:
                        offset = courseContentLayout.getTop() + headView.getTop() - stickyOffset;
                        break;
                    case 1002:
                        offset = exercisesLayout.getTop() + headView.getTop() - stickyOffset;
                        break;
                    case 1003:
                        offset = recommendLayout.getTop() + headView.getTop() - stickyOffset;
                        break;
                    case 1004:
                        offset = commentHeadLayout.getTop() + headView.getTop() - stickyOffset;
                        break;
                    default:
                        // An unknown code yields 0, which is not negative, so it is never
                        // selected.
                        offset = 0;
                        break;
                }
                if (offset < 0) {
                    tabSelector.selectTab(i, false);
                    break;
                }
            }
            return;
        }

        if (tabLayout.getVisibility() == View.VISIBLE) {
            AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
            alpha.setDuration(100L);
            tabLayout.startAnimation(alpha);
            tabLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.INVISIBLE);
        }
        skipTabUpdate = false;
    }

    /**
     * Course variant of loadLotteryForActivity, keyed by courseId with type "KC".
     */
    public final void loadLotteryForCourse() {
        ApiRequest.getLotteryInfo("KC", "" + courseId, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                LotteryInfoVo vo = JsonUtils.parse(data, LotteryInfoVo.class);
                if (vo == null) {
                    return;
                }
                final long lotteryId = vo.getLotteryId();
                raffleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (courseVo != null && courseVo.isHasReaded()) {
                            showLoading();
                            ApiRequest.startLottery(lotteryId, "KC", "" + courseId, new ApiCallback() {
                                @Override
                                public void onFailure(int code, String msg) {
                                    hideLoading();
                                    showToast(msg);
                                }

                                @Override
                                public void onSuccess(String data, int code, String msg) {
                                    hideLoading();
                                    LotteryStartResultVo result = JsonUtils.parse(data, LotteryStartResultVo.class);
                                    if (result == null) {
                                        return;
                                    }
                                    RaffleDialog raffleDialog = new RaffleDialog(context,
                                            result.getLotteryId(), result.getTicket(), "" + courseId, "KC");
                                    raffleDialog.setCallback(new RaffleDialog.Callback() {
                                        @Override
                                        public void onFinish() {
                                            RaffleViewHelper.reset(raffleLayout);
                                        }
                                    });
                                    raffleDialog.show();
                                }
                            });
                            return;
                        }
                        showToast(getString(R.string.course_info_activity_038));
                    }
                });
                if (courseVo != null && courseVo.isHasReaded()) {
                    RaffleViewHelper.showUnlocked(raffleLayout);
                } else {
                    RaffleViewHelper.showLocked(raffleLayout);
                }
            }
        });
    }

    /**
     * Places a view just under the sticky strip. E.g. stickyOffset 121 and a view 800 px into the
     * header: top becomes 800 - 120 = 680 and list position 1 goes to -680; with headView there,
     * the view sits at 120 px, and updateStickyTabs computes 800 - 680 - 121 = -1, picking the
     * same tab. A view at top 0 gets no shift.
     */
    public final void scrollToView(View view) {
        int top = view.getTop();
        if (top > 0) {
            top -= stickyOffset - 1;
        }
        listView.setSelectionFromTop(1, -top);
    }

    /**
     * Reads preferences and extras into the fields that initWidget and the bind methods use. The
     * wake lock combines FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP. The offline route returns
     * early when no download record exists, because the page is already finishing.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void initData() {
        super.initData();
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.FULL_WAKE_LOCK, "AUDIO");
        wakeLock.setReferenceCounted(false);

        orgName = OrgConfig.getOrgName();
        commentDisabled = PrefStore.getBoolean("V4M138", false);
        scoreEnabled = ViewUtils.equalsText("M", PrefStore.getString("V4M012", "A"));
        autoFinishEnabled = PrefStore.getBoolean("V4M143", false);
        stickyOffset = ViewUtils.dpToPx(context, 40.0F) + 1;

        lotteryLoaded = false;
        courseTagIdValue = getIntent().getLongExtra("courseTagId", 0L);
        // An empty or unknown flag gives route 0.
        String fromWhere = getIntent().getStringExtra("flag");
        courseState = getIntent().getIntExtra("state", -1);
        courseId = getIntent().getLongExtra("courseId", 0L);

        if (TextUtils.isEmpty(fromWhere)) {
            entryType = 0;
        } else {
            switch (fromWhere) {
                case "classmanager":
                    entryType = 1;
                    itemId = getIntent().getLongExtra("courseItemId", 0L);
                    break;
                case "fromTask":
                    entryType = 2;
                    canFinishTaskItem = getIntent().getBooleanExtra("canFinishTaskItem", true);
                    taskItemId = getIntent().getLongExtra("taskItemId", 0L);
                    taskState = getIntent().getIntExtra("taskState", 0);
                    break;
                case "fromdownload":
                    entryType = 3;
                    if (!loadDownloadInfo()) {
                        return;
                    }
                    break;
                case "fromactivity":
                    entryType = 4;
                    enterObjType = getIntent().getStringExtra("enterObjType");
                    enterObjId = getIntent().getStringExtra("enterObjId");
                    activityId = getIntent().getStringExtra("activityId");
                    break;
                case "topic":
                    entryType = 5;
                    break;
                case "smartClass":
                    entryType = 6;
                    classId = getIntent().getLongExtra("classId", 0L);
                    eventResId = getIntent().getLongExtra("eventResId", 0L);
                    break;
                case "SuperviseStudy":
                    entryType = 7;
                    break;
                default:
                    entryType = 0;
                    break;
            }
        }

        // commentLayout is a bound view, so binding must already have happened when this runs.
        commentLayout.setVisibility(commentDisabled ? View.GONE : View.VISIBLE);

        CoinIconHelper.init(this);
        readTimer = new ReadTimer("" + courseId);
        progressSwitchAllowed = PrefStore.getBoolean("V4M118", true);

        logEvent("课程详情", "" + courseId);
    }

    /**
     * Finds every header child by id inside headView; bindCourseInfo and the setup methods rely on
     * these references.
     */
    public final void initView() {
        headerLeftIcon.setOnClickListener(this);

        headView = LayoutInflater.from(context).inflate(R.layout.course_info_activity_head, null);
        courseLayout = (LinearLayout) findView(headView, R.id.mLayoutCourse);
        creditTipsLayout = (LinearLayout) findView(headView, R.id.mLayoutCreditTips);
        creditTipsText = (TextView) findView(headView, R.id.mTvCreditTips);
        tipsCloseIcon = (ImageView) findView(headView, R.id.mIvTipsClose);
        tipsCloseIcon.setOnClickListener(this);
        courseContentLayout = (LinearLayout) findView(headView, R.id.mLayoutCourseContent);
        titleContentLayout = (LinearLayout) findView(headView, R.id.mLayoutTitleContent);
        courseTitleText = (TextView) findView(headView, R.id.mTvCourseTitle);
        tagText = (TextView) findView(headView, R.id.mTvTag);
        timeText = (TextView) findView(headView, R.id.mTvTime);
        subTitleText = (TextView) findView(headView, R.id.mTvSubTitle);
        contentText = (TextView) findView(headView, R.id.mTvContent);

        // WebView网站
        webViewContainer = (LinearLayout) findView(headView, R.id.mWebViewContainer);
        webView = (WebView) findView(headView, R.id.mWebView);

        longImageView = (CourseLongImageView) findView(headView, R.id.mCourseLongImageView);

        // PDF
        pdfLayout = (ConstraintLayout) findView(headView, R.id.mLayoutPDF);
        pdfViewPager = (ViewPager) findView(headView, R.id.mViewPagerPDF);
        pdfNumText = (TextView) findView(headView, R.id.mTvPDFNum);
        pdfGuideLayout = (RelativeLayout) findView(headView, R.id.mLayoutPDFGuide);

        // PPT
        pptLayout = (ConstraintLayout) findView(headView, R.id.mLayoutPPT);
        pptViewPager = (ViewPager) findView(headView, R.id.mViewPagerPPT);
        pptNumText = (TextView) findView(headView, R.id.mTvPPTNum);
        pptGuideLayout = (RelativeLayout) findView(headView, R.id.mLayoutPPTGuide);

        // 视频展示
        videoLayout = (ConstraintLayout) findView(headView, R.id.mLayoutVideo);
        videoContentLayout = (RelativeLayout) findView(headView, R.id.mLayoutVideoContent);
        videoPlayContainer = (RelativeLayout) findView(headView, R.id.mVideoPlayContainer);
        videoPlayer = (TXVideoPlayer) findView(headView, R.id.mTXVideoPlayer);
        videoBgImage = (ImageView) findView(headView, R.id.mIvVideoBg);
        videoPlayButton = findView(headView, R.id.mLayoutVideoPlay);
        videoPlayIcon = (ImageView) findView(headView, R.id.mIvVideoPlay);
        videoDurationText = (TextView) findView(headView, R.id.mTvVideoDuration);
        watchJumpLayout = (LinearLayout) findView(headView, R.id.mLayoutWatchJump);

        // 音频展示
        audioLayout = (LinearLayout) findView(headView, R.id.mLayoutAudio);
        audioPlayIcon = (ImageView) findView(headView, R.id.mIvAudioPlay);
        audioSeekBar = (SeekBar) findView(headView, R.id.mSeekBarAudio);
        audioCurrentText = (TextView) findView(headView, R.id.mTvAudioCurrent);
        audioDurationText = (TextView) findView(headView, R.id.mTvAudioDuration);

        linkLayout = findView(headView, R.id.mLayoutLink);
        linkImage = (ImageView) findView(headView, R.id.mIvLinkImage);

        // 活动集合
        activityList = (V4_NoScrollListView) findView(headView, R.id.mActivityList);

        reviewLayout = (LinearLayout) findView(headView, R.id.mLayoutReview);
        reviewText = (TextView) findView(headView, R.id.mTvReviewContent);
        exercisesLayout = (LinearLayout) findView(headView, R.id.mLayoutExercises);
        doExercisesButton = (ColorTextView) findView(headView, R.id.mTvDoExercises);
        enclosureLayout = (LinearLayout) findView(headView, R.id.mLayoutEnclosure);
        enclosureList = (V4_NoScrollListView) findView(headView, R.id.mEnclosureList);

        scoreLayout = (LinearLayout) findView(headView, R.id.mLayoutScore);
        scoreText = (TextView) findView(headView, R.id.mCourseScore);
        gradeView = (GradeView) findView(headView, R.id.mGradeView);
        submitGradeView = (ColorTextView) findView(headView, R.id.mTvSubmitGrade);

        ColorViewHelper.apply(submitGradeView, ThemeUtils.getThemeColor(), false);

        gradingText = (TextView) findView(headView, R.id.mTvGrading);

        recommendLayout = (LinearLayout) findView(headView, R.id.mLayoutRecommend);
        recommendList = (V4_NoScrollListView) findView(headView, R.id.mRecommendList);
        commentHeadLayout = (LinearLayout) findView(headView, R.id.mLayoutCommentHead);
        commentNumText = (TextView) findView(headView, R.id.mTvCommentNum);

        hotCommentLayout = (LinearLayout) findView(headView, R.id.mLayoutHotComment);
        hotCommentText = (TextView) findView(headView, R.id.mTvHotComment);
        hotCommentBottom = findView(headView, R.id.mViewHotBottom);

        newCommentLayout = (LinearLayout) findView(headView, R.id.mLayoutNewComment);
        newCommentText = (TextView) findView(headView, R.id.mTvNewComment);
        newCommentBottom = findView(headView, R.id.mViewNewBottom);

        // Plain 50dp white footer used only in section mode.
        footerView = new View(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 50.0F));
        footerView.setLayoutParams(params);
        footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.v4_sup_ffffff));
        courseTitleText.setOnClickListener(this);
    }

    /**
     * The helper is kept in a field so onRequestPermissionsResult can pass the answer back;
     * granted starts the download, denied offers the settings dialog.
     */
    public final void requestStorageDownload() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                downloadResource(courseVo);
            }

            @Override
            public void onDenied() {
                showPermissionDialog();
            }

            @Override
            public void onRationale() {
            }
        });
    }

    /**
     * Reads content and images from commentDialog, so the dialog must exist. On success this
     * course's draft is dropped and comments reload from page 1 with sort 1, the newest order.
     */
    public final void submitComment(String type, String resId, String parentId) {
        LoadingHelper.show(context);
        CommentSubmitter.submit(this, commentDialog.getContent(), type, resId, parentId, commentDialog.getImages(),
                new CommentSubmitter.OnSubmitListener() {
                    @Override
                    public void onSubmitSuccess() {
                        CommentDrafts.clear(String.valueOf(courseId));
                        commentPage = 1;
                        commentSort = 1;
                        loadComments();
                        LoadingHelper.hide();
                        if (commentDialog != null && commentDialog.isShowing()) {
                            commentDialog.clear();
                            commentDialog.hideKeyboard();
                            commentDialog.cancel();
                        }
                    }
                });
    }

    /**
     * Hidden diagnostics. A tap more than 5 s after the window opened starts a new window at count
     * 1; taps inside it add one, and the fifth shows the dialog. E.g. taps at 0, 1, 2, 3 and 4 s
     * show it, while a tap at 6 s restarts at 1. Confirming resets both counters.
     */
    public final void countReadingStats() {
        if (courseVo == null) {
            return;
        }
        if (System.currentTimeMillis() - lastClickTime > 5000L) {
            lastClickTime = System.currentTimeMillis();
            clickCount = 1;
            return;
        }
        clickCount++;
        if (clickCount == 5) {
            StringBuilder info = new StringBuilder();
            info.append("开始时间：").append(new DateTime(startTime).toString("yyyy-MM-dd HH:mm:ss")).append("\n");
            info.append("结束时间：").append(new DateTime().toString("yyyy-MM-dd HH:mm:ss")).append("\n");
            String resType = courseVo.getResTypeId();
            String duration = StudyTimeHelper.currentTime() + "s";
            String progress;
            // Video and audio show their media length and the read percentage from OrgConfig;
            // other types show the helper's current time for both. resTypeId must not be null for
            // this switch.
            switch (resType) {
                case "1":
                    duration = videoPlayer != null ? videoPlayer.getDuration() + "s" : "未播放";
                    progress = OrgConfig.getReadPercent() + "%";
                    resType = "视频";
                    break;
                case "2":
                    resType = "图片";
                    progress = duration;
                    break;
                case "3":
                    resType = "PDF";
                    progress = duration;
                    break;
                case "4":
                    resType = "PPT";
                    progress = duration;
                    break;
                case "5":
                    resType = "WORD";
                    progress = duration;
                    break;
                case "6":
                    resType = "URL";
                    progress = duration;
                    break;
                case "7":
                    resType = "TEXT";
                    progress = duration;
                    break;
                case "8":
                    resType = "HTML5";
                    progress = duration;
                    break;
                case "9":
                    duration = courseVo.getAudioTime() + "s";
                    progress = OrgConfig.getReadPercent() + "%";
                    resType = "音频";
                    break;
                default:
                    progress = duration;
                    break;
            }
            info.append("课程类型：").append(resType).append("\n");
            info.append("内容时长：").append(duration).append("\n");

            CourseAlreadyReadTimeVo alreadyRead = StudyTimeHelper.getReadRecord(courseVo.getCourseId(), readStartTime);
            String totalDuration = alreadyRead != null ? alreadyRead.getDuration() + "s" : "0s";
            info.append("累计时长：").append(totalDuration).append("\n");
            info.append("看课配置：").append(progress).append("\n");
            info.append("当前已学：").append(courseVo.isHasReaded() ? "YES" : "NO");

            ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.scho_tips), info.toString(), new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    clickCount = 0;
                    lastClickTime = 0L;
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.hideCancelButton();
            dialog.setOutsideCancelable(true);
            dialog.show();
        }
    }

    /**
     * Sets six name=value cookies (user, organisation, two tokens, organisation code, language) on
     * the given URL and syncs them; reading them back only drives a debug log.
     */
    public void setCookies(String url) {
        String userId = "userId=" + UserSession.getUserId();
        String orgId = "orgId=" + OrgConfig.getOrgId();
        String authToken = "authToken=" + UserSession.getAuthToken();
        String accessToken = "accessToken=" + UserSession.getAccessToken();
        String orgCode = "orgCode=" + OrgConfig.getOrgCode();
        String lang = "lang=" + LanguageUtils.getLang();

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, userId);
        cookieManager.setCookie(url, orgId);
        cookieManager.setCookie(url, authToken);
        cookieManager.setCookie(url, accessToken);
        cookieManager.setCookie(url, orgCode);
        cookieManager.setCookie(url, lang);
        CookieSyncManager.getInstance().sync();

        String cookie = cookieManager.getCookie(url);
        if (!TextUtils.isEmpty(cookie)) {
            Log.d("webview-coo", "cookies set");
        }
    }

    /**
     * Requires a loaded course; the request direction follows the current favourite flag, and on
     * success the flag flips and the icon follows it.
     */
    public final void toggleFavorite() {
        if (courseVo == null) {
            showToast(getString(R.string.course_info_activity_004));
            return;
        }

        if (courseVo.isHasFavrited()) {
            ApiRequest.cancelFavorite("" + courseId, "3", new ApiCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    showToast(msg);
                }

                @Override
                public void onSuccess(String data, int code, String msg) {
                    showToast(getString(R.string.course_info_activity_076));
                    courseVo.setHasFavrited(false);
                    if (courseVo.isHasFavrited()) {
                        collectIcon.setSelected(true);
                    } else {
                        collectIcon.setSelected(false);
                    }
                }
            });
        } else {
            ApiRequest.addFavorite("" + courseId, "3", new ApiCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    showToast(msg);
                }

                @Override
                public void onSuccess(String data, int code, String msg) {
                    showToast(getString(R.string.course_info_activity_077));
                    courseVo.setHasFavrited(true);
                    if (courseVo.isHasFavrited()) {
                        collectIcon.setSelected(true);
                    } else {
                        collectIcon.setSelected(false);
                    }
                }
            });
        }
    }

    /**
     * vo null means a new top-level comment with parent "0", otherwise a reply with vo's id as
     * parent. Cancelling saves non-empty text as this course's draft or deletes it, and shows it
     * in the bottom hint; a saved draft is put back after the dialog opens.
     */
    public final void showCommentDialog(final NewCommentVo vo) {
        CommentDialog dialog = new CommentDialog(this, new CommentDialog.OnSendListener() {
            @Override
            public void onSend(String content, List<String> images, List<CourseItemBean> objs, List<Long> id, boolean anonymousFlag) {
                if (vo == null) {
                    if (courseVo != null) {
                        submitComment("1", courseVo.getCourseId(), "0");
                    } else {
                        showToast(getString(R.string.course_info_activity_004));
                    }
                } else if (courseVo != null) {
                    submitComment("1", courseVo.getCourseId(), vo.getCommentId());
                } else {
                    showToast(getString(R.string.course_info_activity_004));
                }
            }
        });
        dialog.init();
        commentDialog = dialog;
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                String text = commentDialog.getContent();
                if (TextUtils.isEmpty(text)) {
                    CommentDrafts.clear(String.valueOf(courseId));
                } else {
                    CommentDrafts.save(String.valueOf(courseId), text);
                }
                CommentDrafts.show(commentHint, text);
            }
        });

        commentDialog.setReplyId("-1");
        commentDialog.show();

        if (vo != null) {
            commentDialog.setReplyHint(getString(R.string.scho_reply) + vo.getUserName());
        }

        String draft = CommentDrafts.get(String.valueOf(courseId));
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setDraft(draft);
        }
    }

    /**
     * Tapping the image opens ShowImgActivity with the course, title, resUrl and readStartTime.
     */
    public final void setupLongImage() {
        longImageView.loadImage(courseVo.getResUrl());
        longImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowImgActivity.class);
                intent.putExtra("courseId", courseVo.getCourseId());
                intent.putExtra("title", courseVo.getTitle());
                intent.putExtra("fromwhere", "0");
                intent.putExtra("startReadCourseTime", readStartTime);
                intent.putExtra("resUrl", courseVo.getResUrl());
                intent.putExtra("watermark", true);
                startActivity(intent);
            }
        });
        longImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm closes a standalone page; a section page stays open.
     */
    public final void showNoMoneyDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this,
                getString(R.string.course_info_activity_023, orgName), new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                if (sectionId == 0L) {
                    finish();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setOutsideCancelable(true);
        dialog.hideCancelButton();
        dialog.show();
    }

    /**
     * Builds page URLs 1.jpg to N.jpg under resUrl, N from courseVo.getPages(), which must be a
     * numeric string; e.g. pages "12" gives 12 URLs and the counter "1/12". A saved page is
     * restored only when it is above 0 and inside the range.
     */
    public final void setupPdfPager() {
        imageUrls.clear();
        for (int i = 0; i < Integer.parseInt(courseVo.getPages()); i++) {
            imageUrls.add(courseVo.getResUrl() + "/" + (i + 1) + ".jpg");
        }

        pdfNumText.setText(String.format("%d/%d", 1, imageUrls.size()));

        ImagePagerAdapter adapter = new ImagePagerAdapter(context, imageUrls);
        adapter.setOnImageClickListener(new ImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, DisplayImageActivity.class);
                intent.putExtra("courseId", courseVo.getCourseId());
                intent.putExtra("title", courseVo.getTitle());
                intent.putExtra("fromwhere", "0");
                intent.putExtra("startReadCourseTime", readStartTime);
                intent.putExtra("resUrl", courseVo.getResUrl());
                intent.putExtra("resType", courseVo.getResTypeId());
                intent.putExtra("pages", courseVo.getPages());
                intent.putExtra("currentItemNum", position);
                intent.putExtra("watermark", true);
                startActivity(intent);
            }
        });

        pdfViewPager.setAdapter(adapter);
        pdfViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change resets and stops the timer, then counts one increment.
                readTimer.reset();
                readTimer.stop();
                readTimer.increment();
                pdfNumText.setText(String.format("%d/%d", position + 1, imageUrls.size()));

                // Saves the page, except that the last page stores 0 so the next visit opens at
                // the start; with 12 pages, index 11 stores 0 and index 5 stores 5.
                if (pptRecord == null) {
                    pptRecord = new PPTRecord(UserSession.getUserId(), courseVo.getResUrl(), position);
                }
                pptRecord.setPage(position);
                if (position == imageUrls.size() - 1) {
                    pptRecord.setPage(0);
                }
                PptRecordDb.get().save(pptRecord);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        pptRecord = PptRecordDb.find(UserSession.getUserId(), courseVo.getResUrl());
        if (pptRecord != null) {
            int currentItem = pptRecord.getPage();
            if (currentItem > 0 && currentItem < imageUrls.size()) {
                pdfViewPager.setCurrentItem(currentItem, false);
            }
        }

        // The V4U058 guide shows until tapped once; the PPT pager uses the same preference, so
        // dismissing one dismisses both.
        if (UserSession.getPreferenceBool("V4U058", true)) {
            pdfGuideLayout.setVisibility(View.VISIBLE);
            pdfGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSession.setPreference("V4U058", false);
                    pdfGuideLayout.setVisibility(View.GONE);
                }
            });
        } else {
            pdfGuideLayout.setVisibility(View.GONE);
        }

        pdfLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm opens the app's system settings so the storage permission can be granted there.
     */
    public final void showPermissionDialog() {
        String title = getString(R.string.scho_permission_001);
        String message = getString(R.string.scho_permission_002, getString(com.alivc.ffmpeg.R.string.app_name));
        ConfirmDialog dialog = new ConfirmDialog(this, title, message, new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                ViewUtils.openAppSettings(activity);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setOutsideCancelable(true);
        dialog.setNote(getString(R.string.scho_permission_004));
        dialog.show();
    }

    /**
     * PPT twin of setupPdfPager, sharing imageUrls, pptRecord and the guide preference.
     */
    public final void setupPptPager() {
        imageUrls.clear();
        for (int i = 0; i < Integer.parseInt(courseVo.getPages()); i++) {
            imageUrls.add(courseVo.getResUrl() + "/" + (i + 1) + ".jpg");
        }

        pptNumText.setText(String.format("%d/%d", 1, imageUrls.size()));

        ImagePagerAdapter adapter = new ImagePagerAdapter(context, imageUrls);
        adapter.setOnImageClickListener(new ImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, DisplayImageActivity.class);
                intent.putExtra("courseId", courseVo.getCourseId());
                intent.putExtra("title", courseVo.getTitle());
                intent.putExtra("fromwhere", "0");
                intent.putExtra("startReadCourseTime", readStartTime);
                intent.putExtra("resUrl", courseVo.getResUrl());
                intent.putExtra("resType", courseVo.getResTypeId());
                intent.putExtra("pages", courseVo.getPages());
                intent.putExtra("currentItemNum", position);
                intent.putExtra("watermark", true);
                startActivity(intent);
            }
        });

        pptViewPager.setAdapter(adapter);
        pptViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                readTimer.reset();
                readTimer.stop();
                readTimer.increment();
                pptNumText.setText(String.format("%d/%d", position + 1, imageUrls.size()));

                if (pptRecord == null) {
                    pptRecord = new PPTRecord(UserSession.getUserId(), courseVo.getResUrl(), position);
                }
                pptRecord.setPage(position);
                if (position == imageUrls.size() - 1) {
                    pptRecord.setPage(0);
                }
                PptRecordDb.get().save(pptRecord);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        pptRecord = PptRecordDb.find(UserSession.getUserId(), courseVo.getResUrl());
        if (pptRecord != null) {
            int currentItem = pptRecord.getPage();
            if (currentItem > 0 && currentItem < imageUrls.size()) {
                pptViewPager.setCurrentItem(currentItem, false);
            }
        }

        if (UserSession.getPreferenceBool("V4U058", true)) {
            pptGuideLayout.setVisibility(View.VISIBLE);
            pptGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSession.setPreference("V4U058", false);
                    pptGuideLayout.setVisibility(View.GONE);
                }
            });
        } else {
            pptGuideLayout.setVisibility(View.GONE);
        }

        pptLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Animates only when the current visibility differs from the request: visible with show true,
     * or gone with show false, do nothing, while visible with show false fades out over 200 ms and
     * sets GONE. It animates controlLayout.
     */
    public final void animateFullWatchJump(boolean show) {
        if ((controlLayout.getVisibility() == View.VISIBLE) ^ show) {
            AlphaAnimation anim = new AlphaAnimation(show ? 0.0F : 1.0F, show ? 1.0F : 0.0F);
            anim.setDuration(200L);
            controlLayout.startAnimation(anim);
            controlLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Results go to the comment dialog only while it is showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back goes through exitPage, like the header back icon.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * The course title is matched by reference before the id switch and feeds the stats counter.
     * Tapping the sort already active does nothing; a new sort restarts at page 1.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == courseTitleText) {
            countReadingStats();
            return;
        }
        switch (view.getId()) {
            case R.id.mCommentHint:
                if (commentDisabled) {
                    showToast(getString(R.string.course_info_activity_084));
                    return;
                }
                showCommentDialog(null);
                break;
            case R.id.mHeaderIvLeft:
                exitPage();
                break;
            case R.id.mHeaderIvRight:
                ShareHelper.show(this, courseVo);
                break;
            case R.id.mIvTipsClose:
                creditTipsLayout.setVisibility(View.GONE);
                break;
            case R.id.mLayoutCollect:
                toggleFavorite();
                break;
            case R.id.mLayoutComment:
                scrollToView(commentHeadLayout);
                // The tab selection is posted so it runs after the list has moved; indexOf gives
                // the comment tab's position in tabTypes.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        tabSelector.selectTab(tabTypes.indexOf(1004), false);
                    }
                });
                break;
            case R.id.mLayoutDownload:
                downloadCourse();
                break;
            case R.id.mLayoutHotComment:
                if (commentSort == 2) {
                    return;
                }
                showLoading();
                commentPage = 1;
                commentSort = 2;
                updateTabColors(2);
                loadComments();
                break;
            case R.id.mLayoutLike:
                submitLike();
                break;
            case R.id.mLayoutNewComment:
                if (commentSort == 1) {
                    return;
                }
                showLoading();
                commentPage = 1;
                commentSort = 1;
                updateTabColors(1);
                loadComments();
                break;
            case R.id.mTvDoExercises:
                openExercises();
                break;
            case R.id.mTvLast:
                navigateItem(0);
                break;
            case R.id.mTvNext:
                navigateItem(1);
                break;
            case R.id.mTvSubmitGrade:
                submitScore(gradeView.getGradeScore());
                break;
            default:
                break;
        }
    }

    /**
     * Releases the image view, players, timer, wake lock and adapter, unbinds the download service
     * and closes the study session if one was started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (longImageView != null) {
            longImageView.release();
        }
        if (downloadConnection != null) {
            unbindService(downloadConnection);
        }
        if (videoPlayer != null) {
            videoPlayer.stopPlayback(true);
            videoPlayer.release();
        }
        if (readTimer != null) {
            readTimer.reset();
            readTimer.stop();
        }
        if (audioController != null) {
            audioController.stop();
            audioController.release();
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (resourceAdapter != null) {
            resourceAdapter.release();
        }
        if (courseVo != null && readStartTime > 0L) {
            StudyTimeHelper.finishStudy(courseVo.getCourseId(), readStartTime, null);
        }
        LoadingHelper.hide();
        logEvent("课程详情", "页面关闭");
    }

    /**
     * A PageEvent sets playbackDismissed until the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PageEvent pageEvent) {
        playbackDismissed = true;
    }

    /**
     * Non-media types end their read on pause and restart it in onResume; types 1 and 9 do this in
     * their player callbacks, and type 6 is left out too. Audio is not paused here; onStop decides
     * that.
     */
    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.stopMarquee(titleText);
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        if (courseVo != null && readStartTime > 0L
                && !courseVo.getResTypeId().equals(String.valueOf(1))
                && !courseVo.getResTypeId().equals(String.valueOf(9))
                && !courseVo.getResTypeId().equals(String.valueOf(6))) {
            StudyTimeHelper.endRead(courseVo.getCourseId(), readStartTime);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 学习时长记录
     */
    @Override
    public void onResume() {
        super.onResume();
        playbackDismissed = false;
        if (courseVo != null && readStartTime > 0L
                && !courseVo.getResTypeId().equals(String.valueOf(1))
                && !courseVo.getResTypeId().equals(String.valueOf(9))
                && !courseVo.getResTypeId().equals(String.valueOf(6))) {
            StudyTimeHelper.startRead(courseVo.getCourseId(), readStartTime);
        }
    }

    /**
     * Audio pauses on stop unless a PageEvent arrived since the last resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!playbackDismissed) {
            if (courseVo != null && courseVo.getResTypeId().equals(String.valueOf(9)) && audioController != null) {
                audioController.pause();
            }
        }
    }

    /**
     * Rejects a course already downloaded and any type outside 1, 2, 3, 4, 5 and 9, the set that
     * updateActionButtons shows the button for; off Wi-Fi the user confirms first, then storage
     * permission is requested.
     */
    public final void downloadCourse() {
        if (downloadIcon.isSelected()) {
            showToast(getString(R.string.course_info_activity_074));
            return;
        }
        if (ViewUtils.isBlank(courseVo.getResTypeId())) {
            showToast(getString(R.string.course_info_activity_007));
            return;
        }
        int courseType = Integer.parseInt(courseVo.getResTypeId());
        if (courseType != 1 && courseType != 2 && courseType != 3 && courseType != 4 && courseType != 5 && courseType != 9) {
            showToast(getString(R.string.course_info_activity_007));
            return;
        }
        if (!NetworkUtils.isWifi()) {
            ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.course_info_activity_008), new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    requestStorageDownload();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.setNote(getString(R.string.course_info_activity_009));
            dialog.show();
            return;
        }
        requestStorageDownload();
    }

    /**
     * With playbackDismissed set the next item opens at once; otherwise a 5-second countdown
     * dialog confirms it, and cancelling stays on this item.
     */
    public final void autoPlayNext() {
        if (playbackDismissed) {
            openSection(1, true);
        } else {
            new CountdownDialog(context, getString(R.string.course_info_activity_071), 5L,
                    new CountdownDialog.Callback() {
                @Override
                public void onConfirm() {
                    openSection(1, true);
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }
    }

    /**
     * Restores the window and status bar style, moves the player back into the header, returns to
     * portrait if landscape had been forced, and turns gestures off again.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public final void exitFullScreen() {
        ViewUtils.setFullScreen(getWindow(), false);
        if (statusBarFlag != null) {
            ViewUtils.setStatusBarLight(this, statusBarFlag);
        }
        videoPlayFullContainer.removeView(videoPlayer);
        videoPlayContainer.addView(videoPlayer);
        fullContainer.setVisibility(View.GONE);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        videoPlayer.setGestureEnable(false);
        logEvent("视频播放", "小屏");
    }

    /**
     * Offers a resume only when more than 15000 ms were saved: 95000 ms shows both buttons and a
     * tap seeks to 95 s. The offer hides after 10 s whether used or not.
     */
    public final void showJumpButtons(String url) {
        final int position = VideoProgressStore.getVideoPosition(url);
        if (position > 15000) {
            watchJumpLayout.setVisibility(View.VISIBLE);
            fullWatchJumpLayout.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoPlayer != null) {
                        videoPlayer.seekTo(position / 1000);
                    }
                    watchJumpLayout.setVisibility(View.GONE);
                    fullWatchJumpLayout.setVisibility(View.GONE);
                }
            };
            watchJumpLayout.setOnClickListener(listener);
            fullWatchJumpLayout.setOnClickListener(listener);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    watchJumpLayout.setVisibility(View.GONE);
                    fullWatchJumpLayout.setVisibility(View.GONE);
                }
            }, 10000L);
        }
    }

    /**
     * Full screen is left first and the tap ends there. Then an unread course for a logged-in user
     * outside route 7 asks for confirmation, with the leave-dialog variant when exercises exist;
     * otherwise audio stops, an open comment dialog closes and the page finishes.
     */
    public final void exitPage() {
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            exitFullScreen();
            videoPlayer.setFullScreen(false);
            return;
        }
        if (courseVo != null && UserSession.isLogin() && !courseVo.isHasReaded() && entryType != 7) {
            ReadExitDialog.Callback callback = new ReadExitDialog.Callback() {
                @Override
                public void onConfirm(boolean autoFinish) {
                    if (autoFinish) {
                        UserSession.clearReadFlag();
                    }
                    if (audioController != null) {
                        audioController.stop();
                    }
                    if (commentDialog != null && commentDialog.isShowing()) {
                        commentDialog.hideKeyboard();
                        commentDialog.cancel();
                    }
                    finish();
                }

                @Override
                public void onCancel(boolean autoFinish) {
                }
            };
            if (examId != 0L) {
                CoinIconHelper.showLeaveDialog(context, callback);
            } else {
                CoinIconHelper.confirmLeave(context, callback);
            }
            return;
        }
        if (audioController != null) {
            audioController.stop();
        }
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.hideKeyboard();
            commentDialog.cancel();
        }
        finish();
    }

    /**
     * Needs a course and a connected binder; a missing binder or a null item from startDownload
     * shows the failure message. Listener callbacks post to the UI thread and are ignored once the
     * page is finishing, and the icon turns selected as soon as the task starts.
     */
    public void downloadResource(CourseVo vo) {
        if (vo != null && downloadBinder != null) {
            DownloadItem downloadItem = downloadBinder.startDownload(vo, new DownloadTaskHelper.Listener() {
                @Override
                public void onSuccess(DownloadItem item) {
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.course_info_activity_036));
                                downloadIcon.setSelected(true);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(DownloadItem item) {
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.course_info_activity_035));
                                downloadIcon.setSelected(false);
                            }
                        });
                    }
                }

                @Override
                public void onProgress(DownloadItem item, long total, long current) {
                }

                @Override
                public void onPause(DownloadItem item) {
                }
            });
            if (downloadItem == null) {
                showToast(getString(R.string.course_info_activity_035));
                return;
            }
            showToast(getString(R.string.course_info_activity_037));
            downloadIcon.setSelected(true);
            return;
        }
        showToast(getString(R.string.course_info_activity_035));
    }

    /**
     * Marks the task item finished on the server and, on success, passes the item id to
     * TaskNotifier.
     */
    public final void reportReadProgress() {
        ApiRequest.finishTaskItem(String.valueOf(taskItemId), new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                TaskNotifier.notifyTaskFinished(taskItemId);
            }
        });
    }

    /**
     * endTime below 0 means now, from StudyTimeHelper.currentTime; otherwise the given end is
     * used, e.g. toEndTime of a media duration. readStartTime is set only when still -1, so later
     * calls keep the same session key. The record stores the read and exam flags, and the timer
     * restarts.
     */
    public final void recordStudyTime(long endTime) {
        if (courseVo == null) {
            return;
        }
        if (readStartTime < 0L) {
            readStartTime = new DateTime().getMillis();
        }
        if (endTime < 0L) {
            readEndTime = StudyTimeHelper.currentTime();
        } else {
            readEndTime = endTime;
        }
        StudyTimeHelper.saveStudyRecord(courseVo.getCourseId(),
                readStartTime, readEndTime, courseVo.isHasReaded(), courseVo.getHasExamFlag() == 1);
        readTimer.reset();
        readTimer.start();
    }

    /**
     * Switches the window to full screen, moves the player into the full container, forces
     * landscape only for a horizontal video while the screen is in portrait, and enables gestures.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public final void enterFullScreen() {
        ViewUtils.setFullScreen(getWindow(), true);
        videoPlayContainer.removeView(videoPlayer);
        videoPlayFullContainer.addView(videoPlayer);
        fullContainer.setVisibility(View.VISIBLE);
        if (!videoPlayer.isVertical() && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        videoPlayer.setGestureEnable(true);
        logEvent("视频播放", "全屏");
    }

    /**
     * Called after this course's exam is submitted. Each route records completion: a class record
     * if unread, a task report, a local save plus a download database update offline, an activity
     * report, or a smart class finish when unread. saveReadState gets false only on the offline
     * route; then the lottery and media controls unlock.
     */
    public final void finishCurrentItem() {
        if (courseVo == null) {
            return;
        }
        switch (entryType) {
            case 1:
                if (!courseVo.isHasReaded()) {
                    StudyRecordHelper.saveRecord("" + itemId, 2, courseVo.getCourseId(),
                            UserSession.getUserId(), courseVo);
                }
                CoinIconHelper.saveReadState(courseVo, true);
                break;
            case 2:
                if (!courseVo.isHasReaded() && canFinishTaskItem && taskState != 2) {
                    reportReadProgress();
                }
                // Route 2 sets the read flag here, after its own check.
                courseVo.setHasReaded(true);
                CoinIconHelper.saveReadState(courseVo, true);
                break;
            case 3:
                CoinIconHelper.saveReadState(courseVo, false);
                try {
                    DownloadDbUtils.get().saveOrUpdate(courseVo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                CoinIconHelper.saveReadState(courseVo, true);
                ActivityReportHelper.report(enterObjType, enterObjId, activityId, "", true, null);
                break;
            case 6:
                CoinIconHelper.saveReadState(courseVo, true);
                if (!courseVo.isHasReaded()) {
                    finishItemIfRequested();
                }
                break;
            default:
                CoinIconHelper.saveReadState(courseVo, true);
                break;
        }
        if (raffleLayout.getVisibility() == View.VISIBLE) {
            RaffleViewHelper.showUnlocked(raffleLayout);
        }
        if (!TextUtils.isEmpty(courseVo.getResTypeId())) {
            int resType = Integer.parseInt(courseVo.getResTypeId());
            if (resType == 1) {
                videoPlayer.setCanSwitchProgress(true);
            } else if (resType == 9) {
                audioController.setEnabled(true, "");
            }
        }
    }

    /**
     * Shows related activities; a failure or an empty activity list hides the list.
     */
    public final void loadRelatedActivities() {
        ApiRequest.getRelatedActivities("KC", String.valueOf(courseId), new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                activityList.setVisibility(View.GONE);
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                ObjectRelateActivityVo vo = JsonUtils.parse(data, ObjectRelateActivityVo.class);
                if (vo != null && !ViewUtils.isEmptyList(vo.getObjActVoLs())) {
                    BaseAdapter adapter = new RelatedActivityAdapter(context, vo);
                    activityList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    activityList.setVisibility(View.VISIBLE);
                } else {
                    activityList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Full screen is left first and the tap ends there. The unread-exit confirmation appears only
     * while exitConfirmEnabled is set, so a pending purchase skips it, and unlike exitPage it also
     * applies on route 7.
     */
    public final void navigateItem(final int offset) {
        if (videoPlayer != null) {
            if (videoPlayer.isFullScreen()) {
                exitFullScreen();
                return;
            }
            videoPlayer.pause();
        }

        if (exitConfirmEnabled && courseVo != null && UserSession.isLogin() && !courseVo.isHasReaded()) {
            ReadExitDialog.Callback callback = new ReadExitDialog.Callback() {
                @Override
                public void onConfirm(boolean autoFinish) {
                    if (autoFinish) {
                        UserSession.clearReadFlag();
                    }
                    if (audioController != null) {
                        audioController.stop();
                    }
                    if (commentDialog != null && commentDialog.isShowing()) {
                        commentDialog.hideKeyboard();
                        commentDialog.cancel();
                    }
                    openSection(offset, false);
                }

                @Override
                public void onCancel(boolean autoFinish) {
                }
            };
            if (examId != 0L) {
                CoinIconHelper.showLeaveDialog(context, callback);
            } else {
                CoinIconHelper.confirmLeave(context, callback);
            }
            return;
        }
        if (audioController != null) {
            audioController.stop();
        }
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.hideKeyboard();
            commentDialog.cancel();
        }
        openSection(offset, false);
    }

    /**
     * Loads page commentPage in commentSort order (1 newest, 2 hot, the default that switchSection
     * restores). Page 1 replaces the list and later pages append; the callback's code argument
     * becomes commentCount. Load-more stays on while pages are full: 20 rows with pageSize 20 keep
     * it, 7 turn it off. A failed page 3 rolls back to 2 so the next load-more retries 3.
     */
    public final void loadComments() {
        if (commentDisabled) {
            refreshComments();
            return;
        }

        updateTabColors(commentSort);

        ApiRequest.getCommentList(courseId, commentPage, pageSize, commentSort, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (commentPage > 1) {
                    commentPage--;
                }
                showToast(msg);
                refreshComments();
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                if (commentPage == 1) {
                    comments.clear();
                }
                commentCount = code;
                List<NewCommentVo> list = JsonUtils.parseArray(data, NewCommentVo[].class);
                listView.setLoadMoreAble(list.size() >= pageSize);
                commentNumText.setText(getString(R.string.course_info_activity_033, commentCount));
                commentNumberText.setText(ViewUtils.formatCount(commentCount));
                comments.addAll(list);
                commentAdapter.notifyDataSetChanged();
                refreshComments();
            }
        });
    }

    /**
     * courseState, when passed, overrides the server's read flag; a blank price2Str skips the
     * purchase step.
     */
    public final void loadCourseDetail() {
        ApiRequest.getCourseDetail(courseId, "" + courseTagIdValue, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                hideLoading();
                courseVo = JsonUtils.parse(data, CourseVo.class);
                if (courseVo == null) {
                    showToast(getString(R.string.course_info_activity_021));
                    return;
                }
                if (courseState != -1) {
                    courseVo.setHasReaded(courseState != 0);
                }
                if (ViewUtils.isBlank(courseVo.getPrice2Str())) {
                    onCourseLoaded();
                } else {
                    handleBuyFlag(courseVo.getCourseShowFlag(), courseVo.getPrice2Str());
                }
            }
        });
    }

    /**
     * Posts the course, user and organisation ids and loads the returned HTML with a null base
     * URL, so relative references in it have no base to resolve against.
     */
    public final void loadCourseWebContent() {
        RequestParams params = new RequestParams();
        params.put("courseId", courseVo.getCourseId());
        params.put("userId", UserSession.getUserId());
        params.put("orgId", OrgConfig.getOrgId());
        ApiRequest.requestHtml(ApiUrls.getHtmlCourseShowUrl(), params, new WebCallback() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String html) {
                super.onSuccess(html);
                hideLoading();
                if (!ViewUtils.isBlank(html)) {
                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    webViewContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Already joined goes to the results. Otherwise the exam state is fetched again: exercises
     * still present update examId and start the exam, and a null answer clears examId.
     */
    public final void openExercises() {
        if (examJoined) {
            CourseExercisesResultActivity.start(this, examId, courseId);
            return;
        }
        ApiRequest.getCourseExamResult(courseId, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                CourseExamResultVo exam = JsonUtils.parse(data, CourseExamResultVo.class);
                if (exam != null) {
                    if (exam.getHasExamFlag() == 1) {
                        examId = exam.getExamId();
                        exercisesLayout.setVisibility(View.VISIBLE);
                        examJoined = exam.getJoinFlag() == 1;
                        startExam();
                    }
                } else {
                    showToast(getString(R.string.course_info_activity_044));
                    examId = 0L;
                }
            }
        });
    }

    /**
     * Two chained requests, exam details and then an authorisation ticket; both must succeed
     * before ExamDoingActivity opens, and the loading indicator stays up across both.
     */
    public final void startExam() {
        if (examJoined) {
            CourseExercisesResultActivity.start(this, examId, courseId);
            return;
        }
        showLoading();
        ApiRequest.getExamActivity(examId, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String data, int code, String msg) {
                final ExamActivityBean examActivityBean = JsonUtils.parse(data, ExamActivityBean.class);
                if (examActivityBean == null) {
                    hideLoading();
                    showToast(getString(R.string.course_info_activity_045));
                    return;
                }
                ApiRequest.getExamAuth(examId, 1, new ApiCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, int code, String msg) {
                        hideLoading();
                        ExamAuthVo authVo = JsonUtils.parse(data, ExamAuthVo.class);
                        if (authVo == null) {
                            showToast(getString(R.string.course_info_activity_046));
                            return;
                        }
                        Intent intent = new Intent(activity, ExamDoingActivity.class);
                        intent.putExtra("_id", examId);
                        intent.putExtra("examType", 21);
                        intent.putExtra("duration", examActivityBean.getTotalTime());
                        intent.putExtra("fromWhere", 7);
                        intent.putExtra("ExamActivityBean", examActivityBean);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("ticket", authVo.getTicket());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Reacts only to a submitted exam with the current examId; it marks the exam done in the study
     * record and completes the item.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ExamSubmitEvent event) {
        if (event.isSubmitted() && event.getExamId() == examId) {
            examJoined = true;
            if (courseVo != null) {
                StudyTimeHelper.updateExamState(courseVo.getCourseId(), readStartTime, true);
            }
            finishCurrentItem();
        }
    }

    /**
     * The event key must equal the course id string joined with readStartTime, e.g. "77" and
     * 123456 give "77123456". Without a saved record the end time is fixed once, from the event's
     * time or now, and a record is saved; with one the read restarts.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ReadProgressEvent event) {
        if (courseVo != null && readStartTime > 0L && event.getKey().equals(courseVo.getCourseId() + readStartTime)) {
            if (StudyTimeHelper.findReadRecord(courseVo.getCourseId(), readStartTime) == null) {
                if (readEndTime < 0L) {
                    if (event.getTime() > 0L) {
                        readEndTime = StudyTimeHelper.toEndTime(event.getTime());
                    } else {
                        readEndTime = StudyTimeHelper.currentTime();
                    }
                }
                StudyTimeHelper.saveStudyRecord(courseVo.getCourseId(),
                        readStartTime, readEndTime, courseVo.isHasReaded(), courseVo.getHasExamFlag() == 1);
            } else {
                StudyTimeHelper.startRead(courseVo.getCourseId(), readStartTime);
            }
        }
    }

    /**
     * Same key rule as ReadProgressEvent. The route reports run while isHasReaded still holds the
     * old value, and the flag is set only at the end; setting it earlier would skip the reports
     * for a first completion. The lottery and media controls unlock in between.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ReadFinishEvent event) {
        if (courseVo != null && readStartTime > 0L && event.getKey().equals(courseVo.getCourseId() + readStartTime)
                && !ViewUtils.isBlank(String.valueOf(courseVo.getCourseId()))) {
            switch (entryType) {
                case 1:
                    if (!courseVo.isHasReaded()) {
                        StudyRecordHelper.saveRecord("" + itemId, 2, courseVo.getCourseId(),
                                UserSession.getUserId(), courseVo);
                    }
                    break;
                case 2:
                    if (!courseVo.isHasReaded() && canFinishTaskItem && taskState != 2) {
                        reportReadProgress();
                    }
                    courseVo.setHasReaded(true);
                    break;
                case 3:
                    try {
                        DownloadDbUtils.get().saveOrUpdate(courseVo);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    ActivityReportHelper.report(enterObjType, enterObjId, activityId, "", true, null);
                    break;
                case 6:
                    if (!courseVo.isHasReaded()) {
                        finishItemIfRequested();
                    }
                    break;
                default:
                    break;
            }

            if (raffleLayout.getVisibility() == View.VISIBLE) {
                RaffleViewHelper.showUnlocked(raffleLayout);
            }

            if (!TextUtils.isEmpty(courseVo.getResTypeId())) {
                int resType = Integer.parseInt(courseVo.getResTypeId());
                if (resType == 1) {
                    videoPlayer.setCanSwitchProgress(true);
                } else if (resType == 9) {
                    audioController.setEnabled(true, "");
                }
            }

            courseVo.setHasReaded(true);
        }
    }

    /**
     * Type 3 moves the PDF pager and type 4 the PPT pager; other types ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(SeekEvent event) {
        if (event != null && courseVo != null && event.getCourseId().equals(courseVo.getCourseId())
                && !ViewUtils.isBlank(courseVo.getResTypeId())) {
            int resType = Integer.parseInt(courseVo.getResTypeId());
            if (resType != 3) {
                if (resType == 4) {
                    pptViewPager.setCurrentItem(event.getPosition(), false);
                }
            } else {
                pdfViewPager.setCurrentItem(event.getPosition(), false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            loadRelatedActivities();
        }
    }

    /**
     * Action 1001 pauses the players and ends the read, 1002 resumes and restarts it; link courses
     * (type 6) get only the player calls. Events for other courses, or before a session has
     * started, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PlayControlEvent event) {
        if (event != null && event.getKey().equals(String.valueOf(courseId)) && courseVo != null && readStartTime > 0L) {
            if (event.getAction() == 1001) {
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
                if (audioController != null) {
                    audioController.pause();
                }
                if (courseVo.getResTypeId().equals(String.valueOf(6))) {
                    return;
                }
                StudyTimeHelper.endRead(courseVo.getCourseId(), readStartTime);
                readTimer.reset();
                readTimer.stop();
            } else if (event.getAction() == 1002) {
                if (videoPlayer != null) {
                    videoPlayer.resume();
                }
                if (audioController != null) {
                    audioController.resume();
                }
                if (courseVo.getResTypeId().equals(String.valueOf(6))) {
                    return;
                }
                StudyTimeHelper.startRead(courseVo.getCourseId(), readStartTime);
                readTimer.reset();
                readTimer.start();
            }
        }
    }
}
