// Stand-in for net.minecraftforge.common.util.NonNullConsumer (host stand-in: called members only).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
	void accept(T t);
}
