// Stand-in for net.minecraft.world.item.Rarity (host stand-in: called members only).
package net.minecraft.world.item;

public enum Rarity {
	COMMON, UNCOMMON, RARE, EPIC;

}
