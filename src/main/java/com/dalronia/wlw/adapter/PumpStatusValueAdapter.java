/*
 * Lists pump readings as label and text rows. The equipment name goes in the label, and the value,
 * followed by its unit when there is one, goes in the text.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.PumpStatusValueInfo;

public class PumpStatusValueAdapter extends RecyclerArrayAdapter<PumpStatusValueInfo> {
    public PumpStatusValueAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PumpStatusValueViewHolder(parent, viewType);
    }

    /**
     * A single layout is used, and its resource id is also the view type the holder inflates.
     */
    @Override
    public int getViewType(int position) {
        return R.layout.label_value_text_layout;
    }

    private class PumpStatusValueViewHolder extends BaseViewHolder<PumpStatusValueInfo> {

        private TextView labelValue = $(R.id.label_value);
        private TextView labelText = $(R.id.label_text);

        public PumpStatusValueViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }

        @Override
        public void setData(PumpStatusValueInfo data) {
            labelValue.setText(data.getEquipmentName());
            // No separator is added, so 50 and "%" show "50%". A null unit shows the bare value.
            if (data.getUnit() != null) {
                labelText.setText(String.format("%s%s", data.getValue(), data.getUnit()));
            } else {
                labelText.setText(String.format("%s", data.getValue()));
            }
        }
    }
}
