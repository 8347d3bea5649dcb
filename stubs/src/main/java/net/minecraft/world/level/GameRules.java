// Stand-in for net.minecraft.world.level.GameRules (host stand-in: called members only).
// Rule keys are registered once, game-wide (register); each server holds one GameRules with a
// value per registered key, made from the key's type at its default.
package net.minecraft.world.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new LinkedHashMap<>();
	private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();
	/** RULE_MOBGRIEFING */
	public static final Key<BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true));

	/** Every rule registered so far, at its default. */
	public GameRules() {
		GAME_RULE_TYPES.forEach((key, type) -> rules.put(key, type.m_46352_()));
	}

	/** register: a new rule id; an id can be registered once. */
	public static synchronized <T extends Value<T>> Key<T> m_46189_(String id, Category category, Type<T> type) {
		Key<T> key = new Key<>(id, category);
		if (GAME_RULE_TYPES.containsKey(key))
			throw new IllegalStateException("Duplicate game rule registration for " + id);
		GAME_RULE_TYPES.put(key, type);
		return key;
	}

	/** Every registered key, in registration order (for /gamerule). */
	public static synchronized Collection<Key<?>> allKeys() {
		return Collections.unmodifiableCollection(GAME_RULE_TYPES.keySet());
	}

	/** The registered key with this id, or null (for /gamerule). */
	public static synchronized Key<?> keyById(String id) {
		for (Key<?> key : GAME_RULE_TYPES.keySet())
			if (key.getId().equals(id))
				return key;
		return null;
	}

	/** getRule: a rule registered after this GameRules was made starts at its default. */
	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T m_46170_(Key<T> key) {
		synchronized (GameRules.class) {
			return (T) rules.computeIfAbsent(key, k -> GAME_RULE_TYPES.get(k).m_46352_());
		}
	}

	/** getBoolean */
	public boolean m_46207_(Key<BooleanValue> key) {
		return m_46170_(key).m_46223_();
	}

	/** getInt */
	public int m_46215_(Key<IntegerValue> key) {
		return m_46170_(key).m_46288_();
	}

	public static final class Key<T extends Value<T>> {
		private final String id;
		private final Category category;

		public Key(String id, Category category) {
			this.id = id;
			this.category = category;
		}

		/** getId */
		public String m_46328_() {
			return id;
		}

		public String getId() {
			return id;
		}

		/** getCategory */
		public Category m_46332_() {
			return category;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Key<?> k && k.id.equals(id);
		}

		@Override
		public int hashCode() {
			return id.hashCode();
		}

		@Override
		public String toString() {
			return id;
		}
	}

	public static class Type<T extends Value<T>> {
		private final Function<Type<T>, T> constructor;

		Type(Function<Type<T>, T> constructor) {
			this.constructor = constructor;
		}

		/** createRule: a value at the default. */
		public T m_46352_() {
			return constructor.apply(this);
		}
	}

	public abstract static class Value<T extends Value<T>> {
		protected final Type<T> type;

		protected Value(Type<T> type) {
			this.type = type;
		}

		/** The value as /gamerule prints it. */
		public abstract String serialize();

		/** Sets the value from its text (a bad number reads 0, anything but "true" reads false). */
		public abstract void deserialize(String text);

		@Override
		public String toString() {
			return serialize();
		}
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private boolean value;

		public BooleanValue(Type<BooleanValue> type, boolean value) {
			super(type);
			this.value = value;
		}

		/** create: the type of a boolean rule with this default. */
		public static Type<BooleanValue> m_46250_(boolean byDefault) {
			return new Type<>(type -> new BooleanValue(type, byDefault));
		}

		/** get */
		public boolean m_46223_() {
			return value;
		}

		public boolean get() {
			return m_46223_();
		}

		/** set */
		public void m_46246_(boolean value, MinecraftServer server) {
			this.value = value;
		}

		public void set(boolean value, MinecraftServer server) {
			m_46246_(value, server);
		}

		@Override
		public String serialize() {
			return Boolean.toString(value);
		}

		@Override
		public void deserialize(String text) {
			value = Boolean.parseBoolean(text);
		}
	}

	public static class IntegerValue extends Value<IntegerValue> {
		private int value;

		public IntegerValue(Type<IntegerValue> type, int value) {
			super(type);
			this.value = value;
		}

		/** create: the type of an integer rule with this default. */
		public static Type<IntegerValue> m_46312_(int byDefault) {
			return new Type<>(type -> new IntegerValue(type, byDefault));
		}

		/** get */
		public int m_46288_() {
			return value;
		}

		public int get() {
			return m_46288_();
		}

		/** set */
		public void m_151489_(int value, MinecraftServer server) {
			this.value = value;
		}

		public void set(int value, MinecraftServer server) {
			m_151489_(value, server);
		}

		@Override
		public String serialize() {
			return Integer.toString(value);
		}

		@Override
		public void deserialize(String text) {
			try {
				value = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				value = 0;
			}
		}
	}

	public enum Category { PLAYER, UPDATES, CHAT, SPAWNING, DROPS, MOBS, MISC }
}
