// Stand-in for net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket (host stand-in: called members only).
// Tells the client an entity's motion: its id and velocity at the moment the packet is made.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
	private final int id;
	private final Vec3 motion;

	public ClientboundSetEntityMotionPacket(Entity entity) {
		this.id = entity.m_19879_();
		this.motion = entity.m_20184_();
	}

	public int getId() {
		return id;
	}

	/** The velocity sent. */
	public Vec3 motion() {
		return motion;
	}
}
