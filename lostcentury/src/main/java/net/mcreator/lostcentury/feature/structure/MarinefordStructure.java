/*
 * Structure whose only role is to mark the building's extent. It yields a start solely at the
 * anchor's chunk, with one geometry-free marker piece sized to the blueprint, while the blocks
 * come from the feature. With no server, no blueprint or no anchor it yields nothing.
 */
package net.mcreator.lostcentury.feature.structure;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.mcreator.lostcentury.init.LostCenturyModStructures;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Casco da Structure do Marineford. So o chunk da ancora gera um inicio,
 * com uma {@link MarinefordMarker} sem geometria do tamanho da construcao.
 * O servidor vem de {@link ServerLifecycleHooks#getCurrentServer()}.
 */
public class MarinefordStructure extends Structure {

	/**
	 * The codec reads only the common structure settings.
	 */
	public static final Codec<MarinefordStructure> CODEC = m_226607_(MarinefordStructure::new);

	public MarinefordStructure(StructureSettings settings) {
		super(settings);
	}

	@Override
	public Optional<GenerationStub> m_214086_(GenerationContext context) {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return Optional.empty();

		ServerLevel overworld = server.m_129783_();
		Blueprint plan = Marineford.blueprint();
		// The anchor comes from the overworld seed, whichever level is being generated.
		BlockPos anchor = Marineford.anchor(overworld, overworld.m_7328_());
		if (plan == null || anchor == null)
			return Optional.empty();

		// Any chunk other than the anchor's gets no start, so at most one exists per world.
		if (context.f_226628_().f_45578_ != anchor.m_123341_() >> 4
				|| context.f_226628_().f_45579_ != anchor.m_123343_() >> 4)
			return Optional.empty();

		// Bounds are inclusive, hence the -1: anchor x -8992 with a width of 200 ends at -8793.
		BoundingBox box = new BoundingBox(anchor.m_123341_(), anchor.m_123342_(), anchor.m_123343_(),
				anchor.m_123341_() + plan.sizeX() - 1, anchor.m_123342_() + plan.sizeY() - 1,
				anchor.m_123343_() + plan.sizeZ() - 1);

		return Optional.of(new GenerationStub(anchor, builder -> builder.m_142679_(new MarinefordMarker(box))));
	}

	@Override
	public StructureType<?> m_213658_() {
		return LostCenturyModStructures.MARINEFORD.get();
	}
}
