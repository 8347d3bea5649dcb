// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier (host stand-in: called members only).
// The attributes an entity type starts with; this host's living entities have every attribute at
// its default, so the set is only handed to Forge's EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
	public static class Builder {
		/** build */
		public AttributeSupplier m_22265_() {
			return new AttributeSupplier();
		}
	}
}
