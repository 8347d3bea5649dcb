/*
 * Builds the mod's main menu. Initialisation stacks six full-width stripe buttons down from a
 * third of the screen height. Each opens a sub-screen with this menu as its parent, except the
 * prefix entry, which closes the menu and sends a request packet. A Done button goes below the
 * rows. Initialisation records the top edge and row count, which rendering then uses to size the
 * single background panel and to place the title and hint above it.
 */
package net.mcreator.lostcentury.client;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.morph.MorphScreen;
import net.mcreator.lostcentury.feature.shichibukai.TitlePrefix;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Menu principal (K): cada opcao vira uma faixa horizontal que abre a sua tela. Centralizado via {@link Ui}. */
public class ModMenuScreen extends Screen {

    private static final int WIDTH = 220;
    private int top;
    private int rows;

    public ModMenuScreen() {
        super(Component.m_237115_("gui.lostcentury.menu.title"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the 220-wide column: on a 480-wide screen this gives 240 - 110 = 130.
        int x = this.f_96543_ / 2 - WIDTH / 2;
        int y = this.f_96544_ / 3;
        top = y;
        int i = 0;

        // Each row call returns the y for the next row, and i++ hands out indexes 0 to 5 in call
        // order.
        y = row(x, y, i++, "gui.lostcentury.menu.models", b -> this.f_96541_.m_91152_(new MorphScreen(this)));
        y = row(x, y, i++, "gui.lostcentury.menu.camera", b -> this.f_96541_.m_91152_(new CameraScreen(this)));
        y = row(x, y, i++, "gui.lostcentury.menu.haoshoku_sound", b -> this.f_96541_.m_91152_(new HaoshokuSoundScreen(this)));
        y = row(x, y, i++, "gui.lostcentury.menu.ryuo_color", b -> this.f_96541_.m_91152_(new RyuoColorScreen(this)));
        y = row(x, y, i++, "gui.lostcentury.menu.prefix", b -> {
            this.m_7379_(); // fecha o menu e pede o prefixo ao servidor
            LostCenturyMod.PACKET_HANDLER.sendToServer(new TitlePrefix.Request());
        });
        y = row(x, y, i++, "gui.lostcentury.menu.rules", b -> this.f_96541_.m_91152_(new RuleGroupsScreen(this)));
        // After the six calls i is 6, and rendering needs this value for the panel height.
        rows = i;

        // The Done button sits 14 pixels below the y returned by the last row, centred at 120
        // wide.
        m_142416_(Ui.button(this.f_96543_ / 2 - 60, y + 14, 120, 20, Component.m_237115_("gui.done"),
                b -> this.m_7379_()));
    }

    private int row(int x, int y, int i, String key, Button.OnPress press) {
        m_142416_(Ui.row(x, y, WIDTH, 22, Component.m_237115_(key), press, i));
        // The next row's top is this row's y plus Ui.ROW_HEIGHT, 4, and Ui.ROW_GAP.
        return y + Ui.ROW_HEIGHT + 4 + Ui.ROW_GAP;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float t) {
        m_280273_(g);
        // Um unico painel cobrindo todas as faixas.
        Ui.panel(g, this.f_96543_ / 2 - WIDTH / 2, top, WIDTH, rows * 23 - 1);
        // Widgets are drawn after the panel so the stripes sit on top of it; with 6 rows the panel
        // above is 6 * 23 - 1 = 137 pixels tall.
        super.m_88315_(g, mx, my, t);
        // The title goes 30 pixels above the first row and the hint 18 above it.
        Ui.title(g, this.f_96547_, this.f_96539_, this.f_96543_ / 2, top - 30);
        Ui.hint(g, this.f_96547_, Component.m_237115_("gui.lostcentury.menu.hint"), this.f_96543_ / 2, top - 18);
    }

    // Nao pausa o jogo.
    @Override
    public boolean m_7043_() {
        return false;
    }
}
