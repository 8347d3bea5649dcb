// Stand-in for net.minecraft.client.model.PlayerModel (host stand-in: called members only).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	/** The humanoid cuboids plus the jacket, sleeves and trouser overlays. */
	public PlayerModel(boolean slim) {
		super(12);
	}

	public PlayerModel(ModelPart root, boolean slim) {
		this(slim);
	}
}
