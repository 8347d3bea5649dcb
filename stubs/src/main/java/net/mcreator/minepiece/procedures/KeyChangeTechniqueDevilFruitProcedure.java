// Stand-in for net.mcreator.minepiece.procedures.KeyChangeTechniqueDevilFruitProcedure (host stand-in:
// called members only). The technique key of a Devil Fruit: moves the selection to selectNumber.
// Mixin target (TechniqueCycleMixin injects at HEAD): the listed mixins run at HEAD and RETURN.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class KeyChangeTechniqueDevilFruitProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack devilFruit, double selectNumber, double skill) {
		Object[] args = { world, entity, devilFruit, selectNumber, skill };
		if (Mixins.inject(KeyChangeTechniqueDevilFruitProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		if (entity != null)
			entity.getPersistentData().m_128347_("skill", selectNumber);
		Mixins.inject(KeyChangeTechniqueDevilFruitProcedure.class, "execute", "RETURN", null, args);
	}
}
