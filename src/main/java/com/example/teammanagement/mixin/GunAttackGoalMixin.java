package com.example.teammanagement.mixin;

import com.example.teammanagement.TeamManagementMod;
import com.example.teammanagement.ai.CoverFinder;
import com.example.teammanagement.ai.DetectionUtil;
import com.example.teammanagement.ai.MaliceHeatmap;
import com.example.teammanagement.ai.NavLimiter;
import com.example.teammanagement.ai.SoundAttractHelper;
import com.example.teammanagement.config.TeamConfig;
import com.example.teammanagement.orders.TeamOrders;
import com.example.teammanagement.team.TeamManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to force Pillager's Gun goals to work with suppression system.
 *
 * When targeting a suppression target, seeTime is set directly to 20 and the
 * attack radius and attack delay are adjusted via reflection.
 */
@Pseudo
@Mixin(targets = "com.scarasol.pillagers_gun.entity.goal.GunAttackGoal", remap = false)
public class GunAttackGoalMixin {

    /**
     * This is static, so the load message is written once for all goal instances.
     */
    private static boolean mixinLogged = false;

    // Per-instance tactical state for gun skirmish behavior
    private int tm_gunStrafeTicks = 0;
    /**
     * The tm_ fields are added to each goal instance, so every goal keeps its own strafe and
     * exposure state.
     */
    private boolean tm_gunStrafeRight = true;
    private int tm_gunNoLosTicks = 0;
    private long tm_gunPauseUntil = 0L;
    private int tm_enemySeesMeTicks = 0;

    /**
     * Inject at HEAD of tick method to override seeTime BEFORE the original logic runs.
     * Targets both 'tick' and the SRG name 'm_8037_', optional to avoid load failure.
     */
    @Inject(method = {"tick", "m_8037_"}, at = @At("HEAD"), require = 0, remap = false)
    private void onTickStart(CallbackInfo ci) {
        // The suppression overrides go in before the original tick reads seeTime, the radius and
        // the delay.
        logOnce();
        forceGunAttackForSuppressionTarget();
    }

    /**
     * Also inject at TAIL to apply gun tactics after the original tick logic.
     */
    @Inject(method = {"tick", "m_8037_"}, at = @At("TAIL"), require = 0, remap = false)
    private void onTickEnd(CallbackInfo ci) {
        // Tactics run only here, so the LOS and exposure counters below advance once per goal
        // tick, and a threshold of 20 is reached after 20 goal ticks.
        applyGunTactics();
    }

    @Inject(method = {"canUse", "m_8036_"}, at = @At("HEAD"), require = 0, remap = false)
    private void onCanUse(CallbackInfoReturnable<Boolean> cir) {
        logOnce();
        forceGunAttackForSuppressionTarget();
    }

    @Inject(method = {"canContinueToUse", "m_8045_"}, at = @At("HEAD"), require = 0, remap = false)
    private void onCanContinueToUse(CallbackInfoReturnable<Boolean> cir) {
        logOnce();
        forceGunAttackForSuppressionTarget();
    }

    @Inject(method = "requiresUpdateEveryTick", at = @At("HEAD"), require = 0, remap = false)
    private void onRequiresUpdateEveryTick(CallbackInfoReturnable<Boolean> cir) {
        logOnce();
        forceGunAttackForSuppressionTarget();
    }

    @Inject(method = {"stop", "m_8041_"}, at = @At("HEAD"), require = 0, remap = false)
    private void onStop(CallbackInfo ci) {
        logOnce();
    }

