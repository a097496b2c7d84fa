/*
 * Binds the search screen's four views onto the activity's fields and clears them again in unbind.
 * Every lookup is required, so a missing id or a view of another type throws in the constructor,
 * and a second unbind throws because target is already null.
 */
package com.dalronia.wlw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class BlockSearchActivity_ViewBinding implements Unbinder {
  private BlockSearchActivity target;

  public BlockSearchActivity_ViewBinding(BlockSearchActivity target) {
    // The decor view is the window's root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BlockSearchActivity_ViewBinding(BlockSearchActivity target, View source) {
    this.target = target;

    // search_bg is found as a plain View, so any view type with this id passes.
    target.search_bg = Utils.findRequiredView(source, R.id.search_bg, "field 'search_bg'");
    target.edit_text_search_2 = Utils.findRequiredViewAsType(source, R.id.edit_text_search_2, "field 'edit_text_search_2'", EditText.class);
    target.search_result = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'search_result'", LinearLayout.class);
    target.recycler_view_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recycler_view_2'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_bg = null;
    target.edit_text_search_2 = null;
    target.search_result = null;
    target.recycler_view_2 = null;
  }
}
