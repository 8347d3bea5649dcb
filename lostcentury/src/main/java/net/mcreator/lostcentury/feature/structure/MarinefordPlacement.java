/*
 * Random-spread structure placement with a 32-chunk spacing and 8-chunk separation. While a server
 * is running and an anchor exists, every region's candidate chunk is replaced by the Marineford
 * anchor chunk, so all regions point at one spot. With no server, or no anchor, it falls back to
 * ordinary random spread. The locate offset is half the blueprint's footprint.
 */
package net.mcreator.lostcentury.feature.structure;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.mcreator.lostcentury.init.LostCenturyModStructures;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Espalhamento em grade de 32 chunks com 8 de separacao, mas o candidato de
 * toda regiao e o chunk da ancora do Marineford quando o servidor ja esta de
 * pe: uma unica ilha no mundo.
 */
public class MarinefordPlacement extends RandomSpreadStructurePlacement {

	/**
	 * Unit codec: there are no serialized fields, so each decode builds a fresh instance from the
	 * constants.
	 */
	public static final Codec<MarinefordPlacement> CODEC = Codec.unit(MarinefordPlacement::new);

	private static final int SPACING = 32;
	private static final int SEPARATION = 8;
	private static final int SALT = 19782;

	public MarinefordPlacement() {
		super(center(), StructurePlacement.FrequencyReductionMethod.DEFAULT, 1.0F, SALT, Optional.empty(),
				SPACING, SEPARATION, RandomSpreadType.LINEAR);
	}

	/**
	 * Calling blueprint() here triggers the one-time load when the placement is constructed; the
	 * offset is the zero vector if loading failed.
	 */
	private static Vec3i center() {
		Blueprint plan = Marineford.blueprint();
		return plan == null ? Vec3i.f_123288_ : new Vec3i(plan.sizeX() / 2, 0, plan.sizeZ() / 2);
	}

	@Override
	public ChunkPos m_227008_(long seed, int regionX, int regionZ) {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return super.m_227008_(seed, regionX, regionZ);

		ServerLevel overworld = server.m_129783_();
		// Uses the overworld's seed, not the seed argument, so the result matches what the feature
		// places.
		BlockPos anchor = Marineford.anchor(overworld, overworld.m_7328_());
		if (anchor == null)
			return super.m_227008_(seed, regionX, regionZ);

		// The anchor is chunk-aligned, so the shift gives its chunk: x -8992 becomes chunk -562.
		return new ChunkPos(anchor.m_123341_() >> 4, anchor.m_123343_() >> 4);
	}

	@Override
	public StructurePlacementType<?> m_203443_() {
		return LostCenturyModStructures.PLACEMENT.get();
	}
}
