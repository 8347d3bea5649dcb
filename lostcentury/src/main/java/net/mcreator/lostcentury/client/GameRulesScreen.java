package net.mcreator.lostcentury.client;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.mcreator.lostcentury.feature.rules.GameRuleToggle;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Rules panel: every toggle from {@link LostCenturyGameRules} as a paged list of
 * buttons; hovering shows the rule's description. Clicking a row asks the server
 * to flip the rule; the row labels follow the synced client values.
 */
public class GameRulesScreen extends Screen {

    private static final int ROW_WIDTH = 290;
    private static final int ROW_HEIGHT = 20;
    private static final int GAP = 2;
    // Y of the first row and the space kept free below the last one.
    private static final int TOP = 46;
    private static final int BOTTOM = 40;

    private final Screen parent;
    // The group whose rules are listed (RuleGroupsScreen); null lists every rule.
    private final RuleGroupsScreen.Group group;
    // Rows on the current page, rebuilt in m_7856_; each remembers its rule index.
    private final List<Row> rows = new ArrayList<>();
    private int page;
    private int perPage = 1;

    /**
     * index is the rule's position in LostCenturyGameRules.all(), not its position on the page.
     */
    private record Row(int index, Button button) {
    }

    public GameRulesScreen(Screen parent) {
        this(parent, null);
    }

    public GameRulesScreen(Screen parent, RuleGroupsScreen.Group group) {
        super(Component.m_237115_("gui.lostcentury.rules.title"));
        this.parent = parent;
        this.group = group;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.rows.clear();
        List<LostCenturyGameRules.Entry> all = LostCenturyGameRules.all();
        // The positions in all() of the rules listed: the group's, or every rule.
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < all.size(); i++)
            if (this.group == null || this.group.entries().contains(all.get(i)))
                shown.add(i);
        // As many rows as fit between TOP and BOTTOM; clamp page so a resize onto
        // a smaller window can't strand it past the end.
        this.perPage = Math.max(1, (this.f_96544_ - TOP - BOTTOM) / (ROW_HEIGHT + GAP));
        // Never below one page, so the clamp below can't go to -1 when there are no rules.
        int pages = Math.max(1, (shown.size() + this.perPage - 1) / this.perPage);
        this.page = Math.min(this.page, pages - 1);
        int first = this.page * this.perPage;
        int last = Math.min(shown.size(), first + this.perPage);
        int x = this.f_96543_ / 2 - ROW_WIDTH / 2;
        int y = TOP;
        for (int i = first; i < last; i++) {
            // The lambda needs an effectively final copy of the loop variable.
            int index = shown.get(i);
            LostCenturyGameRules.Entry entry = all.get(index);
            Button button = Button.m_253074_(label(entry, index), b -> this.toggle(index))
                    .m_252987_(x, y, ROW_WIDTH, ROW_HEIGHT)
                    .m_257505_(Tooltip.m_257550_(Component.m_237115_(entry.descriptionKey())))
                    .m_253136_();
            this.rows.add(new Row(index, button));
            this.m_142416_(button);
            y += ROW_HEIGHT + GAP;
        }
        // The footer sits 28 px above the bottom, inside the 40 px that BOTTOM keeps free.
        int footer = this.f_96544_ - 28;
        if (pages > 1) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("<"),
                    b -> this.flip(-1, pages)).m_252987_(x, footer, 20, 20).m_253136_());
            this.m_142416_(Button.m_253074_(Component.m_237113_(">"),
                    b -> this.flip(1, pages)).m_252987_(x + ROW_WIDTH - 20, footer, 20, 20).m_253136_());
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"),
                button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 60, footer, 120, 20).m_253136_());
    }

    private void flip(int by, int pages) {
        // floorMod wraps both ways: page 0 minus one gives the last page.
        this.page = Math.floorMod(this.page + by, pages);
        this.m_232761_();
    }

    private void toggle(int index) {
        // Requests the opposite of the synced value. Nothing changes locally; the label changes
        // only once ClientRules holds the new value.
        LostCenturyMod.PACKET_HANDLER.sendToServer(
                new GameRuleToggle(index, !ClientRules.byIndex(index)));
    }

    /** Row label: "<rule title>: ON/OFF" with the state coloured green/red. */
    private static Component label(LostCenturyGameRules.Entry entry, int index) {
        boolean on = ClientRules.byIndex(index);
        return Component.m_237115_(entry.titleKey())
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(Component.m_237115_(on ? "gui.lostcentury.rules.on" : "gui.lostcentury.rules.off")
                        .m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.RED));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Refresh every row label from the synced client values.
        List<LostCenturyGameRules.Entry> all = LostCenturyGameRules.all();
        for (Row row : this.rows) {
            // Labels are rebuilt every frame, so synced changes appear without rebuilding the
            // screen.
            row.button().m_93666_(label(all.get(row.index()), row.index()));
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, 0xFFFFFF);
        // Only the hint depends on this check; clicks are sent either way, so the result rests
        // with the server.
        boolean op = this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.m_20310_(2);
        Component hint = op ? Component.m_237115_("gui.lostcentury.rules.hint")
                : Component.m_237115_("gui.lostcentury.rules.no_permission")
                        .m_130940_(ChatFormatting.RED);
        graphics.m_280653_(this.f_96547_, hint, this.f_96543_ / 2, 30, 0x999999);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(this.parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
