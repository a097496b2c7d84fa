/*
 * Lists sensor readings for an insect device: the equipment name, and the last value with its unit
 * appended when a unit is present.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.InsectSensorInfo;

public class InsectSensorAdapter extends RecyclerArrayAdapter<InsectSensorInfo> {
    public InsectSensorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsectSensorViewHolder(parent);
    }

    private class InsectSensorViewHolder extends BaseViewHolder<InsectSensorInfo> {
        TextView sensorName = $(R.id.sensor_name);
        TextView sensorValue = $(R.id.sensor_value);

        public InsectSensorViewHolder(ViewGroup parent) {
            super(parent, R.layout.sensor_item_layout);
        }

        @Override
        public void setData(InsectSensorInfo data) {
            sensorName.setText(data.getEquipmentName());
            // With a unit the two are joined with no space, so 23.5 and "℃" show "23.5℃". Without
            // one, only the value shows, e.g. "23.5".
            if (data.getUnit() != null) {
                sensorValue.setText(String.format("%s%s", data.getLastValue(), data.getUnit()));
            } else {
                sensorValue.setText(String.format("%s", data.getLastValue()));
            }
        }
    }
}
