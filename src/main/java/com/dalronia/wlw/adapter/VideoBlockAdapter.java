/*
 * Shows cameras as block-style rows that play inside the row. The play button gives the row's
 * player and item to the shared VideoPlayListener, and the stop button passes the player to stop
 * and resets the row. Between those two calls a toggle opens and closes the pan-tilt-zoom panel,
 * whose direction pad and two zoom buttons report each press and release to the listener. Each
 * bind stops playback left over from the row's previous item and retags every control, so listener
 * calls name the camera the row now shows.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIPlayer;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.listener.VideoPlayListener;
import com.dalronia.wlw.view.PTZView;

public class VideoBlockAdapter extends RecyclerArrayAdapter<VideoInfoResponse> {

    /**
     * Set once for all rows. When it is null, no play, stop, direction or zoom call is made and
     * the row's views keep their state.
     */
    private VideoPlayListener listener;

    public VideoBlockAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoBlockViewHolder(parent);
    }

    public void setOnItemVideoPlay(VideoPlayListener listener) {
        this.listener = listener;
    }

    private class VideoBlockViewHolder extends BaseViewHolder<VideoInfoResponse> {

        /**
         * The base constructor has inflated the block layout by the time these initializers run,
         * so the lookups succeed.
         */
        private final TextView video_title = $(R.id.video_title);
        private final TextView video_stop = $(R.id.video_stop);
        private final View video_play = $(R.id.video_play);
        private final View video_play_mask = $(R.id.video_play_mask);
        private final ImageView video_ptz_control = $(R.id.video_ptz_control);
        private final View ptz_container = $(R.id.ptz_container);
        private EZUIPlayer player_ui;

        private final RelativeLayout player_ui_container;
        private final PTZView ptz_control_panel;
        private final View ptz_zoom_in, ptz_zoom_out;


        /**
         * Mirrors whether the PTZ panel is open. The stop handler clears it when it hides the
         * panel.
         */
        private boolean ptzControl = false;

        public VideoBlockViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_block_layout);
            ptz_container.setVisibility(View.GONE);
            this.player_ui = $(R.id.player_ui);

            this.player_ui_container = $(R.id.player_ui_container);


            this.ptz_control_panel = $(R.id.ptz_control_panel);
            this.ptz_zoom_in = $(R.id.ptz_zoom_in);
            this.ptz_zoom_out = $(R.id.ptz_zoom_out);

            video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item comes from the tag set during binding, not from a captured
                    // position.
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();
                    if (listener != null) {
                        listener.play(player_ui, res);
                        // The player is shown and the mask hidden only after the listener has been
                        // asked to play.
                        player_ui_container.setVisibility(View.VISIBLE);
                        video_play_mask.setVisibility(View.INVISIBLE);
                        video_ptz_control.setClickable(true);
                        video_ptz_control.setImageResource(R.mipmap.playview_icon_yuntai_nor);
                    }
                }
            });
            video_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.stop(player_ui);
                        player_ui_container.setVisibility(View.INVISIBLE);
                        video_play_mask.setVisibility(View.VISIBLE);
                        video_ptz_control.setClickable(false);
                        video_ptz_control.setImageResource(R.mipmap.playview_icon_yuntai_dis);
                        ptz_container.setVisibility(View.GONE);
                        // Without this reset, the first toggle after a restart would close a panel
                        // that is already hidden.
                        ptzControl = false;
                    }
                }
            });
            video_ptz_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps count only while playing, the span in which play has made this view
                    // clickable.
                    if (view.isClickable()) {
                        if (ptzControl) {
                            video_ptz_control.setImageResource(R.mipmap.playview_icon_yuntai_nor);
                            ptz_container.setVisibility(View.GONE);
                        } else {
                            video_ptz_control.setImageResource(R.mipmap.playview_icon_yuntai_p);
                            ptz_container.setVisibility(View.VISIBLE);
                        }
                        ptzControl = !ptzControl;
                    }
                }
            });
            // Attaching the click listener above made the view clickable as a side effect, so it
            // is switched off here until play.
            video_ptz_control.setClickable(false);

            ptz_control_panel.setOnDirectionChangedListener(new PTZView.DirectionChangedListener() {
                @Override
                public void onDirectionChanged(PTZView view, int oldDirection, int curDirection) {
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();
                    if (listener != null) {
                        // The old and new directions are passed on unchanged, together with the
                        // row's item.
                        listener.ptzDirection(view, res, oldDirection, curDirection);
                    }
                }
            });

            ptz_zoom_in.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // If the button is disabled, the touch is not consumed and no zoom call is
                    // sent.
                    if (!view.isEnabled()) {
                        return false;
                    }
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();

                    // A press and hold sends two calls: NONE to ZOOM_IN on press, then ZOOM_IN to
                    // NONE on release or cancel. Other actions are ignored.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (listener != null) {
                                listener.ptzZoom(view, res, PTZView.NONE, PTZView.ZOOM_IN);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            if (listener != null) {
                                listener.ptzZoom(view, res, PTZView.ZOOM_IN, PTZView.NONE);
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning true claims the gesture, which is what delivers the release that
                    // stops the zoom.
                    return true;
                }
            });

            ptz_zoom_out.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!view.isEnabled()) {
                        return false;
                    }
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();

                    // Mirrors zoom in: ACTION_DOWN starts ZOOM_OUT, and ACTION_UP or ACTION_CANCEL
                    // returns it to NONE.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (listener != null) {
                                listener.ptzZoom(view, res, PTZView.NONE, PTZView.ZOOM_OUT);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            if (listener != null) {
                                listener.ptzZoom(view, res, PTZView.ZOOM_OUT, PTZView.NONE);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }

        @Override
        public void setData(VideoInfoResponse data) {
            // The base class receives the item first, before the row's own views are reset.
            super.setData(data);
            // A recycled row that still plays another camera is stopped as its stop button does.
            if (player_ui_container.getVisibility() == View.VISIBLE) {
                // Because this only simulates a tap, a row with no listener set keeps showing its
                // player.
                video_stop.performClick();
            }
            video_title.setText(data.getVideoName());
            // Every control that reports an item reads it from its own tag, so all four are
            // updated together.
            video_play.setTag(data);
            ptz_control_panel.setTag(data);
            ptz_zoom_in.setTag(data);
            ptz_zoom_out.setTag(data);
            // Only "ball" cameras keep the PTZ toggle; a null type is treated as not "ball". A
            // recycled row may come from another camera, so both cases are set.
            video_ptz_control.setVisibility("ball".equals(data.getVideoType()) ? View.VISIBLE : View.GONE);
        }
    }
}
