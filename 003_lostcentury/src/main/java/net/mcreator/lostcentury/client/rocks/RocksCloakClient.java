package net.mcreator.lostcentury.client.rocks;

/** The Rocks cloak's client side: RyuoTextures tells it of a resource reload. */
public final class RocksCloakClient {

	private RocksCloakClient() {
	}

	/** A resource reload: the cloak keeps nothing to drop. */
	public static void forget() {
	}
}
