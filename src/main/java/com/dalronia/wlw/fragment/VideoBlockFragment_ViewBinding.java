package com.dalronia.wlw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalronia.wlw.R;

/**
 * Binds the fragment's list view from the given source view. The lookup is required, so a layout
 * without this id, or with a view of another type, fails right here.
 */
public class VideoBlockFragment_ViewBinding implements Unbinder {
  private VideoBlockFragment target;

  public VideoBlockFragment_ViewBinding(VideoBlockFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoBlockFragment target = this.target;
    // unbind may run only once; it nulls every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
