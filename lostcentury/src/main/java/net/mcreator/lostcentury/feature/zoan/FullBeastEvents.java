/*
 * Every fifth server tick, each online player's Full Beast state is reconciled: a stored flag the
 * player no longer qualifies for is cleared, four fixed-UUID attribute modifiers are added or
 * removed, flight and fly speed are set, and the model to show is broadcast. The broadcast goes
 * out only when the model differs from the one last sent, which is tracked per player UUID in
 * ANNOUNCED. Death runs the same teardown at once rather than waiting for the next pass. Logout
 * drops the player's ANNOUNCED entry.
 */
package net.mcreator.lostcentury.feature.zoan;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Abilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Periodically applies or withdraws the Full Beast buffs and flight on the server,
 * and announces the morph model to clients when it changes.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class FullBeastEvents {

    /**
     * Work runs only when the counter is a multiple of this, so at counter values 5, 10, 15 and so
     * on.
     */
    private static final int INTERVAL = 5;
    // Fixed UUIDs for the combat buffs, so they can be removed without tracking state.
    private static final UUID BEAST_DAMAGE = UUID.fromString("a1b2c3d4-0003-4000-8000-000000000001");
    private static final UUID BEAST_HEALTH = UUID.fromString("a1b2c3d4-0003-4000-8000-000000000002");

    private static final UUID BEAST_ARMOR = UUID.fromString("a1b2c3d4-0003-4000-8000-000000000003");
    /** Last model each player was announced in, so the network only fires on change. */
    private static final Map<UUID, ResourceLocation> ANNOUNCED = new HashMap<>();
    private static final UUID BEAST_KNOCKBACK = UUID.fromString("a1b2c3d4-0003-4000-8000-000000000004");

    /**
     * Each amount is added to the attribute's base value through an ADDITION modifier in set. For
     * example, a player with 20 max health reaches 50 while buffed.
     */
    private static final double BEAST_DAMAGE_BONUS = 14;

    private static final double BEAST_HEALTH_BONUS = 30;

    private static final double BEAST_ARMOR_BONUS = 10;

    private static final double BEAST_KNOCKBACK_BONUS = 0.8;
    /**
     * The counter is static, is shared by every server in the JVM, and is never reset. After
     * overflow it wraps negative, and the modulo check still hits zero on multiples of five.
     */
    private static int counter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Both phases fire each tick, so filtering to END makes the counter count whole ticks.
        if (event.phase != TickEvent.Phase.END)
            return;
        if (++counter % INTERVAL != 0)
            return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;

        for (ServerPlayer player : server.m_6846_().m_11314_())
            update(player);
    }

    private static void update(ServerPlayer player) {
        boolean active = FullBeastState.isActive(player);
        // A stored flag outlives losing the fruit or dropping below hybrid form, so it is cleared
        // here before anything is applied.
        if (active && !FullBeastForms.canTransform(player)) {
            FullBeastState.set(player, false);
            active = false;
        }

        // When the player is active, canTransform has just confirmed a form exists, so beast is
        // null only for inactive players.
        FullBeastForms.Beast beast = active ? FullBeastForms.forEntity(player) : null;
        // The buffs also need the game rule, but flight in applyFlight depends on the form alone.
        applyBuffs(player, active && LostCenturyGameRules.beastBuff(player.m_9236_()));
        applyFlight(player, beast);

        // The active Full Beast model wins; otherwise the NPC hybrid model, if any.
        announce(player, beast != null ? beast.entity() : npcHybrid(player));
    }

    /** The NPC hybrid model for the player, or null when the game rule or form doesn't allow it. */
    private static ResourceLocation npcHybrid(ServerPlayer player) {
        if (!LostCenturyGameRules.npcHybridModel(player.m_9236_())) return null;
        // Below hybrid form (1.0), for example at 0.5, no hybrid model is shown.
        if (net.mcreator.lostcentury.compat.MinePieceBridge.getPlayerForm(player) < 1.0) return null;
        FullBeastForms.Beast form = FullBeastForms.npcHybridFor(player);
        return form == null ? null : form.entity();
    }

    private static void announce(ServerPlayer player, ResourceLocation entity) {
        UUID id = player.m_20148_();
        // Objects.equals treats two nulls as equal, so a player with no model sends nothing on
        // each pass.
        if (java.util.Objects.equals(ANNOUNCED.get(id), entity))
            return;
        // A null model removes the entry, so the map holds only players with a model; the null is
        // still broadcast once so clients clear it.
        if (entity == null)
            ANNOUNCED.remove(id);
        else
            ANNOUNCED.put(id, entity);
        net.mcreator.lostcentury.feature.morph.MorphNetwork.broadcastAuto(player, entity);
    }

    /** Fly only in a Full Beast form, in creative or in spectator; clear it as soon as the form ends. */
    private static void applyFlight(ServerPlayer player, FullBeastForms.Beast beast) {
        Abilities abilities = player.m_150110_();
        boolean beastFlight = beast != null;
        // Creative and spectator players keep flight even without a beast form.
        boolean shouldFly = beastFlight || player.m_7500_() || player.m_5833_();
        float speed = beastFlight ? 0.08f : 0.05f; // beasts move faster
        // Both speeds are float constants set here, so exact comparison works, and skipping
        // unchanged cases avoids resending abilities every pass.
        if (abilities.f_35936_ == shouldFly && abilities.m_35942_() == speed)
            return;
        abilities.f_35936_ = shouldFly;
        abilities.m_35943_(speed);
        if (!shouldFly)
            abilities.f_35935_ = false;
        player.m_6885_();
    }

    /**
     * Calling this every pass is harmless because set only acts when the modifier's presence
     * disagrees with active.
     */
    private static void applyBuffs(ServerPlayer player, boolean active) {
        set(player, Attributes.f_22281_, BEAST_DAMAGE, "lostcentury_beast_damage", BEAST_DAMAGE_BONUS, active);
        set(player, Attributes.f_22276_, BEAST_HEALTH, "lostcentury_beast_health", BEAST_HEALTH_BONUS, active);
        set(player, Attributes.f_22284_, BEAST_ARMOR, "lostcentury_beast_armor", BEAST_ARMOR_BONUS, active);
        set(player, Attributes.f_22278_, BEAST_KNOCKBACK, "lostcentury_beast_knockback", BEAST_KNOCKBACK_BONUS,
                active);
    }

    private static void set(ServerPlayer player, Attribute attribute, UUID id, String name, double amount,
            boolean active) {
        // A player without the attribute gets no modifier, and the call is skipped silently.
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null)
            return;
        // The fixed UUID lets presence be tested without remembering whether the modifier was
        // added earlier.
        boolean present = instance.m_22111_(id) != null;
        if (active && !present)
            instance.m_22125_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
        else if (!active && present) {
            instance.m_22120_(id);
            // clamp health so losing the boost can't leave an over-max pool
            if (attribute == Attributes.f_22276_ && player.m_21223_() > player.m_21233_())
                player.m_21153_(player.m_21233_());
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The teardown runs immediately instead of waiting up to five ticks for the periodic
            // pass.
            FullBeastState.set(player, false);
            applyBuffs(player, false);
            applyFlight(player, null);
            announce(player, null);
        }
    }

    @SubscribeEvent
    public static void onLogout(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent event) {
        // Removing the entry keeps the map from growing and makes a rejoining player get a fresh
        // announcement.
        ANNOUNCED.remove(event.getEntity().m_20148_());
    }
}
