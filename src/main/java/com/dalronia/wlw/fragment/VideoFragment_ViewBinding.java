/*
 * Binds VideoFragment's list, search field and four weather TextViews to the views with matching
 * ids under a source view, and sets those fields back to null on unbind.
 */
package com.dalronia.wlw.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalronia.wlw.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.edit_text_search_1 = Utils.findRequiredViewAsType(source, R.id.edit_text_search_1, "field 'edit_text_search_1'", TextView.class);
    target.weatherTmp = Utils.findRequiredViewAsType(source, R.id.weather_tmp, "field 'weatherTmp'", TextView.class);
    target.weatherCond = Utils.findRequiredViewAsType(source, R.id.weather_cond, "field 'weatherCond'", TextView.class);
    target.weatherQlty = Utils.findRequiredViewAsType(source, R.id.weather_qlty, "field 'weatherQlty'", TextView.class);
    target.weatherCity = Utils.findRequiredViewAsType(source, R.id.weather_city, "field 'weatherCity'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the views.
    target.recyclerView = null;
    target.edit_text_search_1 = null;
    target.weatherTmp = null;
    target.weatherCond = null;
    target.weatherQlty = null;
    target.weatherCity = null;
  }
}
