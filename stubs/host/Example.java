// The host's part, as Forge and the game would play it: boots Mixin, starts the mod, builds a level with a
// wall, and lets a gun mob's goal fight an armor-stand stand-in that stands beyond the goal's radius.
package host;

import com.example.teammanagement.TeamManagementMod;
import com.example.teammanagement.ai.MaliceHeatmap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class Example {
    public static void main(String[] args) throws Exception {
        MixinHost.boot();
        new TeamManagementMod();

        Level level = new Level();
        for (int z = -6; z <= 6; z++) {
            for (int y = 64; y <= 65; y++) level.m_46597_(new BlockPos(-3, y, z), Blocks.f_50069_.m_49966_());
        }
        Mob shooter = new Mob(level);
        shooter.m_6034_(0.5, 64, 0.5);
        LivingEntity armorStand = new LivingEntity(level);
        armorStand.m_6034_(20.5, 64, 0.5);
        armorStand.getPersistentData().m_128359_("SuppressionType", "armor_stand");
        shooter.m_6710_(armorStand);

        Goal goal = MixinHost.newGunGoal(shooter, 1.0, 8.0f);
        System.out.println("goal radius 8, armor stand at distance 20");
        goal.m_8036_();
        for (int tick = 1; tick <= 100; tick++) {
            level.m_8809_();
            shooter.m_8119_();
            goal.m_8037_();
            if (tick % 20 == 0) {
                System.out.printf("tick %d: seeTime=%s attackRadiusSqr=%s attackDelay=%s shots=%s navigation=%s strafe=(%.2f, %.2f) look=%s malice=%d%n",
                        tick, MixinHost.field(goal, "seeTime"), MixinHost.field(goal, "attackRadiusSqr"),
                        MixinHost.field(goal, "attackDelay"), MixinHost.field(goal, "shots"), shooter.m_21573_().targetPos,
                        shooter.m_21566_().strafeForwards, shooter.m_21566_().strafeRight,
                        shooter.m_21563_().wanted == null ? "-" : shooter.m_21563_().wanted.f_82479_ + "," + shooter.m_21563_().wanted.f_82481_,
                        MaliceHeatmap.lastMarked(level, armorStand.m_20185_(), armorStand.m_20189_()));
            }
        }
    }
}
