package com.example.teammanagement.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Per level, the game time at which an enemy was last seen in each column of CELL x CELL blocks.
 */
public class MaliceHeatmap {
    private static final int CELL = 4;
    private static final Map<Level, Map<Long, Long>> MARKS = new WeakHashMap<>();

    public static void markEnemy(Level level, LivingEntity enemy) {
        MARKS.computeIfAbsent(level, l -> new HashMap<>()).put(cell(enemy.m_20185_(), enemy.m_20189_()), level.m_46467_());
    }

    /** The game time of the last mark in the cell that holds x, z, or -1 where none was made. */
    public static long lastMarked(Level level, double x, double z) {
        return MARKS.getOrDefault(level, Map.of()).getOrDefault(cell(x, z), -1L);
    }

    private static long cell(double x, double z) {
        long cx = Math.floorDiv((long) Math.floor(x), CELL);
        long cz = Math.floorDiv((long) Math.floor(z), CELL);
        return (cx << 32) ^ (cz & 0xFFFFFFFFL);
    }
}
