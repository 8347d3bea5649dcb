/*
 * Tests Gomu Gomu's extra techniques for one player holding the gomu gomu fruit with 2000
 * PlayerEnergyMAX. pressFrom resets p_skillName to "-", sets the slot and presses the technique
 * change key, so a returned "-" means nothing was offered from that slot; useSlot sets a slot and
 * calls GomuGomu.execute directly. The ordered tests go from the cycle, to turning Gigant on and
 * off, to Gigant ending when the gear effect is cleared and when pehkui is marked unloaded.
 */
package net.mcreator.lostcentury.feature.fruit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import standin.Actions;
import standin.Host;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Gomu Gomu's Red Hawk (past its bounty gate) and Gigant in the technique cycle (TechniqueCycleMixin), and the Gigant form
 * toggled from its slot as Mine Piece's technique use would (GomuGomu.execute has no caller).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GigantTest {
	private static ServerPlayer dev;

	@BeforeAll
	static void boot() {
		Game.boot();
		dev = Host.player();
		Game.run("var PlayerDevilFruit minepiece:item_devil_fruit_gomu_gomu", "var PlayerEnergyMAX 2000");
	}

	private static String pressFrom(int slot) {
		Game.run("var p_skillName -", "var skill " + slot, "minepiece KeyChangeTechniqueDevilFruit");
		return MinePieceBridge.vars(dev).orElseThrow().p_skillName;
	}

	private static void useSlot(int slot) {
		Game.run("var skill " + slot);
		GomuGomu.execute(dev.m_9236_(), dev);
	}

	private static double modifier(Attribute attribute, String id) {
		// The id is appended to an 11-digit last group, so it must be a single character: "1"
		// gives ...000000000001.
		AttributeModifier modifier = dev.m_21051_(attribute).m_22111_(UUID.fromString("b7c1e0a2-0005-4000-8000-00000000000" + id));
		// Reports 0 when the modifier is absent, so a removed modifier reads as 0.
		return modifier == null ? 0 : modifier.m_22218_();
	}

	@Test
	@Order(1)
	void theCycleAddsRedHawkAndGigantOnlyInGearFifth() {
		// Before a bounty is set, slot 22 offers nothing; at 500,000 it offers Red Hawk.
		assertEquals("-", pressFrom(22));
		Game.run("var PlayerBounty 500000");
		assertEquals("Red Hawk", pressFrom(22));
		// Slot 27 offers Gigant only once gear 4 is on, whose long duration lasts through the next
		// test.
		assertEquals("-", pressFrom(27));
		Game.run("effect minepiece:gear 4 100000");
		assertEquals("Gomu Gomu no Gigant", pressFrom(27));
	}

	@Test
	@Order(2)
	void gigantGrowsWithItsModifiersAndSwitchingItOffShrinksAndRefunds() {
		// Turning Gigant on resets the technique slot to 0, sets the scale to 7 and adds modifiers
		// of 8, 20 and 0.6.
		useSlot(28);
		assertTrue(GomuGomuGigant.isGigant(dev));
		assertEquals(0.0, MinePieceBridge.getTechniqueSlot(dev));
		assertEquals(7.0F, ScaleTypes.BASE.getScaleData(dev).getTargetScale());
		assertEquals(8.0, modifier(Attributes.f_22281_, "1"));
		assertEquals(20.0, modifier(Attributes.f_22276_, "2"));
		assertEquals(0.6, modifier(Attributes.f_22278_, "3"));
		// A gear_5_leg spawned while Gigant is on also takes scale 7.
		int leg = Actions.spawn(dev, "hakminepiece:gear_5_leg", new Vec3(4, 64, 0));
		assertEquals(7.0F, ScaleTypes.BASE.getScaleData(dev.m_9236_().m_6815_(leg)).getTargetScale());

		// The same slot again turns Gigant off: scale back to 1, the modifier gone, and the energy
		// refunded to 500.
		useSlot(28);
		assertFalse(GomuGomuGigant.isGigant(dev));
		assertEquals(1.0F, ScaleTypes.BASE.getScaleData(dev).getTargetScale());
		assertEquals(0.0, modifier(Attributes.f_22276_, "2"));
		assertEquals(500.0, MinePieceBridge.getEnergy(dev));
	}

	@Test
	@Order(3)
	void leavingGearFifthEndsGigantWithoutARefund() {
		useSlot(28);
		// Gear at duration 0 clears the effect, and one tick is enough for Gigant to end.
		Game.run("effect minepiece:gear 4 0", "tick");
		assertFalse(GomuGomuGigant.isGigant(dev));
		assertEquals(1.0F, ScaleTypes.BASE.getScaleData(dev).getTargetScale());
		// The energy is still 500 after that end, so no refund was added.
		assertEquals(500.0, MinePieceBridge.getEnergy(dev));
	}

	@Test
	@Order(4)
	void aGiantPlayingWithoutPehkuiEndsGigantWithoutReachingIt() {
		Game.run("effect minepiece:gear 4 100000");
		useSlot(28);
		// The finally block marks pehkui loaded again whether or not the checks pass.
		ModList.markUnloaded("pehkui");
		try {
			useSlot(28);
			assertFalse(GomuGomuGigant.isGigant(dev));
			// Gigant ends, but the scale stays at 7.
			assertEquals(7.0F, ScaleTypes.BASE.getScaleData(dev).getTargetScale());
		} finally {
			ModList.markLoaded("pehkui");
		}
	}
}
