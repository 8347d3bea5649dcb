// Stand-in for net.minecraft.world.item.crafting.Ingredient (host stand-in: called members only).
package net.minecraft.world.item.crafting;

public class Ingredient {
	/** EMPTY */
	public static final Ingredient f_43901_ = new Ingredient();
}
