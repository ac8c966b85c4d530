package com.example.teammanagement;

import com.example.teammanagement.config.TeamConfig;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TeamManagementMod.MODID)
public class TeamManagementMod {
    public static final String MODID = "teammanagement";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public TeamManagementMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TeamConfig.COMMON_SPEC);
    }
}
