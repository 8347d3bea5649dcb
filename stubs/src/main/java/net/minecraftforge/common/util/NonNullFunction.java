// Stand-in for net.minecraftforge.common.util.NonNullFunction (host stand-in: called members only).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
	R apply(T t);
}
