// Stand-in for net.mcreator.minepiece.procedures.KeyChangeTechniqueDevilFruitProcedure (host stand-in:
// called members only). The technique key of a Devil Fruit: moves the selection to selectNumber.
// Mixin target (TechniqueCycleMixin injects at HEAD).
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class KeyChangeTechniqueDevilFruitProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack devilFruit, double selectNumber, double skill) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("skill", selectNumber);
	}
}
