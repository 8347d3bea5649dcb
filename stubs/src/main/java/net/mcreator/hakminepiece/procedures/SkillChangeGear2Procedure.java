// Stand-in for net.mcreator.hakminepiece.procedures.SkillChangeGear2Procedure (host stand-in: called
// members only). Hakmine Piece's gear change: Mine Piece's Gear effect goes one gear up (none or
// Gear 2 .. Gear 5 at amplifiers 1 .. 4); Gear 5 needs a bounty (its PlayerBounty is read through
// the mixins' field redirect), without one the player stays in Gear 4.
// Mixin target: the listed mixins run at HEAD and RETURN, and @Redirect handlers at the PlayerBounty read.
package net.mcreator.hakminepiece.procedures;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class SkillChangeGear2Procedure {
	private static final String BOUNTY = "Lnet/mcreator/minepiece/network/MinepieceModVariables$PlayerVariables;PlayerBounty:D";

	public static void execute(LevelAccessor world, Entity entity) {
		Object[] args = { world, entity };
		if (Mixins.inject(SkillChangeGear2Procedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		if (entity instanceof LivingEntity living) {
			MinepieceModVariables.PlayerVariables vars = entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MinepieceModVariables.PlayerVariables());
			MobEffectInstance gear = living.m_21124_(MinepieceModMobEffects.GEAR.get());
			int next = gear == null ? 1 : gear.m_19564_() + 1;
			double bounty = Mixins.<Double>field(SkillChangeGear2Procedure.class, "execute", BOUNTY, () -> vars.PlayerBounty, vars, args);
			if (next < 4 || next == 4 && bounty > 0)
				living.m_7292_(new MobEffectInstance(MinepieceModMobEffects.GEAR.get(), 12000, next, false, false));
		}
		Mixins.inject(SkillChangeGear2Procedure.class, "execute", "RETURN", null, args);
	}
}
