// Stand-in for net.minecraft.sounds.SoundEvents (host stand-in: called members only).
// SRG fields carry the vanilla sound their callers play (see the comment on each).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent BEACON_ACTIVATE = register("block.beacon.activate");
	public static final SoundEvent BEACON_DEACTIVATE = register("block.beacon.deactivate");
	public static final SoundEvent GENERIC_EXPLODE = register("entity.generic.explode");
	public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
	public static final SoundEvent WARDEN_HEARTBEAT = register("entity.warden.heartbeat");
	/** GENERIC_EXPLODE: Rocks' hammer and pandemonium, Gigant growing and shrinking */
	public static final SoundEvent f_11913_ = GENERIC_EXPLODE;
	/** Rocks' overpower charge */
	public static final SoundEvent f_11739_ = register("entity.evoker.prepare_attack");
	/** Red Hawk: the charge filling and the shot */
	public static final SoundEvent f_11874_ = register("item.firecharge.use");
	/** PLAYER_ATTACK_CRIT: Mihawk's one flash */
	public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
	/** Garp's meteor fist */
	public static final SoundEvent f_12314_ = register("entity.player.attack.knockback");
	/** Full-body hardening switched off */
	public static final SoundEvent f_11666_ = register("item.armor.equip_chain");
	/** ARMOR_EQUIP_LEATHER: Rocks' cloak */
	public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
	/** Full-body hardening switched on */
	public static final SoundEvent f_11668_ = register("item.armor.equip_netherite");
	/** Future Sight on; arriving in Skypiea */
	public static final SoundEvent f_11736_ = register("block.amethyst_block.chime");
	/** ENDERMAN_TELEPORT: Ope Ope swap */
	public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
	/** LIGHTNING_BOLT_IMPACT: Ope Ope counter shock */
	public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact");
	/** LIGHTNING_BOLT_THUNDER: Haoshoku clash */
	public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
	/** Auto Dodge side-step */
	public static final SoundEvent f_12230_ = register("entity.phantom.flap");
	/** PLAYER_ATTACK_SWEEP: Ope Ope slash */
	public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
	/** SHIELD_BLOCK: a braced hit */
	public static final SoundEvent f_12346_ = register("item.shield.block");
	/** Gear 5 rubber-world bounce */
	public static final SoundEvent f_12390_ = register("block.slime_block.fall");
	/** Ope Ope Takt: the target launched skyward */
	public static final SoundEvent f_12417_ = register("entity.shulker.shoot");
	/** Ope Ope Gamma Knife: heavy damage plus Wither */
	public static final SoundEvent f_12558_ = register("entity.wither.shoot");

	/**
	 * An Impel Down crossing and a Wano crossing, played at the arrival point. Which vanilla sounds
	 * these are is not known here (they are kept under their SRG names); a level's sounds reach
	 * no one on this host.
	 */
	public static final SoundEvent f_12056_ = register("f_12056_");
	public static final SoundEvent f_144243_ = register("f_144243_");
	/** RAID_HORN (a registry holder): the raid horn of an ally call, a Buster Call order and a raid's start */
	public static final Holder.Reference<SoundEvent> f_12355_ = new Holder.Reference<>(
			ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("sound_event")), new ResourceLocation("event.raid.horn")),
			register("event.raid.horn"));
	/** PLAYER_LEVELUP: a Fleet Admiral crowned, a raid won */
	public static final SoundEvent f_12275_ = register("entity.player.levelup");
	/** the roar of a challenge to Akainu, a title duel and a raid boss */
	public static final SoundEvent f_12563_ = register("entity.wither.spawn");
	/** the whistle of a Buster Call shell */
	public static final SoundEvent f_11932_ = register("entity.firework_rocket.launch");

	private static SoundEvent register(String id) {
		return SoundEvent.m_262824_(new ResourceLocation(id));
	}
}
