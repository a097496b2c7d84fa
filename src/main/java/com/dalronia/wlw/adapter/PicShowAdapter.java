/*
 * Shows pictures in a dialog list, loading each PicShowInfo's URL into an ImageView with Glide.
 * The adapter keeps the dialog it was created with and passes it, along with the context, to each
 * holder.
 */
package com.dalronia.wlw.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.PicShowInfo;

public class PicShowAdapter extends RecyclerArrayAdapter<PicShowInfo> {

    private final Dialog dialog;

    public PicShowAdapter(Context context, Dialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The same dialog instance goes to every holder this adapter creates.
        return new PicShowViewHolder(parent, getContext(), dialog);
    }

    private class PicShowViewHolder extends BaseViewHolder<PicShowInfo> {
        private final ImageView pic = $(R.id.insect_pic);
        private final Context context;

        public PicShowViewHolder(ViewGroup parent, Context context, Dialog dialog) {
            super(parent, R.layout.image_item_show_layout);
            this.context = context;
            // The picture gets a click listener whose handler has no body, so taps on it run no
            // code.
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void setData(PicShowInfo data) {
            // Glide loads the image asynchronously; each rebind replaces the previous request for
            // this view.
            Glide.with(context).load(data.getPicUrl()).into(pic);
        }
    }
}
