/*
 * Spawns two marines, tags one with CONVENE_UUID holding the test player's UUID, then teleports
 * the player to 100.5, 64, 100.5 in lostcentury:wano. Only the tagged marine is found in the
 * player's new level, within 2 blocks of him on x and z and at height 64, while the other stays at
 * its spawn point in the level m_129783_ returns.
 */
package net.mcreator.lostcentury.feature.crew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

class CrewFollowTest {
	@Test
	void recruitsFollowTheirCaptainIntoAnotherDimension() {
		Game.boot();
		Entity dev = Host.player();
		int recruit = Actions.spawn(Host.player(), "minepiece:marine", new Vec3(3.5, 64, 3.5));
		int stranger = Actions.spawn(Host.player(), "minepiece:marine", new Vec3(6.5, 64, 6.5));
		// The tag holds the UUID as a string (m_20149_); the teleport in the same call is what the
		// recruit follows.
		Game.run("data #" + recruit + " CONVENE_UUID " + dev.m_20149_(), "tp 100.5 64 100.5 lostcentury:wano");
		Entity moved = dev.m_9236_().m_6815_(recruit);
		// A 2-block allowance on each of x and z is given around the captain's landing point; the
		// message prints where the recruit is if it fails.
		assertTrue(Math.abs(moved.m_20185_() - 100.5) <= 2 && Math.abs(moved.m_20189_() - 100.5) <= 2, moved.m_20182_().toString());
		assertEquals(64.0, moved.m_20186_());
		// The untagged marine is not in the captain's new level.
		assertNull(dev.m_9236_().m_6815_(stranger));
		assertEquals(new Vec3(6.5, 64, 6.5), Host.server().m_129783_().m_6815_(stranger).m_20182_());
	}
}
