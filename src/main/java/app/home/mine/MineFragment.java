/*
 * Builds and runs the user's personal page: a header with avatar, nickname, signature, level and
 * point progress, a row of up to four study shortcuts, and a grid of up to fifteen action
 * shortcuts laid out three per row. Which shortcuts appear, in what order and with what labels
 * comes from PrefStore strings in which each character picks the entry for the slot at the same
 * index, with bundled strings as fallback labels. initView finds the header views, then initData
 * collects the slot views into parallel lists, fills the slots, requests user info through
 * ApiRequest and updates the download red point. User data arrives through the request callback or
 * a UserInfoEvent, and both end in refreshUserView, while RefreshEvent and RedPointEvent re-check
 * the download red point. The fragment registers with EventBus in initData and unregisters in
 * onDestroy.
 */
package app.home.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.function.h5.WebActivity;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyRankActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

import core.platform.app.widget.web.WebParams;
import core.platform.app.config.store.OrgConfig;
import core.platform.app.config.store.PrefStore;
import core.platform.app.config.store.UserSession;
import app.client.core.module.base.BaseFragment;
import core.platform.app.module.course.util.CoinIconHelper;
import app.client.core.module.notice.event.RedPointEvent;
import core.platform.app.module.course.event.RefreshEvent;
import app.client.core.module.notice.manager.RedPointManager;
import app.client.core.module.user.event.UserInfoEvent;
import core.platform.app.util.TrackUtils;
import core.platform.app.util.ImageLoader;
import core.platform.app.util.JsonUtils;
import core.platform.app.util.ThemeUtils;
import core.platform.app.util.ViewUtils;
import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiUrls;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the page state: header views, the user record, and parallel slot lists whose shared index
 * ties one shortcut's container, icon, label and red point together. The OnClickListener
 * implementation serves only the header views; each shortcut slot gets its own anonymous listener.
 */
