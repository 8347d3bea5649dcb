package net.mcreator.lostcentury.client;

import java.util.List;
import java.util.Optional;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.haki.HakiAbilities;
import net.mcreator.lostcentury.feature.haki.HakiNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

/**
 * Menu radial do Haki.
 *
 * Fica aberto enquanto a tecla esta segurada (ver LostCenturyModClient); soltar a
 * tecla fecha o menu e ativa a habilidade apontada pelo cursor. Clicar no slot
 * tambem ativa.
 */
@OnlyIn(Dist.CLIENT)
public class HakiWheelScreen extends Screen {
	/**
	 * Hit testing in slotAt uses only these radii, never the slot squares. The top slot's outer
	 * edge sits at 92 + 26 = 118 and its corner at about 92 + 26·√2 ≈ 129, both inside OUTER =
	 * 134.
	 */
	private static final int RING = 92;    // distancia do centro a cada slot
	private static final int BUTTON = 26;  // metade do lado de cada slot
	private static final int DEAD_ZONE = 28;   // centro neutro: nada marcado
	private static final int OUTER = 134;      // fora disso tambem e neutro

	private static final int COLOR_FILL = 0xC0141018;
	private static final int COLOR_FILL_HOVER = 0xE02A2130;
	private static final int COLOR_FILL_LOCKED = 0xA01A1A1A;
	private static final int COLOR_EDGE = 0xFF8A6BFF;
	private static final int COLOR_EDGE_LOCKED = 0xFF4A4A4A;
	private static final int COLOR_TEXT = 0xFFECE6FF;
	private static final int COLOR_TEXT_LOCKED = 0xFF7A7A7A;
	private static final int COLOR_HINT = 0xFFB9A6FF;

	/**
	 * Recomputed from the mouse on every frame. -1 means no slot is marked.
	 */
	private int hovered = -1;
	/** Depois de ativar (ou cancelar), nao envia de novo ao fechar. */
	private boolean settled;

	public HakiWheelScreen() {
		super(Component.m_237115_("lostcentury.haki.wheel"));
	}

	/** Nao pausa o jogo. */
	@Override
	public boolean m_7043_() {
		return false;
	}

