// Stand-in for net.minecraft.world.item.TooltipFlag (host stand-in: called members only).
package net.minecraft.world.item;

public interface TooltipFlag {
}
