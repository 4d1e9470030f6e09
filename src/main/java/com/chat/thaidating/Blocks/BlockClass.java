package com.chat.thaidating.Blocks;

import java.util.Date;

/** One users/{me}/block/{uid} document. */
public final class BlockClass {

    public String block_uid;
    public String block_nm;
    public String block_im;
    public Date block_on;

    public BlockClass() {
    }
}
