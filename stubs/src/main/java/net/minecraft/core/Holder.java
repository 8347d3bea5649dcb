// Stand-in for net.minecraft.core.Holder (host stand-in: called members only).
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	/** value */
	default T m_203334_() {
		return value();
	}

	/** Whether the value carries the tag. */
	boolean is(TagKey<T> tag);

	static <T> Holder<T> direct(T value) {
		return new Direct<>(value);
	}

	/** A bare value with no registry entry (and so no tags). */
	record Direct<T>(T value) implements Holder<T> {
		@Override
		public boolean is(TagKey<T> tag) {
			return false;
		}
	}

	/** A registry entry: its key, its value and the tags bound to it. */
	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;
		private final Set<TagKey<T>> tags = new HashSet<>();

		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		/** key */
		public ResourceKey<T> m_205785_() {
			return key;
		}

		@Override
		public T value() {
			return value;
		}

		@Override
		public boolean is(TagKey<T> tag) {
			return tags.contains(tag);
		}

		/** Adds tags to this entry (what a data pack's tag files do). */
		public void bindTags(Iterable<TagKey<T>> more) {
			more.forEach(tags::add);
		}
	}
}