    /**
     * Matches a constructor taking (Mob, double, float). With require = 0, a missing match does
     * not stop the mixin from loading.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/entity/Mob;DF)V", at = @At("RETURN"), require = 0, remap = false)
    private void onCtor(Mob mob, double speed, float radius, CallbackInfo ci) {
        logOnce();
    }

    /**
     * Determine if target is a suppression target.
     * Tries multiple methods to ensure detection works for mock armor stands.
     */
    private boolean isSuppressionTarget(LivingEntity target, Mob mob) {
        if (target == null || mob == null) return false;

        // Method 1: Check persistent data tag
        CompoundTag targetPdc = target.getPersistentData();
        String suppressionType = targetPdc.m_128461_("SuppressionType");
        if ("armor_stand".equals(suppressionType)) {
            return true;
        }

        // Method 2: Check if target is in the opposing team id -(mobTeam + 1)
        int targetTeam = TeamManager.getTeamId(target.m_20148_());
        int mobTeam = TeamManager.getTeamId(mob.m_20148_());

        // Enemy ids are the negative of the team id plus one, so team 3 opposes id -4. Requiring
        // mobTeam > 0 keeps team 0 from matching -1.
        if (mobTeam > 0 && targetTeam == -(mobTeam + 1)) {
            // Target is in the enemy team - this is a suppression target
            return true;
        }

        return false;
    }

    private void logOnce() {
        if (!mixinLogged) {
            mixinLogged = true;
            TeamManagementMod.LOGGER.error("[GunAttackMixin] ★★★ MIXIN LOADED AND ACTIVE! ★★★");
        }
    }

