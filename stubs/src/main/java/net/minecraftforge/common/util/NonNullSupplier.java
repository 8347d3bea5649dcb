// Stand-in for net.minecraftforge.common.util.NonNullSupplier (host stand-in: called members only).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
	T get();
}
