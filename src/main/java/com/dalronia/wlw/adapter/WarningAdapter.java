/*
 * Shows warnings as rows holding the content text, a label chosen from the device type, and the
 * post time formatted by one date pattern kept by the adapter.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.res.WarningInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WarningAdapter extends RecyclerArrayAdapter<WarningInfoResponse> {

    private String strDateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * One formatter is built per adapter and reused for every row. The pattern gives a four-digit
     * year, month and day, then 24-hour hours, minutes and seconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.getDefault());
    public WarningAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WarningViewHolder(parent);
    }

    private class WarningViewHolder extends BaseViewHolder<WarningInfoResponse> {
        private final TextView warningContent = $(R.id.warning_content);
        /**
         * Every bind sets all three fields, so recycled rows keep nothing from earlier items.
         */
        private final TextView waringDeviceType = $(R.id.waring_device_type);
        private final TextView waringPostTime = $(R.id.warning_post_time);
        public WarningViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_warning_layout);
        }

        @Override
        public void setData(WarningInfoResponse data) {
            warningContent.setText(data.getContent());
            // A null device type becomes "null", so it gets the unknown-device label like any
            // other unlisted type.
            switch(String.valueOf(data.getDeviceType())) {
                // Matching is exact and case-sensitive, so a type such as "Pump" falls through to
                // the default label.
                case "insect":
                    waringDeviceType.setText("虫情测报灯");
                    break;
                case "pump":
                    waringDeviceType.setText("一体化泵站");
                    break;
                case "waterFertilizer":
                    waringDeviceType.setText("水肥一体化");
                    break;
                case "common":
                    waringDeviceType.setText("智能设备");
                    break;
                default:
                    waringDeviceType.setText("未知设备");

            }
            // A null post time leaves the field empty, not with a recycled row's time.
            if (data.getPostTime() != null) {
                // format takes the post time as an Object, which must be a date or a number, or
                // formatting throws.
                waringPostTime.setText(dateFormat.format(data.getPostTime()));
            } else {
                waringPostTime.setText("");
            }
        }
    }
}
