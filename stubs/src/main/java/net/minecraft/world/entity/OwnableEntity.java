// Stand-in for net.minecraft.world.entity.OwnableEntity (host stand-in: called members only).
package net.minecraft.world.entity;

/** An entity that can have an owner (a tamed animal). */
public interface OwnableEntity {
}
