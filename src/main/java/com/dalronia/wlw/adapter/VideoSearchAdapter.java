/*
 * Lists cameras found by a search, with each row showing the camera's name and its block and
 * region names. Tapping a row's play area asks the shared VideoPlayListener to play that item,
 * passing null in place of a player view.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.listener.VideoPlayListener;

public class VideoSearchAdapter extends RecyclerArrayAdapter<VideoInfoResponse> {

    private VideoPlayListener listener;
    public VideoSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Every row uses one layout, and its resource id serves as the view type.
        // OnCreateViewHolder passes that type on to the holder as the layout to inflate.
        return R.layout.video_search_item;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoSearchViewHolder(parent, viewType);
    }

    public void setOnItemVideoPlay(VideoPlayListener listener) {
        this.listener = listener;
    }

    private class VideoSearchViewHolder extends BaseViewHolder<VideoInfoResponse> {
        private final TextView videoTitle = $(R.id.video_title);
        private final TextView blockName = $(R.id.block_name);
        private final TextView regionName = $(R.id.region_name);
        private final LinearLayout videoPlay = $(R.id.video_play);
        public VideoSearchViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);

            videoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag set in setData tells which item to play. With no listener set, the
                    // tap does nothing.
                    VideoInfoResponse res = (VideoInfoResponse) view.getTag();
                    if (listener != null) {
                        listener.play(null, res);
                    }
                }
            });
        }

        @Override
        public void setData(VideoInfoResponse data) {
            videoTitle.setText(data.getVideoName());
            blockName.setText(data.getBlockName());
            regionName.setText(data.getRegionName());
            // Retagging on each bind keeps a recycled row from playing the item it showed before.
            videoPlay.setTag(data);
        }
    }
}
