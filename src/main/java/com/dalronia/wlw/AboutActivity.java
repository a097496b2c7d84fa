/*
 * Shows the app's name, icon and version from the installed package, then asks the presenter for
 * the latest version and the app config. When the server reports a higher version code, the update
 * row and label open a confirm dialog that starts or resumes an APK download through
 * DownloadManager. The download id is kept in ShareConfigUtils between visits, so a later tap
 * checks the existing download's state instead of downloading again. A completion broadcast
 * receiver opens the installer, and opening the installer clears the stored id. initView must run
 * first because it creates and attaches the presenter whose callbacks set yinsiUrl and the update
 * UI.
 */
package com.dalronia.wlw;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.dalronia.wlw.base.BaseMvpActivity;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.AppVersionResponse;
import com.dalronia.wlw.contract.AppVersionContract;
import com.dalronia.wlw.presenter.AppVersionPresenter;
import com.dalronia.wlw.utils.ApkUtils;
import com.dalronia.wlw.utils.AppUtils;
import com.dalronia.wlw.utils.ShareConfigUtils;
import com.dalronia.wlw.utils.StatusBarUtils;
import com.dalronia.wlw.utils.ToastHelper;

import java.io.File;

public class AboutActivity extends BaseMvpActivity<AppVersionPresenter> implements AppVersionContract.View {


    /**
     * Builds an explicit intent with no extras, so the screen needs nothing from the caller.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built on the first tap and reused afterwards; the row and the label share this one instance,
     * along with the response its positive button captured.
     */
    private AlertDialog alertDialog;
    @BindView(R.id.app_status_text)
    TextView app_status_text;
    @BindView(R.id.app_status)
    TextView app_status;