	/**
	 * pick sets settled before closing, so the pick inside the close call sends nothing a second
	 * time.
	 */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Clique esquerdo ativa o slot marcado e fecha o menu.
		if (button == 0 && pick()) {
			m_7379_();
			return true;
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	/**
	 * Fechar o menu (inclusive ao soltar a tecla) ativa o slot marcado.
	 */
	@Override
	public void m_7379_() {
		// Every close passes here. settled limits each screen instance to one packet.
		pick();
		super.m_7379_();
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// settled is set before closing so the close below sends nothing.
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			// Esc fecha sem ativar nada.
			settled = true;
			m_7379_();
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	/**
	 * Ativa o slot marcado pelo cursor, uma vez so, se estiver disponivel.
	 */
	private boolean pick() {
		// A failed pick leaves settled false, so a later close over an available slot can still
		// send.
		if (settled || hovered < 0)
			return false;
		Optional<HakiAbilities.Ability> slot = HakiAbilities.byIndex(hovered);
		if (slot.isEmpty() || !slot.get().available(f_96541_.f_91074_))
			return false;
		settled = true;
		LostCenturyMod.PACKET_HANDLER.sendToServer(new HakiNetwork(hovered));
		return true;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		LocalPlayer player = f_96541_.f_91074_;
		if (player == null)
			return;

		int cx = f_96543_ / 2;
		int cy = f_96544_ / 2;

		// Escurece o mundo atras: o jogo nao ta pausado e o radial precisa destacar.
		graphics.m_280024_(0, 0, f_96543_, f_96544_, 0x60000000, 0x90000000);

		hovered = slotAt(mouseX - cx, mouseY - cy);

		List<HakiAbilities.Ability> all = HakiAbilities.ALL;
		for (int i = 0; i < all.size(); i++) {
			double angle = slotAngle(i, all.size());
			int bx = cx + (int) (Math.cos(angle) * RING);
			int by = cy + (int) (Math.sin(angle) * RING);
			drawSlot(graphics, bx, by, all.get(i), i == hovered, all.get(i).available(player));
		}

		drawCenter(graphics, cx, cy, player);

		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	private void drawSlot(GuiGraphics graphics, int cx, int cy, HakiAbilities.Ability ability, boolean hover,
			boolean available) {
		// Locked wins over hover, so an unavailable slot never highlights.
		int fill = !available ? COLOR_FILL_LOCKED : (hover ? COLOR_FILL_HOVER : COLOR_FILL);
		int edge = available ? COLOR_EDGE : COLOR_EDGE_LOCKED;
		// The edge rectangle is 1 px larger and drawn first. The fill on top of it leaves a 1 px
		// border, so the order matters.
		graphics.m_280509_(cx - BUTTON - 1, cy - BUTTON - 1, cx + BUTTON + 1, cy + BUTTON + 1, edge);
		graphics.m_280509_(cx - BUTTON, cy - BUTTON, cx + BUTTON, cy + BUTTON, fill);

		int text = available ? COLOR_TEXT : COLOR_TEXT_LOCKED;
		// Icone no topo; o nome vem abaixo, quebrado em linhas se for longo.
		String icon = ability.icon();
		graphics.m_280056_(f_96547_, icon, cx - f_96547_.m_92895_(icon) / 2, cy - 14, text, true);

		// 26·2 - 4 = 48 px leaves 2 px on each side of the 52 px square.
		List<FormattedCharSequence> lines = f_96547_.m_92923_(ability.name(), BUTTON * 2 - 4);
		int y = cy - 2;
		for (FormattedCharSequence line : lines) {
			graphics.m_280649_(f_96547_, line, cx - f_96547_.m_92724_(line) / 2, y, text, true);
			y += 10;
		}
	}

	private void drawCenter(GuiGraphics graphics, int cx, int cy, LocalPlayer player) {
		if (hovered < 0) {
			graphics.m_280653_(f_96547_, Component.m_237115_("lostcentury.haki.wheel"), cx, cy - 4,
					COLOR_TEXT);
			graphics.m_280653_(f_96547_, Component.m_237115_("lostcentury.haki.wheel.hint"), cx, cy + 8,
					COLOR_TEXT_LOCKED);
			return;
		}
		HakiAbilities.Ability ability = HakiAbilities.ALL.get(hovered);
		graphics.m_280653_(f_96547_, ability.name(), cx, cy - 10, COLOR_TEXT);
		// Indisponivel mostra o motivo do bloqueio; disponivel mostra a dica.
		Optional<Component> blocked = ability.blockedFor(player);
		Component second = blocked.orElseGet(ability::hint);
		int color = blocked.isPresent() ? COLOR_TEXT_LOCKED : COLOR_HINT;
		int y = cy + 2;
		for (FormattedCharSequence line : f_96547_.m_92923_(second, 150)) {
			graphics.m_280649_(f_96547_, line, cx - f_96547_.m_92724_(line) / 2, y, color, false);
			y += 10;
		}
	}

	/** -1 = fora do anel (centro neutro ou longe demais). */
	private int slotAt(double dx, double dy) {
		double distance = Math.sqrt(dx * dx + dy * dy);
		if (distance < DEAD_ZONE || distance > OUTER)
			return -1;
		int count = HakiAbilities.ALL.size();
		double slice = 2 * Math.PI / count;
		// Subtracting slot 0's angle puts its center at 0, and adding half a slice puts the
		// boundaries midway between centers. With 4 slots, cursor straight up gives π/4 and lands
		// on slot 0; cursor right gives 3π/4 and lands on slot 1.
		double angle = Math.atan2(dy, dx) - slotAngle(0, count) + slice / 2; // slot 0 no topo
		// Java % keeps the dividend's sign, so adding 2π and taking % again lands in [0, 2π).
		angle = ((angle % (2 * Math.PI)) + 2 * Math.PI) % (2 * Math.PI);
		// min covers the quotient rounding up to count just below 2π.
		return Math.min((int) (angle / slice), count - 1);
	}

	/** Slot 0 no topo do circulo, demais no sentido horario. */
	private static double slotAngle(int index, int count) {
		// Screen y grows downward, so rising angles turn clockwise and -π/2 points up.
		return -Math.PI / 2 + 2 * Math.PI * index / count;
	}
}
