/*
 * Shows one row per controllable device, each with a name, an on/off switch and an icon for the
 * current state. setData fills a row from an AccuseInfoResponse and stores that item as the
 * switch's tag. When the user flips the switch, the listener reads the tag back, builds a
 * ControlCmd (1 for on, 0 for off) and hands it to the presenter. The listener swaps the icon at
 * the same moment.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.cus.ControlCmd;
import com.dalronia.wlw.bean.res.AccuseInfoResponse;
import com.dalronia.wlw.contract.SmartDeviceContract;
import com.dalronia.wlw.utils.IconUtils;

import pl.droidsonroids.gif.GifImageView;

public class AccuseAdapter extends RecyclerArrayAdapter<AccuseInfoResponse> {

    /**
     * Receives every ControlCmd built from a user toggle in any row.
     */
    private final SmartDeviceContract.Presenter presenter;

    public AccuseAdapter(Context context, SmartDeviceContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccuseViewHolder(parent);
    }

    private class AccuseViewHolder extends BaseViewHolder<AccuseInfoResponse> {
        TextView accuseName = $(R.id.accuse_name);
        Switch accuseStatus = $(R.id.accuse_status);
        GifImageView accuse_icon = $(R.id.accuse_icon);
        /**
         * Stays false until the first setData, so switch changes on a holder that has never been
         * bound are dropped.
         */
        private boolean inited = false;

        public AccuseViewHolder(ViewGroup parent) {
            super(parent, R.layout.accuse_item_layout);
            accuseStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                //开关控制
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!inited) {
                        return;
                    }
                    // setData calls setChecked, which also fires this listener; isPressed is false
                    // for those programmatic changes, so rebinding a row never sends a command.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    // The item bound by the most recent setData, stored on the switch at the end
                    // of that method.
                    AccuseInfoResponse tag = (AccuseInfoResponse) buttonView.getTag();
                    ControlCmd cmd = new ControlCmd();
                    cmd.setGatewaySN(Long.valueOf(tag.getGatewaySN()));
                    cmd.setCtlSN(Long.valueOf(tag.getControlEquipmentSN()));
                    cmd.setDevNO(tag.getChannel());
                    // Turning on sends 1 and shows the second icon; turning off sends 0 and shows
                    // the first. The icon changes here without waiting for the presenter.
                    if (isChecked) {
                        cmd.setCmdInt(1);
                        accuse_icon.setImageResource(getResourceId(IconUtils.getResourceName(tag.getIconSecond())));
                    } else {
                        cmd.setCmdInt(0);
                        accuse_icon.setImageResource(getResourceId(IconUtils.getResourceName(tag.getIconFirst())));
                    }
                    cmd.setIdentity("1");
                    presenter.sendControlCmd(cmd);
                }
            });
        }

        @Override
        public void setData(AccuseInfoResponse data) {
            super.setData(data);
            accuseName.setText(data.getEquipmentName());
            // Only state 1 checks the switch and picks the second icon; 0 or any other value
            // unchecks it and picks the first. A null icon name leaves the current image
            // unchanged.
            if (data.getEquipmentState() == 1) {
                accuseStatus.setChecked(true);
                if (data.getIconSecond() != null) {
                    accuse_icon.setImageResource(getResourceId(IconUtils.getResourceName(data.getIconSecond())));
                }
            } else {
                accuseStatus.setChecked(false);
                if (data.getIconFirst() != null) {
                    accuse_icon.setImageResource(getResourceId(IconUtils.getResourceName(data.getIconFirst())));
                }
            }
            accuseStatus.setTag(data);
            inited = true;
        }

        /**
         * Looks the name up among the app's own mipmap resources; getIdentifier returns 0 when
         * nothing matches.
         */
        private int getResourceId(String imageName) {
            String packageName = getContext().getPackageName();
            return getContext().getResources().getIdentifier(imageName, "mipmap", packageName);
        }
    }
}
