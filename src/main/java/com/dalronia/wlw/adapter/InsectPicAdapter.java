/*
 * Shows a grid or list of pictures, loading each InsectPicInfo's URL into an ImageView with Glide.
 * The adapter's context is passed to each holder for the Glide request.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.InsectPicInfo;

public class InsectPicAdapter extends RecyclerArrayAdapter<InsectPicInfo> {
    public InsectPicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsectPicViewHolder(parent, getContext());
    }

    private class InsectPicViewHolder extends BaseViewHolder<InsectPicInfo> {
        private final ImageView image = $(R.id.insect_pic);
        private final Context context;

        public InsectPicViewHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.image_item_layout);
            this.context = context;
        }

        @Override
        public void setData(InsectPicInfo data) {
            // Glide loads the image off the UI thread and sets it into the view. Each new bind
            // replaces the previous request for this view.
            Glide.with(context).load(data.getPicUrl()).into(image);
        }
    }
}
