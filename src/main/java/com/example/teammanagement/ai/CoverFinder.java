package com.example.teammanagement.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CoverFinder {
    /**
     * Samples spots within radius of from and keeps those where the mob can stand with a solid block at
     * least minBlockingHeight high beside it on the threat's side. Returns the kept spot nearest from, or null.
     */
    public static Vec3 findCover(Mob mob, Vec3 from, Vec3 threat, double radius, int minBlockingHeight, int samples) {
        Level level = mob.m_9236_();
        RandomSource random = mob.m_217043_();
        Vec3 best = null;
        for (int i = 0; i < samples; i++) {
            double angle = random.m_188500_() * Math.PI * 2;
            double dist = random.m_188500_() * radius;
            BlockPos feet = BlockPos.m_274561_(from.f_82479_ + Math.cos(angle) * dist, from.f_82480_, from.f_82481_ + Math.sin(angle) * dist);
            if (!level.m_8055_(feet).m_60795_() || !level.m_8055_(feet.m_7494_()).m_60795_()) continue;
            Vec3 spot = new Vec3(feet.m_123341_() + 0.5, feet.m_123342_(), feet.m_123343_() + 0.5);
            double dx = threat.f_82479_ - spot.f_82479_;
            double dz = threat.f_82481_ - spot.f_82481_;
            BlockPos side = Math.abs(dx) >= Math.abs(dz)
                    ? feet.m_7918_((int) Math.signum(dx), 0, 0) : feet.m_7918_(0, 0, (int) Math.signum(dz));
            boolean blocked = true;
            for (int h = 0; h < minBlockingHeight && blocked; h++) {
                blocked = level.m_8055_(side.m_6630_(h)).m_280296_();
            }
            if (blocked && (best == null || spot.m_82557_(from) < best.m_82557_(from))) best = spot;
        }
        return best;
    }
}
