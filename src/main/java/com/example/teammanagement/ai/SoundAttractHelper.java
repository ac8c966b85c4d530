package com.example.teammanagement.ai;

import java.util.function.Supplier;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class SoundAttractHelper {
    private static final double CROUCHING_FACTOR = 0.5;
    private static final double INVISIBLE_FACTOR = 0.25;

    /** The distance at which the observer notices the subject: the fallback, cut for a crouching or invisible subject. */
    public static double getRealisticStealthDetectionRange(Mob observer, Mob subject, Level level, Supplier<Double> fallback) {
        double range = fallback.get();
        if (subject.m_6047_()) range *= CROUCHING_FACTOR;
        if (subject.m_20145_()) range *= INVISIBLE_FACTOR;
        return range;
    }
}
