/*
 * Shows each WaterFertilizerStatusValueInfo as a label/value row and always uses the text row
 * layout. The equipment name goes into the label view, and the value, with its unit appended when
 * one is set, goes into the text view.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.WaterFertilizerStatusValueInfo;

public class WaterFertilizerStatusValueAdapter extends RecyclerArrayAdapter<WaterFertilizerStatusValueInfo> {

    public WaterFertilizerStatusValueAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaterFertilizerStatusValueViewHolder(parent,viewType);
    }

    @Override
    public int getViewType(int position) {
        // Every row has the same view type, so any holder can be reused at any position.
        return R.layout.label_value_text_layout;
    }

    private class WaterFertilizerStatusValueViewHolder extends BaseViewHolder<WaterFertilizerStatusValueInfo> {

        private TextView labelValue;
        private TextView labelText;

        public WaterFertilizerStatusValueViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);

            labelValue = $(R.id.label_value);
            labelText = $(R.id.label_text);
        }

        @Override
        public void setData(WaterFertilizerStatusValueInfo data) {
            labelValue.setText(data.getEquipmentName());
            // The unit is appended with no separator: a value of 12.5 with unit "%" gives "12.5%",
            // and with a null unit only "12.5" is shown.
            if(data.getUnit() != null){
                labelText.setText(String.format("%s%s",data.getValue(),data.getUnit()));
            }else{
                labelText.setText(String.format("%s",data.getValue()));
            }
        }
    }
}
