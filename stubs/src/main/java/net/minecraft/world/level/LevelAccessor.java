// Stand-in for net.minecraft.world.level.LevelAccessor (host stand-in: called members only).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor extends BlockGetter {
	/** getLevelData */
	LevelData m_6106_();

	/** isClientSide */
	boolean m_5776_();

	default boolean isClientSide() {
		return m_5776_();
	}

	/** getChunk(chunkX, chunkZ) */
	net.minecraft.world.level.chunk.ChunkAccess m_6325_(int chunkX, int chunkZ);

	/** setBlock(pos, state, flags) */
	boolean m_7731_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags);

	/** getBlockEntity: none in this host's world. */
	default net.minecraft.world.level.block.entity.BlockEntity m_7702_(net.minecraft.core.BlockPos pos) {
		return null;
	}
	/** players */
	java.util.List<? extends Player> m_6907_();

	/** addFreshEntity */
	boolean m_7967_(Entity entity);

	/** getNearestPlayer(entity, distance): the closest player within the distance (-1: any distance). */
	Player m_45930_(Entity entity, double distance);
}
