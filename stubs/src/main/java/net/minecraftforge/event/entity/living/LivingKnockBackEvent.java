// Stand-in for net.minecraftforge.event.entity.living.LivingKnockBackEvent (host stand-in: called members only).
// The host's hurt does not knock back, so nothing fires it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingKnockBackEvent extends LivingEvent {
	public LivingKnockBackEvent(LivingEntity entity) {
		super(entity);
	}
}
