/*
 * Binds the pager dialog's ViewPager2 field by looking up view_pager in the source view, which
 * defaults to the dialog's decor view; unbind nulls the field.
 */
package com.dalronia.wlw.dialog;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalronia.wlw.R;

public class PicShowDragDialog_ViewBinding implements Unbinder {
  private PicShowDragDialog target;

  public PicShowDragDialog_ViewBinding(PicShowDragDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicShowDragDialog_ViewBinding(PicShowDragDialog target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PicShowDragDialog target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
  }
}
