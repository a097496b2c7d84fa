/*
 * Binds BlockActivity's ten view fields to the views with matching ids and clears them again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one accepts
 * any root view. unbind nulls the same fields, so the activity no longer holds the views.
 */
package com.dalronia.wlw;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BlockActivity target;

  public BlockActivity_ViewBinding(BlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlockActivity_ViewBinding(BlockActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted string names the field in that error.
    target.block_header = Utils.findRequiredViewAsType(source, R.id.block_header, "field 'block_header'", RecyclerView.class);
    target.block_area = Utils.findRequiredViewAsType(source, R.id.block_area, "field 'block_area'", TextView.class);
    target.product_category = Utils.findRequiredViewAsType(source, R.id.product_category, "field 'product_category'", TextView.class);
    target.person_charge = Utils.findRequiredViewAsType(source, R.id.person_charge, "field 'person_charge'", TextView.class);
    target.weather_city = Utils.findRequiredViewAsType(source, R.id.weather_city, "field 'weather_city'", TextView.class);
    target.weather_cond = Utils.findRequiredViewAsType(source, R.id.weather_cond, "field 'weather_cond'", TextView.class);
    target.weather_qlty = Utils.findRequiredViewAsType(source, R.id.weather_qlty, "field 'weather_qlty'", TextView.class);
    target.weather_tmp = Utils.findRequiredViewAsType(source, R.id.weather_tmp, "field 'weather_tmp'", TextView.class);
    target.tab_group = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tab_group'", RadioGroup.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    BlockActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list of fields must match the one in the constructor, or a view would stay referenced
    // after unbind.
    target.block_header = null;
    target.block_area = null;
    target.product_category = null;
    target.person_charge = null;
    target.weather_city = null;
    target.weather_cond = null;
    target.weather_qlty = null;
    target.weather_tmp = null;
    target.tab_group = null;
    target.view_pager = null;
  }
}
