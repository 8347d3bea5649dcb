// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier (host stand-in: called members only).
// The base values an entity type's attributes start at (what EntityAttributeCreationEvent puts).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	private final Map<Attribute, Double> base;

	private AttributeSupplier(Map<Attribute, Double> base) {
		this.base = Map.copyOf(base);
	}

	/** Host: sets the entity's attributes to these base values. */
	public void applyTo(AttributeMap attributes) {
		base.forEach((attribute, value) -> attributes.m_22146_(attribute).m_22100_(value));
	}

	public static class Builder {
		private final Map<Attribute, Double> base = new LinkedHashMap<>();

		/** add: the attribute at that base value */
		public Builder m_22268_(Attribute attribute, double value) {
			base.put(attribute, value);
			return this;
		}

		/** build */
		public AttributeSupplier m_22265_() {
			return new AttributeSupplier(base);
		}
	}
}
