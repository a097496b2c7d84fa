package com.dalronia.wlw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalronia.wlw.R;

/**
 * Binds the fragment's three views from the given source view. Every lookup is required, so a
 * layout without one of these ids, or with a view of another type, fails right here.
 */
public class WaterFertilizerFragment_ViewBinding implements Unbinder {
  private WaterFertilizerFragment target;

  public WaterFertilizerFragment_ViewBinding(WaterFertilizerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'recyclerView3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaterFertilizerFragment target = this.target;
    // unbind may run only once; it nulls every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
  }
}
