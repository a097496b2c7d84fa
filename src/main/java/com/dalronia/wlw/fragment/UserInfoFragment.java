/*
 * Shows the signed-in user's name, first role and email, and opens the profile, about and login
 * screens. initView attaches the presenter, requests the user data and hooks up three buttons and
 * pull-to-refresh. onSuccess fills the text views and keeps the reply in userInfo for the profile
 * button. Logging out clears the stored token and push alias, then opens the login screen.
 */
package com.dalronia.wlw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalronia.wlw.AboutActivity;
import com.dalronia.wlw.LoginActivity;
import com.dalronia.wlw.R;
import com.dalronia.wlw.UserInfoActivity;
import com.dalronia.wlw.base.BaseMvpFragment;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.UserInfoResponse;
import com.dalronia.wlw.contract.UserInfoContract;
import com.dalronia.wlw.presenter.UserInfoPresenter;
import com.dalronia.wlw.utils.ScreenUtils;
import com.dalronia.wlw.utils.ShareConfigUtils;

public class UserInfoFragment extends BaseMvpFragment<UserInfoPresenter>
        implements
        UserInfoContract.View,
        View.OnClickListener{

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.role_name)
    TextView roleName;
    @BindView(R.id.user_email)
    TextView userEmail;

    @BindView(R.id.btn_user)
    View btnUser;
    @BindView(R.id.btn_about)
    View btnAbout;
    @BindView(R.id.logout)
    View logout;

    /**
     * Last successful user data, handed to the profile screen; it stays null until the first
     * successful reply.
     */
    private UserInfoResponse userInfo;

    @Override
    protected void initView(View view) {
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);

        mPresenter.getUserInfo();

        btnUser.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        logout.setOnClickListener(this);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getUserInfo();
                // The spinner stops right after the request is sent, not when the reply arrives.
                swipe_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume rather than once in initView, so the status bar turns
        // transparent each time this screen comes back to the front.
        ScreenUtils.setStatusBarTransparent(mActivity.getWindow());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onSuccess(ApiResult<UserInfoResponse> res) {
        // A reply with another code, or with no data, leaves the text views and userInfo as they
        // were.
        if(res.getCode().equals("success") && res.getData() != null){
            userInfo = res.getData();

            if(res.getData().getUserName() == null){
                userName.setText("-");
            } else {
                userName.setText(res.getData().getUserName());
            }

            // An empty role list counts as missing, like null. With several roles, only the first
            // is shown.
            if(res.getData().getRoles() == null || res.getData().getRoles().size() == 0){
                roleName.setText("-");
            } else {
                String role = res.getData().getRoles().get(0);
                roleName.setText(role);
            }


            if(res.getData().getUserEmail() == null){
                userEmail.setText("-");
            } else {
                userEmail.setText(res.getData().getUserEmail());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_user:
                // userInfo is still null here if no successful reply has arrived yet.
                UserInfoActivity.startActivity(mActivity, userInfo);
                break;
            case R.id.btn_about:
                AboutActivity.startActivity(mActivity);
                break;
            case R.id.logout:
                // The token is cleared before the login screen opens. Then the stored push alias
                // id is cleared and the alias is removed from JPush for this device.
                ShareConfigUtils.clearToken(mActivity);
                LoginActivity.startActivity(mActivity);
                ShareConfigUtils.clearJPushAliasEnterpriseId(mActivity);
                JPushInterface.deleteAlias(mActivity, 2);
                break;
        }
    }
}
