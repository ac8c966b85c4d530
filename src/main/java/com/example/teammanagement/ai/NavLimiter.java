package com.example.teammanagement.ai;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;

/**
 * Keeps a mob from being sent on a new path more often than once every MIN_INTERVAL_TICKS game ticks.
 */
public class NavLimiter {
    private static final long MIN_INTERVAL_TICKS = 10L;
    private static final String LAST_MOVE_KEY = "TM_NavLastMoveTick";

    public static void maybeMoveTo(Mob mob, double x, double y, double z, double speed) {
        CompoundTag pdc = mob.getPersistentData();
        long now = mob.m_9236_().m_46467_();
        if (pdc.m_128441_(LAST_MOVE_KEY) && now - pdc.m_128454_(LAST_MOVE_KEY) < MIN_INTERVAL_TICKS) return;
        pdc.m_128356_(LAST_MOVE_KEY, now);
        mob.m_21573_().m_26519_(x, y, z, speed);
    }
}
