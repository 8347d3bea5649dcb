// Stand-in for net.minecraft.network.chat.MutableComponent (host stand-in: called members only).
// Contents are either a literal text or a translation key with its arguments.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import standin.Lang;

/**
 * Keeps a literal text or a translation key with arguments, plus siblings and a style, directly on
 * the component, where Minecraft keeps the key and arguments in separate contents objects.
 */
public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public String getKey() {
		return key;
	}

	public Object[] getArgs() {
		return args;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder();
		if (key == null) {
			out.append(text);
		} else {
			Object[] filled = new Object[args.length];
			for (int i = 0; i < args.length; i++)
				filled[i] = args[i] instanceof Component component ? component.getString() : args[i];
			out.append(Lang.translate(key, filled));
		}
		for (Component sibling : siblings)
			out.append(sibling.getString());
		return out.toString();
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public List<Component> getSiblings() {
		return siblings;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key, args);
		copy.style = style;
		copy.siblings.addAll(siblings);
		return copy;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent m_7220_(Component sibling) {
		return append(sibling);
	}

	public MutableComponent append(String text) {
		return append(Component.literal(text));
	}

	public MutableComponent m_130946_(String text) {
		return append(text);
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		style = style.applyFormats(formats);
		return this;
	}

	public MutableComponent m_130944_(ChatFormatting... formats) {
		return withStyle(formats);
	}

	public MutableComponent withStyle(ChatFormatting format) {
		style = style.applyFormat(format);
		return this;
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		return withStyle(format);
	}

	@Override
	public String toString() {
		// Gives plain text here, unlike Minecraft, which prints the component's structure.
		return getString();
	}
}
