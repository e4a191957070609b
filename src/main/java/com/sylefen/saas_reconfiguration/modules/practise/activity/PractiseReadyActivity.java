/*
 * Prepares one AI training session before it starts. It fetches the training detail and then the
 * virtual question package info by id, fills the info panel, and on the start button asks for the
 * record-audio permission. Once granted, prepareTraining gets the unzipped package from one of
 * three sources: the existing folder, a copy of the cached zip, or a download that is cached and
 * then unzipped. isPackageReady checks the needed files and turns their names into full paths
 * before startTraining opens PractiseActivity. The path fields, the loaded flag, the shared
 * progressDialog and the task handles are the state these steps share, and onDestroy stops the
 * tasks.
 */
package com.sylefen.saas_reconfiguration.modules.practise.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.practise.bean.AiQuestionVo;
import com.sylefen.saas_reconfiguration.modules.practise.bean.AiTrainDetailVo;
import com.sylefen.saas_reconfiguration.modules.practise.bean.AiVirtualQuestionVo;
import com.sylefen.saas_reconfiguration.modules.practise.bean.StartAiTrainVo;

import app.common.base.module.activity.BaseActivity;
import app.common.base.module.view.anim.AnimUtils;
import core.platform.app.util.FileUtils;
import core.platform.app.util.ImageLoader;
import core.platform.app.util.JsonUtils;
import core.platform.app.util.ViewUtils;
import app.common.base.util.ZipUtils;
import app.api.ApiCallback;
import app.api.ApiRequest;
import app.common.base.util.task.CacheFileTask;
import app.common.base.util.task.CopyFileTask;
import app.common.base.util.task.FileTasks;
import app.common.base.widget.dialog.ConfirmDialog;
import app.common.base.widget.dialog.LoadingDialog;
import app.common.base.widget.dialog.MenuDialog;
import core.platform.app.widget.permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 练习准备界面
 */
public class PractiseReadyActivity extends BaseActivity {

    /**
     * 顶部栏高度模拟占位View
     */
    @BindView(id = R.id.mViewStatusBarSpace)
    public View mViewStatusBarSpace;
    /**
     * 顶部栏左侧返回按钮
     */
    @BindView(id = R.id.mIvBack)
    public ImageView mIvBack;
    /**
     * 顶部栏右侧菜单按钮
     */
    @BindView(id = R.id.mIvMenu)
    public ImageView mIvMenu;
    /**
     * 人物模型
     */
    @BindView(id = R.id.mIvPerson)
    public ImageView mIvPerson;
    /**
     * 左侧信息栏
     */
    @BindView(id = R.id.mLayoutInfo)
    public LinearLayout mLayoutInfo;
    /**
     * 练习标题
     */
    @BindView(id = R.id.mTvPractiseTitle)
    public TextView mTvPractiseTitle;
    /**
     * 用户信息
     */
    @BindView(id = R.id.mTvUserInfo)
    public TextView mTvUserInfo;
    /**
     * 练习Tip信息
     */
    @BindView(id = R.id.mTvPractiseTip)
    public TextView mTvPracticeTip;
    /**
     * 右侧按钮栏
     */
    @BindView(id = R.id.mLayoutButton)
    public LinearLayout mLayoutButton;
    /**
     * 查看排行按钮
     */
    @BindView(id = R.id.mTvRank)
    public TextView mTvRank;
    /**
     * 开始练习按钮
     */
    @BindView(id = R.id.mTvStart)
    public TextView mTvStart;
    /**
     * 下载进度
     */
    @BindView(id = R.id.mLayoutDownload)
    public LinearLayout mLayoutDownload;
    /**
     * The four progress views form two bars whose left and right parts get weights of percent and
     * 100 minus percent in setProgressPercent, so the filled part grows as progress rises.
     */
    @BindView(id = R.id.mTopLeftProgress)
    public View mTopLeftProgress;
    @BindView(id = R.id.mTvProgress)
    public TextView mTvProgress;
    @BindView(id = R.id.mTopRightProgress)
    public View mTopRightProgress;
    @BindView(id = R.id.mBottomLeftProgress)
    public View mBottomLeftProgress;
    @BindView(id = R.id.mBottomRightProgress)
    public View mBottomRightProgress;

