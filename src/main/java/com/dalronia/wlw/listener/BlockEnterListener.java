package com.dalronia.wlw.listener;

import com.dalronia.wlw.bean.res.BlockInfoResponse;

/**
 * Single callback that receives one block's details; implementers decide what enter does with them.
 */
public interface BlockEnterListener {
    void enter(BlockInfoResponse blockInfoResponse);
}
