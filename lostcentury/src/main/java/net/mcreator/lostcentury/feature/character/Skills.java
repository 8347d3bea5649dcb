package net.mcreator.lostcentury.feature.character;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

// The choosable skills. Adding a skill means adding one entry to ALL.
public final class Skills {

    // One choosable skill: a stable id (picks its translation keys), what choosing it does,
    // and who it is allowed to be chosen by.
    public record Skill(String id, Consumer<ServerPlayer> apply, Predicate<Player> available) {
        /**
         * The id forms the key, e.g. "joyboy" gives gui.lostcentury.skills.joyboy and hint adds
         * ".hint". An id of "chosen" would share its key with the message sent on choosing.
         */
        public Component name() {
            return Component.m_237115_("gui.lostcentury.skills." + id);
        }

        public Component hint() {
            return Component.m_237115_("gui.lostcentury.skills." + id + ".hint");
        }
    }

    // Every player may choose the skill.
    private static final Predicate<Player> ALWAYS = player -> true;

    // What can be chosen here.
    public static final List<Skill> ALL = List.of(
            new Skill("joyboy", Skills::chooseJoyBoy, ALWAYS));

    // Adds joy boy to the player, unless they already have it.
    private static void chooseJoyBoy(ServerPlayer player) {
        // Choosing again is a no-op, so repeated packets never apply it twice.
        if (JoyBoy.has(player))
            return;
        JoyBoy.apply(player);
    }

    private Skills() {
    }

    // Looks a skill up by its index. Out-of-range indexes yield nothing, so a
    // forged packet can never apply something that was not offered.
    public static Optional<Skill> byIndex(int index) {
        // The index is a position in ALL that crosses the network, so entries keep their order and
        // new ones go at the end; negative and past-the-end indexes are both empty.
        return index >= 0 && index < ALL.size() ? Optional.of(ALL.get(index)) : Optional.empty();
    }

    // The index of the skill this player has taken, given whether they have joy boy; -1 if none.
    public static int current(Player player, boolean joyBoy) {
        // A null player or no joy boy gives -1, and so does "joyboy" no longer being in ALL.
        if (player != null && joyBoy)
            return indexOf("joyboy");
        return -1;
    }

    private static int indexOf(String id) {
        for (int i = 0; i < ALL.size(); i++)
            if (ALL.get(i).id().equals(id))
                return i;
        return -1;
    }
}
