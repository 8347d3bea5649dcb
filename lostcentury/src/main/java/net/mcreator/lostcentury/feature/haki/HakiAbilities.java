package net.mcreator.lostcentury.feature.haki;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.passive.PassiveSkills;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * One entry per bindable switch - the one place that says what the command wheel can
 * do and what has to be true before a switch can be used.
 *
 * <p>Includes the passive, though it is not a haki at all; it only needs a passive
 * skill, not any haki level.
 */
public final class HakiAbilities {

    /** One switch: a name, a short label to show, and why the player can't use it, if so. */
    public record Ability(String id, String icon, Function<Player, Optional<Component>> blocking) {

        /** Shown in the wheel and on the binding screen. */
        public Component name() {
            return Component.m_237115_("lostcentury.haki." + id);
        }

        /** One short sentence for the binding screen. */
        public Component hint() {
            return Component.m_237115_("lostcentury.haki." + id + ".hint");
        }

        /** A null player is always blocked, with an empty reason. */
        public Optional<Component> blockedFor(Player player) {
            // A null player counts as blocked: the reason is present but empty, so available is
            // false.
            return player == null ? Optional.of(Component.m_237119_()) : blocking.apply(player);
        }

        public boolean available(Player player) {
            return blockedFor(player).isEmpty();
        }
    }

    private HakiAbilities() {
    }

    private static final Optional<Component> OK = Optional.empty();

    /**
     * Returns OK once the level is met; otherwise the message names the haki type and the level
     * needed.
     */
    private static Optional<Component> needLevel(String haki, int have, int need) {
        return have >= need ? OK
                : Optional.of(Component.m_237110_("lostcentury.haki.need_level",
                Component.m_237115_("lostcentury.haki.type." + haki), need));
    }

    /** Needs a passive skill. */
    public static final Ability PASSIVE = new Ability("passive", "P", player ->
            PassiveSkills.of(player).isPresent() ? OK : Optional.of(Component.m_237115_("lostcentury.message.no_passive")));

    public static final Ability HARDENING = new Ability("hardening", "E", player -> {
        Optional<Component> level = needLevel("armament", MinePieceBridge.armamentLevel(player), FullBodyHaki.MIN_LEVEL);
        // The level message takes precedence over the armament-switch message.
        if (level.isPresent()) {
            return level;
        }
        // MinePiece owns the armament switch; it has to be on.
        return MinePieceBridge.isArmamentOn(player) ? OK
                : Optional.of(Component.m_237115_("lostcentury.haki.need_armament_on"));
    });

    public static final Ability AUTO_DODGE = new Ability("auto_dodge", "D",
            player -> needLevel("observation", MinePieceBridge.observationLevel(player), AutoDodge.MIN_LEVEL));

    public static final Ability FUTURE_SIGHT = new Ability("future_sight", "V",
            player -> needLevel("observation", MinePieceBridge.observationLevel(player), FutureSight.MIN_LEVEL));

    /**
     * Never blocked here.
     */
    public static final Ability HAOSHOKU_STUN = new Ability("haoshoku_stun", "H", player -> OK);

    /** The order the wheel shows them in. */
    public static final List<Ability> ALL = List.of(PASSIVE, HARDENING, AUTO_DODGE, FUTURE_SIGHT, HAOSHOKU_STUN);

    public static Optional<Ability> byIndex(int index) {
        // Out-of-range indices, negative ones included, give empty instead of throwing.
        return index >= 0 && index < ALL.size() ? Optional.of(ALL.get(index)) : Optional.empty();
    }
}
