// Stand-in for net.minecraft.world.entity.EquipmentSlot (host stand-in: called members only).
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
