// Stand-in for net.minecraft.client.gui.components.Tooltip (host stand-in: called members only).
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Tooltip {
	private final Component message;

	private Tooltip(Component message) {
		this.message = message;
	}

	/** create */
	public static Tooltip m_257550_(Component message) {
		return new Tooltip(message);
	}

	/** toCharSequence: the message wrapped to the tooltip width. */
	public List<FormattedCharSequence> m_257408_(Minecraft minecraft) {
		return minecraft.f_91062_.m_92923_(message, 170);
	}
}
