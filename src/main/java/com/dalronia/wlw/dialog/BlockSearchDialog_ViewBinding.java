/*
 * Binds the search dialog's views. The constructor looks up search_bg and edit_text_search_2 by id
 * in the source view, which defaults to the dialog's window decor view, and stores them in the
 * dialog's fields; unbind clears those fields.
 */
package com.dalronia.wlw.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalronia.wlw.R;

public class BlockSearchDialog_ViewBinding implements Unbinder {
  private BlockSearchDialog target;

  public BlockSearchDialog_ViewBinding(BlockSearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlockSearchDialog_ViewBinding(BlockSearchDialog target, View source) {
    this.target = target;

    target.search_bg = Utils.findRequiredView(source, R.id.search_bg, "field 'search_bg'");
    target.edit_text_search_2 = Utils.findRequiredViewAsType(source, R.id.edit_text_search_2, "field 'edit_text_search_2'", EditText.class);
  }

  @Override
  public void unbind() {
    BlockSearchDialog target = this.target;
    // A second unbind call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_bg = null;
    target.edit_text_search_2 = null;
  }
}