public class MineFragment extends BaseFragment
        implements OnClickListener {

    /**
     * Bound through the BindView annotation rather than in initView; on Lollipop and later,
     * initView sets its height to the status bar height.
     */
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    /**
     * Also bound by annotation; on Lollipop and later, initView sets its height to 215dp plus the
     * status bar height.
     */
    @BindView(id = R.id.mIvBackground)
    public ImageView backgroundImage;

    /**
     * Null until loadUserInfo succeeds or a UserInfoEvent arrives; refreshUserView does nothing
     * while it is null, and the chat shortcut and the profile click read it when tapped.
     */
    public UserInfoVo userInfo;
    /**
     * This view and the header views below are assigned only in initView, and onClick tells the
     * clickable ones apart by comparing these same references.
     */
    public ScrollView rootScroll;
    public TextView levelNo;
    public TextView levelName;
    public TextView levelPoints;
    public ImageView avatar;
    public TextView userName;
    public View userNameSpace;
    public TextView userSign;
    public View levelPointsLayout;
    /**
     * The two halves of the level progress bar, weighted against each other in refreshUserView.
     */
    public View progressLeft;
    public View progressRight;
    public View availablePointsLayout;
    public TextView availablePoints;
    public LinearLayout studyLayout;

    /**
     * Four study slots; index i in each of these three lists is the same slot and matches
     * character i of the study key string.
     */
    public List<View> studyItemLayouts;
    public List<ImageView> studyItemIcons;
    public List<TextView> studyItemTexts;

    /**
     * Five row containers, each holding three consecutive action slots; initActionItems hides the
     * rows it does not need.
     */
    public List<View> actionSets;
    /**
     * Fifteen action slots; these lists and redPoints share one index order, so actionItems,
     * actionIcons, actionTexts and redPoints at index i all belong to one slot.
     */
    public List<View> actionItems;
    public List<ImageView> actionIcons;
    public List<TextView> actionTexts;
    public List<ColorView> redPoints;
    /**
     * Slot index of the download shortcut, or -1 when the action key string has no 'F';
     * hideRedPoint and updateDownloadRedPoint both check its range before use.
     */
    public int downloadIndex = -1;

    @Override
    public void resetScroll() {
        super.resetScroll();
        // After the base reset, this also returns the page's own scroll view to the top.
        ViewUtils.scrollToTop(rootScroll);
    }

    /**
     * Fetches the user record asynchronously. Both outcomes call reloadBase first, then either
     * show the error message while keeping any earlier userInfo, or replace userInfo with the
     * parsed JSON and redraw the header.
     */
    public final void loadUserInfo() {
        ApiRequest.getUserInfo(new ApiCallback() {

            @Override
            public void onError(int errCode, String errMsg) {
                reloadBase();
                showError(errMsg);
            }

            @Override
            public void onSuccess(String result, int code, String msg) {
                // If fromJson yields null, the guard in refreshUserView leaves the header as it
                // was.
                userInfo = JsonUtils.fromJson(result, UserInfoVo.class);
                reloadBase();
                refreshUserView();
            }
        });
    }

    /**
     * Builds the coin page URL as ApiUrls.getMemberCurrencyUrl() +
     * "?orgCode=..&orgId=..&userId=..&accessToken=..&schoPlatform=1&coinName=..". Values are
     * inserted as returned by OrgConfig/UserSession, and the page opens without a title bar.
     */
    public final void openCoinPage() {
        String params = ApiUrls.getMemberCurrencyUrl()
                + "?"
                + String.format("orgCode=%s", OrgConfig.getOrgCode())
                + "&"
                + String.format("orgId=%s", OrgConfig.getOrgId())
                + "&"
                + String.format("userId=%s", UserSession.getUserId())
                + "&"
                + String.format("accessToken=%s", UserSession.getAccessToken())
                + "&"
                + String.format("schoPlatform=%s", "1")
                + "&"
                + String.format("coinName=%s", OrgConfig.getCoinName());

        // The icon parameter is added only when a coin icon URL is configured, so an empty value
        // adds nothing to the query.
        if(!ViewUtils.isEmpty(OrgConfig.getCoinIconUrl(""))){
            params += "&"  + String.format("coinIconUrl=%s", OrgConfig.getCoinIconUrl(""));
        }

        WebParams webParams = new WebParams(params);
        webParams.setShowTitle(false);
        WebActivity.start(context, webParams);
    }

    /**
     * Hides the red point at a slot index. For the download slot only, it also marks the download
     * notice read and posts a type 1 RedPointEvent, which this fragment's own subscriber turns
     * into another updateDownloadRedPoint call. Indices outside zero to size minus one, including
     * the -1 default of downloadIndex, reach the empty branch and change nothing.
     */
    public final void hideRedPoint(int position) {
        if (position < 0 || position > redPoints.size() - 1) {

        } else {
            redPoints.get(position).setVisibility(View.GONE);
            if (position == downloadIndex) {
                RedPointManager.markRead(100663296L, new String[]{"DOWNLOADED_NOTICE"});
                EventBus.getDefault().post(new RedPointEvent(1, null));
            }
        }
    }

    /**
     * Fills action slots from the PrefStore key string, where character i picks the entry for slot
     * i; for example, "CFM" puts favourites in slot 0, download in slot 1 and more in slot 2. An
     * empty string returns at once, leaving slots, rows and the study section as the layout
     * defines them. The string may be no longer than the fifteen slot lists, and a character with
     * no branch leaves its slot untouched.
     */
    public final void initActionItems() {
        String actionKeys = PrefStore.getString("V4M051", "");
        if (TextUtils.isEmpty(actionKeys))
            return;

        boolean showStudyItems = PrefStore.getBoolean("V4M053", false);
        // Study shortcuts are filled only when this flag is on and action keys exist, because the
        // empty-key return above comes first.
        if (showStudyItems) {
            initStudyItems();
        }

        for (int i = 0; i < actionKeys.length(); i++) {
            char key = actionKeys.charAt(i);
            // Every recognised key follows the same steps: set the icon, take the label from its
            // own PrefStore key with a bundled string as fallback, make the slot visible, and
            // attach a click listener that logs an analytics event before opening the target.
            if ('B' == key) {//人群切换
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_cut);
                actionTexts.get(i).setText(PrefStore.getString("V4M055", getString(R.string.home_mine_fragment_001)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_人群切换");
                        GroupUpdateActivity.start(getContext());
                    }
                });
            } else if ('C' == key) {//我的收藏
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_collect);
                actionTexts.get(i).setText(PrefStore.getString("V4M056", getString(R.string.home_mine_fragment_002)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_我的收藏");
                        MyCollectionActivity.start(getContext());
                    }
                });
            } else if ('D' == key) {//我的评论
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_comment);
                actionTexts.get(i).setText(PrefStore.getString("V4M057", getString(R.string.home_mine_fragment_003)));
                actionItems.get(i).setVisibility(View.VISIBLE);
                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_我的评论");
                        MyCommentActivity.start(getContext());
                    }
                });
            } else if ('E' == key) {//讲师约
                // This entry needs a configured path; when the path is empty the slot is left
                // untouched and keeps whatever visibility the layout gives it.
                String lecturerContractPath = PrefStore.getString("V4M080", "");
                if (TextUtils.isEmpty(lecturerContractPath)) {

                } else {
                    // The theme colour and platform flag are added once here, and the finished URL
                    // is captured as final for the click listener.
                    String url = ViewUtils.addUrlParam(lecturerContractPath, "themeColor", ThemeUtils.getThemeColorHex());
                    final String contractUrl = ViewUtils.addUrlParam(url, "schoPlatform", "1");

                    actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_lecturer);
                    actionTexts.get(i).setText(PrefStore.getString("V4M058", getString(R.string.home_mine_fragment_004)));
                    actionItems.get(i).setVisibility(View.VISIBLE);

                    actionItems.get(i).setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TrackUtils.onEvent(getContext(), "我的_讲师约");
                            WebParams webParams = new WebParams(contractUrl);
                            webParams.setShowTitle(false);
                            // Like the coin page, this page opens without a title bar.
                            WebActivity.start(context, webParams);
                        }
                    });
                }
            } else if ('F' == key) {//离线下载
                // Stored so that hideRedPoint and updateDownloadRedPoint can find this slot; if
                // 'F' appears twice, the later index wins.
                downloadIndex = i;
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_download);
                actionTexts.get(i).setText(PrefStore.getString("V4M059", getString(R.string.home_mine_fragment_005)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_离线下载");
                        DownloadActivity.start(getContext());
                        // Reads the field when clicked, so it uses whatever index the loop stored
                        // last.
                        hideRedPoint(downloadIndex);
                    }
                });
            } else if ('H' == key) {//我的积分
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_integral);
                actionTexts.get(i).setText(PrefStore.getString("V4M061", getString(R.string.home_mine_fragment_006)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_我的积分");
                        MyIntegralActivity.start(context);
                    }
                });
            } else if ('I' == key) {//客服对话
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_service);
                actionTexts.get(i).setText(PrefStore.getString("V4M062", getString(R.string.home_mine_fragment_007)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_在线客服");
                        String sobotChatUrl = null;
                        // userInfo is read at click time, so before user data loads the chat opens
                        // with empty user parameters. After it loads, the name (prefixed with the
                        // organisation code), phone and email are URI-encoded, and the user id is
                        // added without encoding.
                        if (userInfo == null) {
                            sobotChatUrl = ApiUrls.getSobotChatUrl()
                                    + "?sysNum=YOUR_SYS_NUM&partnerId=&uname=&tel=&email=";
                        } else {
                            sobotChatUrl = ApiUrls.getSobotChatUrl()
                                    + "?sysNum=YOUR_SYS_NUM&partnerId="
                                    + userInfo.getUserId()
                                    + "&uname=" + Uri.encode(OrgConfig.getOrgCode() + "---" + userInfo.getRealName())
                                    + "&tel=" + Uri.encode(userInfo.getMobile())
                                    + "&email=" + Uri.encode(userInfo.getEmail());
                        }
                        // Unlike the other web pages opened here, this one keeps a title, using
                        // the same bundled label as the slot.
                        WebActivity.start(context, new WebParams(sobotChatUrl, getString(R.string.home_mine_fragment_007)));
                    }
                });
            } else if ('J' == key) {//抽奖历史
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_draw);
                actionTexts.get(i).setText(PrefStore.getString("V4M063", getString(R.string.home_mine_fragment_008)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_抽奖历史");
                        RaffleHistoryActivity.start(getContext());
                    }
                });
            } else if ('K' == key) {//我的金币
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_coin);
                actionTexts.get(i).setText(PrefStore.getString("V4M064", getString(R.string.home_mine_fragment_009)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_我的金币");
                        openCoinPage();
                    }
                });
                // After the local drawable is set, ImageLoader is asked to load the icon from
                // CoinIconHelper's URL into the same view, with the local coin drawable passed
                // again as its last two arguments.
                ImageLoader.load(actionIcons.get(i), CoinIconHelper.getIconUrl(), R.drawable.v4_pic_personal_icon_coin, R.drawable.v4_pic_personal_icon_coin);
            } else if ('L' == key) {//直播管理
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_live);
                actionTexts.get(i).setText(PrefStore.getString("V4M065", getString(R.string.home_mine_fragment_010)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_直播管理");
                        Intent intent = new Intent(getContext(), LiveManageActivity.class);
                        // LiveManageActivity receives the extra "fromWhere" set to "0" when opened
                        // from this page.
                        intent.putExtra("fromWhere", "0");
                        startActivity(intent);
                    }
                });
            } else if ('M' == key) {//更多
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_more);
                actionTexts.get(i).setText(PrefStore.getString("V4M066", getString(R.string.home_mine_fragment_011)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_更多");
                        startActivity(new Intent(getContext(), MoreActivity.class));
                    }
                });
            } else if ('N' == key) {//督学看板
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_my_icon_superintendent);
                actionTexts.get(i).setText(PrefStore.getString("V4M119", getString(R.string.home_mine_fragment_012)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_督学看板");
                        SuperviseStudyActivity.start(context);
                    }
                });
            } else if ('O' == key) {//交卷记录
                actionIcons.get(i).setImageResource(R.drawable.v4_pic_my_icon_examination);
                actionTexts.get(i).setText(PrefStore.getString("V4M132", getString(R.string.home_mine_fragment_013)));
                actionItems.get(i).setVisibility(View.VISIBLE);

                actionItems.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_交卷记录");
                        ExamSubmitRecordActivity.start(context);
                    }
                });
            }
        }

        // three action items per row
        int totalLine = (actionKeys.length() + 2) / 3;
        // totalLine is the key count divided by three, rounded up: 7 keys give (7+2)/3 = 3 rows,
        // and 6 keys give 8/3 = 2. Rows up to that count are shown and the rest of the five are
        // hidden, including rows whose slots stayed untouched because their keys had no branch.
        int lineCount = actionSets.size();
        for (int i = 0; i < lineCount; i++) {
            if (i < totalLine) {
                actionSets.get(i).setVisibility(View.VISIBLE);
            } else {
                actionSets.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the four study slots from their own key string in the same way as the action slots,
     * then either shows the section and hides slots past the string's length, or hides the whole
     * section when the string is empty. The string must be at most four characters long.
     */
    public final void initStudyItems() {
        String studyItemKeys = PrefStore.getString("V4M067", "");
        int themeColor = ThemeUtils.getThemeColor();

        for (int i = 0; i < studyItemKeys.length(); i++) {
            char key = studyItemKeys.charAt(i);

            if ('A' == key) {//已学课程
                // Each study icon's background uses the theme colour read once before the loop, so
                // a later theme change needs another call to recolour them.
                studyItemIcons.get(i).setBackgroundColor(themeColor);
                studyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_study_course);
                studyItemTexts.get(i).setText(PrefStore.getString("V4M068", getString(R.string.home_mine_fragment_014)));
                studyItemLayouts.get(i).setVisibility(View.VISIBLE);

                studyItemLayouts.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_已学课程");
                        HadLearnCourseActivity.start(context);
                    }
                });
            } else if ('B' == key) {//学习排行
                studyItemIcons.get(i).setBackgroundColor(themeColor);
                studyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_study_ranking);
                studyItemTexts.get(i).setText(PrefStore.getString("V4M069", getString(R.string.home_mine_fragment_015)));
                studyItemLayouts.get(i).setVisibility(View.VISIBLE);

                studyItemLayouts.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_学习排行");
                        StudyRankActivity.start(getContext(), false);
                    }
                });
            } else if ('C' == key) {//学习统计
                studyItemIcons.get(i).setBackgroundColor(themeColor);
                studyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_study_statistics);
                studyItemTexts.get(i).setText(PrefStore.getString("V4M070", getString(R.string.home_mine_fragment_016)));
                studyItemLayouts.get(i).setVisibility(View.VISIBLE);

                studyItemLayouts.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_学习统计");
                        StudyStatisticalActivity.start(getContext(), null, null);
                    }
                });
            } else if ('D' == key) {//我的积分
                studyItemIcons.get(i).setBackgroundColor(themeColor);
                studyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_integral2);
                studyItemTexts.get(i).setText(PrefStore.getString("V4M071", getString(R.string.home_mine_fragment_017)));
                studyItemLayouts.get(i).setVisibility(View.VISIBLE);

                studyItemLayouts.get(i).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackUtils.onEvent(getContext(), "我的_我的积分");
                        MyIntegralActivity.start(context);
                    }
                });
            }
        }

        // For "AC", slots 0 and 1 are filled and the loop below hides slots 2 and 3; for an empty
        // string, only the section container is hidden.
        if (studyItemKeys.length() == 0) {
            studyLayout.setVisibility(View.GONE);
        } else {
            studyLayout.setVisibility(View.VISIBLE);
            for (int i = studyItemKeys.length(), len = studyItemLayouts.size(); i < len; i++) {
                studyItemLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the header from userInfo; without a record it returns and leaves the views as they
     * are.
     */
    public final void refreshUserView() {
        if (userInfo == null) {
            return;
        }

        ImageLoader.loadAvatar(avatar, userInfo.getAvasterURL(), userInfo.getSex());

        levelNo.setText("Lv." + userInfo.getLevel());
        userName.setText(userInfo.getNickName());
        // An empty remark hides the signature line instead of showing blank text.
        if (TextUtils.isEmpty(userInfo.getRemark())) {
            userSign.setVisibility(View.GONE);
        } else {
            userSign.setVisibility(View.VISIBLE);
            userSign.setText(userInfo.getRemark());
        }

        levelName.setText(userInfo.getLevelName());
        // Shows points earned against the next level's threshold as "earned/next", using the
        // record's preformatted strings.
        levelPoints.setText(userInfo.getIntegralAmountStr() + "/" + userInfo.getIntegralOfNextLevelStr());

        availablePoints.setText(userInfo.getIntegralValidStr());
        // The two bar halves get weights of points earned and points still needed, so 300 earned
        // with 700 to go gives the left view 300 against 700, about 30 percent of the bar.
        ViewUtils.setWeight(progressLeft, userInfo.getIntegralAmount());
        ViewUtils.setWeight(progressRight, userInfo.getIntegralToNextLevel());
    }

    /**
     * Shows the download slot's red point while RedPointManager.getUnreadList returns a non-empty
     * list and hides it otherwise; without a valid download slot index it does nothing.
     */
    public final void updateDownloadRedPoint() {
        if (downloadIndex > -1 && downloadIndex < redPoints.size()) {
            // show the red point while unread download notices exist
            redPoints.get(downloadIndex).setVisibility(
                    RedPointManager.getUnreadList(67108864L).size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_mine_fragment;
    }

    @Override
    public void initView() {
        // The spacer and background heights are adjusted only on Lollipop and later; with a
        // 24-pixel status bar, the background becomes 215dp converted to pixels plus 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 状态栏高度
            int statusBarHeight = ViewUtils.getStatusBarHeight(context);
            // statusBar设置高度
            ViewUtils.setHeight(statusBarSpace, statusBarHeight);

            //背景图高度
            int backgroundHeight = ViewUtils.dp2px(context,215F);
            // 背景图整体高度
            ViewUtils.setHeight(backgroundImage, backgroundHeight + statusBarHeight);
        }

        // rootScroll and the header views are assigned only here, so resetScroll, refreshUserView
        // or initData running before initView would find them null.
        rootScroll = (ScrollView) findView(R.id.mLayoutRoot);
        levelNo = (TextView) findView(R.id.mTvLevelNo);
        levelName = (TextView) findView(R.id.mTvLevelName);
        levelPoints = (TextView) findView(R.id.mTvLevelPoints);
        avatar = (ImageView) findView(R.id.mIvAvatar);
        userName = (TextView) findView(R.id.mTvUserName);
        userNameSpace = findView(R.id.mViewUserNameSpace);
        userSign = (TextView) findView(R.id.mTvUserSign);
        levelPointsLayout = findView(R.id.mLayoutLevelPoints);
        progressLeft = findView(R.id.mProgressLeft);
        progressRight = findView(R.id.mProgressRight);
        availablePointsLayout = findView(R.id.mLayoutAvailablePoints);
        availablePoints = (TextView) findView(R.id.mTvAvailablePoints);
        studyLayout = (LinearLayout) findView(R.id.mLayoutStudy);

        // All five views route to onClick below, which tells them apart by reference.
        avatar.setOnClickListener(this);
        userName.setOnClickListener(this);
        userSign.setOnClickListener(this);
        levelPointsLayout.setOnClickListener(this);
        availablePointsLayout.setOnClickListener(this);

        // One PrefStore flag shows or hides the available-points block together with the spacer
        // next to the user name.
        if (PrefStore.getBoolean("V4M158", false)) {
            availablePointsLayout.setVisibility(View.VISIBLE);
            userNameSpace.setVisibility(View.VISIBLE);
        } else {
            availablePointsLayout.setVisibility(View.GONE);
            userNameSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Profile taps pass the current userInfo in the bundle, and it is still null if no data
        // has arrived yet.
        if (v == avatar || v == userName || v == userSign) {
            TrackUtils.onEvent(getContext(), "我的_个人信息");
            Intent intent = new Intent(getContext(), UserInfoActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("user", userInfo);
            intent.putExtras(bd);
            startActivity(intent);
        } else if (v == levelPointsLayout) {
            // Tapping the level points opens the same points screen as the 'H' action shortcut,
            // and tapping the available points opens the same coin page as the 'K' shortcut.
            MyIntegralActivity.start(context);
        } else if (v == availablePointsLayout) {
            openCoinPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserInfoEvent event) {
        // Each event replaces the record, even with a null one, in which case refreshUserView
        // leaves the header unchanged.
        userInfo = event.getUserInfo();
        refreshUserView();
    }

    @Override
    public void initData() {
        // Order matters here: the slot lists must be filled before initActionItems indexes them,
        // initActionItems must set downloadIndex before updateDownloadRedPoint reads it, and
        // rootScroll comes from initView, which must already have run.
        ViewUtils.setStatusBarDarkText(getActivity(), false);
        showLoading();

        // 注册EventBus
        EventBus.getDefault().register(this);

        // Slot lists are filled in layout order 01, 02 and so on, so a view's position in its list
        // equals the character position that configures it in the matching key string.
        studyItemLayouts = new ArrayList<>();
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem01));
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem02));
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem03));
        studyItemLayouts.add(findView(R.id.mLayoutStudyItem04));

        studyItemIcons = new ArrayList<>();
        studyItemIcons.add((ImageView) findView(R.id.mIvStudyItem01));
        studyItemIcons.add((ImageView) findView(R.id.mIvStudyItem02));
        studyItemIcons.add((ImageView) findView(R.id.mIvStudyItem03));
        studyItemIcons.add((ImageView) findView(R.id.mIvStudyItem04));

        studyItemTexts = new ArrayList<>();
        studyItemTexts.add((TextView) findView(R.id.mTvStudyItem01));
        studyItemTexts.add((TextView) findView(R.id.mTvStudyItem02));
        studyItemTexts.add((TextView) findView(R.id.mTvStudyItem03));
        studyItemTexts.add((TextView) findView(R.id.mTvStudyItem04));

        actionSets = new ArrayList<>();
        actionSets.add(findView(R.id.mLayoutActionItemSet01));
        actionSets.add(findView(R.id.mLayoutActionItemSet02));
        actionSets.add(findView(R.id.mLayoutActionItemSet03));
        actionSets.add(findView(R.id.mLayoutActionItemSet04));
        actionSets.add(findView(R.id.mLayoutActionItemSet05));

        actionItems = new ArrayList<>();
        actionItems.add(findView(R.id.mLayoutActionItem01));
        actionItems.add(findView(R.id.mLayoutActionItem02));
        actionItems.add(findView(R.id.mLayoutActionItem03));
        actionItems.add(findView(R.id.mLayoutActionItem04));
        actionItems.add(findView(R.id.mLayoutActionItem05));
        actionItems.add(findView(R.id.mLayoutActionItem06));
        actionItems.add(findView(R.id.mLayoutActionItem07));
        actionItems.add(findView(R.id.mLayoutActionItem08));
        actionItems.add(findView(R.id.mLayoutActionItem09));
        actionItems.add(findView(R.id.mLayoutActionItem10));
        actionItems.add(findView(R.id.mLayoutActionItem11));
        actionItems.add(findView(R.id.mLayoutActionItem12));
        actionItems.add(findView(R.id.mLayoutActionItem13));
        actionItems.add(findView(R.id.mLayoutActionItem14));
        actionItems.add(findView(R.id.mLayoutActionItem15));

        actionIcons = new ArrayList<>();
        actionIcons.add((ImageView) findView(R.id.mIvActionItem01));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem02));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem03));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem04));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem05));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem06));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem07));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem08));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem09));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem10));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem11));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem12));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem13));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem14));
        actionIcons.add((ImageView) findView(R.id.mIvActionItem15));

        // redPoints is filled in the same slot order as actionItems, so a red point index is also
        // an action slot index.
        redPoints = new ArrayList<>();
        redPoints.add((ColorView) findView(R.id.mViewRedPoint01));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint02));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint03));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint04));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint05));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint06));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint07));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint08));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint09));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint10));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint11));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint12));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint13));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint14));
        redPoints.add((ColorView) findView(R.id.mViewRedPoint15));

        actionTexts = new ArrayList<>();
        actionTexts.add((TextView) findView(R.id.mTvActionItem01));
        actionTexts.add((TextView) findView(R.id.mTvActionItem02));
        actionTexts.add((TextView) findView(R.id.mTvActionItem03));
        actionTexts.add((TextView) findView(R.id.mTvActionItem04));
        actionTexts.add((TextView) findView(R.id.mTvActionItem05));
        actionTexts.add((TextView) findView(R.id.mTvActionItem06));
        actionTexts.add((TextView) findView(R.id.mTvActionItem07));
        actionTexts.add((TextView) findView(R.id.mTvActionItem08));
        actionTexts.add((TextView) findView(R.id.mTvActionItem09));
        actionTexts.add((TextView) findView(R.id.mTvActionItem10));
        actionTexts.add((TextView) findView(R.id.mTvActionItem11));
        actionTexts.add((TextView) findView(R.id.mTvActionItem12));
        actionTexts.add((TextView) findView(R.id.mTvActionItem13));
        actionTexts.add((TextView) findView(R.id.mTvActionItem14));
        actionTexts.add((TextView) findView(R.id.mTvActionItem15));

        // initActionItems runs before loadUserInfo, so shortcuts appear before any user data, and
        // shortcuts that read userInfo pick it up later when tapped.
        initActionItems();
        loadUserInfo();
        // The scroll view is made visible right away, while the user request is still in progress.
        rootScroll.setVisibility(View.VISIBLE);
        updateDownloadRedPoint();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            // Reapplies the status bar setting from initData each time the page becomes visible
            // again.
            ViewUtils.setStatusBarDarkText(getActivity(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RefreshEvent event) {
        // Refresh events with no data are ignored; any other refresh event triggers a recount of
        // the download red point.
        if (event == null || (ViewUtils.isEmptyList(event.getData())))
            return;

        updateDownloadRedPoint();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RedPointEvent event) {
        // Only type 1 matters here, the same type hideRedPoint posts after marking the download
        // notice read.
        if (event == null || event.getType() != 1)
            return;

        updateDownloadRedPoint();
    }
}
