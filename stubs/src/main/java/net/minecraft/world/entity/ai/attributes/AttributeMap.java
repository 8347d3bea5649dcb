// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (host stand-in: called members only).
// The stand-in keeps an instance for any attribute asked for (at its default value), so mod attributes
// such as MINE Piece's need no separate registration on the entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	/** getInstance */
	public AttributeInstance m_22146_(Attribute attribute) {
		if (attribute == null)
			return null;
		return instances.computeIfAbsent(attribute, AttributeInstance::new);
	}

	/** The instances of syncable attributes. */
	public Collection<AttributeInstance> getSyncableAttributes() {
		return instances.values().stream().filter(instance -> instance.getAttribute().isClientSyncable()).toList();
	}

	/** getValue */
	public double m_22181_(Attribute attribute) {
		return m_22146_(attribute).m_22135_();
	}
}
