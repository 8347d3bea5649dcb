// Stand-in for net.minecraft.client.KeyMapping (host stand-in: called members only), with Forge's
// key-conflict-context constructor and getKey.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
	/** ALL: every key mapping by name. */
	private static final Map<String, KeyMapping> f_90809_ = new LinkedHashMap<>();

	private final String name;
	private final IKeyConflictContext keyConflictContext;
	private InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode,
			String category) {
		this.name = name;
		this.keyConflictContext = keyConflictContext;
		this.key = type.m_84895_(keyCode);
		f_90809_.put(name, this);
	}

	/** The vanilla constructor: a keyboard key, active everywhere (Forge's default context). */
	public KeyMapping(String name, int keyCode, String category) {
		this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, keyCode, category);
	}

	/** click: the key went down once; every mapping bound to it queues a click. */
	public static void m_90835_(InputConstants.Key key) {
		for (KeyMapping mapping : boundTo(key))
			mapping.clickCount++;
	}

	/** set: the key is held or let go. */
	public static void m_90837_(InputConstants.Key key, boolean down) {
		for (KeyMapping mapping : boundTo(key))
			mapping.isDown = down;
	}

	/** releaseAll: no mapping stays down (the game does this when a screen opens). */
	public static void releaseAll() {
		for (KeyMapping mapping : f_90809_.values())
			mapping.isDown = false;
	}

	private static List<KeyMapping> boundTo(InputConstants.Key key) {
		List<KeyMapping> out = new ArrayList<>();
		for (KeyMapping mapping : f_90809_.values())
			if (mapping.key == key)
				out.add(mapping);
		return out;
	}

	/** consumeClick: takes one queued click, if there is one. */
	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	/** isDown: held, and the mapping's conflict context is active (Forge). */
	public boolean m_90857_() {
		return isDown && keyConflictContext.isActive();
	}

	/** getName */
	public String m_90860_() {
		return name;
	}

	/** Forge's getKey */
	public InputConstants.Key getKey() {
		return key;
	}
}
