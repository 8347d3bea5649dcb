// Stand-in for net.minecraft.client.model.HumanoidModel (host stand-in: called members only).
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	/** Head, hat, body, two arms and two legs. */
	public HumanoidModel() {
		this(7);
	}

	protected HumanoidModel(int cuboids) {
		super(cuboids);
	}
}
