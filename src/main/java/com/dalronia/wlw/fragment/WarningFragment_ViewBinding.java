package com.dalronia.wlw.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalronia.wlw.R;

/**
 * Binds the fragment's two views from the given source view. Every lookup is required, so a
 * layout without one of these ids, or with a view of another type, fails right here.
 */
public class WarningFragment_ViewBinding implements Unbinder {
  private WarningFragment target;

  public WarningFragment_ViewBinding(WarningFragment target, View source) {
    this.target = target;

    target.spinnerDeviceType = Utils.findRequiredViewAsType(source, R.id.spinner_device_type, "field 'spinnerDeviceType'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    WarningFragment target = this.target;
    // unbind may run only once; it nulls every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerDeviceType = null;
    target.recyclerView = null;
  }
}
