// Stand-in for Mine Piece's Haoshoku discharge entity (minepiece:entity_haoshoku_haki_2), host
// stand-in: called members only. It carries the texture name its renderer draws with.
package net.mcreator.minepiece.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityHaoshokuHaki2Entity extends Entity {
	private String texture = "entity_haoshoku_haki_2";

	public EntityHaoshokuHaki2Entity(EntityType<? extends EntityHaoshokuHaki2Entity> type, Level level) {
		super(type, level);
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public String getTexture() {
		return texture;
	}
}
