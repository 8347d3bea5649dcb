// Stand-in for net.minecraftforge.client.extensions.common.IClientItemExtensions (host stand-in:
// called members only). An item's client look; the host draws no armour, so none of its hooks is here.
package net.minecraftforge.client.extensions.common;

public interface IClientItemExtensions {
	IClientItemExtensions DEFAULT = new IClientItemExtensions() {
	};
}
