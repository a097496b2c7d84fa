/*
 * Lists cameras as rows that play in place. A row's play button gives its embedded player and the
 * row's item to a shared VideoPlayListener, and its stop button passes the player to stop and
 * resets the row. A per-row flag tracks whether the pan-tilt-zoom panel is open, and the toggle
 * for that panel works only between play and stop. The direction pad and zoom buttons forward each
 * press and release to the listener, together with the item stored in their tags. setData retags
 * every control and stops playback left over from the row's previous item, so each listener call
 * names the camera the row now shows.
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

public class VideoAdapter extends RecyclerArrayAdapter<VideoInfoResponse> {

    /**
     * One listener is shared by every row. While it is null, play, stop, direction and zoom
     * actions do nothing, and that includes their changes to the row's visibility.
     */
    private VideoPlayListener listener;

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(parent);
    }

    public void setOnItemVideoPlay(VideoPlayListener listener) {
        this.listener = listener;
    }

    private class VideoViewHolder extends BaseViewHolder<VideoInfoResponse> {

        /**
         * These initializers run right after the super constructor inflates the row layout, so $
         * can already find the views.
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
         * True while the PTZ panel is shown. Stop resets it, so a new playback starts with the
         * panel closed.
         */
        private boolean ptzControl = false;

        public VideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_layout);
            ptz_container.setVisibility(View.GONE);
            this.player_ui = $(R.id.player_ui);

            this.player_ui_container = $(R.id.player_ui_container);


            this.ptz_control_panel = $(R.id.ptz_control_panel);
            this.ptz_zoom_in = $(R.id.ptz_zoom_in);
            this.ptz_zoom_out = $(R.id.ptz_zoom_out);

            video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is set in setData, so the item played is the one the row currently
                    // shows.
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();
                    if (listener != null) {
                        listener.play(player_ui, res);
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
                        // Clearing the flag keeps it in step with the panel just hidden, so the
                        // next toggle opens the panel again.
                        ptzControl = false;
                    }
                }
            });
            video_ptz_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before play and after stop the toggle is not clickable, so taps then change
                    // nothing.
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
            // Setting a click listener makes a view clickable, so clickability is switched off
            // afterwards and stays off until play.
            video_ptz_control.setClickable(false);

            ptz_control_panel.setOnDirectionChangedListener(new PTZView.DirectionChangedListener() {
                @Override
                public void onDirectionChanged(PTZView view, int oldDirection, int curDirection) {
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();
                    if (listener != null) {
                        // The panel's old and new directions are passed on unchanged, together
                        // with the row's item.
                        listener.ptzDirection(view, res, oldDirection, curDirection);
                    }
                }
            });

            ptz_zoom_in.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A disabled button passes the touch on and sends no zoom calls.
                    if (!view.isEnabled()) {
                        return false;
                    }
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();

                    // Holding the button gives two calls: NONE to ZOOM_IN on press, then ZOOM_IN
                    // back to NONE on release or cancel. Moves in between are ignored.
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
                    // Consuming the touch lets the button receive the later release, which ends
                    // the zoom.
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

                    // Pressing and releasing pair up as for zoom in, with ZOOM_OUT as the active
                    // state.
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
            // A recycled row that still plays another camera is stopped as its stop button does.
            if (player_ui_container.getVisibility() == View.VISIBLE) {
                // performClick runs the stop handler, so with no listener set the row stays in its
                // playing layout.
                video_stop.performClick();
            }
            video_title.setText(data.getVideoName());
            // Each control reads its item back from its tag when used, so all four are retagged on
            // every bind.
            video_play.setTag(data);
            ptz_control_panel.setTag(data);
            ptz_zoom_in.setTag(data);
            ptz_zoom_out.setTag(data);
            // The equals call is written this way so a null video type simply hides the PTZ
            // toggle. A recycled row may come from another camera, so both cases are set.
            video_ptz_control.setVisibility("ball".equals(data.getVideoType()) ? View.VISIBLE : View.GONE);
        }
    }
}
