// Stand-in for net.minecraftforge.common.util.LazyOptional (host stand-in: called members only).
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;

/** A capability instance resolved on first use; empty when the provider has no such capability. */
public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

	private final NonNullSupplier<T> supplier;
	/**
	 * The value is resolved once and then kept. Unlike Forge, nothing in this stub can invalidate
	 * the optional, so isPresent stays true for its whole life, and resolving takes no lock.
	 */
	private T resolved;

	private LazyOptional(NonNullSupplier<T> supplier) {
		this.supplier = supplier;
	}

	public static <T> LazyOptional<T> of(NonNullSupplier<T> instanceSupplier) {
		return instanceSupplier == null ? empty() : new LazyOptional<>(instanceSupplier);
	}

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() {
		return (LazyOptional<T>) EMPTY;
	}

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() {
		return (LazyOptional<X>) this;
	}

	private T getValue() {
		if (supplier == null)
			return null;
		if (resolved == null)
			resolved = Objects.requireNonNull(supplier.get(), "Supplier should not return null value");
		return resolved;
	}

	public boolean isPresent() {
		return supplier != null;
	}

	public void ifPresent(NonNullConsumer<? super T> consumer) {
		T value = getValue();
		if (value != null)
			consumer.accept(value);
	}

	public <U> Optional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
		T value = getValue();
		return value == null ? Optional.empty() : Optional.ofNullable(mapper.apply(value));
	}

	public Optional<T> resolve() {
		return Optional.ofNullable(getValue());
	}

	public T orElse(T other) {
		T value = getValue();
		return value != null ? value : other;
	}
}
