/*
 * Builds the client menu of government orders from parallel lists of ids and names and an
 * abolished flag. Init lays out a centred column. It holds one revoke button per entry, three
 * summon buttons, the Buster Call button, the abolish button unless already abolished, and a done
 * button. The Buster Call and abolish buttons need two presses, tracked by armed flags that init
 * resets. Every sending press builds a GovernmentOrders.Command, which carries a target id only
 * for REVOKE, sends it to the server and closes the screen.
 */
package net.mcreator.lostcentury.client.shichibukai;

import java.util.List;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.shichibukai.GovernmentOrders;
import net.mcreator.lostcentury.feature.shichibukai.Titles;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Order panel: revoke listed entries, summon forces, call a Buster Call
 * or abolish, each sent to the server as a command.
 */
@OnlyIn(Dist.CLIENT)
public class OrdersScreen extends Screen {
   /**
    * This list and names are parallel: row i shows names.get(i) and revokes ids.get(i). Names must
    * be at least as long as ids, or init throws.
    */
   private final List<UUID> ids;
   private final List<String> names;
   private final boolean abolished;

   /**
    * These flags are per screen instance and separate, so arming one button never arms the other.
    */
   private boolean abolishArmed;
   private boolean busterArmed;
   /**
    * Holds the y of the first button, set in init so that render can place the title 26 pixels
    * above it and the note 14 above it.
    */
   private int top;

   public OrdersScreen(List<UUID> ids, List<String> names, boolean abolished) {
      super(Component.m_237115_("gui.lostcentury.orders.title"));
      this.ids = ids;
      this.names = names;
      this.abolished = abolished;
   }

   public static void open(List<UUID> ids, List<String> names, boolean abolished) {
      Minecraft.m_91087_().m_91152_(new OrdersScreen(ids, names, abolished));
   }

   protected void m_7856_() {
      // Fixed rows are three summons, buster, abolish and done, which makes 6. When abolish is
      // hidden there are 5.
      int rows = this.ids.size() + (this.abolished ? 5 : 6);
      // Centres the block at 11 pixels, half a 22-pixel row, per row, but never higher than 28, so
      // the title and note stay on screen. For example, height 240 with 2 entries gives 8 rows and
      // a top of 120-88=32. With 10 entries the top clamps to 28.
      int y = Math.max(28, this.f_96544_ / 2 - rows * 11);
      this.top = y;

      // -- one revoke button per listed entry
      for (int i = 0; i < this.ids.size(); i++) {
         UUID id = this.ids.get(i);
         // The lambda captures this iteration's id, not the loop index.
         this.m_142416_(Button.m_253074_(Component.m_237110_("gui.lostcentury.orders.revoke", new Object[]{this.names.get(i)}), b -> this.revoke(id))
            .m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
         y += 22;
      }

      this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.orders.summon_warlords").m_130940_(ChatFormatting.LIGHT_PURPLE),
            b -> this.summon(GovernmentOrders.Action.SUMMON_WARLORDS))
         .m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
      y += 22;
      this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.orders.summon_admirals").m_130940_(ChatFormatting.AQUA),
            b -> this.summon(GovernmentOrders.Action.SUMMON_ADMIRALS))
         .m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
      y += 22;
      this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.orders.summon_battalion").m_130940_(ChatFormatting.BLUE),
            b -> this.summon(GovernmentOrders.Action.SUMMON_BATTALION))
         .m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
      y += 22;

      // -- the Buster Call needs a second press to confirm. Rebuilt buttons carry their first
      // label, so both confirmations are disarmed with them.
      this.busterArmed = false;
      this.abolishArmed = false;
      this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.orders.buster_call").m_130940_(ChatFormatting.RED), this::buster)
         .m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
      y += 22;

      // Once abolished, the option is left out, and row counting above already accounts for the
      // missing row.
      if (!this.abolished) {
         this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.orders.abolish").m_130940_(ChatFormatting.DARK_RED), this::abolish)
            .m_252987_(this.f_96543_ / 2 - 110, y, 220, 20).m_253136_());
         y += 22;
      }

      // Sits 6 pixels lower than the 22 step to set the done button apart from the orders.
      this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_())
         .m_252987_(this.f_96543_ / 2 - 110, y + 6, 220, 20).m_253136_());
   }

   private void summon(GovernmentOrders.Action action) {
      // Summons target no one, so the id slot is null.
      LostCenturyMod.PACKET_HANDLER.sendToServer(new GovernmentOrders.Command(action, null));
      this.m_7379_();
   }

   private void revoke(UUID id) {
      // REVOKE is the only command that carries a player id.
      LostCenturyMod.PACKET_HANDLER.sendToServer(new GovernmentOrders.Command(GovernmentOrders.Action.REVOKE, id));
      this.m_7379_();
   }

   /**
    * The first press only arms the button and relabels it. The next press, until the buttons are
    * rebuilt, sends BUSTER_CALL.
    */
   private void buster(Button button) {
      if (!this.busterArmed) {
         this.busterArmed = true;
         button.m_93666_(Component.m_237115_("gui.lostcentury.orders.buster_confirm").m_130940_(ChatFormatting.DARK_RED));
      } else {
         LostCenturyMod.PACKET_HANDLER.sendToServer(new GovernmentOrders.Command(GovernmentOrders.Action.BUSTER_CALL, null));
         this.m_7379_();
      }
   }

   /**
    * Follows the same two-press pattern as buster, each press handled independently with its own
    * flag and confirm label.
    */
   private void abolish(Button button) {
      if (!this.abolishArmed) {
         this.abolishArmed = true;
         button.m_93666_(Component.m_237115_("gui.lostcentury.orders.abolish_confirm").m_130940_(ChatFormatting.RED));
      } else {
         LostCenturyMod.PACKET_HANDLER.sendToServer(new GovernmentOrders.Command(GovernmentOrders.Action.ABOLISH, null));
         this.m_7379_();
      }
   }

   @Override
   public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      this.m_280273_(graphics);
      graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.top - 26, 16777215);
      Component note = this.abolished
         ? Component.m_237115_("gui.lostcentury.orders.gone").m_130940_(ChatFormatting.DARK_RED)
         : Component.m_237110_("gui.lostcentury.orders.count", new Object[]{this.ids.size(), Titles.SEATS}).m_130940_(ChatFormatting.GRAY);
      graphics.m_280653_(this.f_96547_, note, this.f_96543_ / 2, this.top - 14, 16777215);
      super.m_88315_(graphics, mouseX, mouseY, partialTick);
   }
}
