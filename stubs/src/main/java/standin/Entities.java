// Host part (no game API of its own): the console's hand on the world: a player's Mine Piece
// variables, attributes and effects, spawning an entity, listing the entities and one entity
// attacking another through hurt.
package standin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Entities {
	private Entities() {
	}

	private static <V> V lookUp(IForgeRegistry<V> registry, String id) {
		V value = registry.getValue(new ResourceLocation(id));
		if (value == null)
			throw new IllegalArgumentException("unknown id " + id);
		return value;
	}

	/** Sets a Mine Piece player variable (a number, true/false, text, or an item id / "empty" for a stack). */
	public static void var(ServerPlayer player, String field, String value) {
		MinepieceModVariables.PlayerVariables vars = player.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY)
				.orElse(null);
		try {
			Field f = MinepieceModVariables.PlayerVariables.class.getField(field);
			Class<?> type = f.getType();
			if (type == double.class)
				f.setDouble(vars, Double.parseDouble(value));
			else if (type == boolean.class)
				f.setBoolean(vars, Boolean.parseBoolean(value));
			else if (type == ItemStack.class)
				f.set(vars, value.equals("empty") ? ItemStack.f_41583_ : new ItemStack(lookUp(ForgeRegistries.ITEMS, value)));
			else
				f.set(vars, value);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new IllegalArgumentException("no player variable " + field);
		}
		vars.syncPlayerVariables(player);
	}

	/** Sets the base value of an attribute on the player. */
	public static void attribute(ServerPlayer player, String id, double value) {
		player.m_21051_(lookUp(ForgeRegistries.ATTRIBUTES, id)).m_22100_(value);
	}

	/** Gives the player an effect; 0 ticks takes it off. */
	public static void effect(ServerPlayer player, String id, int amplifier, int ticks) {
		MobEffect effect = lookUp(ForgeRegistries.MOB_EFFECTS, id);
		if (ticks <= 0)
			player.m_21195_(effect);
		else
			player.m_7292_(new MobEffectInstance(effect, ticks, amplifier));
	}

	/** Spawns an entity in the player's level, at the given place or at the player's; returns its id. */
	public static int spawn(ServerPlayer player, String id, double[] at) {
		EntityType<?> type = lookUp(ForgeRegistries.ENTITY_TYPES, id);
		Entity entity = type.m_20615_(player.m_9236_());
		if (entity == null)
			throw new IllegalArgumentException(id + " can't be spawned");
		if (at == null)
			entity.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
		else
			entity.m_6027_(at[0], at[1], at[2]);
		player.m_9236_().m_7967_(entity);
		return entity.m_19879_();
	}

	/** One line per entity of the player's level: id, type, name (may-fly), place, motion, health, effects, texture, data. */
	public static List<String> entities(ServerPlayer player) {
		List<String> out = new ArrayList<>();
		for (Entity entity : player.m_9236_().entities()) {
			StringBuilder line = new StringBuilder();
			line.append('#').append(entity.m_19879_()).append(' ').append(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()));
			if (entity instanceof Player shown)
				line.append(" \"").append(shown.m_7755_().getString()).append('"').append(shown.m_150110_().f_35936_ ? " may-fly" : "");
			line.append(String.format(" at %.2f %.2f %.2f", entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			if (entity.m_20184_().m_82556_() > 0)
				line.append(String.format(" moving %.2f %.2f %.2f", entity.m_20184_().f_82479_, entity.m_20184_().f_82480_, entity.m_20184_().f_82481_));
			if (entity instanceof LivingEntity living) {
				line.append(String.format(" health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
				for (MobEffect effect : ForgeRegistries.MOB_EFFECTS)
					if (living.m_21023_(effect))
						line.append(' ').append(ForgeRegistries.MOB_EFFECTS.getKey(effect).m_135815_())
								.append(' ').append(living.m_21124_(effect).m_19564_()).append('/').append(living.m_21124_(effect).m_19557_());
			}
			try {
				Object texture = entity.getClass().getMethod("getTexture").invoke(entity);
				line.append(" texture ").append(texture);
			} catch (ReflectiveOperationException noTexture) {
			}
			if (!entity.getPersistentData().m_128431_().isEmpty())
				line.append(" data ").append(entity.getPersistentData());
			out.add(line.toString());
		}
		return out;
	}

	/** The attacker (by entity id) hits the victim once with its attack damage, through hurt. */
	public static String attack(int attackerId, int victimId) {
		Level level = Host.player().m_9236_();
		Entity attacker = level.m_6815_(attackerId);
		Entity victim = level.m_6815_(victimId);
		if (!(attacker instanceof LivingEntity living) || !(victim instanceof LivingEntity target))
			throw new IllegalArgumentException("attacker and victim must be living entities of this level");
		DamageSource source = living instanceof Player player ? living.damageSources().playerAttack(player)
				: living.damageSources().mobAttack(living);
		float before = target.m_21223_();
		boolean hit = target.m_6469_(source, (float) living.m_21133_(Attributes.f_22281_));
		return "#" + attackerId + " attacks #" + victimId + ": " + (hit
				? String.format("health %.1f -> %.1f", before, target.m_21223_())
				: "no hit");
	}
}
