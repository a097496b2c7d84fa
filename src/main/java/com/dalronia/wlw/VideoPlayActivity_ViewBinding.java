/*
 * Looks up the player, the back button and the title view by id in a root view and stores them in
 * a VideoPlayActivity's fields. unbind clears those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.dalronia.wlw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezvizuikit.open.EZUIPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // The activity's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.mEZUIPlayer = Utils.findRequiredViewAsType(source, R.id.player_ui, "field 'mEZUIPlayer'", EZUIPlayer.class);
    target.btn_back = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEZUIPlayer = null;
    target.btn_back = null;
    target.video_title = null;
  }
}
