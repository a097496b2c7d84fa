package com.dalronia.wlw.listener;

import android.view.View;

import com.ezvizuikit.open.EZUIPlayer;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.view.PTZView;

/**
 * Player start/stop plus pan-tilt and zoom callbacks; each of these carries the target video's
 * info, a direction or zoom code, and an action code.
 */
public interface VideoPlayListener {
    void play(EZUIPlayer ezuiPlayer, VideoInfoResponse videoInfoResponse);

    void stop(EZUIPlayer ezuiPlayer);

    void ptzDirection(PTZView ptzView, VideoInfoResponse videoInfoResponse, int direction, int action);

    void ptzZoom(View v, VideoInfoResponse videoInfoResponse, int zoomType, int action);
}
