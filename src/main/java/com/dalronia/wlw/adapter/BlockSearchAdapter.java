/*
 * Lists blocks as search results, each row showing the block's name, its region and a label for
 * its type. Each row has a tappable enter area. setData stores the bound item as that area's tag.
 * A click reads the tag back and passes the item to the BlockEnterListener, if one is set.
 */
package com.dalronia.wlw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalronia.wlw.R;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.listener.BlockEnterListener;

public class BlockSearchAdapter extends RecyclerArrayAdapter<BlockInfoResponse> {

    /**
     * Read at click time, so setting it after rows are bound still takes effect; while it is null,
     * clicks do nothing.
     */
    private BlockEnterListener listener;

    public BlockSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // getViewType returns a layout id, so viewType here is the layout that the holder
        // inflates.
        return new BlockSearchViewHolder(parent, viewType);
    }

    public void setOnItemBlockEnter(BlockEnterListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses the same layout, so the resource id doubles as the single view type.
     */
    @Override
    public int getViewType(int position) {
        return R.layout.block_search_item;
    }

    private class BlockSearchViewHolder extends BaseViewHolder<BlockInfoResponse> {

        private final TextView blockName = $(R.id.block_name);
        private final TextView blockType = $(R.id.block_type);
        private final TextView regionName = $(R.id.region_name);
        private final LinearLayout blockEnter = $(R.id.block_enter);

        public BlockSearchViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
            blockEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the item from the most recent setData, so a recycled row reports
                    // the block it currently shows.
                    BlockInfoResponse blockInfo = (BlockInfoResponse) v.getTag();
                    if (listener != null) {
                        listener.enter(blockInfo);
                    }
                }
            });
        }

        @Override
        public void setData(BlockInfoResponse data) {
            blockName.setText(data.getBlockName());
            regionName.setText(data.getRegionName());
            // The null check avoids a NullPointerException from switching on a null String; a
            // missing type empties the label. Unknown codes show "other".
            if (data.getBlockType() != null) {
                // Each known code maps to a fixed label; for example, "meteorological" shows 气象.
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
            // The tag is set on every bind, so the click handler always sees the current item.
            blockEnter.setTag(data);
        }
    }
}
