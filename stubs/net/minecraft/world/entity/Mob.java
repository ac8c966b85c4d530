// Stand-in for Minecraft's Mob: a target, aggression and the AI controls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private final MoveControl moveControl = new MoveControl();
    /**
     * Sensing here rechecks sight every call; Minecraft caches results per tick.
     */
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;
    private boolean aggressive;

    public Mob(Level level) { super(level); }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public Sensing m_21574_() { return sensing; }
}
