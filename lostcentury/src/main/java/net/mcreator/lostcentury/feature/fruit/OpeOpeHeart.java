package net.mcreator.lostcentury.feature.fruit;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.mcreator.lostcentury.item.HeartItem;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Ope Ope no Mi — taking out a player's heart.
 *
 * <p>The surgeon receives a heart item bound to the victim. The victim's owner can
 * put it back by right-clicking it; anyone else squeezes it for damage, or crushes
 * it while sneaking, which kills the victim after a short uninterrupted hold.
 * Heart items whose owner is online and whole again are removed from inventories.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class OpeOpeHeart {

    /**
     * Chance in [0, 1]; 0.20 is one attempt in five.
     */
    public static final double EXTRACT_CHANCE = 0.20;

    private static final double SQUEEZE_DAMAGE = 25.0;
    /**
     * Cooldown in ticks: 60 is 3 seconds at 20 ticks per second.
     */
    private static final int SQUEEZE_COOLDOWN = 60;
    /**
     * Counted against the holder's tickCount, so 60 ticks is 3 seconds of holding.
     */
    private static final int CRUSH_TICKS = 60;            // hold time before the crush completes

    /**
     * Kept inside the Player.PERSISTED_NBT_TAG sub-tag (see persisted()), which Forge copies to
     * the new player entity on respawn.
     */
    private static final String NBT_HEART_OUT = "lostcentury_heart_out";

    private static final Vector3f BLOOD =
            new Vector3f(0.75f, 0.05f, 0.10f);

    private OpeOpeHeart() {}

    /** True when this player's heart has been taken out. */
    public static boolean isOut(Player player) {
        // A null player counts as whole.
        if (player == null) return false;
        return persisted(player).getBoolean(NBT_HEART_OUT);
    }

    /** Takes the victim's heart out and hands it to the surgeon; false if it is already out. */
    static boolean extract(ServerPlayer surgeon, ServerPlayer victim) {
        // Refusing a second extraction keeps each victim to one live heart at a time.
        if (isOut(victim)) return false;
        // The flag is set before the item exists, so the item is never handed out for a victim
        // still marked whole.
        persisted(victim).putBoolean(NBT_HEART_OUT, true);

        // Give the surgeon a heart item.
        ItemStack heart = HeartItem.of(new ItemStack(LostCenturyModItems.HEART.get()),
                victim.getUUID(), victim.getGameProfile().getName());
        // With a full inventory the heart drops at the surgeon's feet instead of being lost.
        if (!surgeon.getInventory().add(heart)) {
            surgeon.drop(heart, false);
        }

        // Victim crippled.
        victim.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 20 * 30, 1, false, true));
        // Weakness above is 20*30 = 600 ticks (30 s) at amplifier 1, which is level II; slowness
        // is 400 ticks (20 s) at level I. restore() leaves both running.
        victim.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20 * 20, 0, false, true));

        surgeon.displayClientMessage(Component.translatable("lostcentury.message.heart_taken", victim.getDisplayName())
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), false);
        victim.displayClientMessage(Component.translatable("lostcentury.message.heart_lost", surgeon.getDisplayName())
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), false);
        if (victim.level() instanceof ServerLevel level) {
            // 40 dust particles at 60% of body height, around the chest.
            level.sendParticles(new DustParticleOptions(BLOOD, 2.0F), victim.getX(), victim.getY() + victim.getBbHeight() * 0.6, victim.getZ(), 40, 0.4, 0.5, 0.4, 0.1);
            level.playSound(null, victim.blockPosition(), SoundEvents.PLAYER_HURT, SoundSource.PLAYERS, 1.5F, 0.5F);
        }
        return true;
    }

    // Right-click the heart item: the owner takes it back, anyone else squeezes or crushes it.
    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer holder)) return;
        ItemStack stack = event.getItemStack();
        if (!stack.is(LostCenturyModItems.HEART.get())) return;
        // Cancelled with success on every path below, so vanilla item use never runs for a heart.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResultHolder.success(stack).getResult());

        Optional<UUID> owner = HeartItem.ownerOf(stack);
        // A heart with no owner tag is consumed.
        if (owner.isEmpty()) {
            stack.shrink(1);
            return;
        }
        ServerPlayer victim = holder.server.getPlayerList().getPlayer(owner.get());
        // Owner offline: the item is kept because they may log back in. Owner online and whole:
        // the item is inert and consumed.
        if (victim == null || !isOut(victim)) {
            holder.displayClientMessage(Component.translatable(
                    victim == null ? "lostcentury.message.heart_owner_away"
                            : "lostcentury.message.heart_inert")
                    .withStyle(ChatFormatting.GRAY), true);
            if (victim != null) stack.shrink(1);
            return;
        }
        // Own heart: put it back.
        if (holder.getUUID().equals(owner.get())) {
            restore(victim);
            stack.shrink(1);
            return;
        }
        // Someone else's heart: sneak-right-click = crush, else squeeze.
        if (holder.isShiftKeyDown()) {
            beginCrush(holder, victim);
        } else {
            squeeze(holder, victim);
        }
    }

    /** One squeeze: technique damage to the victim, then a cooldown on the heart item. */
    private static void squeeze(ServerPlayer holder, ServerPlayer victim) {
        // The cooldown is on the item type, so it is shared by every heart stack the holder
        // carries.
        if (holder.getCooldowns().isOnCooldown(LostCenturyModItems.HEART.get())) return;
        holder.getCooldowns().addCooldown(LostCenturyModItems.HEART.get(), SQUEEZE_COOLDOWN);
        MinePieceBridge.techniqueDamage(holder, victim, SQUEEZE_DAMAGE);
        victim.displayClientMessage(Component.translatable("lostcentury.message.heart_squeezed")
                .withStyle(ChatFormatting.DARK_RED), true);
        beat(victim, 1.4F);
        beat(holder, 1.4F);
    }

    /** Crushes in progress, keyed by holder. The crush breaks off if the victim leaves or
     *  gets the heart back, the holder lets go of the heart, loses health or leaves. */
    private static final Map<UUID, Crush> CRUSHING = new ConcurrentHashMap<>();
    /**
     * endsAt is in the holder's tickCount; holderHealth is the health snapshot taken when the
     * crush began.
     */
    private record Crush(UUID victim, int endsAt, float holderHealth) {}

    private static void beginCrush(ServerPlayer holder, ServerPlayer victim) {
        // One crush per holder; clicking again during a crush does not restart the timer.
        if (CRUSHING.containsKey(holder.getUUID())) return;
        // Started at tickCount 1000, the crush completes on the first tick at or after 1060.
        CRUSHING.put(holder.getUUID(), new Crush(victim.getUUID(),
                holder.tickCount + CRUSH_TICKS, holder.getHealth()));
        holder.displayClientMessage(Component.translatable("lostcentury.message.heart_crushing", victim.getDisplayName())
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
        victim.displayClientMessage(Component.translatable("lostcentury.message.heart_crushing_you")
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), false);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases; handling only END runs this once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer holder)) return;
        Crush crush = CRUSHING.get(holder.getUUID());
        if (crush == null) return;
        ServerPlayer victim = holder.server.getPlayerList().getPlayer(crush.victim());
        // Only a drop below the snapshot breaks the crush; healing does not. holding() accepts any
        // heart item in either hand.
        if (victim == null || !isOut(victim) || !holding(holder)
                || holder.getHealth() < crush.holderHealth()) {
            CRUSHING.remove(holder.getUUID());
            holder.displayClientMessage(Component.translatable("lostcentury.message.heart_crush_broken")
                    .withStyle(ChatFormatting.GRAY), true);
            return;
        }
        // The victim's heartbeat rises in pitch as the crush closes.
        if (holder.tickCount % 10 == 0) {
            float pitch = 0.6F + (CRUSH_TICKS - (crush.endsAt() - holder.tickCount)) / (float) CRUSH_TICKS;
            beat(victim, pitch);
            beat(holder, 1.0F);
        }
        if (holder.tickCount < crush.endsAt()) return;
        // Removed before finishing so a later tick can never finish the same crush again.
        CRUSHING.remove(holder.getUUID());
        finishCrush(holder, victim);
    }

    /** A holder who leaves lets go: his crush is timed in a tickCount that starts over on his return. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        CRUSHING.remove(event.getEntity().getUUID());
    }

    private static boolean holding(ServerPlayer holder) {
        return holder.getItemInHand(InteractionHand.MAIN_HAND).is(LostCenturyModItems.HEART.get())
                || holder.getItemInHand(InteractionHand.OFF_HAND).is(LostCenturyModItems.HEART.get());
    }

    private static void finishCrush(ServerPlayer holder, ServerPlayer victim) {
        // The flag is cleared before the lethal hit, so the victim does not die with the heart out
        // and the sweep then consumes the heart items.
        restore(victim);
        if (victim.level() instanceof ServerLevel level) {
            level.sendParticles(new DustParticleOptions(BLOOD, 2.5F),
                    victim.getX(), victim.getY() + victim.getBbHeight() * 0.5, victim.getZ(),
                    60, 0.5, 0.7, 0.5, 0.35);
            level.playSound(null, victim.blockPosition(), SoundEvents.GENERIC_EXPLODE,
                    SoundSource.PLAYERS, 1.2F, 1.8F);
        }
        // Ten times max health, credited to the holder. kill() follows if the victim is still
        // alive after the hit.
        victim.hurt(victim.damageSources().indirectMagic(holder, holder), victim.getMaxHealth() * 10);
        if (victim.isAlive()) victim.kill();
        // Sent to every player on the server.
        holder.server.getPlayerList().broadcastSystemMessage(
                Component.translatable("lostcentury.message.heart_crushed",
                        victim.getDisplayName(), holder.getDisplayName())
                        .withStyle(ChatFormatting.DARK_RED), false);
    }

    /** Puts the victim's heart back. */
    private static void restore(ServerPlayer victim) {
        // Only clears the flag; effects from extract() keep running.
        persisted(victim).putBoolean(NBT_HEART_OUT, false);
        victim.displayClientMessage(Component.translatable("lostcentury.message.heart_back")
                .withStyle(ChatFormatting.GREEN), false);
    }

    // Dying gives the heart back.
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;
        if (!isOut(victim)) return;
        // The flag is cleared on death.
        persisted(victim).putBoolean(NBT_HEART_OUT, false);
        // Heart items still owned by this player are then removed by the sweep below.
    }

    /** Periodically removes heart items without an owner or whose owner is online with their heart back. */
    @SubscribeEvent
    public static void sweep(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Runs every 40 ticks (2 s) per holder and looks only at the main inventory list, not the
        // off hand or armour.
        if (event.player.tickCount % 40 != 0 || !(event.player instanceof ServerPlayer holder)) return;
        for (ItemStack stack : holder.getInventory().items) {
            if (!stack.is(LostCenturyModItems.HEART.get())) continue;
            Optional<UUID> owner = HeartItem.ownerOf(stack);
            // A heart with no owner tag is consumed.
            if (owner.isEmpty()) { stack.shrink(1); continue; }
            ServerPlayer victim = holder.server.getPlayerList().getPlayer(owner.get());
            // Hearts of offline owners are kept, since their state can't be read here.
            if (victim != null && !isOut(victim)) stack.shrink(1);
        }
    }

    private static void beat(ServerPlayer who, float pitch) {
        // Sent only on this player's connection, so only they hear it, played at their own
        // position.
        who.connection.send(new ClientboundSoundPacket(
                Holder.direct(SoundEvents.WARDEN_HEARTBEAT),
                SoundSource.PLAYERS, who.getX(), who.getY(), who.getZ(), 1.4F, pitch,
                who.level().getRandom().nextLong()));
        if (who.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.DAMAGE_INDICATOR,
                    who.getX(), who.getY() + who.getBbHeight() * 0.6, who.getZ(), 3, 0.2, 0.2, 0.2, 0);
        }
    }

    private static CompoundTag persisted(Player player) {
        CompoundTag root = player.getPersistentData();
        // getCompound on a missing key returns a fresh tag that is not attached. The sub-tag is
        // created first so writes through it persist.
        if (!root.contains(Player.PERSISTED_NBT_TAG)) {
            root.put(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return root.getCompound(Player.PERSISTED_NBT_TAG);
    }
}
