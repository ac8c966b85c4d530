package com.example.teammanagement.ai;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TacticsRulesTest {
    private final Level level = new Level();
    private final Mob mob = new Mob(level);

    private Vec3 coverBehindWallOfHeight(int height) {
        for (int z = -8; z <= 8; z++) {
            for (int y = 64; y < 64 + height; y++) level.m_46597_(new BlockPos(2, y, z), Blocks.f_50069_.m_49966_());
        }
        return CoverFinder.findCover(mob, new Vec3(0.5, 64, 0.5), new Vec3(20.5, 64, 0.5), 6.0, 2, 64);
    }

    @Test
    void coverNeedsAWallAsTallAsTheMinimumOnTheThreatsSide() {
        assertNull(coverBehindWallOfHeight(1));
        Vec3 cover = coverBehindWallOfHeight(2);
        assertNotNull(cover);
        assertEquals(1.5, cover.f_82479_);
    }

    @Test
    void fieldOfViewFollowsHeadYaw() {
        Mob subject = new Mob(level);
        subject.m_6034_(0, 64, 10);
        assertTrue(DetectionUtil.isTargetInFov(mob, subject));
        mob.m_5616_(180f);
        assertFalse(DetectionUtil.isTargetInFov(mob, subject));
        subject.m_6034_(-10, 64, 0);
        mob.m_5616_(90f);
        assertTrue(DetectionUtil.isTargetInFov(mob, subject));
    }

    @Test
    void navLimiterDropsAMoveInsideTheWindow() {
        NavLimiter.maybeMoveTo(mob, 5, 64, 0, 1.0);
        for (int i = 0; i < 9; i++) level.m_8809_();
        NavLimiter.maybeMoveTo(mob, 9, 64, 0, 1.0);
        assertEquals(new BlockPos(5, 64, 0), mob.m_21573_().targetPos);
        level.m_8809_();
        NavLimiter.maybeMoveTo(mob, 9, 64, 0, 1.0);
        assertEquals(new BlockPos(9, 64, 0), mob.m_21573_().targetPos);
    }

    @Test
    void stealthShortensTheDetectionRange() {
        Mob subject = new Mob(level);
        double open = SoundAttractHelper.getRealisticStealthDetectionRange(mob, subject, level, () -> 32.0);
        subject.m_20260_(true);
        double crouching = SoundAttractHelper.getRealisticStealthDetectionRange(mob, subject, level, () -> 32.0);
        subject.m_6842_(true);
        double invisible = SoundAttractHelper.getRealisticStealthDetectionRange(mob, subject, level, () -> 32.0);
        assertEquals(32.0, open);
        assertTrue(crouching < open && invisible < crouching);
    }
}
