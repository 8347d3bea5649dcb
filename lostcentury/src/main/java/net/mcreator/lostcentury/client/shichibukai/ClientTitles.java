/*
 * Holds the client's copy of player titles keyed by UUID. The accept method replaces the whole map
 * and then refreshes the display name of every player in the loaded level. The of method looks up
 * one title and returns Title.NONE for a null or unknown id.
 */
package net.mcreator.lostcentury.client.shichibukai;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.feature.shichibukai.Title;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientTitles {
   private static final Map<UUID, Title> TITLES = new HashMap<>();

   private ClientTitles() {
   }

   public static void accept(Map<UUID, Title> titles) {
      // Clearing first means players left out of the new map fall back to NONE.
      TITLES.clear();
      TITLES.putAll(titles);
      ClientLevel level = Minecraft.m_91087_().f_91073_;
      // No level is loaded on the title screen, so the map is stored without refreshing anyone.
      if (level != null) {
         for (Player player : level.m_6907_()) {
            player.refreshDisplayName();
         }
      }
   }

   public static Title of(UUID id) {
      return id == null ? Title.NONE : TITLES.getOrDefault(id, Title.NONE);
   }
}
