package app.ui.misc;

import com.chat.thaidating.Blocks.BlockClass;

public final class BlockEntry {
    public final String name;
    public final BlockClass block;

    public BlockEntry(String str, BlockClass blockClass) {
        this.name = str;
        this.block = blockClass;
    }
}
