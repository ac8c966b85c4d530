// Stand-in for Minecraft's Blocks: air and stone.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(false);
    public static final Block f_50069_ = new Block(true);
}
