// Stand-in for net.minecraft.network.chat.Component (host stand-in: called members only).
package net.minecraft.network.chat;

import java.util.List;

import com.mojang.brigadier.Message;

public interface Component extends Message {
	/** The plain text: literal text or the translation (standin.Lang) with its arguments, then the siblings. */
	@Override
	String getString();

	Style getStyle();

	List<Component> getSiblings();

	MutableComponent copy();

	default MutableComponent m_6881_() {
		return copy();
	}

	static MutableComponent empty() {
		return literal("");
	}

	static MutableComponent m_237119_() {
		return empty();
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent m_237113_(String text) {
		return literal(text);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key, new Object[0]);
	}

	static MutableComponent m_237115_(String key) {
		return translatable(key);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static MutableComponent m_237110_(String key, Object... args) {
		return translatable(key, args);
	}
}
