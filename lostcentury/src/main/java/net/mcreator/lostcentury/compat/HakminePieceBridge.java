package net.mcreator.lostcentury.compat;

import java.util.List;
import java.util.Optional;

import net.mcreator.hakminepiece.network.HakminepieceModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Read-only access to Hakmine Piece's player variables. Returns empty when the
 * mod is not loaded.
 */
public final class HakminePieceBridge {

    public static final String MODID = "hakminepiece";

    public enum Organization {
        PIRATE(0), MARINE(1), REVOLUTIONARY(2);

        private final int value;

        Organization(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        static Optional<Organization> of(double raw) {
            // Rounding absorbs stored doubles that sit slightly off an integer. For example,
            // 0.9999 rounds to 1 and maps to MARINE, while 2.6 rounds to 3, matches nothing and
            // gives empty.
            int rounded = (int) Math.round(raw);
            for (Organization organization : values()) {
                if (organization.value == rounded) return Optional.of(organization);
            }
            return Optional.empty();
        }
    }

    private HakminePieceBridge() {
    }

    /**
     * The player's Hakmine Piece organization, or empty when the entity is null,
     * Hakmine Piece is not loaded, or the stored value matches no organization.
     */
    public static Optional<Organization> organization(Entity entity) {
        // read is reached only after the loaded check, so Hakmine Piece's variable class is
        // touched only when that mod is present.
        if (entity == null || !ModList.get().isLoaded(MODID)) return Optional.empty();
        return read(entity);
    }

    /**
     * Sets the player's Hakmine Piece form (5 Gear 5, 0 none); false when Hakmine Piece is not
     * loaded or the player has no Hakmine Piece variables.
     */
    public static boolean setPlayerForm(ServerPlayer player, double form) {
        if (player == null || !ModList.get().isLoaded(MODID)) return false;
        return player.getCapability(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY).map(vars -> {
            vars.form = form;
            return true;
        }).orElse(false);
    }

    /** Takes off the Gear 5 clothes (Hakmine Piece's gear_5 items) the player wears. */
    public static void stripGearFifthClothes(ServerPlayer player) {
        if (player == null || !ModList.get().isLoaded(MODID)) return;
        List<ItemStack> armor = player.m_150109_().f_35975_;
        for (int slot = 0; slot < armor.size(); slot++) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(armor.get(slot).m_41720_());
            if (id != null && id.m_135827_().equals(MODID) && id.m_135815_().startsWith("gear_5"))
                armor.set(slot, ItemStack.f_41583_);
        }
    }

    /** Whether Hakmine Piece's Ryuo is on for the player. */
    public static boolean isRyuoOn(Entity entity) {
        if (entity == null || !ModList.get().isLoaded(MODID)) return false;
        return entity.getCapability(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY).map(vars -> vars.ryuo).orElse(false);
    }

    private static Optional<Organization> read(Entity entity) {
        return entity.getCapability(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY)
                .map(vars -> vars.organization)
                .flatMap(Organization::of);
    }
}