    @BindView(R.id.app_icon)
    ImageView app_icon;
    @BindView(R.id.app_name)
    TextView app_name;
    @BindView(R.id.version_name)
    TextView version_name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_update_line)
    LinearLayout app_update_line;  // 查看新版
    @BindView(R.id.app_yinsi)
    LinearLayout app_yinsi;


    /**
     * Stays null until onSuccessAppConfig delivers config; the click handler checks for empty, so
     * a tap before the response shows a toast instead of opening WebViewActivity.
     */
    private String yinsiUrl = null;
    /**
     * Set in initView from the app_name string resource and used as the DownloadManager title in
     * executeDownloadApp.
     */
    private String title = "";
    // 下载完成广播，新下载或关闭页面时注销
    private BroadcastReceiver downloadReceiver;



    @Override
    public void initView() {

        StatusBarUtils.setLightStatusBar(mActivity,true);

        setSupportActionBar(toolbar);

        // The presenter is created and attached before any request, so its results can reach
        // onSuccess and onSuccessAppConfig on this view.
        mPresenter = new AppVersionPresenter();
        mPresenter.attachView(this);

        // 网络连接获取
        mPresenter.getLastVersion();
        mPresenter.getAppConfigInfo("");
        // 本地信息get
        app_name.setText(AppUtils.getAppName(this));
        // The icon is only replaced when a bitmap comes back; otherwise the layout's default image
        // stays.
        Bitmap appIconBitmap = AppUtils.getBitmap(this);
        if (appIconBitmap!=null){
            app_icon.setImageBitmap(appIconBitmap);
        }
        version_name.setText(AppUtils.getVersionName(this));


        app_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(yinsiUrl)){
                    ToastHelper.showOther(mActivity,"隐私政策地址不存在");
                }else{
                    WebViewActivity.startActivity(mActivity,yinsiUrl);
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title = getResources().getString(R.string.app_name);

    }

    @Override
    public void onSuccess(final ApiResult<AppVersionResponse> res) {
        if (res.getCode().equals("success")){
            // An update is offered only for a "success" code with data and a non-null versionCode
            // strictly above the installed one: remote 12 against installed 11 shows "新版本" plus
            // the version name, while equal codes leave the row unchanged and without a click
            // listener.
            if (res.getData()!=null && res.getData().getVersionCode()!=null && res.getData().getVersionCode()>AppUtils.getVersionCode(this)){
                app_status_text.setText(String.format("新版本%s",res.getData().getVersionName()));
                app_status.setText("更新");
                app_update_line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Whichever view is tapped first creates the dialog; later taps on either
                        // view just show it again.
                        if (alertDialog == null) {
                            alertDialog = new AlertDialog.Builder(mActivity)
                                    .setTitle("app更新")
                                    .setMessage("是否确定更新")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            executeDownloadApp( res);
                                        }
                                    }).setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).create(); // 创建AlertDialog对象
                        }
                        alertDialog.show();
                    }
                });

                // The label repeats the row's behavior, so tapping either one leads to the same
                // confirm dialog.
                app_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (alertDialog == null) {
                            alertDialog = new AlertDialog.Builder(mActivity)
                                    .setTitle("app更新")
                                    .setMessage("是否确定更新")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            executeDownloadApp( res);
                                        }
                                    }).setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).create(); // 创建AlertDialog对象
                        }


                        alertDialog.show();

                    }
                });


            }

        }
    }

    @Override
    public void onSuccessAppConfig(ApiResult<AppConfigResponse> res) {
        // The URL is stored only for a "success" code with data present; otherwise yinsiUrl keeps
        // its previous value.
        if (res.getCode().equals("success")){
            if (res.getData()!=null){

                yinsiUrl = res.getData().getYinsiUrl();

            }

        }

    }

    /**
     * The stored id decides the path: 0 means no earlier download, so a new one starts; any other
     * id is queried first so an active or finished download is reused instead of being repeated.
     */
    private void executeDownloadApp(ApiResult<AppVersionResponse> res) {
        //下载任务id
        Long downloadId = ShareConfigUtils.getAppDownloadId();

        //如果任务id不为0，即之前下载过，则查询下载状态
        if (downloadId!= 0) {
            //获取下载任务状态码，可通过返回的状态码，判断具体的下载情况
            //下载任务状态码共5种：
            //如：STATUS_RUNNING:2、STATUS_PENDING:1、STATUS_PAUSED:4、STATUS_SUCCESSFUL:8、STATUS_FAILED:16，
            int status = ApkUtils.downloadQueryStatus(mActivity, downloadId);
            // Paused, pending and running only show a toast, a finished download goes straight to
            // the installer, and failed or unknown statuses fall through to a fresh download.
            switch (status) {
                case DownloadManager.STATUS_PAUSED://暂停
                case DownloadManager.STATUS_PENDING://等待
                case DownloadManager.STATUS_RUNNING://运行
                    //正在下载提醒
                    Toast.makeText(mActivity, "下载中", Toast.LENGTH_SHORT).show();
                    return;
                case DownloadManager.STATUS_SUCCESSFUL://完成
                    //下载完成安装APK
                    openApk(ApkUtils.downloadApkFileName(mActivity, downloadId));
                    return;
                case DownloadManager.STATUS_FAILED://失败
                // The old id is cleared before downloading again; the file name comes from the
                // version name, so "2.1" gives "wlw-android-2.1.apk".
                default://清除已下载的内容，重新下载
                    ShareConfigUtils.clearAppDownloadId();
                    Toast.makeText(mActivity, "更新app中", Toast.LENGTH_SHORT).show();

                    downloadId = ApkUtils.downloadApk(mActivity, title, res.getData().getUrl(),"wlw-android-"+ res.getData().getVersionName() + ".apk");
                    downloadListener(downloadId);
                    return;
            }
        } else {
            // With no stored id the download starts directly, and downloadListener saves the new
            // id.
            Toast.makeText(mActivity, "更新app中", Toast.LENGTH_SHORT).show();
            downloadId = ApkUtils.downloadApk(mActivity, title, res.getData().getUrl(),"wlw-android-"+ res.getData().getVersionName() + ".apk");
            downloadListener(downloadId);
        }
    }

    /**
     * 监听下载状态
     */
    private void downloadListener(final long id) {
        //保存下载任务id
        ShareConfigUtils.setAppDownloadId(id);
        //注册广播监听系统的下载完成事件。
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Any previous receiver is removed so that only the latest download id is listened for and
        // the same receiver is never registered twice.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The lookup falls back to -1 when the extra is absent; only a broadcast carrying
                // the saved id opens the installer.
                long ID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == ID) {
                    String fileSavePath = ApkUtils.downloadApkFileName(mActivity, id);
                    openApk(fileSavePath);
                }
            }
        };
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the receiver from outliving the activity; the stored id stays,
        // so the next visit can query the download's status.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    /**
     * 安装app
     */
    private void openApk(String fileSavePath) {
        // With no path there is no install, and the stored id is kept, so the next tap queries the
        // same download again.
        if (TextUtils.isEmpty(fileSavePath)){
            return;
        }
        Uri uri = Uri.parse(fileSavePath);
        File file = new File(uri.getPath());
        String absolutePath = file.getAbsolutePath();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N, file URIs cannot be passed to other apps, so a FileProvider content URI
        // with a temporary read grant lets the installer read the APK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, "com.dalronia.wlw.fileprovider", new File(absolutePath));
            //Granting Temporary Permissions to a URI
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);

        // Clearing the id after launching the installer means the next update tap starts a new
        // download instead of reopening this file.
        ShareConfigUtils.clearAppDownloadId();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
