package net.mcreator.lostcentury.compat;

import java.util.Optional;

import net.mcreator.hakminepiece.network.HakminepieceModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModList;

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

    private static Optional<Organization> read(Entity entity) {
        return entity.getCapability(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY)
                .map(vars -> vars.organization)
                .flatMap(Organization::of);
    }
}
