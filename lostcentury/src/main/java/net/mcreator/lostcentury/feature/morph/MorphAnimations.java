package net.mcreator.lostcentury.feature.morph;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Clips for morph proxies. The clip names and lengths come from the entity's GeckoLib animation
 * file ({@code assets/<namespace>/animations/<name>.animation.json}); a clip is played on the
 * proxy's first animation controller. A proxy that is not a GeckoLib animatable plays nothing.
 */
public final class MorphAnimations {

	private static final String[] ENTRANCE = { "entrance", "spawn" };
	private static final String[] TECHNIQUE = { "technique", "skill", "attack" };
	private static final String[] ATTACK = { "attack", "attack2" };
	private static final String[] ATTACK_ALTERNATE = { "attack2", "attack" };

	/** Clip name → length in seconds (0 when the file gives none), per animation file. */
	private static final Map<ResourceLocation, Map<String, Float>> CLIPS = new HashMap<>();

	private MorphAnimations() {
	}

	public static void clearCache() {
		CLIPS.clear();
	}

	/** The animation file of this morph: the look's own when it has one that exists, otherwise the entity's. */
	public static ResourceLocation fileFor(Entity proxy, ResourceLocation entityId, String animationName) {
		if (animationName != null && !animationName.isEmpty()) {
			ResourceLocation named = file(entityId.m_135827_(), animationName);
			if (resourceExists(named))
				return named;
		}
		return file(entityId.m_135827_(), entityId.m_135815_());
	}

	private static ResourceLocation file(String namespace, String name) {
		return new ResourceLocation(namespace, "animations/" + name + ".animation.json");
	}

	/** True when the file has a clip named {@code clip}, or named with it as last part ("animation.kaidou.walk"). */
	public static boolean has(ResourceLocation animationFile, String clip) {
		return find(animationFile, clip) != null;
	}

	/** Starts the technique clip, or one of the two melee clips; returns its length in ticks, 0 when none played. */
	public static int playAttack(Entity proxy, ResourceLocation animationFile, boolean technique, boolean alternate) {
		return play(proxy, animationFile, technique ? TECHNIQUE : alternate ? ATTACK_ALTERNATE : ATTACK);
	}

	/** Starts the entrance clip; returns its length in ticks, 0 when none played. */
	public static int playEntrance(Entity proxy, ResourceLocation animationFile) {
		return play(proxy, animationFile, ENTRANCE);
	}

	public static void stop(Entity proxy) {
		AnimationController<?> controller = controllerOf(proxy);
		if (controller != null)
			controller.stop();
	}

	/** Plays the first candidate the file has with a length; a clip without one would never be stopped. */
	static int play(Entity proxy, ResourceLocation animationFile, String[] candidates) {
		AnimationController<?> controller = controllerOf(proxy);
		if (controller == null)
			return 0;
		for (String candidate : candidates) {
			String clip = find(animationFile, candidate);
			if (clip == null)
				continue;
			int ticks = (int) Math.ceil(clips(animationFile).get(clip) * 20.0F);
			if (ticks <= 0)
				continue;
			controller.setAnimation(RawAnimation.begin().thenPlay(clip));
			return ticks;
		}
		return 0;
	}

	private static AnimationController<?> controllerOf(Entity proxy) {
		if (!(proxy instanceof GeoAnimatable animatable))
			return null;
		for (AnimationController<?> controller : animatable.getAnimatableInstanceCache()
				.getManagerForId(proxy.m_19879_()).getAnimationControllers().values())
			return controller;
		return null;
	}

	/** The full clip name in the file that matches {@code clip}, or null. */
	private static String find(ResourceLocation animationFile, String clip) {
		if (animationFile == null || clip == null)
			return null;
		for (String name : clips(animationFile).keySet()) {
			if (name.equals(clip) || name.endsWith("." + clip))
				return name;
		}
		return null;
	}

	private static Map<String, Float> clips(ResourceLocation animationFile) {
		return CLIPS.computeIfAbsent(animationFile, MorphAnimations::read);
	}

	/** Reads the clip names and lengths; a missing or malformed file has no clips. */
	private static Map<String, Float> read(ResourceLocation animationFile) {
		if (!resourceExists(animationFile))
			return Collections.emptyMap();
		Map<String, Float> clips = new LinkedHashMap<>();
		try (InputStream in = Minecraft.m_91087_().m_91098_().m_215595_(animationFile);
				Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject animations = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
			if (animations == null)
				return Collections.emptyMap();
			for (Map.Entry<String, JsonElement> entry : animations.entrySet()) {
				JsonElement length = entry.getValue().isJsonObject()
						? entry.getValue().getAsJsonObject().get("animation_length") : null;
				clips.put(entry.getKey(), length != null && length.isJsonPrimitive() ? length.getAsFloat() : 0.0F);
			}
		} catch (Exception e) {
			LostCenturyMod.LOGGER.warn("Could not read the animation file {}: {}", animationFile, e.toString());
			return Collections.emptyMap();
		}
		return clips;
	}

	public static boolean resourceExists(ResourceLocation location) {
		return location != null && Minecraft.m_91087_().m_91098_().m_213713_(location).isPresent();
	}

	/** The texture the proxy's renderer draws it with, or null when it has no renderer. */
	public static ResourceLocation textureOf(Entity proxy) {
		try {
			return Minecraft.m_91087_().m_91290_().m_114382_(proxy).m_5478_(proxy);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
