// Stand-in for Minecraft's BlockState: the stand-in world has only air and solid blocks.
package net.minecraft.world.level.block.state;

public class BlockState {
    private final boolean solid;

    public BlockState(boolean solid) { this.solid = solid; }

    public boolean m_60795_() { return !solid; }
    public boolean m_280296_() { return solid; }
}
