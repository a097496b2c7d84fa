/*
 * Binds seven views of the user info fragment from the given source view and nulls them again in
 * unbind. Every lookup is required, so a layout without one of these ids, or with a view of
 * another type, fails in the constructor.
 */
package com.dalronia.wlw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalronia.wlw.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    // btnUser, btnAbout and logout are found as plain Views, so any view type with these ids
    // passes; no click listeners are set here.
    target.btnUser = Utils.findRequiredView(source, R.id.btn_user, "field 'btnUser'");
    target.btnAbout = Utils.findRequiredView(source, R.id.btn_about, "field 'btnAbout'");
    target.logout = Utils.findRequiredView(source, R.id.logout, "field 'logout'");
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // unbind may run only once; it nulls every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the check above and throws.
    this.target = null;

    target.swipe_refresh = null;
    target.userName = null;
    target.roleName = null;
    target.userEmail = null;
    target.btnUser = null;
    target.btnAbout = null;
    target.logout = null;
  }
}
