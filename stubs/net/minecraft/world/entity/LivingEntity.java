// Stand-in for Minecraft's LivingEntity: item use and line of sight through the level's blocks.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private InteractionHand usedHand;

    public LivingEntity(Level level) { super(level); }

    public boolean m_6117_() { return usedHand != null; }
    public void m_6672_(InteractionHand hand) { usedHand = hand; }

    /** True when no solid block stands on the line between the two entities' eyes. */
    public boolean m_142582_(Entity other) {
        Vec3 a = m_146892_(), b = other.m_146892_();
        int steps = (int) Math.ceil(Math.sqrt(a.m_82557_(b)) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(a.f_82479_ + (b.f_82479_ - a.f_82479_) * t,
                    a.f_82480_ + (b.f_82480_ - a.f_82480_) * t, a.f_82481_ + (b.f_82481_ - a.f_82481_) * t);
            if (m_9236_().m_8055_(pos).m_280296_()) return false;
        }
        return true;
    }
}
