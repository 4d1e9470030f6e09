/*
 * Pairs a display name with a BlockClass record as one immutable value; neither field is checked
 * for null.
 */
package app.ui.misc;

import com.chat.thaidating.Blocks.BlockClass;

public final class BlockEntry {
    public final String name;
    public final BlockClass block;

    public BlockEntry(String name, BlockClass blockClass) {
        this.name = name;
        this.block = blockClass;
    }
}
