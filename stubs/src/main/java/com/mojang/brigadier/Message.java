// Stand-in for com.mojang.brigadier.Message (host stand-in: called members only).
package com.mojang.brigadier;

public interface Message {
	String getString();
}
