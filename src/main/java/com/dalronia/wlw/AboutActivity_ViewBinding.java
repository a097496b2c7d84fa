/*
 * Fills AboutActivity's @BindView fields by looking up each view by id, and nulls them again on
 * unbind. The target-only constructor searches the window's decor view. Each lookup is required,
 * so a missing id or a wrong view type fails during construction.
 */
package com.dalronia.wlw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Using the decor view as the root covers the whole window, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.app_status_text = Utils.findRequiredViewAsType(source, R.id.app_status_text, "field 'app_status_text'", TextView.class);
    target.app_status = Utils.findRequiredViewAsType(source, R.id.app_status, "field 'app_status'", TextView.class);
    target.app_icon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'app_icon'", ImageView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.version_name = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_update_line = Utils.findRequiredViewAsType(source, R.id.app_update_line, "field 'app_update_line'", LinearLayout.class);
    target.app_yinsi = Utils.findRequiredViewAsType(source, R.id.app_yinsi, "field 'app_yinsi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call hits the check
    // above.
    this.target = null;

    target.app_status_text = null;
    target.app_status = null;
    target.app_icon = null;
    target.app_name = null;
    target.version_name = null;
    target.toolbar = null;
    target.app_update_line = null;
    target.app_yinsi = null;
  }
}
