/*
 * Shows the government audience options as a client menu. The static open method replaces the
 * current screen with one built from the option list, the free seat count and the abolished flag.
 * On init the screen stacks one colored button per option below the centre, followed by a cancel
 * button. Clicking an option sends a GovernmentAudience.Choice packet to the server and closes the
 * screen. Rendering draws the title and one status line above the buttons.
 */
package net.mcreator.lostcentury.client.shichibukai;

import java.util.List;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.shichibukai.GovernmentAudience;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AudienceScreen extends Screen {
   /**
    * The list is used as passed in; its order is the top-to-bottom order of the buttons.
    */
   private final List<GovernmentAudience.Option> options;
   private final int freeSeats;
   private final boolean abolished;

   public AudienceScreen(List<GovernmentAudience.Option> options, int freeSeats, boolean abolished) {
      super(Component.m_237115_("gui.lostcentury.audience.title"));
      this.options = options;
      this.freeSeats = freeSeats;
      this.abolished = abolished;
   }

   public static void open(List<GovernmentAudience.Option> options, int freeSeats, boolean abolished) {
      Minecraft.m_91087_().m_91152_(new AudienceScreen(options, freeSeats, abolished));
   }

   protected void m_7856_() {
      // Rows start 20 pixels above the centre and step 24, a 20-pixel button plus a 4-pixel gap.
      // For example, height 240 with two options puts them at y 100 and 124, and cancel at 154.
      int y = this.f_96544_ / 2 - 20;

      for (GovernmentAudience.Option option : this.options) {
         // Each button is 220 wide and centred by starting 110 left of the middle. The lambda
         // captures this iteration's option, so each button sends its own choice.
         this.m_142416_(Button.m_253074_(label(option), b -> this.choose(option)).m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
         y += 24;
      }

      this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 110, y + 6, 220, 20).m_253136_());
   }

   /**
    * The switch expression has no default, so adding an Option constant without a case here fails
    * to compile.
    */
   private static Component label(GovernmentAudience.Option option) {
      return switch (option) {
         case BECOME_SHICHIBUKAI -> Component.m_237115_("gui.lostcentury.audience.become").m_130940_(ChatFormatting.LIGHT_PURPLE);
         case RESIGN_SHICHIBUKAI -> Component.m_237115_("gui.lostcentury.audience.resign").m_130940_(ChatFormatting.YELLOW);
         case MARINEFORD_RAID -> Component.m_237115_("gui.lostcentury.audience.war").m_130940_(ChatFormatting.RED);
         case CHALLENGE_AKAINU -> Component.m_237115_("gui.lostcentury.audience.challenge").m_130940_(ChatFormatting.AQUA);
      };
   }

   /**
    * The screen closes right after sending and does not wait for any reply from the server.
    */
   private void choose(GovernmentAudience.Option option) {
      LostCenturyMod.PACKET_HANDLER.sendToServer(new GovernmentAudience.Choice(option));
      this.m_7379_();
   }

   @Override
   public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      this.m_280273_(graphics);
      // The title sits 60 pixels above the centre and the note 44 above it, both clear of the
      // first button at 20 above.
      graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 60, 16777215);
      // When abolished, the seat count is replaced entirely by the abolished notice.
      Component note = this.abolished
         ? Component.m_237115_("gui.lostcentury.audience.abolished").m_130940_(ChatFormatting.DARK_RED)
         : Component.m_237110_("gui.lostcentury.audience.seats", new Object[]{this.freeSeats}).m_130940_(ChatFormatting.GRAY);
      graphics.m_280653_(this.f_96547_, note, this.f_96543_ / 2, this.f_96544_ / 2 - 44, 16777215);
      // Called last, so the widgets are drawn over the background and the text.
      super.m_88315_(graphics, mouseX, mouseY, partialTick);
   }

   public boolean m_7043_() {
      return false;
   }
}
