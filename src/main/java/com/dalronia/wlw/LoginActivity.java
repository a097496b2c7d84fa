/*
 * Entry screen. initView checks for a stored token first; with one it forwards to MainActivity and
 * finishes. Without one it creates the presenter, shows YinSiDialog on first start, requests the
 * app config, and wires the login button and the yinsi link. The config reply sets yinsiUrl, which
 * the yinsi link opens in WebViewActivity. A successful login reply stores the access token and
 * opens MainActivity; any other reply only shows a toast.
 */
package com.dalronia.wlw;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalronia.wlw.base.BaseMvpActivity;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.TokenInfoResponse;
import com.dalronia.wlw.contract.LoginContract;
import com.dalronia.wlw.dialog.YinSiDialog;
import com.dalronia.wlw.presenter.LoginPresenter;
import com.dalronia.wlw.utils.ShareConfigUtils;
import com.dalronia.wlw.utils.ToastHelper;

/**
 * Launcher. With a stored token it forwards to MainActivity at once; otherwise it asks for account
 * and password and stores the token login/in returns.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Also called with the application context (needLogin reply) and from log out, which leaves
     * the home screen open, hence a new, cleared task. The stored token goes first, so the login
     * form shows instead of forwarding to MainActivity.
     */
    public static void startActivity(Context context){
        ShareConfigUtils.clearToken(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.yinsi)
    TextView yinsi;

    /**
     * Stays null until onSuccessAppConfig fills it. A tap on the yinsi link before then shows a
     * toast instead of opening a page.
     */
    private String yinsiUrl = null;

    @Override
    public void initView() {
        mSwipeBackHelper.setSwipeBackEnable(false);

        // finish and return happen before the presenter exists, so no request is made on this
        // path.
        if (!TextUtils.isEmpty(ShareConfigUtils.getToken(this))){
            MainActivity.startActivity(mActivity);
            finish();
            return;
        }

        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        // 首次启动显示隐私政策
        if (!Boolean.TRUE.equals(ShareConfigUtils.getYinSiIsRead())){
            YinSiDialog.show(this);
            // The flag is set right after the dialog is shown, not when it closes, so the dialog
            // appears only once however it is dismissed.
            ShareConfigUtils.setYinSiIsRead(true);
        }

        mPresenter.getAppConfigInfo("");

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Account and password are sent exactly as typed; no local check is made here.
                mPresenter.login(account.getText().toString(), password.getText().toString());
            }
        });

        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(yinsiUrl)){
                    ToastHelper.showOther(mActivity,"隐私政策地址不存在");
                }else{
                    WebViewActivity.startActivity(mActivity,yinsiUrl);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onSuccess(ApiResult<TokenInfoResponse> res) {
        // The token is stored before MainActivity starts, so a later launch skips this form.
        if (res.getCode().equals("success") && res.getData() != null){
            ShareConfigUtils.setToken(this, res.getData().getAccessToken());
            MainActivity.startActivity(mActivity);
            finish();
        }else{
            ToastHelper.showOther(mActivity,"登录失败");
        }
    }

    @Override
    public void onSuccessAppConfig(ApiResult<AppConfigResponse> res) {
        // If the config reply fails, yinsiUrl stays null and the link keeps showing its toast.
        if (res.getCode().equals("success") && res.getData() != null){
            yinsiUrl = res.getData().getYinsiUrl();
        }
    }
}
