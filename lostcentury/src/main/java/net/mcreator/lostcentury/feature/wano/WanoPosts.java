/*
 * Stores a map from guide role names to block positions in the Overworld's saved data, so posts
 * set by onEntityJoin survive restarts. of fetches the instance stored under NAME, or creates it.
 * set marks the data dirty so that m_7176_ writes every entry as an int array, and load rebuilds
 * the map from those arrays.
 */
package net.mcreator.lostcentury.feature.wano;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Onde cada guia parou, por nome.
 */
public class WanoPosts extends SavedData {
    private static final String NAME = "lostcentury_wano_posts";
    private final Map<String, BlockPos> posts = new HashMap<>();

    public static WanoPosts of(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        return overworld.m_8895_().m_164861_(WanoPosts::load, WanoPosts::new, NAME);
    }

    public BlockPos get(String role) {
        return this.posts.get(role);
    }

    public void set(String role, BlockPos where) {
        this.posts.put(role, where);
        // Marking the data dirty makes the change reach the save file.
        this.m_77762_();
    }

    public static WanoPosts load(CompoundTag tag) {
        WanoPosts state = new WanoPosts();
        for (String role : tag.m_128431_()) {
            int[] at = tag.m_128465_(role);
            // Entries whose array does not hold exactly three ints are skipped.
            if (at.length == 3) {
                state.posts.put(role, new BlockPos(at[0], at[1], at[2]));
            }
        }

        return state;
    }

    public CompoundTag m_7176_(CompoundTag tag) {
        for (Map.Entry<String, BlockPos> post : this.posts.entrySet()) {
            BlockPos at = post.getValue();
            // Each post is written as [x, y, z] under its role name, the layout that load reads
            // back.
            tag.m_128385_(post.getKey(), new int[] { at.m_123341_(), at.m_123342_(), at.m_123343_() });
        }

        return tag;
    }
}
