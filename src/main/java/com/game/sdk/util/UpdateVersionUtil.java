/*
 * Shows an update prompt and, once the user accepts, either installs a cached APK or downloads
 * one, then starts the system installer and exits the game. showUpdateTipsDialog stores its
 * arguments in fields that checkDownload, downloadApk and the retry path read later, so it has to
 * run first. A cached file is reused only if the package manager can parse it; otherwise
 * downloadApk fetches it while one reused progress dialog shows a percentage. An incomplete or
 * missing download shows the prompt again with the same stored values.
 */
package com.game.sdk.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import com.mirimex.utils.AppUtil;
import com.game.sdk.domain.NotProguard;
import com.game.sdk.http.HttpRequest;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;
import com.kymjs.rxvolley.http.VolleyError;

import java.io.File;

@NotProguard
public class UpdateVersionUtil {

    private final String LOG_TAG = UpdateVersionUtil.class.getSimpleName();

    private Context mContext;
    private String downloadUrl;
    private String versionName;
    private String fileSize;
    private String versionContent;
    private boolean isForce;


    /**
     * Created once by initProgressDialog and reused by every later download attempt.
     */
    private ProgressDialog progressDialog;

    /**
     * 显示更新对话框
     */
    public void showUpdateTipsDialog(Context context, String downloadUrl, String versionName, String fileSize, String versionContent, boolean isForce) {

        this.mContext = context;
        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
        this.fileSize = fileSize;
        this.versionContent = versionContent;
        this.isForce = isForce;

        String message = String.format("最新版本：%1$s\n新版本大小：%2$s\n" + "\n更新内容：\n%3$s", versionName, fileSize, versionContent);

        AlertDialog tipsDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
        tipsDialog.setTitle("游戏更新");
        // Neither the back key nor a touch outside closes the prompt, so it only leaves through a
        // button; in force mode the update button is the only one.
        tipsDialog.setCancelable(false);
        tipsDialog.setCanceledOnTouchOutside(false);

        float screenDensity = context.getApplicationContext().getResources().getDisplayMetrics().density;

        final TextView text = new TextView(context);
        text.setAutoLinkMask(Linkify.WEB_URLS);
        text.setTextIsSelectable(true);
        text.setMovementMethod(new ScrollingMovementMethod());
        text.setVerticalScrollBarEnabled(true);
        text.setTextSize(14);
        // Sizes are given in dp and converted by density: at density 2.0 the text is capped at 500
        // px tall, with 50 px side padding and 30 px top padding.
        text.setMaxHeight((int) (250 * screenDensity));

        int pLeft = (int) (25 * screenDensity);
        int pTop = (int) (15 * screenDensity);
        int pRight = (int) (25 * screenDensity);
        int pBottom = 0;

        tipsDialog.setView(text, pLeft, pTop, pRight, pBottom);

        if (isForce) {
            text.setText("您需要更新应用才能继续使用" + "\n\n" + message);

            tipsDialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkDownload();
                }
            });
        } else {
            text.setText(message);

            tipsDialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkDownload();
                }
            });
            // The handler is empty; AlertDialog dismisses itself on any button press, so this
            // button only closes the prompt.
            tipsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        tipsDialog.show();
    }

    private void initProgressDialog() {
        // The dialog is only created once, but the style settings are applied again on every call.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("下载中...");
        progressDialog.setIndeterminate(false);// 设置进度条是否不明确
        progressDialog.setCancelable(false);// 设置进度条是否可以按退回键取消
    }

    private void showProgressDialog() {
        if (progressDialog != null)
            if (!progressDialog.isShowing())
                progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
    }

    private void setDialogProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    private void checkDownload() {
        // Only the last path segment of versionName is used, so 1.0.2 gives .../apk/1.0.2.apk and
        // a null name becomes null.apk; each version gets its own file.
        String localFilePath = StorageUtil.getDiskCacheDir(mContext, "huoHttp") + "/apk/" + new File(String.valueOf(versionName)).getName() + ".apk";

        Log.e(LOG_TAG, "checkDownload init：" + mContext + "-" + downloadUrl + "-" + versionName);
        File file = new File(localFilePath);
        if (file != null && file.exists()) {
            // A truncated or corrupt file fails this parse check and is downloaded again to the
            // same path.
            if (isCompleteApkFile(mContext, localFilePath)) {// 完整安装包，省略再次下载。
                Log.e(LOG_TAG, "checkDownload apk is exists installApp");
                mContext.startActivity(getInstallAppIntent(mContext, file, true));
                AppUtil.exitGame(mContext);
            } else {
                Log.e(LOG_TAG, "checkDownload apk is not completeApkFile");
                downloadApk(localFilePath);
            }
        } else {
            Log.e(LOG_TAG, "downloadApk apk is not exists");
            downloadApk(localFilePath);
        }
    }

    /**
     * Turns the byte counts from the download into a 0 to 100 percentage on the progress dialog.
     */
    private ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long transferredBytes, long totalSize) {
            Log.e(LOG_TAG, "downloadApk progress：" + getPercent(transferredBytes, totalSize));
            setDialogProgress(getPercent(transferredBytes, totalSize));
        }
    };

    /**
     * Sets up the progress dialog before each download; onPreHttp shows it, and onFailure, or a
     * bad file found in onFinish, hides it.
     */
    private void downloadApk(final String filePath) {

        initProgressDialog();
        HttpRequest.download(filePath, downloadUrl, progressListener, new HttpCallback() {

            @Override
            public void onPreHttp() {
                super.onPreHttp();
                Log.e(LOG_TAG, "downloadApk onPreHttp");

                showProgressDialog();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                Log.e(LOG_TAG, "downloadApk onFailure：" + error.getMessage());
                dismissProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                Log.e(LOG_TAG, "downloadApk onFinish");
                // Checks the file one second after onFinish, on a Handler bound to the looper of
                // the thread running onFinish. Only a file the package manager can parse leads to
                // install; any other outcome hides the progress dialog, shows a toast and reopens
                // the prompt.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(filePath);
                        if (file != null && file.exists()) {
                            if (isCompleteApkFile(mContext, filePath)) {// 完整安装包，省略再次下载。
                                Log.e(LOG_TAG, "downloadApk apk is exists installApp");
                                mContext.startActivity(getInstallAppIntent(mContext, file, true));
                                AppUtil.exitGame(mContext);
                            } else {
                                Log.e(LOG_TAG, "downloadApk apk is not completeApkFile");
                                dismissProgressDialog();

                                // A lost connection gets a network message; otherwise a general
                                // download failure message is shown.
                                if (!StorageUtil.isNetworkAvailable(mContext.getApplicationContext())) {
                                    T.s(mContext, "网络连接错误，请检查网络");
                                } else {
                                    T.s(mContext, "安装包下载失败，请重新下载");
                                }

                                showUpdateTipsDialog(mContext, downloadUrl, versionName, fileSize, versionContent, isForce);
                            }
                        } else {
                            Log.e(LOG_TAG, "downloadApk apk is not exists");
                            dismissProgressDialog();

                            if (!StorageUtil.isNetworkAvailable(mContext.getApplicationContext())) {
                                T.s(mContext, "网络连接错误，请检查网络");
                            } else {
                                T.s(mContext, "安装包下载失败，请重新下载");
                            }

                            showUpdateTipsDialog(mContext, downloadUrl, versionName, fileSize, versionContent, isForce);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * 获取下载进度
     *
     * @param current
     * @param total
     * @return
     */
    private int getPercent(long current, long total) {
        // Returns 0 when the total size is unknown or zero, which avoids a division by zero, and
        // also when the count is not positive.
        if (current <= 0 || total <= 0) {
            return 0;
        }

        // Multiplies in long before dividing, so small ratios keep their value: 512 of 2048 bytes
        // gives 51200 / 2048 = 25.
        return (int) (100 * current / total);
    }

    private Intent getInstallAppIntent(Context context, File file, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        int version = Build.VERSION.SDK_INT;
        // Below Android N a file Uri is used. From N on, file Uris passed to other apps are
        // rejected, so a content Uri comes from a FileProvider whose authority is the package name
        // plus .huoprovider, and a provider with that authority must be declared for this app.
        if (version < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file);
        } else {
            String authority = context.getApplicationContext().getPackageName() + ".huoprovider";
            data = FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
            // setFlags replaces any earlier flags, so it has to come before the addFlags for
            // NEW_TASK at the return, or that flag would be lost.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.getApplicationContext().grantUriPermission(context.getApplicationContext().getPackageName(), data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start from a context that is not an activity.
        return newTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }

    private boolean isCompleteApkFile(Context context, String mApkPath) {
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, which is
        // how a partial download is told apart from a finished one.
        return context.getApplicationContext().getPackageManager().getPackageArchiveInfo(mApkPath, PackageManager.GET_ACTIVITIES) != null;
    }

}
