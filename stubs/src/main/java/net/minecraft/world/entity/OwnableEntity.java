// Stand-in for net.minecraft.world.entity.OwnableEntity (host stand-in: called members only).
package net.minecraft.world.entity;

import java.util.UUID;

/** An entity that can have an owner (a tamed animal). */
public interface OwnableEntity {
	/** getOwnerUUID */
	UUID m_21805_();
}
