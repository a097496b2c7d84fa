/*
 * Lists water-and-fertilizer sensors, showing each sensor's name and its last value, followed by
 * its unit when one is given.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.WaterFertilizerSensorInfo;

public class WaterFertilizerSensorAdapter extends RecyclerArrayAdapter<WaterFertilizerSensorInfo> {


    public WaterFertilizerSensorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The layout id doubles as the view type and is passed to the holder as the layout it
        // inflates.
        return R.layout.sensor_item_layout;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaterFertilizerSensorViewHolder(parent, viewType);
    }

    private class WaterFertilizerSensorViewHolder extends BaseViewHolder<WaterFertilizerSensorInfo> {

        TextView sensorName = $(R.id.sensor_name);
        TextView sensorValue = $(R.id.sensor_value);

        public WaterFertilizerSensorViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }

        @Override
        public void setData(WaterFertilizerSensorInfo data) {
            sensorName.setText(data.getEquipmentName());
            if (data.getUnit() != null) {
                // For a last value of 12.5 and a unit of "%" the text is "12.5%". A null value
                // prints as "null".
                sensorValue.setText(String.format("%s%s", data.getLastValue(), data.getUnit()));
            } else {
                // Formatting with %s turns the value into a String whatever its type, so setText
                // always gets text.
                sensorValue.setText(String.format("%s", data.getLastValue()));
            }
        }
    }
}
