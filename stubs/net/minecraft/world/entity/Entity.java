// Stand-in for Minecraft's Entity: position, head yaw, persistent data and the flags that the mod reads.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int f_19797_;
    /** Seeded, so that a run repeats. */
    protected final RandomSource f_19796_ = RandomSource.m_216335_(42L);
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final Level level;
    private double x, y, z;
    private float yHeadRot;
    private boolean shiftKeyDown, invisible;

    public Entity(Level level) { this.level = level; }

    /**
     * Only raises the tick count; Minecraft's tick runs entity logic.
     */
    public void m_8119_() { f_19797_++; }
    public CompoundTag getPersistentData() { return persistentData; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    /**
     * Gives the class's simple name, not the type's name.
     */
    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }
    public RandomSource m_217043_() { return f_19796_; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /**
     * Fixed 1.62 eye height for every entity and pose.
     */
    public Vec3 m_146892_() { return new Vec3(x, y + 1.62, z); }
    public double m_20280_(Entity other) { return m_20182_().m_82557_(other.m_20182_()); }
    public float m_6080_() { return yHeadRot; }
    public void m_5616_(float yaw) { yHeadRot = yaw; }
    public boolean m_6047_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
}
