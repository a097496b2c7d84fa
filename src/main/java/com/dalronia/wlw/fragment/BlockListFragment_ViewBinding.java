/*
 * Binds the seven view fields of the block list fragment. The constructor finds each by id in the
 * given source view, requiring it to exist and to match the field's type, and unbind sets all
 * seven back to null. Unlike the dialog bindings, there is no single-argument constructor, so the
 * caller supplies the source view.
 */
package com.dalronia.wlw.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalronia.wlw.R;

public class BlockListFragment_ViewBinding implements Unbinder {
  private BlockListFragment target;

  public BlockListFragment_ViewBinding(BlockListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.textSearch1 = Utils.findRequiredViewAsType(source, R.id.edit_text_search_1, "field 'textSearch1'", TextView.class);
    target.searchClear1 = Utils.findRequiredViewAsType(source, R.id.search_clear_1, "field 'searchClear1'", TextView.class);
    target.weatherTmp = Utils.findRequiredViewAsType(source, R.id.weather_tmp, "field 'weatherTmp'", TextView.class);
    target.weatherCond = Utils.findRequiredViewAsType(source, R.id.weather_cond, "field 'weatherCond'", TextView.class);
    target.weatherQlty = Utils.findRequiredViewAsType(source, R.id.weather_qlty, "field 'weatherQlty'", TextView.class);
    target.weatherCity = Utils.findRequiredViewAsType(source, R.id.weather_city, "field 'weatherCity'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockListFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textSearch1 = null;
    target.searchClear1 = null;
    target.weatherTmp = null;
    target.weatherCond = null;
    target.weatherQlty = null;
    target.weatherCity = null;
  }
}
