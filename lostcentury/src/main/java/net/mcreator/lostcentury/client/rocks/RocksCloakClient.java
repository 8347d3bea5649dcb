package net.mcreator.lostcentury.client.rocks;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * The cloak's client look: the armour model with the cloak's own texture (RocksCloakItem names it),
 * so nothing is built or cached here.
 */
public final class RocksCloakClient {

	private RocksCloakClient() {
	}

	public static void extension(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(IClientItemExtensions.DEFAULT);
	}

	/** A resource reload: the cloak keeps nothing to drop. */
	public static void forget() {
	}
}
