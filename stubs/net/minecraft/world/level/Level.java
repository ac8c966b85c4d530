// Stand-in for Minecraft's Level: a game clock and a map of the blocks that are not air.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;

    public long m_46467_() { return gameTime; }

    /** ServerLevel.tickTime: one game tick passes. */
    public void m_8809_() { gameTime++; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public boolean m_46597_(BlockPos pos, BlockState state) { blocks.put(pos, state); return true; }
}
