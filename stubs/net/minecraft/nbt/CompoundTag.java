// Stand-in for Minecraft's CompoundTag: named values kept in a map, read back with Minecraft's defaults.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * Only the exact stored type reads back; Minecraft converts any numeric tag.
     */
    public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0L; }
    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0.0; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128347_(String key, double value) { values.put(key, value); }
}
