// Stand-in for net.minecraft.client.renderer.ShaderInstance (host stand-in: called members only). No shaders run here.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
