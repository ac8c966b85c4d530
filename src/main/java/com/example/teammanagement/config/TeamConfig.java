package com.example.teammanagement.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class TeamConfig {
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue debug;
        public final ForgeConfigSpec.BooleanValue rangedMaintainEyeContact;
        public final ForgeConfigSpec.DoubleValue rangedLookYawSpeed;
        public final ForgeConfigSpec.DoubleValue rangedLookPitchSpeed;
        public final ForgeConfigSpec.DoubleValue gunSkirmishNavSpeed;
        public final ForgeConfigSpec.DoubleValue fleeCoverSearchRadius;
        public final ForgeConfigSpec.IntValue fleeCoverMinBlockingHeight;
        public final ForgeConfigSpec.IntValue fleeCoverMaxSamples;
        public final ForgeConfigSpec.IntValue gunNoLosThresholdTicks;
        public final ForgeConfigSpec.IntValue gunEnemySeesMeThresholdTicks;
        public final ForgeConfigSpec.IntValue gunSkirmishCoverDurationTicks;
        public final ForgeConfigSpec.IntValue gunSkirmishSideDurationTicks;
        public final ForgeConfigSpec.IntValue gunStrafeTickInterval;
        public final ForgeConfigSpec.IntValue gunStrafeToggleInterval;
        public final ForgeConfigSpec.DoubleValue gunStrafeSidewaysPush;
        public final ForgeConfigSpec.DoubleValue gunStrafeForwardPush;

        Common(ForgeConfigSpec.Builder builder) {
            debug = builder.define("debug", false);
            rangedMaintainEyeContact = builder.define("rangedMaintainEyeContact", true);
            rangedLookYawSpeed = builder.defineInRange("rangedLookYawSpeed", 30.0, 1.0, 180.0);
            rangedLookPitchSpeed = builder.defineInRange("rangedLookPitchSpeed", 30.0, 1.0, 180.0);
            gunSkirmishNavSpeed = builder.defineInRange("gunSkirmishNavSpeed", 1.0, 0.1, 4.0);
            fleeCoverSearchRadius = builder.defineInRange("fleeCoverSearchRadius", 8.0, 1.0, 32.0);
            fleeCoverMinBlockingHeight = builder.defineInRange("fleeCoverMinBlockingHeight", 2, 1, 4);
            fleeCoverMaxSamples = builder.defineInRange("fleeCoverMaxSamples", 32, 1, 256);
            gunNoLosThresholdTicks = builder.defineInRange("gunNoLosThresholdTicks", 20, 1, 400);
            gunEnemySeesMeThresholdTicks = builder.defineInRange("gunEnemySeesMeThresholdTicks", 20, 1, 400);
            gunSkirmishCoverDurationTicks = builder.defineInRange("gunSkirmishCoverDurationTicks", 60, 1, 400);
            gunSkirmishSideDurationTicks = builder.defineInRange("gunSkirmishSideDurationTicks", 40, 1, 400);
            gunStrafeTickInterval = builder.defineInRange("gunStrafeTickInterval", 10, 1, 200);
            gunStrafeToggleInterval = builder.defineInRange("gunStrafeToggleInterval", 36, 1, 400);
            gunStrafeSidewaysPush = builder.defineInRange("gunStrafeSidewaysPush", 0.35, 0.0, 1.0);
            gunStrafeForwardPush = builder.defineInRange("gunStrafeForwardPush", 0.15, 0.0, 1.0);
        }
    }
}
