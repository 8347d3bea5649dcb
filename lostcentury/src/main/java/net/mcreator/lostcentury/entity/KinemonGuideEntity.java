package net.mcreator.lostcentury.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Kin'emon (lostcentury:kinemon), o guia de Wano. Posto no mundo sem papel, vira o guia do lugar
 * (WanoGate).
 */
public class KinemonGuideEntity extends Mob {
	public KinemonGuideEntity(EntityType<? extends KinemonGuideEntity> type, Level level) {
		super(type, level);
	}
}
