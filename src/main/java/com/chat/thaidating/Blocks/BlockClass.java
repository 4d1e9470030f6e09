package com.chat.thaidating.Blocks;

/** One users/{me}/block/{uid} document. */
public final class BlockClass {

    public String block_nm;
    public String block_im;

    public BlockClass() {
    }

    public String getBlock_nm() {
        return block_nm;
    }

    public String getBlock_im() {
        return block_im;
    }
}
