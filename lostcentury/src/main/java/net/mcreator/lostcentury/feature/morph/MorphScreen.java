/*
 * Lists the registered entity types from three namespaces, sorted by display name, and lets the
 * player filter them by display name through a search box and page through them eight at a time.
 * Typing returns to the first page, filters again and relabels the fixed row buttons. Picking a
 * row or reset sends a morph request to the server with the chosen registry key, or null for
 * reset, and closes the screen.
 */
package net.mcreator.lostcentury.feature.morph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

/** Searchable picker for morph entities. */
public class MorphScreen extends Screen {

    /**
     * Only entity types whose registry key has one of these namespaces appear in the list.
     */
    private static final Set<String> NAMESPACES = Set.of("minepiece", "hakminepiece", "lostcentury");
    private static final int ROWS = 8;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 18;

    private final List<EntityType<?>> all = new ArrayList<>();
    private List<EntityType<?>> filtered = new ArrayList<>();
    private final List<Button> rows = new ArrayList<>();
    private EditBox search;
    private String filter = "";
    private int page = 0;
    private final Screen parent;

    public MorphScreen() {
        this(null);
    }

    public MorphScreen(Screen parent) {
        super(Component.m_237115_("gui.lostcentury.morph.title"));
        this.parent = parent;
    }

    @Override
    public void m_7379_() {
        if (this.parent != null) f_96541_.m_91152_(this.parent);
        else super.m_7379_();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.rows.clear();

        // The full list is gathered once per screen instance, so running this setup again does not
        // add duplicates.
        if (this.all.isEmpty()) {
            ForgeRegistries.ENTITY_TYPES.getEntries().stream()
                    .filter(e -> NAMESPACES.contains(e.getKey().m_135782_().m_135827_()))
                    .map(Map.Entry::getValue)
                    .sorted(Comparator.comparing(t -> t.m_20676_().getString()))
                    .forEach(this.all::add);
        }

        int centerX = this.f_96543_ / 2;
        int top = 46;
        this.search = new EditBox(this.f_96547_, centerX - BUTTON_WIDTH / 2, 24, BUTTON_WIDTH, 16,
                Component.m_237115_("gui.lostcentury.morph.search"));
        this.search.m_94199_(64);
        // Putting back the stored filter lets rebuilt widgets keep the text already typed.
        this.search.m_94144_(this.filter);
        // Each edit goes back to page zero before filtering, so a shorter list never leaves the
        // view past its end.
        this.search.m_94151_(text -> {
            this.filter = text;
            this.page = 0;
            this.applyFilter();
            this.refreshRows();
        });
        this.m_142416_(this.search);
        this.m_264313_(this.search);

        // The row buttons are fixed; refreshRows only relabels, shows or hides them, and chooseRow
        // maps a row to a list position through the current page.
        for (int i = 0; i < ROWS; i++) {
            final int row = i;
            Button button = Button.m_253074_(Component.m_237119_(), b -> this.chooseRow(row))
                    .m_252987_(centerX - BUTTON_WIDTH / 2, top + i * 20, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .m_253136_();
            this.rows.add(button);
            this.m_142416_(button);
        }

        // With top 46 and eight rows of 20 pixels, the navigation buttons sit at y = 46 + 160 + 6
        // = 212.
        int navY = top + ROWS * 20 + 6;
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> this.turnPage(-1))
                .m_252987_(centerX - BUTTON_WIDTH / 2, navY, 40, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> this.turnPage(1))
                .m_252987_(centerX + BUTTON_WIDTH / 2 - 40, navY, 40, 20).m_253136_());
        // Reset sends a null id instead of an entity key.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.morph.reset"), b -> this.choose(null))
                .m_252987_(centerX - 60, navY, 120, 20).m_253136_());
        if (this.parent != null) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), b -> this.m_7379_())
                    .m_252987_(centerX - 60, navY + 44, 120, 20).m_253136_());
        }

        this.applyFilter();
        this.refreshRows();
    }

    private void applyFilter() {
        String needle = this.filter.toLowerCase();
        // Matching is a case-insensitive substring test on the display name; an empty filter keeps
        // every entry.
        this.filtered = this.all.stream()
                .filter(t -> needle.isEmpty() || t.m_20676_().getString().toLowerCase().contains(needle))
                .toList();
        // Clamps the page after the list shrinks, so the current page stays in range.
        this.page = Math.min(this.page, this.maxPage());
    }

    private void refreshRows() {
        int start = this.page * ROWS;
        for (int i = 0; i < this.rows.size(); i++) {
            Button button = this.rows.get(i);
            int index = start + i;
            // Rows past the end of the list are hidden and disabled; with 19 entries, page 2
            // starts at index 16 and shows only rows 0 to 2.
            boolean used = index < this.filtered.size();
            button.f_93624_ = used;
            button.f_93623_ = used;
            if (used) button.m_93666_(this.filtered.get(index).m_20676_());
        }
    }

    private int maxPage() {
        // Integer division gives the last page index: 17 entries give 16 / 8 = 2, so pages 0 to 2;
        // an empty list gives -1 / 8 = 0.
        return Math.max(0, (this.filtered.size() - 1) / ROWS);
    }

    private void turnPage(int delta) {
        // floorMod wraps both ways: with three pages, going back from page 0 lands on page 2, and
        // going forward from page 2 lands on page 0.
        this.page = Math.floorMod(this.page + delta, this.maxPage() + 1);
        this.refreshRows();
    }

    private void chooseRow(int row) {
        int index = this.page * ROWS + row;
        // Rejects clicks on rows that have no entry on the current page.
        if (index < 0 || index >= this.filtered.size()) return;
        this.choose(ForgeRegistries.ENTITY_TYPES.getKey(this.filtered.get(index)));
    }

    private void choose(ResourceLocation id) {
        LostCenturyMod.PACKET_HANDLER.sendToServer(new MorphNetwork.Request(id));
        this.f_96541_.m_91152_(null);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        Component footer = Component.m_237110_("gui.lostcentury.morph.page",
                this.page + 1, this.maxPage() + 1, this.filtered.size())
                .m_130940_(ChatFormatting.GRAY);
        graphics.m_280653_(this.f_96547_, footer, this.f_96543_ / 2, 236, 0xAAAAAA);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While the search box has focus, keys other than Escape reach the box first, so typing is
        // not taken as a screen shortcut; Escape still closes the screen.
        if (this.search != null && this.search.m_93696_() && keyCode != GLFW.GLFW_KEY_ESCAPE) {
            return this.search.m_7933_(keyCode, scanCode, modifiers) || super.m_7933_(keyCode, scanCode, modifiers);
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (this.search != null && this.search.m_93696_()) return this.search.m_5534_(codePoint, modifiers);
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
