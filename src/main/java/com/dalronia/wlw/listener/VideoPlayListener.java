package com.dalronia.wlw.listener;

import android.view.View;

import com.ezvizuikit.open.EZUIPlayer;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.view.PTZView;

/**
 * Player start/stop plus pan-tilt and zoom callbacks; each of these carries the target video's
 * info and the previous and new direction or zoom code (PTZView.NONE for none).
 */
public interface VideoPlayListener {
    void play(EZUIPlayer ezuiPlayer, VideoInfoResponse videoInfoResponse);

    void stop(EZUIPlayer ezuiPlayer);

    void ptzDirection(PTZView ptzView, VideoInfoResponse videoInfoResponse, int oldDirection, int curDirection);

    void ptzZoom(View v, VideoInfoResponse videoInfoResponse, int oldZoom, int curZoom);
}
