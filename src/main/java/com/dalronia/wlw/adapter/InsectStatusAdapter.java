/*
 * Lists status entries for an insect device. An entry whose type is "text" uses a label-and-text
 * layout; any other type uses a label-and-icon layout. The layout id returned by getViewType is
 * also the view type, so the holder knows which child views exist. setData then repeats the same
 * type test, so it only touches the views that were found.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.InsectStatusInfo;

public class InsectStatusAdapter extends RecyclerArrayAdapter<InsectStatusInfo> {
    public InsectStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The type must be non-null because equals is called on it; anything other than "text",
        // including a different case, gets the icon layout.
        if (getItem(position).getType().equals("text")) {
            return R.layout.label_value_text_layout;
        } else {
            return R.layout.label_value_icon_layout;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsectStatusViewHolder(parent, viewType);
    }

    private class InsectStatusViewHolder extends BaseViewHolder<InsectStatusInfo> {

        /**
         * Only the fields for the inflated layout are assigned; the others stay null.
         */
        private TextView labelValue;
        private ImageView labelIcon;
        private TextView labelText;

        public InsectStatusViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
            if (viewType == R.layout.label_value_icon_layout) {
                labelValue = $(R.id.label_value);
                labelIcon = $(R.id.label_icon);
            }
            if (viewType == R.layout.label_value_text_layout) {
                labelValue = $(R.id.label_value);
                labelText = $(R.id.label_text);
            }
        }

        @Override
        public void setData(InsectStatusInfo data) {
            if (data.getType().equals("text")) {
                labelValue.setText(data.getEquipmentName());
                labelText.setText(String.format("%s", data.getValue()));
            } else {
                labelValue.setText(data.getEquipmentName());
                // The icon shows "on" only when the value equals the Double 1.0; 0.0 or any other
                // value shows "off".
                if (data.getValue().equals(1D)) {
                    labelIcon.setBackgroundResource(R.mipmap.device_status_on_1);
                } else {
                    labelIcon.setBackgroundResource(R.mipmap.device_status_off_1);
                }
            }
        }
    }
}
