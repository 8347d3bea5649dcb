// Host part (no game API of its own): the console's world verbs. What a player does in the world
// (log in, get and use items, set Mine Piece variables, effects, teleport) and what they could look
// up there (the entities around them, their effects), and one living thing attacking another through
// hurt, for the host's player or the one named by `as`.
package standin;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.hakminepiece.network.HakminepieceModVariables;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class Actions {
	private Actions() {
	}

	private static void say(String text) {
		Output.line("[console] " + text);
	}

	/** An online player by name. */
	public static ServerPlayer player(String name) {
		ServerPlayer found = Host.server().m_6846_().m_11255_(name);
		if (found == null)
			throw new IllegalArgumentException("no player " + name + " is online");
		return found;
	}

	/**
	 * Another player logs in (an offline-mode UUID from the name, as a server without accounts gives),
	 * at the world spawn or at the given place.
	 */
	public static ServerPlayer join(String name, Vec3 at) {
		ServerPlayer joined = Host.join(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()));
		if (at != null)
			joined.m_6027_(at.f_82479_, at.f_82480_, at.f_82481_);
		CompoundTag asTag = new CompoundTag();
		asTag.m_128362_("uuid", joined.m_20148_());
		int[] uuid = ((IntArrayTag) asTag.m_128423_("uuid")).getAsIntArray();
		say(name + " joined (#" + joined.m_19879_() + ", UUID [I;" + uuid[0] + "," + uuid[1] + "," + uuid[2] + "," + uuid[3] + "])");
		return joined;
	}

	/**
	 * Puts items into the player's inventory, as /give does: "<item>[{nbt}] [count]", the item an id,
	 * the tag in SNBT.
	 */
	public static void give(ServerPlayer player, String spec) {
		int count = 1;
		Matcher counted = Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(spec.trim());
		if (counted.matches()) {
			spec = counted.group(1);
			count = Integer.parseInt(counted.group(2));
		}
		int brace = spec.indexOf('{');
		String id = (brace < 0 ? spec : spec.substring(0, brace)).trim();
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null)
			throw new IllegalArgumentException("no item " + id);
		ItemStack stack = new ItemStack(item, count);
		if (brace >= 0) {
			try {
				stack.m_41751_(TagParser.m_129359_(spec.substring(brace)));
			} catch (CommandSyntaxException e) {
				throw new IllegalArgumentException("bad item tag: " + e.getMessage());
			}
		}
		String name = stack.m_41786_().getString();
		if (!player.m_150109_().add(stack))
			player.m_36176_(stack, false);
		say("Gave " + count + " [" + name + "] to " + player.getGameProfile().getName());
	}

	/**
	 * Right-click with the item in the main hand (first selecting hotbar slot n, 1-9, when given): the
	 * host's player uses it on its client and then on the server, another player on the server only.
	 */
	public static void use(ServerPlayer player, Integer slot) {
		if (slot != null)
			player.m_150109_().selected = slot - 1;
		if (player == Host.player())
			Client.use(player, InteractionHand.MAIN_HAND);
		Host.useItem(player, InteractionHand.MAIN_HAND);
	}

	/**
	 * Shows (no value) or sets (silently) a Mine Piece player variable, or failing that a Hakmine Piece one, or
	 * failing both a number in the player's persistent data.
	 */
	public static void var(ServerPlayer player, String field, String value) {
		try {
			setOrShow(player, field, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setOrShow(ServerPlayer player, String field, String value) throws IllegalAccessException {
		Object vars = null;
		Field f = null;
		for (Object candidate : new Object[] {
				player.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null),
				player.getCapability(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null) }) {
			if (candidate == null)
				continue;
			try {
				f = candidate.getClass().getField(field);
				vars = candidate;
				break;
			} catch (NoSuchFieldException e) {
				// not this mod's
			}
		}
		if (f == null) {
			// Mine Piece also keeps per-entity numbers in the persistent data ("skill": the selected technique).
			CompoundTag data = player.getPersistentData();
			if (value != null) {
				data.m_128347_(field, Double.parseDouble(value));
				return;
			}
			if (!data.m_128441_(field))
				throw new IllegalArgumentException("no player variable or persistent data " + field);
			say(player.getGameProfile().getName() + ": " + field + " = " + data.m_128423_(field).m_7916_());
			return;
		}
		if (value != null) {
			Class<?> type = f.getType();
			if (type == double.class)
				f.setDouble(vars, Double.parseDouble(value));
			else if (type == boolean.class)
				f.setBoolean(vars, Boolean.parseBoolean(value));
			else if (type == ItemStack.class)
				f.set(vars, value.equals("empty") ? ItemStack.f_41583_ : new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(value))));
			else
				f.set(vars, value);
			if (vars instanceof MinepieceModVariables.PlayerVariables mine)
				mine.syncPlayerVariables(player);
			return;
		}
		Object shown = f.get(vars);
		say(player.getGameProfile().getName() + ": " + field + " = " + (shown instanceof ItemStack stack && stack.m_41619_() ? "empty" : shown));
	}

	/** Gives the player an effect by id, as /effect give does; 0 ticks takes it off. */
	public static void effect(ServerPlayer player, String id, int amplifier, int ticks) {
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
		if (effect == null)
			throw new IllegalArgumentException("no effect " + id);
		if (ticks <= 0)
			player.m_21195_(effect);
		else
			player.m_7292_(new MobEffectInstance(effect, ticks, amplifier));
	}

	/** Sets the base value of an attribute of the player. */
	public static void attribute(ServerPlayer player, String id, double value) {
		Attribute attribute = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(id));
		if (attribute == null)
			throw new IllegalArgumentException("no attribute " + id);
		player.m_21051_(attribute).m_22100_(value);
	}

	/** The player's effects, as the inventory screen lists them. */
	public static void effects(ServerPlayer player) {
		StringBuilder out = new StringBuilder(player.getGameProfile().getName() + ": effects");
		for (MobEffectInstance effect : player.m_21220_())
			out.append("\n  ").append(ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()))
					.append(" amplifier ").append(effect.m_19564_()).append(", ").append(effect.m_19557_()).append(" ticks");
		if (player.m_21220_().isEmpty())
			out.append(": none");
		say(out.toString());
	}

	/** The sounds the client plays. */
	public static void sounds() {
		StringBuilder out = new StringBuilder("Sounds playing:");
		for (SoundInstance sound : Minecraft.m_91087_().m_91106_().playing())
			out.append("\n  ").append(sound.m_7904_()).append(" (").append(sound.m_8070_().name().toLowerCase(Locale.ROOT)).append(")");
		say(out.toString().endsWith(":") ? out + " none" : out.toString());
	}

	/** Teleports the player (turned to the yaw and pitch when given), into another dimension when one is named. */
	public static void tp(ServerPlayer player, double x, double y, double z, Float yaw, Float pitch, String dimension) {
		ServerLevel level = dimension == null ? player.m_284548_() : level(dimension);
		player.m_8999_(level, x, y, z, yaw == null ? player.m_146908_() : yaw, pitch == null ? player.m_146909_() : pitch);
		// As /tp: no vertical motion is kept.
		player.m_20334_(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_);
	}

	private static ServerLevel level(String dimension) {
		ServerLevel level = Host.server().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension)));
		if (level == null)
			throw new IllegalArgumentException("no dimension " + dimension);
		return level;
	}

	/** Spawns an entity of the type (an id) at the position, or at the player; returns its id. */
	public static int spawn(ServerPlayer player, String id, Vec3 at) {
		ResourceLocation key = new ResourceLocation(id);
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.containsKey(key) ? ForgeRegistries.ENTITY_TYPES.getValue(key) : null;
		Entity entity = type == null ? null : type.m_20615_(player.m_9236_());
		if (entity == null)
			throw new IllegalArgumentException("no entity type " + id + " that can be spawned");
		Vec3 pos = at == null ? player.m_20182_() : at;
		entity.m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		if (player.m_9236_().m_7967_(entity))
			say("Spawned " + describe(entity));
		else
			say(entity.m_7755_().getString() + " did not appear");
		return entity.m_19879_();
	}

	/**
	 * Right-click on an entity of the player's level, as the server takes it: out of reach (6 blocks
	 * from the eyes to its box) nothing happens; otherwise Forge's EntityInteract goes out (cancelled:
	 * the entity's own interaction is skipped; the host's entities have none).
	 */
	public static void interact(ServerPlayer player, int id) {
		Entity target = player.m_9236_().m_6815_(id);
		if (target == null)
			throw new IllegalArgumentException("no entity #" + id + " in " + player.m_9236_().m_46472_().m_135782_());
		AABB box = target.m_20191_();
		Vec3 eyes = player.m_146892_();
		double dx = Math.max(0, Math.max(box.minX - eyes.f_82479_, eyes.f_82479_ - box.maxX));
		double dy = Math.max(0, Math.max(box.minY - eyes.f_82480_, eyes.f_82480_ - box.maxY));
		double dz = Math.max(0, Math.max(box.minZ - eyes.f_82481_, eyes.f_82481_ - box.maxZ));
		if (dx * dx + dy * dy + dz * dz >= 36.0) {
			say("#" + id + " is out of reach");
			return;
		}
		// As the game does: the main hand, then the off hand when the main hand did nothing.
		for (InteractionHand hand : InteractionHand.values())
			if (player.m_36157_(target, hand).m_19077_())
				return;
	}

	/** Puts a text into an entity's Forge persistent data (as /data merge entity ... {ForgeData:{key:"text"}}). */
	public static void data(ServerPlayer player, int id, String key, String text) {
		Entity target = player.m_9236_().m_6815_(id);
		if (target == null)
			throw new IllegalArgumentException("no entity #" + id + " in " + player.m_9236_().m_46472_().m_135782_());
		target.getPersistentData().m_128359_(key, text);
	}

	/** Shows the block at a place of the player's level, or sets it (as /setblock). */
	public static void block(ServerPlayer player, int x, int y, int z, String id) {
		Level level = player.m_9236_();
		BlockPos pos = new BlockPos(x, y, z);
		if (id != null) {
			try {
				level.m_46597_(pos, BlockStateParser.m_245437_(BuiltInRegistries.f_256975_.m_255303_(), id, false).f_234748_());
			} catch (CommandSyntaxException e) {
				throw new IllegalArgumentException(e.getMessage());
			}
			return;
		}
		say("block " + x + " " + y + " " + z + " in " + level.m_46472_().m_135782_() + ": "
				+ BuiltInRegistries.f_256975_.m_7981_(level.m_8055_(pos).m_60734_()));
	}

	/**
	 * World generation places a feature in a chunk of the player's level (or of the dimension named),
	 * as it does while the chunk generates (the origin is the chunk's corner).
	 */
	public static void place(ServerPlayer player, String id, int chunkX, int chunkZ, String dimension) {
		@SuppressWarnings("unchecked")
		Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES.getValue(new ResourceLocation(id));
		if (feature == null)
			throw new IllegalArgumentException("no feature " + id);
		ServerLevel level = dimension == null ? player.m_284548_() : level(dimension);
		boolean placed = feature.m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, level.m_7726_().m_8481_(), level.f_46441_,
				new BlockPos(chunkX << 4, level.m_141937_(), chunkZ << 4), NoneFeatureConfiguration.f_67816_));
		say(id + (placed ? " placed in chunk " : " placed nothing in chunk ") + chunkX + " " + chunkZ + " of " + level.m_46472_().m_135782_());
	}

	/** The attacker (by entity id) hits the victim once with its attack damage, through hurt. */
	public static void attack(int attackerId, int victimId) {
		Level level = Host.player().m_9236_();
		Entity attacker = level.m_6815_(attackerId);
		Entity victim = level.m_6815_(victimId);
		if (!(attacker instanceof LivingEntity living) || !(victim instanceof LivingEntity target))
			throw new IllegalArgumentException("attacker and victim must be living entities of this level");
		// The client's own player clicks attack first: Forge's InteractionKeyMappingTriggered, cancelled: no attack.
		if (living == Host.player() && MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered(0,
				Minecraft.m_91087_().f_91066_.f_92096_, InteractionHand.MAIN_HAND))) {
			say("#" + attackerId + " attack click taken (no attack)");
			return;
		}
		DamageSource source = living instanceof Player player ? living.damageSources().playerAttack(player)
				: living.damageSources().mobAttack(living);
		float before = target.m_21223_();
		boolean hit = target.m_6469_(source, (float) living.m_21133_(Attributes.f_22281_));
		say("#" + attackerId + " attacks #" + victimId + ": " + (hit
				? String.format(Locale.ROOT, "health %.1f -> %.1f", before, target.m_21223_())
				: "no hit"));
	}

	/** The entities in the player's level: id, name, position, size and eye height, health, glow colour, motion. */
	public static void entities(ServerPlayer player) {
		Level level = player.m_9236_();
		StringBuilder out = new StringBuilder("Entities in " + level.m_46472_().m_135782_() + ":");
		for (Entity entity : level.entities())
			out.append("\n  ").append(describe(entity));
		say(out.toString());
	}

	private static String describe(Entity entity) {
		StringBuilder out = new StringBuilder(String.format(Locale.ROOT, "#%d %s at %.2f %.2f %.2f, box %.2fx%.2f, eyes %.2f",
				entity.m_19879_(), entity.m_7755_().getString(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity.m_20205_(), entity.m_20206_(), entity.m_20192_()));
		if (entity instanceof LivingEntity living) {
			out.append(String.format(Locale.ROOT, ", health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
			ItemStack held = living.m_21120_(InteractionHand.MAIN_HAND);
			if (!held.m_41619_())
				out.append(", holding ").append(held.getCount()).append(" ").append(held.m_41786_().getString());
			for (MobEffectInstance effect : living.m_21220_())
				out.append(", ").append(ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()).m_135815_())
						.append(' ').append(effect.m_19564_()).append('/').append(effect.m_19557_());
		}
		if (entity instanceof Mob mob) {
			StringBuilder worn = new StringBuilder();
			for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET })
				if (!mob.m_6844_(slot).m_41619_())
					worn.append(worn.length() == 0 ? ", wearing " : " ").append(ForgeRegistries.ITEMS.getKey(mob.m_6844_(slot).m_41720_()));
			out.append(worn);
		}
		if (entity instanceof Player wearer)
			for (ItemStack worn : wearer.m_150109_().f_35975_)
				if (!worn.m_41619_())
					out.append(", wearing ").append(ForgeRegistries.ITEMS.getKey(worn.m_41720_()));
		if (entity.m_19876_() != 16777215)
			out.append(String.format(Locale.ROOT, ", glow colour #%06x", entity.m_19876_()));
		if (entity instanceof Mob mob && mob.m_5448_() != null)
			out.append(", target #").append(mob.m_5448_().m_19879_());
		if (entity instanceof Player shown && shown.m_150110_().f_35936_)
			out.append(", may fly");
		Vec3 motion = entity.m_20184_();
		if (motion.m_82553_() > 1.0E-4)
			out.append(String.format(Locale.ROOT, ", motion %.2f %.2f %.2f", motion.f_82479_, motion.f_82480_, motion.f_82481_));
		try {
			Object texture = entity.getClass().getMethod("getTexture").invoke(entity);
			out.append(", texture ").append(texture);
		} catch (ReflectiveOperationException noTexture) {
			// only some Mine Piece entities have one
		}
		if (!entity.getPersistentData().m_128431_().isEmpty())
			out.append(", data ").append(entity.getPersistentData());
		return out.toString();
	}
}