    /**
     * 标识此界面已经加载过了资源
     */
    public boolean loaded = false;
    /**
     * 练习ID
     */
    public long aiTrainId;
    /**
     * 练习详情
     */
    public AiTrainDetailVo aiTrainDetailVo;
    /**
     * 对应的虚拟问题列表
     */
    public AiVirtualQuestionVo aiVirtualQuestionVo;
    /**
     * 下载任务句柄
     */
    public HttpHandler<File> httpHandler;

    /**
     * 权限辅助类
     */
    public PermissionHelper permissionHelper;

    // 文件IO所需的对象
    /**
     * 压缩包文件名
     */
    public String zipFileName = "";
    /**
     * 下载到的压缩包的全路径
     */
    public String externalFullFileName = "";
    /**
     * 缓存的压缩包的全路径
     */
    public String internalFullFileName = "";
    /**
     * 文件拷贝过来之后的全路径
     */
    public String tempFullFileName = "";
    /**
     * 解压文件夹，需要与压缩包文件名对应
     */
    public String unzipFolderName = "";
    /**
     * 进度对话框
     */
    public LoadingDialog progressDialog;
    /**
     * 拷贝文件异步任务
     */
    public AsyncTask copyFile2LocalTask;
    /**
     * 处理下载文件的异步任务
     */
    public AsyncTask unzipAsyncTask;


