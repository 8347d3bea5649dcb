package net.mcreator.lostcentury.feature.haki;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.bounty.BountyLimit;
import net.mcreator.lostcentury.feature.character.Characters;
import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The Haoshoku level ceiling.
 * <p>
 * Each player has a personal level, clipped to the per-world ceiling. JoyBoy and transformed players also get an
 * <b>edge</b>: they stand above the strongest Haoshoku wielder in their range, and a JoyBoy stands at least as high
 * as their bounty allows. A server tick lifts every player who already has the Haoshoku effect up to that level.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HaoshokuLimit {

    private HaoshokuLimit() {}

    /** The ceiling every player holds before they have earned one — the floor everyone starts at. */
    public static final int BASE_CEILING = 9;
    /** The highest level any ceiling can reach. */
    public static final int ABSOLUTE_CEILING = 100;

    /** How far a JoyBoy stands above the strongest rival in range. */
    public static final int JOYBOY_EDGE = 2;
    /** How far a transformed player stands above the strongest rival in range. */
    public static final int TRANSFORMED_EDGE = 1;

    /** Server ticks between raises. */
    private static final int INTERVAL = 10;

    /** Key of the player's personal level inside PlayerPersisted. */
    private static final String NBT_LEVEL = "lostcentury_haoshoku_level";

    /**
     * Shared by every world and never reset. Only its value modulo INTERVAL matters, so a raise
     * runs on every tenth END phase.
     */
    private static int counter = 0;

    /** The level a player stands at, never below the base ceiling. */
    public static int levelFor(Player player) {
        // A null player gets the base ceiling. A player with personal level 0, no world ceiling
        // and no edge still gets 9.
        return player == null ? BASE_CEILING : Math.max(BASE_CEILING, targetLevel(player));
    }

    /**
     * The bounty's contribution to a player's ceiling: the bounty as a share of the world's bounty cap, mapped onto
     * the range from the base to the absolute ceiling. With no cap set, the absolute ceiling.
     */
    private static int bountyCeiling(Player player) {
        double cap = BountyLimit.capFor(player.m_20194_());
        // This also guards the division below, so a cap of zero or less never divides.
        if (cap <= 0.0) return ABSOLUTE_CEILING;
        // The share is clamped to 0..1, so a bounty above the cap counts as the cap. Example: cap
        // 1000, bounty 500 gives 0.5, and 9 + round(91 × 0.5) = 9 + 46 = 55.
        double score = Math.min(1.0, Math.max(0.0, MinePieceBridge.getBounty(player) / cap));
        return BASE_CEILING + (int) Math.round((ABSOLUTE_CEILING - BASE_CEILING) * score);
    }

    /** The level a player's edge sets them at, or 0 if they have no edge. */
    private static int edgeLevel(Player player) {
        int mine = edgeFor(player);
        // A player with no edge returns 0, which never beats the personal level in targetLevel.
        if (mine <= 0) return 0;

        // Example: the strongest rival at level 30 counts as 29. A JoyBoy's edge of 2 gives 31,
        // and a transformed player's edge of 1 gives 30.
        int edge = strongestRival(player) + mine;
        // A JoyBoy stands at least at their bounty ceiling.
        if (isJoyBoy(player)) edge = Math.max(edge, bountyCeiling(player));
        // The bounty ceiling never exceeds 100, but the rival sum can, so the result is clipped
        // here.
        return Math.min(ABSOLUTE_CEILING, edge);
    }

    /**
     * One below the highest Haoshoku level among living entities in the player's Haoshoku range. Players that have an
     * edge themselves are skipped.
     */
    private static int strongestRival(Player player) {
        double range = MinePieceBridge.haoshokuRange(player);
        // With no range there are no rivals, so the edge is just the edge value, or a JoyBoy's
        // bounty ceiling if that is higher.
        if (range <= 0.0) return 0;

        int best = 0;
        for (LivingEntity e : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(range))) {
            if (e == player) continue;
            // Two edge holders would otherwise keep lifting each other, one level per raise, up to
            // the absolute ceiling.
            if (e instanceof Player p && edgeFor(p) > 0) continue;
            int level = MinePieceBridge.haoshokuLevel(e);
            // Entities without Haoshoku report 0 and add nothing.
            if (level > 0) best = Math.max(best, level - 1);
        }
        return best;
    }

    /** Where this player should stand now: the personal level clipped to the world ceiling, or the edge if higher. */
    public static int targetLevel(Player player) {
        // The world ceiling clips only the personal level. The edge may go past it.
        int personal = Math.min(personalLevel(player), worldCeiling(player.m_20194_()));
        return Math.max(personal, edgeLevel(player));
    }

    /** Every {@link #INTERVAL} ticks, raises every online player toward their level. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so the counter advances once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (++counter % INTERVAL != 0) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        // Every online player is visited. raise checks the game rule and the effect for each one.
        for (ServerPlayer player : server.m_6846_().m_11314_()) raise(player);
    }

    /**
     * Lifts a player's active Haoshoku effect to their target level. Nothing happens without the effect, when the
     * target is not above the base ceiling, or when the effect is already at or above it.
     */
    public static void raise(ServerPlayer player) {
        if (player == null || !LostCenturyGameRules.haoshokuLimit(player.m_9236_())) return;

        MobEffectInstance current = player.m_21124_(MinePieceBridge.haoshokuEffect());
        if (current == null) return; // only an active effect is raised

        int target = targetLevel(player);

        if (target <= BASE_CEILING) return; // nothing above the base ceiling

        // The effect is only raised, never lowered, so a higher level set elsewhere is kept.
        if (current.m_19564_() >= target) return; // already at or above the target

        // Re-applied at the target level, keeping the current duration.
        MinePieceBridge.applyHaoshoku(player, target, current.m_19557_());
    }

    /** Highest level this world grants, never below the base ceiling. */
    public static int worldCeiling(MinecraftServer server) {
        if (server == null) return BASE_CEILING;
        // A stored 0, whether unset or reset, reads as the base ceiling.
        return Math.max(BASE_CEILING, state(server).ceiling);
    }

    /** The level this player has recorded for themselves (0 = none). */
    public static int personalLevel(Player player) {
        if (player == null) return 0;
        // A missing key reads as 0, which means no personal level.
        return player.getPersistentData().m_128469_("PlayerPersisted").m_128451_(NBT_LEVEL);
    }

    /** Persist this player's level in PlayerPersisted, clamped to 0..{@link #ABSOLUTE_CEILING}. */
    public static void setPersonalLevel(Player player, int level) {
        if (player == null) return;
        CompoundTag data = player.getPersistentData();
        CompoundTag persisted = data.m_128469_("PlayerPersisted");
        // Example: 150 is stored as 100, and -5 is stored as 0.
        persisted.m_128405_(NBT_LEVEL, Math.max(0, Math.min(ABSOLUTE_CEILING, level)));
        // Putting the compound back keeps the write when PlayerPersisted did not exist yet.
        data.m_128365_("PlayerPersisted", persisted);
    }

    /** {@code /lostcenturyhaoshoku} read, plus the admin {@code set} and {@code reset} branches of the same root. */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> cmd = Commands.m_82127_("lostcenturyhaoshoku")
            .executes(ctx -> {
                MinecraftServer server = ctx.getSource().m_81377_();
                int ceiling = worldCeiling(server);
                ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.haoshoku_limit_is", ceiling, ABSOLUTE_CEILING), false);
                Entity sender = ctx.getSource().m_81373_();
                if (sender instanceof ServerPlayer player) {
                    int mark = levelFor(player);
                    ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.haoshoku_limit_yours", mark), false);
                }
                // The command's result value is the world ceiling.
                return ceiling;
            })

            // /lostcenturyhaoshoku set limit <N>
            .then(Commands.m_82127_("set").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("limit")
                    .then(Commands.m_82129_("valor", IntegerArgumentType.integer(BASE_CEILING, ABSOLUTE_CEILING))
                        .executes(ctx -> {
                            // Brigadier already bounds this value to 9..100, so no clamp is
                            // needed.
                            int v = IntegerArgumentType.getInteger(ctx, "valor");
                            state(ctx.getSource().m_81377_()).set(v);
                            ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.haoshoku_limit_set", v), true);
                            return v;
                        })))
                // /lostcenturyhaoshoku set player <jogadores> <N>
                .then(Commands.m_82127_("player")
                    .then(Commands.m_82129_("jogadores", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("valor", IntegerArgumentType.integer(0, ABSOLUTE_CEILING))
                            .executes(ctx -> {
                                // Personal levels accept 0, which clears them.
                                int v = IntegerArgumentType.getInteger(ctx, "valor");
                                var targets = EntityArgument.m_91477_(ctx, "jogadores");
                                for (ServerPlayer p : targets) setPersonalLevel(p, v);
                                int count = targets.size();
                                ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.haoshoku_limit_player", v, count), true);
                                return count;
                            })))))

            // /lostcenturyhaoshoku reset limit — undo the world ceiling.
            .then(Commands.m_82127_("reset").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("limit")
                    .executes(ctx -> {
                        // Stores 0, which worldCeiling reads back as the base ceiling.
                        state(ctx.getSource().m_81377_()).set(0);
                        ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.haoshoku_limit_cleared", BASE_CEILING), true);
                        return BASE_CEILING;
                    }))
                // /lostcenturyhaoshoku reset <jogadores> — undo a player's personal level (back to none).
                .then(Commands.m_82129_("jogadores", EntityArgument.m_91470_())
                    .executes(ctx -> {
                        var targets = EntityArgument.m_91477_(ctx, "jogadores");
                        for (ServerPlayer p : targets) setPersonalLevel(p, 0);
                        int count = targets.size();
                        ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.haoshoku_limit_reset", count), true);
                        return count;
                    })));

        event.getDispatcher().register(cmd);
        LostCenturyMod.LOGGER.info("[haoshoku] /lostcenturyhaoshoku na arvore: {}",
            event.getDispatcher().getRoot().getChild("lostcenturyhaoshoku") != null);
    }

    private static State state(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        // Created on first access and kept in the overworld's data storage under this name,
        // whichever dimension asks.
        return overworld.m_8895_().m_164861_(State::load, State::new, "lostcentury_haoshoku_limit");
    }

    /** The per-world ceiling, saved with the overworld. */
    public static class State extends SavedData {
        /** 0 = unset (no ceiling beyond the base); otherwise the highest level this world grants. */
        private int ceiling;

        static State load(CompoundTag tag) {
            State s = new State();
            // A world saved before any set has no key and reads 0, meaning unset.
            s.ceiling = tag.m_128451_("ceiling");
            return s;
        }

        void set(int value) {
            ceiling = value;
            // Marks the data dirty. Without this the new ceiling is not written on save.
            m_77762_();
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128405_("ceiling", ceiling);
            return tag;
        }
    }

    /**
     * The edge a player has by what they are. Usually none.
     * <ul>
     *   <li><b>JoyBoy</b> — {@link #JOYBOY_EDGE}.</li>
     *   <li><b>Transformed</b> (skill 618 or Gear Fifth) — {@link #TRANSFORMED_EDGE}.</li>
     * </ul>
     */
    private static int edgeFor(Player player) {
        // JoyBoy is checked first, so a transformed JoyBoy gets 2. The two edges never add up.
        if (isJoyBoy(player)) return JOYBOY_EDGE;
        if (MinePieceBridge.isSkill(player, Characters.ROCKS) || MinePieceBridge.isGearFifth(player)) return TRANSFORMED_EDGE;
        return 0;
    }

    /** True when this player carries the JoyBoy skill with the rule on. */
    private static boolean isJoyBoy(Player player) {
        return JoyBoy.has(player) && LostCenturyGameRules.joyBoySkill(player.m_9236_());
    }
}
