/*
 * Builds a menu of rows: an automatic row, one row per available title, a hidden row, then a done
 * button. Each row carries the choice it stands for, where null means automatic and Title.NONE
 * means hidden. A press sends a TitlePrefix.Choice with that value to the server and closes the
 * screen. The row matching the current choice is marked, and render draws the title and an
 * availability note above the first row.
 */
package net.mcreator.lostcentury.client.shichibukai;

import java.util.List;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.shichibukai.Title;
import net.mcreator.lostcentury.feature.shichibukai.TitlePrefix;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Lets the player pick which available title to show as prefix,
 * the automatic choice, or none.
 */
@OnlyIn(Dist.CLIENT)
public class PrefixScreen extends Screen {
   private final List<Title> available;
   /**
    * A null value marks the automatic choice and Title.NONE marks the hidden one; any other value
    * is a specific title. Rows compare against it with ==.
    */
   private final Title chosen;
   private int top;

   public PrefixScreen(List<Title> available, Title chosen) {
      super(Component.m_237115_("gui.lostcentury.prefix.title"));
      this.available = available;
      this.chosen = chosen;
   }

   public static void open(List<Title> available, Title chosen) {
      Minecraft.m_91087_().m_91152_(new PrefixScreen(available, chosen));
   }

   protected void m_7856_() {
      // Adds 3 rows for automatic, hidden and done. For example, two titles at height 240 give 5
      // rows and a top of 120-55=65, clamped to at least 28.
      int rows = this.available.size() + 3;
      int y = Math.max(28, this.f_96544_ / 2 - rows * 11);
      this.top = y;

      // Passes null as the choice, so this row is marked current only when nothing was chosen.
      y = this.row(y, Component.m_237115_("gui.lostcentury.prefix.auto"), ChatFormatting.GRAY, null, this.chosen == null);
      for (Title title : this.available) {
         // Each title supplies its own translation key and color for its row.
         y = this.row(y, Component.m_237115_(title.key()), title.color(), title, this.chosen == title);
      }
      // The hidden row sends Title.NONE, so it stays distinct from the null automatic choice.
      y = this.row(y, Component.m_237115_("gui.lostcentury.prefix.hidden"), ChatFormatting.DARK_GRAY, Title.NONE, this.chosen == Title.NONE);

      this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_())
         .m_252987_(this.f_96543_ / 2 - 110, y + 6, 220, 20).m_253136_());
   }

   /**
    * Adds one 220-wide centred button and returns the y for the next row, 22 pixels lower.
    */
   private int row(int y, Component label, ChatFormatting color, Title choice, boolean current) {
      // -- the current choice is marked with an arrow
      Component text = current ? Component.m_237113_("▶ ").m_7220_(label).m_130940_(color) : label.m_6881_().m_130940_(color);
      this.m_142416_(Button.m_253074_(text, b -> this.choose(choice))
         .m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
      return y + 22;
   }

   /**
    * Receives null from the automatic row and passes it into the packet unchanged.
    */
   private void choose(Title title) {
      LostCenturyMod.PACKET_HANDLER.sendToServer(new TitlePrefix.Choice(title));
      this.m_7379_();
   }

   @Override
   public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      this.m_280273_(graphics);
      graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.top - 26, 16777215);
      // With an empty list, only the automatic and hidden rows appear, and the note says none are
      // available.
      Component note = this.available.isEmpty()
         ? Component.m_237115_("gui.lostcentury.prefix.none").m_130940_(ChatFormatting.DARK_GRAY)
         : Component.m_237110_("gui.lostcentury.prefix.count", new Object[]{this.available.size()}).m_130940_(ChatFormatting.GRAY);
      graphics.m_280653_(this.f_96547_, note, this.f_96543_ / 2, this.top - 14, 16777215);
      super.m_88315_(graphics, mouseX, mouseY, partialTick);
   }
}
