// Stand-in for net.minecraft.world.phys.shapes.CollisionContext (host stand-in: called members only).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
	/** empty: the context of no entity */
	static CollisionContext m_82749_() {
		return new CollisionContext() {
		};
	}
}
