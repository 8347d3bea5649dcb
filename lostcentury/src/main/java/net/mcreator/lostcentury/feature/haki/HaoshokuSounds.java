package net.mcreator.lostcentury.feature.haki;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.lostcentury.feature.character.Characters;
import net.mcreator.lostcentury.init.LostCenturyModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

/**
 * The selectable Haoshoku <b>voices</b>, chosen per player — see {@link HaoshokuShout}.
 */
public final class HaoshokuSounds {

    private HaoshokuSounds() {}

    /** Key of the chosen voice index inside PlayerPersisted. */
    private static final String NBT_KEY = "lostcentury_haoshoku_sound";

    /**
     * One selectable voice.
     *
     * <p>{@code sound} is {@code null} for the silent default.
     */
    public record Voice(String id, Supplier<SoundEvent> sound) {
        public Component name() {
            // The translation key is built from id, so renaming an id needs a matching lang entry.
            return Component.m_237115_("gui.lostcentury.haoshoku_sound." + id);
        }

        public boolean isDefault() {
            return sound == null;
        }

        /** Null for the default, which has nothing to play. */
        public SoundEvent event() {
            return sound == null ? null : sound.get();
        }
    }

    /** The silent default, always the first entry. */
    public static final Voice DEFAULT = new Voice("default", null);

    /** Every voice in selection order; the index into this list is what gets stored. */
    public static final List<Voice> ALL = List.of(
        DEFAULT,
        new Voice("luffy", LostCenturyModSounds.HAKI_LUFFY),
        new Voice("zoro", LostCenturyModSounds.HAKI_ZORO),
        new Voice("shanks", LostCenturyModSounds.HAKI_SHANKS),
        new Voice("rayleigh", LostCenturyModSounds.HAKI_RAYLEIGH),
        new Voice("roger", LostCenturyModSounds.HAKI_ROGER),
        new Voice("katakuri", LostCenturyModSounds.HAKI_KATAKURI),
        new Voice("kid", LostCenturyModSounds.HAKI_KID),
        new Voice("joyboy", LostCenturyModSounds.HAKI_JOYBOY_PLAYER)
    );

    /** The voice for this index — out-of-range degrades to the silent default, never throws. */
    public static Voice byIndex(int index) {
        // Example: with 9 voices, indices 0–8 map directly, while -1 or 9 give DEFAULT.
        return index < 0 || index >= ALL.size() ? DEFAULT : ALL.get(index);
    }

    public static int indexOf(Voice voice) {
        int i = ALL.indexOf(voice);
        // A voice not in the list maps to 0, the default.
        return i < 0 ? 0 : i;
    }

    /** The index of the voice with this id, or -1 when none has it. */
    public static int indexOf(String id) {
        for (int i = 0; i < ALL.size(); i++)
            if (ALL.get(i).id().equals(id)) return i;
        return -1;
    }

    /** The voice of a Mine Piece character (its PlayerSkill1), or -1 when it has none of its own. */
    public static int forCharacter(double skill) {
        if (skill == HaoshokuColors.SKILL_ZORO) return indexOf("zoro");
        if (skill == Characters.ROGER) return indexOf("roger");
        return -1;
    }

    /** The player's chosen voice index (0 = default). */
    public static int chosenIndex(Player player) {
        if (player == null) return 0;
        // A missing key reads as 0. The index is persisted, so reordering or inserting into ALL
        // changes the voice saved players hear.
        return player.getPersistentData().m_128469_("PlayerPersisted").m_128451_(NBT_KEY);
    }

    /** The player's voice — {@link #DEFAULT} until one is chosen. */
    public static Voice chosen(Player player) {
        return byIndex(chosenIndex(player));
    }

    /** Select a voice by index and persist it; invalid indices store the default. */
    public static void choose(Player player, int index) {
        if (player == null) return;
        CompoundTag data = player.getPersistentData();
        CompoundTag persisted = data.m_128469_("PlayerPersisted");
        // Out-of-range indices, like index 0 itself, are stored as 0.
        persisted.m_128405_(NBT_KEY, byIndex(index) == DEFAULT ? 0 : index);
        // Putting the compound back keeps the write when PlayerPersisted did not exist yet.
        data.m_128365_("PlayerPersisted", persisted);
    }
}
