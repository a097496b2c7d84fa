/*
 * Shows the name, first role and email from a UserInfoResponse passed as a Serializable extra. The
 * toolbar's navigation button closes the screen.
 */
package com.dalronia.wlw;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dalronia.wlw.base.BaseActivity;
import com.dalronia.wlw.bean.res.UserInfoResponse;

/**
 * Shows the user handed over by the user tab. A null user (tapped before the first reply) leaves
 * the rows empty.
 */
public class UserInfoActivity extends BaseActivity {

    public static void startActivity(Context context, UserInfoResponse userInfo){
        Intent intent = new Intent(context, UserInfoActivity.class);
        // The key must match the one initView reads with getSerializableExtra, and the object is
        // cast back to UserInfoResponse there.
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.role_name)
    TextView roleName;
    @BindView(R.id.user_email)
    TextView userEmail;

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        UserInfoResponse userInfo = (UserInfoResponse) getIntent().getSerializableExtra("userInfo");
        if (userInfo != null){
            userName.setText(userInfo.getUserName());
            // Only the first role is shown. A null or empty role list leaves that row as the
            // layout defines it.
            if (userInfo.getRoles() != null && userInfo.getRoles().size() > 0){
                roleName.setText(userInfo.getRoles().get(0));
            }
            userEmail.setText(userInfo.getUserEmail());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
