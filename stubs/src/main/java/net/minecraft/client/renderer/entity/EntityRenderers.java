// Stand-in for net.minecraft.client.renderer.entity.EntityRenderers (host stand-in: called members only).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderers {
	/** PROVIDERS: private in the game, made public by the mod's access transformer. */
	public static final Map<EntityType<?>, EntityRendererProvider<?>> f_174031_ = new HashMap<>();

	/** register */
	public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		f_174031_.put(type, provider);
	}

	/** createEntityRenderers: one renderer per registered provider. */
	public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
		Map<EntityType<?>, EntityRenderer<?>> out = new HashMap<>();
		f_174031_.forEach((type, provider) -> out.put(type, provider.m_174009_(context)));
		return out;
	}

	/** createPlayerRenderers: the "default" and "slim" skin models. */
	public static Map<String, EntityRenderer<? extends Player>> m_174051_(EntityRendererProvider.Context context) {
		Map<String, EntityRenderer<? extends Player>> out = new LinkedHashMap<>();
		out.put("default", new PlayerRenderer(context, false));
		out.put("slim", new PlayerRenderer(context, true));
		return out;
	}
}
