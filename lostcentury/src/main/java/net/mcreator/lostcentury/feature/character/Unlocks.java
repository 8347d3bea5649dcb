package net.mcreator.lostcentury.feature.character;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Bounty gates on authored techniques: a technique stays locked until the player
 * reaches a bounty.
 *
 * A blocked use says why, once in a while.
 */
public final class Unlocks {
    public static final double WORST_GENERATION = 100_000_000D;
    public static final double WARLORD = 1_000_000_000D;
    public static final double YONKO = 3_000_000_000D;
    public static final double PIRATE_KING = 5_000_000_000D;
    public static final double RED_HAWK = 500_000_000D;

    /** Ticks between two warnings to the same player. */
    private static final long QUIET = 40;

    private static final Map<UUID, Long> TOLD = new HashMap<>();

    private Unlocks() {
    }

    /**
     * Whether the bounty reaches the price. When it does not, a player is told so
     * (throttled); anyone else is told nothing.
     */
    public static boolean open(LivingEntity player, double price) {
        if (MinePieceBridge.getBounty(player) >= price) return true;
        tell(player, price);
        return false;
    }

    private static void tell(LivingEntity player, double price) {
        // Non-players get no message and no throttle entry.
        if (!(player instanceof Player person)) return;
        long now = player.m_9236_().m_46467_();
        Long last = TOLD.get(person.m_20148_());
        // The stored value is the next tick a warning may go out. Told at tick 1000, the player
        // hears nothing through tick 1039 and is told again from 1040.
        if (last != null && now < last) return;
        TOLD.put(person.m_20148_(), now + QUIET);
        person.m_5661_(
                Component.m_237110_("lostcentury.message.skill_locked", money(price))
                        .m_130940_(ChatFormatting.GRAY),
                true);
    }

    private static String money(double berries) {
        // Whole multiples print without a decimal: 1_000_000_000 reads "1B", 500_000_000 reads
        // "500M" and 1_500_000_000 reads "1.5B".
        if (berries >= WARLORD) return trim(berries / WARLORD) + "B";
        if (berries >= 1_000_000) return trim(berries / 1_000_000) + "M";
        return trim(berries);
    }

    private static String trim(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static void forget(Player player) {
        // Drops the throttle, so the next blocked use warns at once.
        TOLD.remove(player.m_20148_());
    }
}
