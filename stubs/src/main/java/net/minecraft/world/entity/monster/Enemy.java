// Stand-in for net.minecraft.world.entity.monster.Enemy (host stand-in: called members only).
package net.minecraft.world.entity.monster;

/** Marks the hostile mobs. */
public interface Enemy {
}
