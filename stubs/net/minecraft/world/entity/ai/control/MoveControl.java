// Stand-in for Minecraft's MoveControl: remembers the last strafe.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    public float strafeForwards, strafeRight;

    public void m_24988_(float forward, float sideways) { strafeForwards = forward; strafeRight = sideways; }
}
