// Stand-in for net.minecraft.network.Connection (host stand-in: called members only).
// The host has no wire: a player's connection object is never needed (passed as null).
package net.minecraft.network;

public class Connection {
}