    private void forceGunAttackForSuppressionTarget() {
        // Does nothing unless the host's target counts as a suppression target.
        Mob m = getHostMob();
        if (m == null) return;
        LivingEntity target = m.m_5448_();
        if (target == null || !isSuppressionTarget(target, m)) return;

        // Any exception ends this method silently, and the steps after it are skipped for this
        // call.
        try {
            m.m_21561_(true);

            // Start using the held item if not already using one
            try {
                if (!m.m_6117_()) {
                    m.m_6672_(InteractionHand.MAIN_HAND);
                }
            } catch (Throwable ignored) {}

            // Try to directly set charging state to display bow up
            try {
                Class<?> mobClass = m.getClass();
                Method setChargingCrossbow = mobClass.getMethod("setChargingCrossbow", boolean.class);
                setChargingCrossbow.setAccessible(true);
                setChargingCrossbow.invoke(m, true);
            } catch (Throwable ignored) {
                // The method might not exist or be remapped differently
            }

            // Set seeTime high so the goal treats the target as seen
            Class<?> clz = this.getClass();
            Field seeTimeField = null;
            // The field may be declared on a superclass, so the hierarchy is walked. At each level
            // "seeTime" is tried before "seeTimeTicks".
            while (clz != null && seeTimeField == null) {
                try {
                    seeTimeField = clz.getDeclaredField("seeTime");
                } catch (Throwable ignored) {
                }
                if (seeTimeField == null) {
                    try {
                        seeTimeField = clz.getDeclaredField("seeTimeTicks");
                    } catch (Throwable ignored) {
                    }
                }
                clz = clz.getSuperclass();
            }

            Integer oldSeeTimeValue = null;
            if (seeTimeField != null) {
                seeTimeField.setAccessible(true);
                // The old value is used only in the periodic log, which shows "?" when it can't be
                // read.
                try { oldSeeTimeValue = (Integer) seeTimeField.get(this); } catch (Throwable ignored) {}
                seeTimeField.set(this, 20);
            }

            // Read the goal's attack radius to check whether the target is out of range
            double radiusSqr = 64.0; // Default (8 * 8)
            Field attackRadiusSqrField = null;
            try {
                Class<?> radiusClz = this.getClass();
                while (radiusClz != null && attackRadiusSqrField == null) {
                    try {
                        attackRadiusSqrField = radiusClz.getDeclaredField("attackRadiusSqr");
                    } catch (Throwable ignored) {}
                    radiusClz = radiusClz.getSuperclass();
                }
                if (attackRadiusSqrField != null) {
                    attackRadiusSqrField.setAccessible(true);
                    Object v = attackRadiusSqrField.get(this);
                    // A Float or Double field replaces the default. Any other type keeps 64.0,
                    // which is 8 blocks squared.
                    if (v instanceof Float) radiusSqr = ((Float) v).doubleValue();
                    else if (v instanceof Double) radiusSqr = (Double) v;
                }
            } catch (Throwable ignored) {}

            double distanceSqr = m.m_20280_(target);
            boolean outOfRadius = distanceSqr > radiusSqr;

            // Extra protection: if configured radius seems smaller than current distance, expand it
            try {
                // The radius is only widened when the field was found. Otherwise outOfRadius is
                // still measured against the 64.0 default.
                if (attackRadiusSqrField != null && outOfRadius) {
                    // Example: a target 12 blocks away gives distanceSqr 144, so radius^2 becomes
                    // 145 and the target sits just inside. The value is boxed to match the field's
                    // type, because Field.set will not narrow a Double into a float field.
                    double needed = distanceSqr + 1.0;
                    if (radiusSqr < needed) {
                        if (attackRadiusSqrField.getType() == float.class || attackRadiusSqrField.getType() == Float.class) {
                            attackRadiusSqrField.set(this, (float) needed);
                        } else {
                            attackRadiusSqrField.set(this, needed);
                        }
                        // recompute
                        radiusSqr = needed;
                        // From here on, the delay logic treats the target as inside the radius.
                        outOfRadius = false;
                    }
                }
            } catch (Throwable ignored) {}

            // Order-based behavior: adjust navigation depending on active order
            try {
                int teamId = TeamManager.getTeamId(m.m_20148_());
                TeamOrders.Order order = TeamOrders.getOrder(teamId);
                if (order == TeamOrders.Order.SUPPRESSION) {
                    // For SUPPRESSION, only allow moving while the peek window is active
                    long peekUntil = 0L;
                    try { peekUntil = m.getPersistentData().m_128454_("TM_SuppressPeekUntil"); } catch (Throwable ignored) {}
                    // The peek window includes the tick equal to peekUntil.
                    boolean inPeek = (m.m_9236_() != null) && (m.m_9236_().m_46467_() <= peekUntil);
                    if (!inPeek) {
                        // Stop navigation outside the peek window
                        m.m_21573_().m_26573_();
                    }
                }
            } catch (Throwable ignored) {}

            // Prime attackDelay while out of radius; clamp it while inside
            Field attackDelayField = null;
            Class<?> delayClz = this.getClass();
            while (delayClz != null && attackDelayField == null) {
                try { attackDelayField = delayClz.getDeclaredField("attackDelay"); } catch (Throwable ignored) {}
                if (attackDelayField == null) {
                    try { attackDelayField = delayClz.getDeclaredField("attackTime"); } catch (Throwable ignored) {}
                }
                delayClz = delayClz.getSuperclass();
            }

            if (attackDelayField != null) {
                attackDelayField.setAccessible(true);
                int currentAttackDelay = 0;
                // If the read fails, the delay counts as 0. An out-of-radius target then gets
                // primed to 1.
                try { currentAttackDelay = (int) attackDelayField.get(this); } catch (Throwable ignored) {}
                // The delay is never raised above 1 here. Out of range, 0 becomes 1; in range,
                // anything above 1 drops to 1; exactly 1 is left alone.
                if (outOfRadius && currentAttackDelay == 0) {
                    // Start a tiny delay to allow animation while not firing
                    attackDelayField.set(this, 1); // Minimal non-zero delay
                    if (TeamConfig.COMMON.debug.get()) {
                        TeamManagementMod.LOGGER.debug("[GunAttackMixin] {} - Priming attackDelay: 0 -> 1 at distance {} (radius^2={})",
                            m.m_7755_().getString(), String.format("%.1f", Math.sqrt(distanceSqr)), String.format("%.1f", radiusSqr));
                    }
                } else if (!outOfRadius && currentAttackDelay > 1) {
                    // If inside radius, clamp relatively small to avoid waiting a long delay
                    attackDelayField.set(this, 1);
                }
            }

            // At 20 ticks per second this logs every 2 seconds. It logs at info level whether or
            // not debug is on.
            if (m.f_19797_ % 40 == 0) { // Log every 2 seconds
                TeamManagementMod.LOGGER.info("[SuppressionFix] GUN: {} targeting {} - seeTime: {} -> {}",
                    m.m_7755_().getString(), target.m_7755_().getString(),
                    oldSeeTimeValue != null ? oldSeeTimeValue : "?", 20);
            }

        } catch (Throwable t) {
            // Silent - reflection might fail
        }
    }

