// Stand-in for DataFixerUpper's com.mojang.serialization.Codec (host stand-in: called members only).
// Codecs are only handed around here (a feature's configuration codec); nothing is encoded.
package com.mojang.serialization;

public interface Codec<A> {
	/** unit: the codec of a single constant value. */
	static <A> Codec<A> unit(A value) {
		return new Codec<A>() {
		};
	}

	/** unit: the codec of a value made when it is decoded. */
	static <A> Codec<A> unit(java.util.function.Supplier<A> value) {
		return new Codec<A>() {
		};
	}
}
