package com.example.teammanagement.team;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Team ids by entity: 0 is no team, n > 0 is team n, and -(n + 1) marks an enemy of team n.
 */
public class TeamManager {
    private static final Map<UUID, Integer> TEAM_IDS = new HashMap<>();

    public static int getTeamId(UUID entity) {
        return TEAM_IDS.getOrDefault(entity, 0);
    }

    public static void setTeamId(UUID entity, int teamId) {
        TEAM_IDS.put(entity, teamId);
    }
}
