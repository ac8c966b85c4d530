// Stand-in for Minecraft's PathNavigation: remembers where it was sent, finds no path and moves nothing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;

public class PathNavigation {
    /** Where the mob is headed; null when stopped. */
    public BlockPos targetPos;

    public boolean m_26519_(double x, double y, double z, double speed) {
        targetPos = BlockPos.m_274561_(x, y, z);
        return true;
    }

    public void m_26573_() { targetPos = null; }
}
