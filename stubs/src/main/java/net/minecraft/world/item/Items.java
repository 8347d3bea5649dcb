// Stand-in for net.minecraft.world.item.Items (host stand-in: called members only).
package net.minecraft.world.item;

public class Items {
	/** What an empty stack holds. */
	public static final Item AIR = new Item(new Item.Properties());
}
