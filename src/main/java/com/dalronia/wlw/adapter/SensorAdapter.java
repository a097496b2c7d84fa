/*
 * Binds sensor readings into fixed-width cells. Each new cell is sized to one fifth of the screen
 * width. It is then filled with the sensor's name, an icon looked up by resource name, and its
 * last value, with the unit appended when one exists.
 */
package com.dalronia.wlw.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.res.SensorInfoResponse;
import com.dalronia.wlw.utils.IconUtils;

import pl.droidsonroids.gif.GifImageView;

public class SensorAdapter extends RecyclerArrayAdapter<SensorInfoResponse> {


    public SensorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the view layout params from that
        // parent, so the width can be set on them before the holder is built.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sensor_item_layout, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // On a screen 1080 pixels wide each cell gets 216 pixels, so five cells fill one row.
        layoutParams.width = getScreenWidth(parent.getContext()) / 5;
        return new SensorViewHolder(view);
    }

    private int getScreenWidth(Context context) {
        // The parent's context must be an Activity, or this cast fails before any width is read.
        Activity ac = (Activity) context;
        DisplayMetrics metrics = new DisplayMetrics();
        ac.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private class SensorViewHolder extends BaseViewHolder<SensorInfoResponse> {

        TextView sensorName = $(R.id.sensor_name);
        TextView sensorValue = $(R.id.sensor_value);
        GifImageView sensor_icon = $(R.id.sensor_icon);

        public SensorViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(SensorInfoResponse data) {
            sensorName.setText(data.getEquipmentName());
            // The icon name from IconUtils is looked up among the mipmap resources, and
            // getIdentifier yields 0 when no resource has that name.
            sensor_icon.setImageResource(getResourceId(IconUtils.getResourceName(data.getIconI())));
            if (data.getsUnit() != null) {
                // With a last value of 21 and a unit of "%" the cell reads "21%". Without a unit,
                // the value is set as it is.
                sensorValue.setText(String.format("%s%s", data.getLastValue(), data.getsUnit()));
            } else {
                sensorValue.setText(data.getLastValue());
            }
        }

        private int getResourceId(String resourceName) {
            Context context = getContext();
            return context.getResources().getIdentifier(resourceName, "mipmap", context.getPackageName());
        }
    }
}
