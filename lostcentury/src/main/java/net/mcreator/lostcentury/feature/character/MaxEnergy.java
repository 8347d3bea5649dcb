/*
 * Keeps a per-player maximum energy in the player's persistent data, inside the PlayerPersisted
 * compound, and pushes it onto MinePiece's PlayerEnergyMAX through MinePieceBridge. A server-side
 * end-of-tick handler reapplies it every 100 ticks, so a differing MinePiece value is overwritten
 * within that window. A command shows the caller's value, and operators at permission level 2 can
 * set it for chosen players, which applies it at once. A stored 0 means no override.
 */
package net.mcreator.lostcentury.feature.character;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A per-player override of MinePiece's {@code PlayerEnergyMAX}, stored as a tag in
 * {@code PlayerPersisted} and written back periodically.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class MaxEnergy {
    private static final String NBT_MAX = "lostcentury_max_energy";

    /** Every five seconds. */
    private static final int INTERVAL = 100;

    /** The player's own max, or 0 for never having set one. */
    public static double personal(Player player) {
        if (player == null) return 0;
        // A missing compound or key reads as 0, which is how "never set" is represented.
        return player.getPersistentData().m_128469_("PlayerPersisted").m_128459_(NBT_MAX);
    }

    public static void setPersonal(Player player, double value) {
        if (player == null) return;
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        // Negative input is clamped, so -5 stores 0 and counts as no override.
        persisted.m_128347_(NBT_MAX, Math.max(0.0, value));
        // Putting the compound back matters when PlayerPersisted did not exist yet, since the
        // lookup then returns a detached empty tag.
        root.m_128365_("PlayerPersisted", persisted);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Only the server side writes the value.
        if (event.player.m_9236_().m_5776_()) return;
        // Runs when the tick count is a multiple of 100, for example at ticks 100 and 200.
        if (event.player.f_19797_ % INTERVAL != 0) return;
        apply(event.player);
    }

    /** Only writes when the number differs. */
    private static void apply(Player player) {
        double wanted = personal(player);
        // Without an override, MinePiece's own value stays.
        if (wanted <= 0) return;
        // The exact-equality check skips the edit when MinePiece already holds the wanted number.
        if (MinePieceBridge.getEnergyMax(player) == wanted) return;
        MinePieceBridge.edit(player, v -> v.PlayerEnergyMAX = wanted);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("lostcenturyMaxEnergy")
                // Your own, no operator needed just to read it.
                .executes(ctx -> {
                    ServerPlayer self = ctx.getSource().m_230896_();
                    // A source that is not a player, such as the console, gets a failed result of
                    // 0.
                    if (self == null) return 0;
                    report(ctx.getSource(), self);
                    return 1;
                })
                .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("jogadores", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("valor", DoubleArgumentType.doubleArg(0))
                                        .executes(ctx -> {
                                            double value = DoubleArgumentType.getDouble(ctx, "valor");
                                            int done = 0;
                                            for (ServerPlayer target : EntityArgument.m_91477_(ctx, "jogadores")) {
                                                setPersonal(target, value);
                                                // Applied right away instead of waiting for the next
                                                // interval.
                                                apply(target);
                                                report(ctx.getSource(), target);
                                                done++;
                                            }
                                            // The result is the number of players changed.
                                            return done;
                                        })))));
    }

    private static void report(CommandSourceStack source, ServerPlayer player) {
        double personal = personal(player);
        // Shows the override if one is set, else MinePiece's current max marked "(padrao)"; false
        // keeps the feedback from being broadcast to operators.
        source.m_288197_(() -> Component.m_237113_(player.m_36316_().getName() + ": ")
                .m_7220_(Component.m_237113_(personal > 0
                        ? format(personal)
                        : format(MinePieceBridge.getEnergyMax(player)) + " (padrao)").m_130940_(ChatFormatting.AQUA)), false);
    }

    private static String format(double value) {
        // Whole numbers print without a decimal part: 500.0 shows as "500", while 512.5 stays
        // "512.5".
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
