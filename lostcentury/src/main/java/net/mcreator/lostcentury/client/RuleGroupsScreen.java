/*
 * Lists the mod's game rules grouped by category, one clickable row per group, each opening a
 * rules page for that group. Each Group constant holds a fixed set of rule ids, except the last,
 * whose null set makes it collect every rule no other group lists. entries() filters
 * LostCenturyGameRules.all() by that membership, and initialisation uses the resulting counts to
 * skip empty groups and label each row. Closing returns to the screen that opened this one.
 */
package net.mcreator.lostcentury.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Portao do menu de Regras: as regras do mod aparecem agrupadas por categoria e cada grupo abre
 * a sua propria pagina.
 */
@OnlyIn(Dist.CLIENT)
public class RuleGroupsScreen extends Screen {

    /**
     * Layout in pixels: a row step is ROW_HEIGHT + GAP = 24, and rows start at y = 56.
     */
    private static final int PANEL_WIDTH = 320;
    private static final int ROW_HEIGHT = 22;
    private static final int GAP = 2;
    private static final int TOP = 56;

    /** Categorias das regras. */
    public enum Group {
        /**
         * Ids are matched exactly against Entry.id(). An id in no set lands in MISC, and an id
         * listed in two sets would appear under both groups.
         */
        GAMEPLAY("gameplay", Set.of(
                "lostcenturyUniqueDevilFruits", "lostcenturyStealFruitOnKill",
                "lostcenturySkyTravel", "lostcenturyJoyBoyRope",
                "lostcenturyMissions", "lostcenturyRaidPersist",
                "lostcenturyFreeRaidOrder", "lostcenturyNpcScaling")),
        SKILLS("skills", Set.of(
                "lostcenturyGear5Buff", "lostcenturyRocksBuff",
                "lostcenturyBeastBuff", "lostcenturyJoyBoySkill",
                "lostcenturyHaoshokuLimit", "lostcenturyHaoshokuOverwhelm",
                "lostcenturyRocksSkills", "lostcenturyMihawkSkills")),
        PLAYER("player", Set.of(
                "lostcenturyInfiniteFlight", "lostcenturyCrewBounty",
                "lostcenturyCrewRaids", "lostcenturyDodgeInPlace")),
        PRESENTATION("presentation", Set.of(
                "lostcenturyHaoshokuVisual", "lostcenturyGear5Music",
                "lostcenturyNpcHybridModel", "lostcenturyHaoshokuSound",
                "lostcenturyClashVisualOnly")),
        /**
         * A null set marks the catch-all group, so entries() switches to orphan() instead of set
         * membership.
         */
        MISC("misc", null); // tudo que nao foi classificado em outro grupo

        private final String id;
        private final Set<String> rules;

        Group(String id, Set<String> rules) {
            this.id = id;
            this.rules = rules;
        }

        public Component title() {
            return Component.m_237115_("gui.lostcentury.rules.group." + id);
        }

        public Component hint() {
            return Component.m_237115_("gui.lostcentury.rules.group." + id + ".hint");
        }

        /** As regras deste grupo, na ordem de {@link LostCenturyGameRules#all()}. */
        public List<LostCenturyGameRules.Entry> entries() {
            List<LostCenturyGameRules.Entry> out = new ArrayList<>();
            // The predicate is picked once per call, so the loop below tests every rule the same
            // way for this group.
            Predicate<LostCenturyGameRules.Entry> mine = rules != null
                    ? e -> rules.contains(e.id())
                    : RuleGroupsScreen::orphan;
            // Iterating all() rather than the set keeps the registry order, since Set.of gives no
            // defined iteration order.
            for (LostCenturyGameRules.Entry e : LostCenturyGameRules.all()) {
                if (mine.test(e)) out.add(e);
            }
            return out;
        }
    }

    /** Vale para o grupo "misc": a regra que nenhum outro reivindicou. */
    private static boolean orphan(LostCenturyGameRules.Entry e) {
        // MISC is skipped here because its set is null, so a rule is an orphan only when none of
        // the named sets contains its id.
        for (Group grupo : Group.values()) {
            if (grupo.rules != null && grupo.rules.contains(e.id())) return false;
        }
        return true;
    }

    private final Screen parent;
    private int rows;

    public RuleGroupsScreen(Screen parent) {
        super(Component.m_237115_("gui.lostcentury.rules.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = this.f_96543_ / 2 - PANEL_WIDTH / 2;
        int y = TOP;
        int i = 0;
        for (Group grupo : Group.values()) {
            // Counts are recomputed on each initialisation from the current all() list.
            int total = grupo.entries().size();
            // A skipped group takes neither an index nor vertical space, so the shown rows stay
            // contiguous and rows matches what is drawn.
            if (total == 0) continue; // grupos vazios nao aparecem
            // i++ passes the running index to the row, then advances it only for shown groups.
            GroupRow row = new GroupRow(x, y, grupo, total, i++);
            row.m_257544_(Tooltip.m_257550_(grupo.hint()));
            m_142416_(row);
            y += ROW_HEIGHT + GAP;
        }
        rows = i;
        m_142416_(Ui.button(this.f_96543_ / 2 - 60, y + 14, 120, 20, Component.m_237115_("gui.done"),
                b -> this.m_7379_()));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float t) {
        m_280273_(g);
        panel(g);
        Ui.title(g, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 22);
        Ui.hint(g, this.f_96547_, Component.m_237115_("gui.lostcentury.rules.group.hint"), this.f_96543_ / 2, 36);
        super.m_88315_(g, mx, my, t);
    }

    private void panel(GuiGraphics g) {
        // The height drops the trailing gap: with 5 groups shown it is 5 * 24 - 2 = 118.
        Ui.panel(g, this.f_96543_ / 2 - PANEL_WIDTH / 2, TOP, PANEL_WIDTH, rows * (ROW_HEIGHT + GAP) - GAP);
    }

    @Override
    public void m_7379_() {
        // Closing hands the screen back to the one passed to the constructor.
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false; // abrir as regras nao pausa o jogo
    }

    /** Linha do grupo: mesma familia visual das faixas do menu, com a contagem a direita. */
    private final class GroupRow extends Ui.Row {
        private final Group group;
        private final int count;

        GroupRow(int x, int y, Group group, int count, int index) {
            // The press action opens this row's group page.
            super(x, y, PANEL_WIDTH, ROW_HEIGHT, group.title(), b -> open(group), index, false);
            this.group = group;
            this.count = count;
        }

        @Override
        protected void m_87963_(GuiGraphics g, int mx, int my, float t) {
            // Draws the stripe and the group title on the left, then the rule count right-aligned
            // in grey.
            int x = m_252754_(), y = m_252907_();
            Ui.stripe(g, x, y, f_93618_, f_93619_, m_274382_(), stripe);
            // Text is vertically centred assuming 8-pixel glyphs: with height 22 it starts 7
            // pixels down.
            g.m_280614_(f_96547_, group.title(), x + 8, y + (f_93619_ - 8) / 2, Ui.TEXT, false);
            Component total = Component.m_237113_(String.valueOf(count)).m_130940_(ChatFormatting.GRAY);
            // Right-aligns the count 8 pixels from the row's right edge by subtracting the
            // rendered text width.
            g.m_280614_(f_96547_, total, x + f_93618_ - 8 - f_96547_.m_92852_(total), y + (f_93619_ - 8) / 2, Ui.TEXT_MUTED, false);
        }
    }

    private void open(Group group) {
        // Opens the rules page for the chosen group, passing this screen and the group.
        this.f_96541_.m_91152_(new GameRulesScreen(this, group));
    }
}
