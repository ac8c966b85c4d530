// Stand-in for Minecraft's LookControl: remembers the point to look at and the turn speeds.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    /** The eye position looked at; null until a look is asked for. */
    public Vec3 wanted;
    public float yMaxRotSpeed, xMaxRotAngle;

    public void m_24960_(Entity entity, float yawSpeed, float pitchSpeed) {
        wanted = entity.m_146892_();
        yMaxRotSpeed = yawSpeed;
        xMaxRotAngle = pitchSpeed;
    }

    public void m_148051_(Entity entity) { m_24960_(entity, 10.0f, 40.0f); }
}