    /**
     * @param context   上下文
     * @param aiTrainId 练习ID
     */
    public static void start(Context context, long aiTrainId) {
        // The id travels under the extra key "aiTrainId", which initData reads back, so both sides
        // must use the same key.
        Intent intent = new Intent(context, PractiseReadyActivity.class);
        intent.putExtra("aiTrainId", aiTrainId);
        context.startActivity(intent);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.practise_ready_activity);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is then sent as the id in loadTrainDetail.
        aiTrainId = intent.getLongExtra("aiTrainId", 0);
    }

    @Override
    public void initView() {
        super.initView();

        // 5.0以上设置状态栏占位高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the spacer takes the status bar's height so the custom top bar
            // sits below it.
            ViewUtils.setHeight(mViewStatusBarSpace, ViewUtils.getStatusBarHeight(context));
        }

        // Created before any click can reach requestRecordPermission; onRequestPermissionsResult
        // forwards system results to it.
        permissionHelper = new PermissionHelper(activity);

        this.mIvBack.setOnClickListener(this);
        this.mIvMenu.setOnClickListener(this);
        this.mTvPracticeTip.setOnClickListener(this);
        this.mTvRank.setOnClickListener(this);
        this.mTvStart.setOnClickListener(this);

        // Starts the chain of the detail request followed by the question request; the info panel
        // is filled only after both succeed.
        this.loadTrainDetail();
    }

    /**
     * 弹出菜单
     */
    public final void showMenu() {
        // The menu has one item, so which is 0 only for the history entry; the colour array lines
        // up with the label array by index.
        new MenuDialog(context, new String[]{
                getString(R.string.practise_history_activity_001),
        }, new Integer[]{
                R.color.v4_text_111111,
        }, new MenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (which == 0) {
                    // 进入练习记录列表界面
                    PractiseHistoryActivity.start(context, aiTrainId);
                }
            }
        }).show();
    }

    /**
     * 显示练习说明
     */
    public final void showTipDialog() {
        // 显示Tip
        if (aiTrainDetailVo.getType() == 2) {
            // Type 2 formats the remaining count and the retry count into the text, type 1 shows a
            // fixed text, and any other type shows no dialog at all; the null listener means
            // confirming only closes it.
            ConfirmDialog dialog = new ConfirmDialog(context,
                    getString(R.string.practise_ready_activity_005),
                    getString(R.string.practise_ready_activity_006, aiTrainDetailVo.getAgainCount(), aiTrainDetailVo.getRetryCount()),
                    null);
            dialog.setContentGravity(Gravity.START);
            dialog.hideCancelButton();
            dialog.show();
        } else if (aiTrainDetailVo.getType() == 1) {
            ConfirmDialog dialog = new ConfirmDialog(context,
                    getString(R.string.practise_ready_activity_001),
                    getString(R.string.practise_ready_activity_007),
                    null);
            dialog.setContentGravity(Gravity.START);
            dialog.hideCancelButton();
            dialog.show();
        }
    }

    /**
     * 显示或隐藏信息栏与按钮栏
     */
    public final void showInfoLayout(boolean show) {
        // INVISIBLE rather than GONE keeps both panels' space in the layout while they are hidden.
        if (show) {
            mLayoutInfo.startAnimation(AnimUtils.getShowAnimation());
            mLayoutInfo.setVisibility(View.VISIBLE);
            mLayoutButton.startAnimation(AnimUtils.getShowAnimation());
            mLayoutButton.setVisibility(View.VISIBLE);
        } else {
            mLayoutInfo.startAnimation(AnimUtils.getHideAnimation());
            mLayoutInfo.setVisibility(View.INVISIBLE);
            mLayoutButton.startAnimation(AnimUtils.getHideAnimation());
            mLayoutButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mIvMenu:
                // 菜单
                this.showMenu();
                break;
            case R.id.mTvPractiseTip:
                // Tip
                this.showTipDialog();
                break;
            case R.id.mTvRank:
                // 查看排行
                PractiseRankActivity.start(context, aiTrainId, aiTrainDetailVo.getType());
                break;
            // Type 2 with an againCount below 1 is stopped with a toast; every other case goes on
            // to the permission request, whose grant leads to prepareTraining.
            case R.id.mTvStart:
                // 开始
                if (aiTrainDetailVo.getType() == 2 && aiTrainDetailVo.getAgainCount() < 1) {
                    // 剩余次数不足时不能练习
                    showToast(getString(R.string.practise_ready_activity_014));
                } else {
                    // 开始练习，先获取录音权限
                    this.requestRecordPermission();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出录音权限不足对话框
     */
    public final void showPermissionDialog() {
        String title = getString(R.string.scho_permission_001);
        // The app name is formatted into the message text.
        String content = getString(R.string.scho_permission_005,
                getString(com.alivc.ffmpeg.R.string.app_name));
        ConfirmDialog dialog = new ConfirmDialog(context, title, content, new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                // Confirming opens this app's system settings page, where the denied permission
                // can be granted by hand; cancel does nothing.
                ViewUtils.openAppSettings(context);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setOutsideCancelable(true);
        dialog.setConfirmText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    /**
     * 请求录音权限
     */
    public final void requestRecordPermission() {
        // The helper calls onGranted or onDenied once the system answers through
        // onRequestPermissionsResult; onRationale is left empty.
        permissionHelper.requestPermission(Manifest.permission.RECORD_AUDIO, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // 授权成功
                PractiseReadyActivity.this.prepareTraining();
            }

            @Override
            public void onDenied() {
                // 授权失败
                showPermissionDialog();
            }

            @Override
            public void onRationale() {
            }
        });
    }

    /**
     * 准备好开始练习
     */
    public final void prepareTraining() {
        // Both checks rely on loadVirtualQuestion and onPackagePathsReady: a null package or an
        // empty zip name means the paths were never built.
        if (aiVirtualQuestionVo == null) {
            showToast(getString(R.string.scho_null_data));
            return;
        }
        if (TextUtils.isEmpty(zipFileName)) {
            showToast(getString(R.string.scho_data_error));
            return;
        }

        // 首先检查是否已经解压
        File actualFile = new File(unzipFolderName);
        // Three sources are tried in order: the unzipped folder, then the cached zip, then a
        // download. Here loaded is set before showPreparingUi.
        if (actualFile.exists()) {
            // 已经解压，可以直接进入练习界面了
            loaded = true;
            // Because loaded is already true, this call changes no views here.
            showPreparingUi();

            // A folder missing any required file is deleted, so the next attempt falls through to
            // the cached zip or the download.
            if (this.isPackageReady()) {
                this.startTraining();
            } else {
                showToast(getString(R.string.practise_ready_activity_013));
                FileUtils.deleteDir(unzipFolderName);
            }
            return;
        }

        // 然后检查是否有缓存
        File cacheFile = new File(internalFullFileName);
        // A cached zip is copied into the files dir first; copyFile2Local then unzips that copy
        // through onPackageFileReady.
        if (cacheFile.exists()) {
            // 存在缓存的压缩包，进入拷贝流程
            loaded = true;
            this.showPreparingUi();
            this.copyFile2Local(cacheFile);
            return;
        }

        // 应用中没有相关文件，到服务器下载
        showInfoLayout(false);
        // Hides the info and button panels and shows the progress layout; onDownloadFailed
        // reverses this.
        mLayoutDownload.setVisibility(View.VISIBLE);

        // 下载文件
        httpHandler = ApiRequest.downloadFile(aiVirtualQuestionVo.getPackageUrl(),
                externalFullFileName, new RequestCallBack<File>() {

                    @Override
                    public void onFailure(HttpException error, String message) {
                        onDownloadFailed();
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        // Download maps to 0 to 90 in integer arithmetic, e.g. 1000 of 2000 bytes
                        // gives 1000*90/2000 = 45.
                        super.onLoading(total, current, isUploading);

                        // 下载占进度的0% - 90%
                        setProgressPercent(current * 90 / total);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> info) {
                        // The saved file goes to unzipPackage, which caches it before unzipping.
                        unzipPackage(info.result);
                    }
                });
    }

    /**
     * 提示下载失败并恢复界面
     */
    public final void onDownloadFailed() {
        // Used for both a failed download and a failed cache step; it restores the panels that
        // prepareTraining hid.
        showToast(getString(R.string.practise_ready_activity_008));
        mLayoutDownload.setVisibility(View.GONE);
        showInfoLayout(true);
    }

    /**
     * 显示准备UI
     */
    public final void showPreparingUi() {
        // Only a call made while loaded is false changes views, hiding the progress layout and
        // reshowing the panels; every call leaves loaded true.
        if (!loaded) {
            mLayoutDownload.setVisibility(View.GONE);
            // 显示准备UI
            mLayoutInfo.startAnimation(AnimUtils.getShowAnimation());
            mLayoutInfo.setVisibility(View.VISIBLE);
            mLayoutButton.startAnimation(AnimUtils.getShowAnimation());
            mLayoutButton.setVisibility(View.VISIBLE);
        }
        loaded = true;
    }

    @Override
    public void onDestroy() {
        // 销毁时结束此界面所有的异步任务
        super.onDestroy();
        // Stops the download and both file tasks; callbacks that still arrive return early through
        // their isClosed checks.
        if (httpHandler != null) {
            httpHandler.pause();
        }

        if (unzipAsyncTask != null) {
            unzipAsyncTask.cancel(true);
        }

        if (copyFile2LocalTask != null) {
            copyFile2LocalTask.cancel(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给权限辅助类处理
        if (permissionHelper != null) {
            // Without this the helper never learns the result and requestRecordPermission's
            // callbacks never run.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 处理下载得到的压缩包
     */
    public final void unzipPackage(File localZipFile) {
        // The zip is cached to internalFullFileName so a later visit can take the cached-zip path
        // in prepareTraining.
        unzipAsyncTask = FileTasks.cacheFile(localZipFile, internalFullFileName, new CacheFileTask.Callback() {
            @Override
            public void onProgress(long total, long current) {
                // Each callback returns early once the screen is closed. The cache step adds
                // current/10 to 90, e.g. current 50 gives 95; any result above 100 is dropped by
                // setProgressPercent.
                if (isClosed()) {
                    // 当前界面已关闭，拦截
                    return;
                }

                // 此步骤占进度的90% - 100%
                setProgressPercent(current / 10 + 90);
            }

            @Override
            public void onFailure(Exception e) {
                if (isClosed()) {
                    // 当前界面已关闭，拦截
                    return;
                }

                onDownloadFailed();
            }

            @Override
            public void onSuccess() {
                if (isClosed()) {
                    // 当前界面已关闭，拦截
                    return;
                }

                // After caching, the file at externalFullFileName is the one unzipped;
                // onPackageFileReady deletes it afterwards while the cached copy stays.
                showPreparingUi();
                onPackageFileReady(new File(externalFullFileName));
            }

            @Override
            public void onComplete(boolean isZipFile, File file) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 文件Copy异步任务
     */
    public final void copyFile2Local(File localZipFile) {
        // Copies the cached zip to tempFullFileName; onStart creates progressDialog, which
        // onPackageFileReady reuses and then cancels.
        copyFile2LocalTask = FileTasks.copyFile(localZipFile, tempFullFileName, new CopyFileTask.Callback() {

            @Override
            public void onProgress(long total, long current) {
                if (isClosed()) {
                    return;
                }

                // The value reported by CopyFileTask is formatted into the message as is.
                progressDialog.setMessage(getString(R.string.practise_ready_activity_009, current));
            }

            @Override
            public void onFailure(Exception e) {
                if (isClosed()) {
                    return;
                }

                // 进度对话框消失
                progressDialog.cancel();
                // No unzip follows a failed copy, and the cached zip is left in place for a later
                // attempt.
                showToast(getString(R.string.practise_ready_activity_010));
            }

            @Override
            public void onStart() {
                if (isClosed()) {
                    return;
                }

                // The dialog cannot be dismissed by touching outside it while the copy runs.
                progressDialog = new LoadingDialog(context, getString(R.string.practise_ready_activity_009, 0));
                progressDialog.setOutsideCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess() {
                // A finished copy is unzipped from the temp path, not from the cache.
                if (isClosed()) {
                    return;
                }

                // 拷贝完毕，解压
                onPackageFileReady(new File(tempFullFileName));
            }

            @Override
            public void onComplete(boolean isZipFile, File file) {
            }
        });
    }

    /**
     * 处理得到的Zip包
     */
    public final void onPackageFileReady(File localZipFile) {
        // Reuses the dialog left by the copy path if there is one, otherwise creates one for the
        // download path, so the same dialog is cancelled at the end.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context,
                    getString(R.string.practise_ready_activity_011));
            progressDialog.setOutsideCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage(getString(R.string.practise_ready_activity_011));
        }

        // Unzipping runs directly inside this method; any exception thrown in the try ends in the
        // catch, which deletes the partly filled folder.
        try {
            // 解压
            ZipUtils.unzip(localZipFile, unzipFolderName);

            // 解压完成后检查内部文件的完整性
            if (this.isPackageReady()) {
                // 进入练习
                this.startTraining();
            } else {
                showToast(getString(R.string.practise_ready_activity_013));
                // 清空错误解压的文件夹
                FileUtils.deleteDir(unzipFolderName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 解压失败
            showToast(getString(R.string.practise_ready_activity_012));
            // 清空错误解压的文件夹
            FileUtils.deleteDir(unzipFolderName);
        }

        // 删除压缩包文件
        FileUtils.deleteFile(tempFullFileName);
        // Both working zips are removed whatever the outcome; only internalFullFileName stays, so
        // a retry copies from the cache instead of downloading.
        FileUtils.deleteFile(externalFullFileName);
        progressDialog.cancel();
    }

    /**
     * 检查启动练习所必须的文件是否都存在
     * 为方便查到对应的文件，将文件的绝对路径放在对应变量中
     */
    public final boolean isPackageReady() {
        // Names come from the package info. The two lists are copied so names can be rewritten
        // during the loops, and the copies are stored back only when every file passes.
        String imageName = aiVirtualQuestionVo.getImageName();
        String videoWaitName = aiVirtualQuestionVo.getVideoWaitName();
        List<String> videoAskNameList = new ArrayList<>(aiVirtualQuestionVo.getVideoAskNameList());
        List<AiQuestionVo> questions = new ArrayList<>(aiVirtualQuestionVo.getQuestions());

        // 检查必须文件
        File imageFile = packageFile(imageName);
        if (!imageFile.exists() || !imageFile.isFile()) {
            return false;
        }
        File videoWaitFile = packageFile(videoWaitName);
        if (!videoWaitFile.exists() || !videoWaitFile.isFile()) {
            return false;
        }

        // Each ask video name is replaced by its full path in the copied list; one missing file
        // returns false before anything is stored back.
        for (int i = 0; i < videoAskNameList.size(); i++) {
            File askFile = packageFile(videoAskNameList.get(i));
            if (!askFile.exists() || !askFile.isFile()) {
                return false;
            }
            // 设置文件全路径
            videoAskNameList.set(i, askFile.getPath());
        }

        // The question objects are shared with the copied list, so setVoiceName rewrites them in
        // place even if a later check fails; packageFile accepts such full paths on the next call.
        for (int i = 0; i < questions.size(); i++) {
            File voiceFile = packageFile(questions.get(i).getVoiceName());
            if (!voiceFile.exists() || !voiceFile.isFile()) {
                return false;
            }
            // 设置文件全路径
            questions.get(i).setVoiceName(voiceFile.getPath());
        }

        // 缓存解压出来文件的全路径
        aiVirtualQuestionVo.setImageName(imageFile.getPath());
        // From here on, every file name held by aiVirtualQuestionVo is a full path under
        // unzipFolderName.
        aiVirtualQuestionVo.setVideoWaitName(videoWaitFile.getPath());
        aiVirtualQuestionVo.setVideoAskNameList(videoAskNameList);
        aiVirtualQuestionVo.setQuestions(questions);

        return true;
    }

    /**
     * 包内文件：名称在之前的检查中已换成全路径时直接使用
     */
    public final File packageFile(String name) {
        // A name that already starts with the folder plus a separator is kept; otherwise it is
        // joined, e.g. with folder /files/lesson, a.png becomes /files/lesson/a.png, while
        // /files/lesson/a.png stays as it is.
        return new File(name.startsWith(unzipFolderName + File.separator) ? name : unzipFolderName + File.separator + name);
    }

    /**
     * 启动练习流程
     */
    public final void startTraining() {
        // On success the parsed StartAiTrainVo goes to PractiseActivity with the detail and
        // package info, and this screen finishes. On error only a toast shows, and start can be
        // pressed again.
        showLoading();
        ApiRequest.startAiTrain(aiTrainId, new ApiCallback() {

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(String content, int baseCode, String desc) {
                dismissLoading();
                StartAiTrainVo vo = JsonUtils.fromJson(content, StartAiTrainVo.class);
                if (vo == null) {
                    showToast(getString(R.string.scho_null_data));
                    return;
                }
                PractiseActivity.start(context, aiTrainDetailVo, aiVirtualQuestionVo, vo);
                finish();
            }
        });
    }

    /**
     * 加载练习详情
     */
    public final void loadTrainDetail() {
        // The loading indicator stays up across both requests and is dismissed in
        // loadVirtualQuestion; an error in either request finishes the screen.
        showLoading();
        ApiRequest.getAiTrainDetail(aiTrainId, new ApiCallback() {

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                showToast(message);
                finish();
            }

            @Override
            public void onSuccess(String content, int baseCode, String desc) {
                // The detail is stored even when parsing gives null; onTrainDetailLoaded checks
                // for that.
                aiTrainDetailVo = JsonUtils.fromJson(content, AiTrainDetailVo.class);
                loadVirtualQuestion();
            }
        });
    }

    /**
     * 加载虚拟人问题包
     */
    public final void loadVirtualQuestion() {
        ApiRequest.getAiVirtualQuestion(aiTrainId, new ApiCallback() {

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                showToast(message);
                finish();
            }

            @Override
            public void onSuccess(String content, int baseCode, String desc) {
                dismissLoading();
                // onTrainDetailLoaded runs first, so the panel is filled even when
                // onPackagePathsReady returns early.
                aiVirtualQuestionVo = JsonUtils.fromJson(content, AiVirtualQuestionVo.class);
                onTrainDetailLoaded();
                onPackagePathsReady();
            }
        });
    }

    /**
     * 练习加载完成
     */
    public final void onTrainDetailLoaded() {
        if (aiTrainDetailVo == null) {
            showToast(getString(R.string.scho_null_data));
            return;
        }

        ImageLoader.displayImage(mIvPerson, aiTrainDetailVo.getBackgroundUrl(), 0, 0);
        mTvPractiseTitle.setText(aiTrainDetailVo.getName());
        // Person name and position name are joined with two spaces.
        mTvUserInfo.setText(aiTrainDetailVo.getPersonName() + "  " + aiTrainDetailVo.getPositionName());

        // Type 1 shows a fixed tip, type 2 shows the remaining count, and any other type hides the
        // tip.
        if (aiTrainDetailVo.getType() == 1) {
            mTvPracticeTip.setText(getString(R.string.practise_ready_activity_001));
        } else if (aiTrainDetailVo.getType() == 2) {
            mTvPracticeTip.setText(getString(R.string.practise_ready_activity_002, aiTrainDetailVo.getAgainCount()));
        } else {
            mTvPracticeTip.setVisibility(View.GONE);
        }

        // 显示数据
        mIvPerson.setVisibility(View.VISIBLE);
        showInfoLayout(true);
    }

    /**
     * 缓存文件的路径
     */
    public final void onPackagePathsReady() {
        if (aiVirtualQuestionVo == null) {
            return;
        }

        // 文件名
        zipFileName = ViewUtils.getFileName(aiVirtualQuestionVo.getPackageUrl());
        // An empty name leaves every path empty, which prepareTraining reports as a data error.
        if (TextUtils.isEmpty(zipFileName)) {
            return;
        }

        // The download goes to the download dir and the kept copy to the cache dir, while the
        // working copy and the unzip folder sit in the files dir.
        externalFullFileName = FileUtils.getDownloadDir(context) + File.separator + zipFileName;
        internalFullFileName = FileUtils.getCacheDir() + File.separator + zipFileName;
        tempFullFileName = FileUtils.getFilesDir(context) + File.separator + zipFileName;
        // The folder name drops the text from the last dot on, e.g. lesson.v2.zip gives the folder
        // lesson.v2.
        unzipFolderName = FileUtils.getFilesDir(context) + File.separator + zipFileName.substring(0, zipFileName.lastIndexOf("."));
    }

    /**
     * 设置进度
     *
     * @param percent [0-100]，超出范围不处理
     */
    public final void setProgressPercent(long percent) {
        // Out-of-range values are ignored, not clamped.
        if (percent < 0 || percent > 100) {
            return;
        }

        // %d%% prints the number followed by a percent sign, e.g. 45 gives 45%.
        mTvProgress.setText(String.format("%d%%", percent));
        // Each pair of weights adds up to 100, e.g. 30 gives 30 on the left and 70 on the right.
        ViewUtils.setWeight(mTopLeftProgress, percent);
        ViewUtils.setWeight(mTopRightProgress, 100 - percent);
        ViewUtils.setWeight(mBottomLeftProgress, percent);
        ViewUtils.setWeight(mBottomRightProgress, 100 - percent);
    }
}
