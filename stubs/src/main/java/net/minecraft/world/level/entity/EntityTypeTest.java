// Stand-in for net.minecraft.world.level.entity.EntityTypeTest (host stand-in: called members only).
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
	/** forClass: the entities that are instances of the class. */
	static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
		return entity -> type.isInstance(entity) ? type.cast(entity) : null;
	}

	/** tryCast: the entity as T, or null when it is not one. */
	T m_141992_(B entity);
}
