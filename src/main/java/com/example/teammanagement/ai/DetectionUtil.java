package com.example.teammanagement.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class DetectionUtil {
    private static final double FOV_HALF_ANGLE = 60.0;

    /** True when the subject lies within FOV_HALF_ANGLE degrees of the observer's head yaw. */
    public static boolean isTargetInFov(Mob observer, LivingEntity subject) {
        double dx = subject.m_20185_() - observer.m_20185_();
        double dz = subject.m_20189_() - observer.m_20189_();
        // Minecraft's yaw: 0 faces +Z and 90 faces -X.
        double yawToSubject = Math.toDegrees(Math.atan2(-dx, dz));
        double diff = ((yawToSubject - observer.m_6080_()) % 360.0 + 540.0) % 360.0 - 180.0;
        return Math.abs(diff) <= FOV_HALF_ANGLE;
    }
}
