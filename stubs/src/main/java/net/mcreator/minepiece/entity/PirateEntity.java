// Stand-in for Mine Piece's pirate NPC (minepiece:pirate), host stand-in: called members only.
// It carries the name of the skin its renderer draws with.
package net.mcreator.minepiece.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PirateEntity extends Mob {
	private String texture = "pirate";

	public PirateEntity(EntityType<? extends PirateEntity> type, Level level) {
		super(type, level);
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public String getTexture() {
		return texture;
	}
}
