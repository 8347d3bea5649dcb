// Stand-in for Mine Piece's technique screen (net.mcreator.minepiece.client.gui.SelectTechniqueScreen),
// with the "HakminePiece" button Hakmine Piece puts on it; its own widgets are not stood in.
package net.mcreator.minepiece.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

public class SelectTechniqueScreen extends AbstractContainerScreen {
	public SelectTechniqueScreen() {
		super(Component.m_237113_("Select Technique"));
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		m_142416_(Button.m_253074_(Component.m_237113_("HakminePiece"), b -> {
		}).m_252987_(f_97735_ + 5, f_97736_ + 5, 80, 20).m_253136_());
	}
}
