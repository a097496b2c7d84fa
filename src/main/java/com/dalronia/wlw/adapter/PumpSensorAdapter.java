/*
 * Lists pump sensor readings in a single row layout: the equipment name, and the last value with
 * its unit appended when a unit is present.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.PumpSensorInfo;

public class PumpSensorAdapter extends RecyclerArrayAdapter<PumpSensorInfo> {

    public PumpSensorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PumpSensorViewHolder(parent, viewType);
    }

    /**
     * Only one layout is used, and its resource id doubles as the view type passed to the holder.
     */
    @Override
    public int getViewType(int position) {
        return R.layout.sensor_item_layout;
    }

    private class PumpSensorViewHolder extends BaseViewHolder<PumpSensorInfo> {

        TextView sensorName = $(R.id.sensor_name);
        TextView sensorValue = $(R.id.sensor_value);

        public PumpSensorViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }

        @Override
        public void setData(PumpSensorInfo data) {
            sensorName.setText(data.getEquipmentName());
            // The value and unit are joined with no space, so 1.2 and "MPa" show "1.2MPa". With a
            // null unit, only the value shows.
            if (data.getUnit() != null) {
                sensorValue.setText(String.format("%s%s", data.getLastValue(), data.getUnit()));
            } else {
                sensorValue.setText(String.format("%s", data.getLastValue()));
            }
        }
    }
}
