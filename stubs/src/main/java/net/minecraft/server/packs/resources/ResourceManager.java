// Stand-in for net.minecraft.server.packs.resources.ResourceManager (host stand-in: called members only).
package net.minecraft.server.packs.resources;

public interface ResourceManager extends ResourceProvider {
}
