// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    /**
     * Takes only solidity, not Properties.
     */
    public Block(boolean solid) { defaultState = new BlockState(solid); }

    public BlockState m_49966_() { return defaultState; }
}
