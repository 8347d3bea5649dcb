// Stand-in for net.minecraftforge.client.settings.IKeyConflictContext (host stand-in: called members only).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
	boolean isActive();
}
