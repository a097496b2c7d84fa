/*
 * Shows a summary row per block: its name, its region, its sensor, control and other-device
 * counts, and a type label. The label comes from matching the block's type code against a fixed
 * set of codes. Each count is formatted with "%s", so a count of 12 shows "12".
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.res.BlockInfoResponse;

public class BlockAdapter extends RecyclerArrayAdapter<BlockInfoResponse> {

    public BlockAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlockViewHolder(parent);
    }

    private class BlockViewHolder extends BaseViewHolder<BlockInfoResponse> {
        private final TextView blockName = $(R.id.block_name);
        private final TextView blockType = $(R.id.block_type);
        private final TextView regionName = $(R.id.region_name);
        private final TextView sensorCount = $(R.id.sensor_count);
        private final TextView controlCount = $(R.id.control_count);
        private final TextView otherDeviceCount = $(R.id.other_device_count);

        public BlockViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_block_layout);
        }

        @Override
        public void setData(BlockInfoResponse data) {
            blockName.setText(data.getBlockName());
            regionName.setText(data.getRegionName());
            sensorCount.setText(String.format("%s", data.getSensorCount()));
            controlCount.setText(String.format("%s", data.getControlCount()));
            // String.format with "%s" turns a null count into the text "null" instead of throwing.
            otherDeviceCount.setText(String.format("%s", data.getOtherDeviceCount()));
            // A switch on a null String throws NullPointerException, so a missing type empties the
            // label instead.
            if (data.getBlockType() != null) {
                // For example, "farmland" shows 大田. The explicit "other" case shares the default
                // branch, so it gets the same label as any code that is not listed.
                switch (data.getBlockType()) {
                    case "green-house":
                        blockType.setText("温室");
                        break;
                    case "farmland":
                        blockType.setText("大田");
                        break;
                    case "animal-husbandry":
                        blockType.setText("畜牧");
                        break;
                    case "aquatic-products":
                        blockType.setText("水产");
                        break;
                    case "insect-situation":
                        blockType.setText("虫情");
                        break;
                    case "meteorological":
                        blockType.setText("气象");
                        break;
                    case "other":
                    default:
                        blockType.setText("其他");
                        break;
                }
            } else {
                blockType.setText("");
            }
        }
    }
}
