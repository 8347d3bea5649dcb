/*
 * Checks a fixed-site feature: "place" generates one chunk of it, and it writes blocks only when
 * that chunk lies inside the site's area and in the site's own dimension. The second test checks
 * that a FixedSite refuses a corner not aligned to chunks and has a null blueprint when its path
 * has no blueprint.
 */
package net.mcreator.lostcentury.feature.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

class FixedSiteTest {
	@Test
	void placePutsTheSitesSliceInAChunkOfItsDimensionOnly() {
		Game.boot();
		// Chunk 265 17 lies inside the site but is in the overworld, so nothing is placed and
		// block 4253 72 276 (chunk 4253 >> 4 = 265, 276 >> 4 = 17) stays air.
		assertEquals(List.of("[console] lostcentury:onigashima placed nothing in chunk 265 17 of minecraft:overworld",
				"[console] block 4253 72 276 in minecraft:overworld: minecraft:air"),
				Game.run("place lostcentury:onigashima 265 17", "block 4253 72 276"));
		// Slices outside the site (10 x 18 chunks from its corner at chunk 256 0) place nothing.
		assertEquals(List.of("[console] lostcentury:onigashima placed nothing in chunk 266 17 of lostcentury:wano",
				"[console] lostcentury:onigashima placed nothing in chunk 255 17 of lostcentury:wano",
				"[console] lostcentury:onigashima placed in chunk 265 17 of lostcentury:wano"),
				Game.run("place lostcentury:onigashima 266 17 lostcentury:wano", "place lostcentury:onigashima 255 17 lostcentury:wano",
						"place lostcentury:onigashima 265 17 lostcentury:wano"));
		// The block query reads the dimension the player is in, so Dev is moved into Wano first.
		Game.run("tp 4250.5 73 280.5 lostcentury:wano");
		assertEquals(List.of("[console] block 4253 72 276 in lostcentury:wano: minecraft:stone"), Game.run("block 4253 72 276"));
	}

	@Test
	void aSiteNeedsAChunkAlignedCornerAndItsBlueprint() {
		// The corner x of 8 is not a multiple of 16, so the constructor throws.
		assertThrows(IllegalArgumentException.class,
				() -> new FixedSite(NoneFeatureConfiguration.f_67815_, "odd", "/data/lostcentury/structures/wano.lcbp", Dimensions.WANO, 8, 0));
		assertNull(new FixedSite(NoneFeatureConfiguration.f_67815_, "none", "/nowhere.lcbp", Dimensions.WANO, 0, 0).blueprint());
	}
}