    /**
     * Layer simple gunfighter tactics on top of Pillager's Gun goals.
     * - While in LOS, keep range and strafe sideways.
     * - If enemy sees us or we have no LOS for too long, move to cover or to the side.
     * - Maintain eye contact toward target when configured.
     */
    private void applyGunTactics() {
        Mob host = getHostMob();
        if (host == null) return;
        LivingEntity target = host.m_5448_();
        if (target == null) return;

        // Keep malice map fresh while we engage
        try { MaliceHeatmap.markEnemy(host.m_9236_(), target); } catch (Throwable ignored) {}

        long now = 0L;
        // Stays 0 if the world time can't be read.
        try { now = host.m_9236_().m_46467_(); } catch (Throwable ignored) {}
    CompoundTag pdc = host.getPersistentData();

    // Determine if our team has AMBUSH order: in that case, don't raise the weapon or move
    boolean ambushHold = false;
    try {
        int teamId = TeamManager.getTeamId(host.m_20148_());
        TeamOrders.Order order = TeamOrders.getOrder(teamId);
        ambushHold = (order == TeamOrders.Order.AMBUSH);
    } catch (Throwable ignored) {}

    // If not in AMBUSH, start using the held item to raise it
    try {
        if (!ambushHold && !host.m_6117_()) {
            host.m_6672_(InteractionHand.MAIN_HAND);
        }
    } catch (Throwable ignored) {}

        // If a gun skirmish is active and not ambushing, run it but keep eye contact on
        long skirmishUntil = 0L;
        try { skirmishUntil = pdc.m_128454_("TM_GunSkirmishUntil"); } catch (Throwable ignored) {}
        // While the stored deadline has not passed, the stored point is re-sent on each call. The
        // LOS and exposure counters are not updated, so they keep their values until the skirmish
        // ends.
        if (!ambushHold && now <= skirmishUntil) {
            double tx = pdc.m_128459_("TM_GunSkirmishX");
            double ty = pdc.m_128459_("TM_GunSkirmishY");
            double tz = pdc.m_128459_("TM_GunSkirmishZ");
            try { NavLimiter.maybeMoveTo(host, tx, ty, tz, TeamConfig.COMMON.gunSkirmishNavSpeed.get()); } catch (Throwable ignored) {}
            if (TeamConfig.COMMON.rangedMaintainEyeContact.get()) {
                try {
                    float yawSpeed = (float)(double) TeamConfig.COMMON.rangedLookYawSpeed.get();
                    float pitchSpeed = (float)(double) TeamConfig.COMMON.rangedLookPitchSpeed.get();
                    host.m_21563_().m_24960_(target, yawSpeed, pitchSpeed);
                } catch (Throwable ignored) {}
            }
            return;
        }

        // Check LOS
        boolean hasLos = false;
        try { hasLos = host.m_21574_().m_148306_(target); } catch (Throwable ignored) {}
        // Counts consecutive calls without LOS, and any call with LOS resets it to 0.
        if (!hasLos) tm_gunNoLosTicks++; else tm_gunNoLosTicks = 0;

        // Check if enemy sees us
        boolean enemySeesMe = false;
        try {
            if (target instanceof Mob em) {
                // A Mob target must both have the host in its field of view and see it. Any other
                // living target only needs to see it.
                enemySeesMe = DetectionUtil.isTargetInFov(em, host) && em.m_142582_(host);
            } else {
                enemySeesMe = target.m_142582_(host);
            }
        } catch (Throwable ignored) {}
        // Counts consecutive calls where the enemy sees us, and resets to 0 otherwise.
        if (enemySeesMe) tm_enemySeesMeTicks++; else tm_enemySeesMeTicks = 0;

        // If we've been without LOS or exposed too long, try to re-cover
        if (!ambushHold && (tm_gunNoLosTicks >= TeamConfig.COMMON.gunNoLosThresholdTicks.get() ||
                tm_enemySeesMeTicks >= TeamConfig.COMMON.gunEnemySeesMeThresholdTicks.get())) {
            double radius = TeamConfig.COMMON.fleeCoverSearchRadius.get();
            int minH = TeamConfig.COMMON.fleeCoverMinBlockingHeight.get();
            int samples = TeamConfig.COMMON.fleeCoverMaxSamples.get();
            Vec3 cover = CoverFinder.findCover(
                    host, host.m_20182_(), target.m_20182_(), radius, minH, samples);
            // With no cover, the sidestep is taken from the host's own position instead.
            if (cover != null) {
                double dx = target.m_20185_() - host.m_20185_();
                double dz = target.m_20189_() - host.m_20189_();
                double ang = Math.atan2(dz, dx);
                // The sidestep is 90 degrees off the line to the target. For a target straight
                // along +x (dz 0), ang is 0, and with tm_gunStrafeRight the offset goes along +z.
                double ang2 = ang + (tm_gunStrafeRight ? (Math.PI / 2) : -(Math.PI / 2));
                double sideAmt = 0.6 + host.m_217043_().m_188500_() * 0.6;
                Vec3 adj = new Vec3(
                        cover.f_82479_ + Math.cos(ang2) * sideAmt, cover.f_82480_, cover.f_82481_ + Math.sin(ang2) * sideAmt);
                try {
                    // Storing the deadline and the point makes the following calls take the
                    // skirmish branch above. Cover moves last gunSkirmishCoverDurationTicks, and
                    // side moves last gunSkirmishSideDurationTicks.
                    pdc.m_128356_("TM_GunSkirmishUntil", now + TeamConfig.COMMON.gunSkirmishCoverDurationTicks.get());
                    pdc.m_128347_("TM_GunSkirmishX", adj.f_82479_);
                    pdc.m_128347_("TM_GunSkirmishY", adj.f_82480_);
                    pdc.m_128347_("TM_GunSkirmishZ", adj.f_82481_);
                } catch (Throwable ignored) {}
                try { NavLimiter.maybeMoveTo(host, adj.f_82479_, adj.f_82480_, adj.f_82481_, TeamConfig.COMMON.gunSkirmishNavSpeed.get()); } catch (Throwable ignored) {}
                if (TeamConfig.COMMON.rangedMaintainEyeContact.get()) {
                    try {
                        float yawSpeed = (float)(double) TeamConfig.COMMON.rangedLookYawSpeed.get();
                        float pitchSpeed = (float)(double) TeamConfig.COMMON.rangedLookPitchSpeed.get();
                        host.m_21563_().m_24960_(target, yawSpeed, pitchSpeed);
                    } catch (Throwable ignored) {}
                }
                return;
            } else {
                // No cover found: skirmish to a random side
                double dx = target.m_20185_() - host.m_20185_();
                double dz = target.m_20189_() - host.m_20189_();
                double ang = Math.atan2(dz, dx);
                // This side is picked at random rather than from tm_gunStrafeRight. Y stays at the
                // host's current height.
                double ang2 = ang + ((host.m_217043_().m_188499_()) ? (Math.PI / 2) : -(Math.PI / 2));
                double dist = 4.0 + host.m_217043_().m_188500_() * 2.5;
                double nx = host.m_20185_() + Math.cos(ang2) * dist;
                double nz = host.m_20189_() + Math.sin(ang2) * dist;
                try {
                    pdc.m_128356_("TM_GunSkirmishUntil", now + TeamConfig.COMMON.gunSkirmishSideDurationTicks.get());
                    pdc.m_128347_("TM_GunSkirmishX", nx);
                    pdc.m_128347_("TM_GunSkirmishY", host.m_20186_());
                    pdc.m_128347_("TM_GunSkirmishZ", nz);
                } catch (Throwable ignored) {}
                try { NavLimiter.maybeMoveTo(host, nx, host.m_20186_(), nz, TeamConfig.COMMON.gunSkirmishNavSpeed.get()); } catch (Throwable ignored) {}
                if (TeamConfig.COMMON.rangedMaintainEyeContact.get()) {
                    try {
                        float yawSpeed = (float)(double) TeamConfig.COMMON.rangedLookYawSpeed.get();
                        float pitchSpeed = (float)(double) TeamConfig.COMMON.rangedLookPitchSpeed.get();
                        host.m_21563_().m_24960_(target, yawSpeed, pitchSpeed);
                    } catch (Throwable ignored) {}
                }
                return;
            }
        }

    // Movement bias during shot: gentle sideways sway and range-keeping (non-AMBUSH)
    if (!ambushHold && hasLos) {
            tm_gunStrafeTicks++;

            // The floor of 1 prevents a modulo by zero when the config value is 0 or negative.
            int strafeInterval = Math.max(1, TeamConfig.COMMON.gunStrafeTickInterval.get());
            boolean canPause = false;
            if (tm_gunStrafeTicks % strafeInterval == 0) {
                // Maintain a safe distance from target to avoid crowding and keep LOS
                double desiredRange = 32.0;
                try {
                    // Targets that are not Mobs keep the fixed 32-block range.
                    if (target instanceof Mob tm && host.m_9236_() != null) {
                        desiredRange = SoundAttractHelper.getRealisticStealthDetectionRange(
                                tm, host, host.m_9236_(), () -> 32.0);
                    }
                } catch (Throwable ignored) {}
                double dx = target.m_20185_() - host.m_20185_();
                double dz = target.m_20189_() - host.m_20189_();
                double horizDist = Math.sqrt(dx * dx + dz * dz);
                // Example: desiredRange 32 gives minPreferred 28.8, minHoldRange 24.48 and
                // maxPreferred 33.6. desiredRange 8 gives 10, 8.5 and 14.
                double minPreferred = Math.max(10.0, desiredRange * 0.9);
                double minHoldRange = Math.max(6.0, minPreferred * 0.85);
                double maxPreferred = Math.max(minPreferred + 4.0, desiredRange * 1.05);
                boolean rangeCorrected = false;
                // Between minHoldRange and maxPreferred the mob is not moved. It only sways, which
                // also sets canPause.
                if (horizDist < minHoldRange) {
                    // back away from the target
                    double angAway = Math.atan2(host.m_20189_() - target.m_20189_(), host.m_20185_() - target.m_20185_());
                    // Example: horizDist 20 with minPreferred 28.8 gives 12.8. The step is kept
                    // between 4 and 16 blocks.
                    double stepBack = Math.min(16.0, Math.max(4.0, minPreferred - horizDist + 4.0));
                    double nx = host.m_20185_() + Math.cos(angAway) * stepBack;
                    double nz = host.m_20189_() + Math.sin(angAway) * stepBack;
                    try { host.m_21573_().m_26573_(); } catch (Throwable ignored) {}
                    try { NavLimiter.maybeMoveTo(host, nx, host.m_20186_(), nz, TeamConfig.COMMON.gunSkirmishNavSpeed.get()); } catch (Throwable ignored) {}
                    rangeCorrected = true;
                } else if (horizDist > maxPreferred) {
                    // advance a little to stay within effective range
                    double angTo = Math.atan2(dz, dx);
                    // Example: horizDist 40 with minPreferred 28.8 gives 11.2, which is capped to
                    // 6. The step is never less than 2 blocks.
                    double stepFwd = Math.min(6.0, Math.max(2.0, horizDist - minPreferred));
                    double nx = host.m_20185_() + Math.cos(angTo) * stepFwd;
                    double nz = host.m_20189_() + Math.sin(angTo) * stepFwd;
                    try { NavLimiter.maybeMoveTo(host, nx, host.m_20186_(), nz, TeamConfig.COMMON.gunSkirmishNavSpeed.get()); } catch (Throwable ignored) {}
                    rangeCorrected = true;
                }

                if (!rangeCorrected) {
                    // Add sideways sway with randomized strength
                    float baseSideways = (float)(double) TeamConfig.COMMON.gunStrafeSidewaysPush.get();
                    float baseForward = (float)(double) TeamConfig.COMMON.gunStrafeForwardPush.get();

                    float sidewaysScale = 0.8f + host.m_217043_().m_188501_() * 0.4f;
                    float forwardScale = 0.8f + host.m_217043_().m_188501_() * 0.4f;
                    // The sideways push is capped at 0.45. The forward push is never negative
                    // before the crowding check.
                    float sideways = Math.min(0.45f, baseSideways * sidewaysScale);
                    float forward = Math.max(0.0f, baseForward * forwardScale);
                    // prevent crowding by injecting slight negative if too close
                    if (horizDist < minPreferred) {
                        forward = -Math.min(0.35f, baseForward * 1.5f);
                    }
                    try { host.m_21566_().m_24988_(forward, tm_gunStrafeRight ? sideways : -sideways); } catch (Throwable ignored) {}
                    // The flip below is only allowed on ticks where sway was applied, not on range
                    // corrections.
                    canPause = true;
                }
            }

            // Toggle sway direction with a longer interval
            int toggleInterval = Math.max(36, TeamConfig.COMMON.gunStrafeToggleInterval.get());
            // The direction flips only on ticks that are multiples of both strafeInterval and
            // toggleInterval. With intervals 10 and 36, the first flip is at strafe tick 180.
            if (canPause && (tm_gunStrafeTicks % toggleInterval == 0)) {
                tm_gunStrafeRight = !tm_gunStrafeRight;
            }
        }

        // Maintain eye contact (allowed even in ambush)
        if (TeamConfig.COMMON.rangedMaintainEyeContact.get()) {
            try {
                float yawSpeed = (float)(double) TeamConfig.COMMON.rangedLookYawSpeed.get();
                float pitchSpeed = (float)(double) TeamConfig.COMMON.rangedLookPitchSpeed.get();
                try {
                    host.m_21563_().m_24960_(target, yawSpeed, pitchSpeed);
                } catch (Throwable ignored) {
                    // The simpler look call is used only when the speed-limited one throws.
                    host.m_21563_().m_148051_(target);
                }
            } catch (Throwable ignored) {}
        }

        if (ambushHold) {
            return;
        }
    }

    /**
     * Returns the goal's host. It first looks up a field named "mob" up the hierarchy. If that
     * field holds no Mob, the name search stops and every field is scanned instead, subclass
     * first, returning the first Mob found. Returns null if there is none.
     */
    private Mob getHostMob() {
        try {
            Class<?> clz = this.getClass();
            while (clz != null) {
                try {
                    Field f = clz.getDeclaredField("mob");
                    f.setAccessible(true);
                    Object value = f.get(this);
                    if (value instanceof Mob) return (Mob) value;
                    break;
                } catch (NoSuchFieldException e) {
                    clz = clz.getSuperclass();
                }
            }
        } catch (Throwable ignored) {}
        try {
            // Fallback: scan any Mob field in hierarchy
            Class<?> clz = this.getClass();
            while (clz != null) {
                for (Field f : clz.getDeclaredFields()) {
                    try {
                        f.setAccessible(true);
                        Object value = f.get(this);
                        if (value instanceof Mob) return (Mob) value;
                    } catch (Throwable ignored) {}
                }
                clz = clz.getSuperclass();
            }
        } catch (Throwable ignored) {}
        return null;
    }
}
