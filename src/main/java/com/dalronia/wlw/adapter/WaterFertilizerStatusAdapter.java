/*
 * Binds a list of WaterFertilizerStatusInfo items to rows and picks one of two row layouts per
 * item. getViewType returns a layout resource id chosen from the item's type string. That id
 * reaches OnCreateViewHolder as viewType, and the view holder uses it to decide which child views
 * to look up. setData then checks the type again and fills in either a text value or an on/off
 * icon, so both checks must agree on what counts as "text".
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.WaterFertilizerStatusInfo;

public class WaterFertilizerStatusAdapter extends RecyclerArrayAdapter<WaterFertilizerStatusInfo> {

    public WaterFertilizerStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The layout id itself serves as the view type. Any type other than exactly "text",
        // including a different case, gets the icon layout, and getType() must not be null because
        // equals is called on it.
        if(getItem(position).getType().equals("text")){
            return R.layout.label_value_text_layout;
        }else{
            return R.layout.label_value_icon_layout;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaterFertilizerStatusViewHolder(parent,viewType);
    }

    private class WaterFertilizerStatusViewHolder extends BaseViewHolder<WaterFertilizerStatusInfo> {

        private ImageView labelIcon;
        private TextView labelValue;
        private TextView labelText;

        public WaterFertilizerStatusViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
            // Only the views in the chosen layout are looked up and the other optional field stays
            // null, so setData has to take the branch that matches this layout.
            if (viewType == R.layout.label_value_icon_layout) {
                labelValue = $(R.id.label_value);
                labelIcon = $(R.id.label_icon);
            }
            if(viewType == R.layout.label_value_text_layout){
                labelValue = $(R.id.label_value);
                labelText = $(R.id.label_text);
            }
        }

        @Override
        public void setData(WaterFertilizerStatusInfo data) {
            if(data.getType().equals("text")){
                labelValue.setText(data.getEquipmentName());
                // The %s format shows the value as its toString, so a Double of 25.0 appears as
                // "25.0".
                labelText.setText(String.format("%s",data.getValue()));
            }else{
                labelValue.setText(data.getEquipmentName());
                // The literal 1.0 is boxed as a Double, so this is true only for a Double equal to
                // exactly 1.0: a value of 1.0 shows the on icon, while 0.0 or 0.5 shows the off
                // icon.
                if(data.getValue().equals(1.0)){
                    labelIcon.setBackgroundResource(R.mipmap.device_status_on_1);
                }else{
                    labelIcon.setBackgroundResource(R.mipmap.device_status_off_1);
                }
            }
        }
    }
}
