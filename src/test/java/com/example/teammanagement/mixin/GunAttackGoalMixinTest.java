package com.example.teammanagement.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.example.teammanagement.TeamManagementMod;
import com.example.teammanagement.ai.MaliceHeatmap;
import com.example.teammanagement.config.TeamConfig;
import com.example.teammanagement.orders.TeamOrders;
import com.example.teammanagement.team.TeamManager;
import host.MixinHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GunAttackGoalMixinTest {
    private final Level level = new Level();
    private Mob mob;
    private Goal goal;

    @BeforeEach
    void setUp() throws Exception {
        mob = new Mob(level);
        goal = shooterGoal(mob);
    }

    private Goal shooterGoal(Mob shooter) throws Exception {
        shooter.m_6034_(0.5, 64, 0.5);
        return MixinHost.newGunGoal(shooter, 1.0, 8.0f);
    }

    private <T extends LivingEntity> T target(T target, double x, boolean armorStand) {
        target.m_6034_(x, 64, 0.5);
        if (armorStand) target.getPersistentData().m_128359_("SuppressionType", "armor_stand");
        mob.m_6710_(target);
        return target;
    }

    private void tick(Mob shooter, Goal shooterGoal, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.m_8809_();
            shooter.m_8119_();
            shooterGoal.m_8037_();
        }
    }

    private void tick(int ticks) { tick(mob, goal, ticks); }

    private Object field(String name) throws Exception { return MixinHost.field(goal, name); }

    @Test
    void modStartsAndMixinLogsItsLoadOnce() throws Exception {
        new TeamManagementMod();
        assertSame(TeamConfig.COMMON_SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        Field logged = goal.getClass().getDeclaredField("mixinLogged");
        logged.setAccessible(true);
        logged.set(null, false);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            shooterGoal(new Mob(level));
            target(new LivingEntity(level), 5.5, false);
            tick(2);
        } finally {
            System.setErr(err);
        }
        assertEquals(1, out.toString(StandardCharsets.UTF_8).split("MIXIN LOADED AND ACTIVE", -1).length - 1);
    }

    @Test
    void armorStandTagMakesTheGoalFireBeyondItsRadius() throws Exception {
        LivingEntity stand = target(new LivingEntity(level), 20.5, false);
        tick(3);
        assertEquals(64f, field("attackRadiusSqr"));
        assertEquals(0, field("shots"));
        assertFalse(mob.m_5912_());

        stand.getPersistentData().m_128359_("SuppressionType", "armor_stand");
        goal.m_8036_();
        assertEquals(20, field("seeTime"));
        assertTrue(mob.m_5912_() && mob.m_6117_());
        tick(3);
        assertEquals(401f, field("attackRadiusSqr"));
        // After the first shot the 20-tick delay is brought down to 1, so the third tick fires again.
        assertEquals(2, field("shots"));
    }

    @Test
    void enemyTeamIdIsASuppressionTargetOnlyForARealTeam() throws Exception {
        LivingEntity enemy = target(new LivingEntity(level), 20.5, false);
        TeamManager.setTeamId(enemy.m_20148_(), -1);
        tick(1);
        assertEquals(64f, field("attackRadiusSqr"));

        TeamManager.setTeamId(mob.m_20148_(), 3);
        TeamManager.setTeamId(enemy.m_20148_(), -4);
        tick(1);
        assertEquals(401f, field("attackRadiusSqr"));
    }

    @Test
    void suppressionOrderStopsNavigationOutsideThePeekWindow() {
        TeamManager.setTeamId(mob.m_20148_(), 7);
        TeamOrders.setOrder(7, TeamOrders.Order.SUPPRESSION);
        target(new LivingEntity(level), 30.5, true);
        mob.getPersistentData().m_128356_("TM_SuppressPeekUntil", 3);
        mob.m_21573_().m_26519_(3, 64, 3, 1.0);
        tick(3);
        assertEquals(new BlockPos(3, 64, 3), mob.m_21573_().targetPos);
        tick(1);
        assertNull(mob.m_21573_().targetPos);
    }

    @Test
    void ambushOrderHoldsFireAndPositionButKeepsEyeContact() {
        TeamManager.setTeamId(mob.m_20148_(), 8);
        TeamOrders.setOrder(8, TeamOrders.Order.AMBUSH);
        LivingEntity enemy = target(new LivingEntity(level), 20.5, false);
        tick(15);
        assertFalse(mob.m_6117_());
        assertFalse(mob.getPersistentData().m_128441_("TM_GunSkirmishUntil"));
        assertNull(mob.m_21573_().targetPos);
        assertEquals(0f, mob.m_21566_().strafeRight);
        assertEquals(enemy.m_146892_().f_82480_, mob.m_21563_().wanted.f_82480_);
    }

    @Test
    void lostSightMovesBesideCoverUntilTheDeadline() {
        for (int z = -9; z <= 9; z++) {
            for (int y = 64; y <= 65; y++) level.m_46597_(new BlockPos(2, y, z), Blocks.f_50069_.m_49966_());
        }
        target(new LivingEntity(level), 20.5, false);
        tick(19);
        assertFalse(mob.getPersistentData().m_128441_("TM_GunSkirmishUntil"));
        tick(1);
        CompoundTag pdc = mob.getPersistentData();
        assertEquals(20 + 60, pdc.m_128454_("TM_GunSkirmishUntil"));
        assertEquals(1.5, pdc.m_128459_("TM_GunSkirmishX"), 1e-9);
        BlockPos headed = BlockPos.m_274561_(1.5, 64, pdc.m_128459_("TM_GunSkirmishZ"));
        assertEquals(headed, mob.m_21573_().targetPos);
        mob.m_21573_().m_26573_();
        tick(10);
        assertEquals(headed, mob.m_21573_().targetPos);
        assertEquals(80, pdc.m_128454_("TM_GunSkirmishUntil"));
    }

    @Test
    void seenWithoutCoverStepsAcrossTheLineOfFire() {
        target(new LivingEntity(level), 20.5, false);
        tick(20);
        CompoundTag pdc = mob.getPersistentData();
        assertEquals(20 + 40, pdc.m_128454_("TM_GunSkirmishUntil"));
        assertEquals(0.5, pdc.m_128459_("TM_GunSkirmishX"), 1e-9);
        assertEquals(64.0, pdc.m_128459_("TM_GunSkirmishY"));
        double side = Math.abs(pdc.m_128459_("TM_GunSkirmishZ") - 0.5);
        assertTrue(side >= 4.0 && side <= 6.5, "side step " + side);
    }

    @Test
    void keepsRangeFromAMobTargetAndStrafesSidewaysWithinIt() throws Exception {
        double[][] cases = {{10.5, -16, 0.5}, {40.5, 0.5, 6.5}};
        for (double[] c : cases) {
            Mob shooter = new Mob(level);
            Goal shooterGoal = shooterGoal(shooter);
            Mob enemy = new Mob(level);
            enemy.m_6034_(c[0], 64, 0.5);
            enemy.m_5616_(-90f);
            shooter.m_6710_(enemy);
            tick(shooter, shooterGoal, 10);
            double headedX = shooter.m_21573_().targetPos.m_123341_();
            assertTrue(headedX >= c[1] && headedX <= c[2], "target at " + c[0] + " sent to " + headedX);
        }
        Mob enemy = target(new Mob(level), 30.5, false);
        enemy.m_5616_(-90f);
        tick(10);
        assertNull(mob.m_21573_().targetPos);
        assertTrue(mob.m_21566_().strafeRight > 0);
        tick(180);
        assertTrue(mob.m_21566_().strafeRight < 0);
    }

    @Test
    void eyeContactFollowsTheSetting() {
        LivingEntity enemy = target(new LivingEntity(level), 20.5, false);
        TeamConfig.COMMON.rangedMaintainEyeContact.set(false);
        try {
            tick(1);
            assertNull(mob.m_21563_().wanted);
        } finally {
            TeamConfig.COMMON.rangedMaintainEyeContact.set(true);
        }
        tick(1);
        assertEquals(enemy.m_146892_().f_82479_, mob.m_21563_().wanted.f_82479_);
        assertEquals(30f, mob.m_21563_().yMaxRotSpeed);
        assertEquals(30f, mob.m_21563_().xMaxRotAngle);
    }

    @Test
    void marksTheTargetInTheMaliceMap() {
        target(new LivingEntity(level), 20.5, false);
        tick(2);
        assertEquals(2, MaliceHeatmap.lastMarked(level, 20.5, 0.5));
    }
}
