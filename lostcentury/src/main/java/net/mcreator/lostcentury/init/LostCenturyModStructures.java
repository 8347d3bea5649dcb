/*
 * Each registry entry is a small lambda that implements a single-method vanilla interface. The
 * structure type and the placement type simply return their codec, which lets the game decode
 * MarinefordStructure and MarinefordPlacement from data. The piece type wraps the MarinefordMarker
 * constructor so saved pieces can be rebuilt.
 */
package net.mcreator.lostcentury.init;

import com.mojang.serialization.Codec;

import net.mcreator.lostcentury.feature.structure.MarinefordMarker;
import net.mcreator.lostcentury.feature.structure.MarinefordPlacement;
import net.mcreator.lostcentury.feature.structure.MarinefordStructure;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registros deferidos da Marineford: o tipo de estrutura, o piece marcador e o
 * tipo de placement.
 */
public class LostCenturyModStructures {
	public static final DeferredRegister<StructureType<?>> TYPES =
			DeferredRegister.create(Registries.f_256938_, "lostcentury");
	public static final DeferredRegister<StructurePieceType> PIECES =
			DeferredRegister.create(Registries.f_256786_, "lostcentury");
	public static final DeferredRegister<StructurePlacementType<?>> PLACEMENTS =
			DeferredRegister.create(Registries.f_256888_, "lostcentury");

	public static final RegistryObject<StructureType<MarinefordStructure>> MARINEFORD =
			TYPES.register("marineford", () -> typeOf(MarinefordStructure.CODEC));
	/**
	 * The cast picks the ContextlessType form of StructurePieceType as the target for the
	 * constructor reference, so MarinefordMarker must have a constructor that takes only the saved
	 * tag.
	 */
	public static final RegistryObject<StructurePieceType> MARKER =
			PIECES.register("marineford_marker", () -> (StructurePieceType.ContextlessType) MarinefordMarker::new);
	/**
	 * Two lambdas are nested here: the outer one is the deferred supplier, and the inner one is
	 * the placement type, whose only method returns the codec.
	 */
	public static final RegistryObject<StructurePlacementType<MarinefordPlacement>> PLACEMENT =
			PLACEMENTS.register("marineford", () -> () -> MarinefordPlacement.CODEC);

	/**
	 * The generic method infers S from the codec, so the returned lambda is typed
	 * StructureType<MarinefordStructure> without spelling out the target type at the call site.
	 */
	private static <S extends Structure> StructureType<S> typeOf(Codec<S> codec) {
		return () -> codec;
	}
}
