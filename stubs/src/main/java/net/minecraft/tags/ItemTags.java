// Stand-in for net.minecraft.tags.ItemTags (host stand-in: called members only).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
	/** AXES */
	public static final TagKey<Item> f_271207_ = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("axes"));

	/** Forge's addition: an item tag by name. */
	public static TagKey<Item> create(ResourceLocation name) {
		return TagKey.m_203882_(Registries.f_256913_, name);
	}
}
