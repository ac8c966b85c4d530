// Stand-in for the gun mod's ranged attack goal: it counts sight time and fires when the target is in range.
package com.scarasol.pillagers_gun.entity.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class GunAttackGoal extends Goal {
    private final Mob mob;
    private float attackRadiusSqr;
    private int seeTime;
    private int attackDelay;
    private int shots;

    public GunAttackGoal(Mob mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.attackRadiusSqr = attackRadius * attackRadius;
    }

    @Override
    public boolean m_8036_() { return mob.m_5448_() != null; }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        seeTime = mob.m_21574_().m_148306_(target) ? seeTime + 1 : 0;
        if (attackDelay > 0) {
            attackDelay--;
        } else if (seeTime >= 20 && mob.m_20280_(target) <= attackRadiusSqr) {
            shots++;
            attackDelay = 20;
        }
    }
}
