// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();
    boolean m_188499_();
    float m_188501_();

    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public double m_188500_() { return random.nextDouble(); }
            public boolean m_188499_() { return random.nextBoolean(); }
            public float m_188501_() { return random.nextFloat(); }
        };
    }
}
