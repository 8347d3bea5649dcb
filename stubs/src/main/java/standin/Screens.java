// Host part (no game API of its own): the client side as the console and the tests drive it.
// The open screen (describe, click, type, esc, drag, mouse), key mappings (press, hold, release
// through the GLFW stand-in, the way the game's keyboard handler passes keys on), the HUD overlays
// and entity rendering, each drawn once into a recording GuiGraphics / buffer.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

import org.lwjgl.glfw.GLFW;

public final class Screens {
	/** The GUI overlays registered through RegisterGuiOverlaysEvent, and the order they draw in. */
	public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
	public static final List<ResourceLocation> OVERLAY_ORDER = new ArrayList<>();

	private static Screen tracked;
	private static int mouseX;
	private static int mouseY;

	private Screens() {
	}

	/** What one frame drew: the text in order, the number of quads and the plain fills. */
	public record Drawn(List<String> text, int quads, List<String> fills) {
	}

	// ---- client setup events (posted by the host on the mod bus) ----

	/** Posts RegisterKeyMappingsEvent for the client's options. */
	public static void registerKeyMappings(IEventBus modBus) {
		modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
	}

	/** Posts RegisterRenderers, builds the renderers as a resource reload does, then posts AddLayers. */
	public static void registerRenderers(IEventBus modBus) {
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
		dispatcher.reload();
		modBus.post(new EntityRenderersEvent.AddLayers(dispatcher.renderers, dispatcher.playerRenderers));
	}

	/** Posts RegisterGuiOverlaysEvent, filling OVERLAYS and OVERLAY_ORDER. */
	public static void registerGuiOverlays(IEventBus modBus) {
		modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS, OVERLAY_ORDER));
	}

	// ---- the open screen ----

	public static Screen current() {
		Screen screen = Minecraft.m_91087_().f_91080_;
		if (screen != tracked) {
			// A newly opened screen finds the mouse at its centre, as the game releases it there.
			tracked = screen;
			if (screen != null) {
				mouseX = screen.f_96543_ / 2;
				mouseY = screen.f_96544_ / 2;
			}
		}
		return screen;
	}

	private static Screen require() {
		Screen screen = current();
		if (screen == null)
			throw new IllegalStateException("no screen is open");
		return screen;
	}

	/** The open screen's widgets, numbered from 1 in the order the screen added them. */
	public static List<AbstractWidget> widgets() {
		List<AbstractWidget> out = new ArrayList<>();
		Screen screen = current();
		if (screen != null)
			for (GuiEventListener child : screen.m_6702_())
				if (child instanceof AbstractWidget widget)
					out.add(widget);
		return out;
	}

	private static AbstractWidget widget(int n) {
		List<AbstractWidget> all = widgets();
		if (n < 1 || n > all.size())
			throw new IllegalArgumentException("no widget " + n + " (the screen has " + all.size() + ")");
		return all.get(n - 1);
	}

	/** Renders the open screen once at the mouse and returns what it drew (nothing when none is open). */
	public static Drawn render() {
		Screen screen = current();
		GuiGraphics graphics = graphics();
		if (screen != null)
			screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
		return new Drawn(List.copyOf(graphics.texts()), graphics.quads(), List.copyOf(graphics.fills()));
	}

	/** Title, numbered widgets with their labels and state, then the text drawn by one frame. */
	public static String describe() {
		Screen screen = current();
		if (screen == null)
			return "(no screen open)";
		// One frame first: screens refresh their widget labels while drawing.
		List<String> drawn = render().text();
		StringBuilder out = new StringBuilder();
		out.append("Screen: ").append(screen.m_96636_().getString()).append(" [").append(screen.getClass().getSimpleName()).append("]\n");
		List<AbstractWidget> all = widgets();
		for (int i = 0; i < all.size(); i++)
			out.append("  ").append(i + 1).append(". ").append(label(all.get(i), screen)).append('\n');
		out.append("Text drawn:\n");
		for (String line : drawn)
			out.append("  | ").append(line).append('\n');
		return out.toString().stripTrailing();
	}

	private static String label(AbstractWidget widget, Screen screen) {
		StringBuilder out = new StringBuilder();
		if (widget instanceof EditBox box)
			out.append("edit box \"").append(widget.m_6035_().getString()).append("\" = \"").append(box.m_94155_()).append('"');
		else if (widget instanceof AbstractSliderButton)
			out.append("slider \"").append(widget.m_6035_().getString()).append('"');
		else if (widget instanceof Button)
			out.append("button \"").append(widget.m_6035_().getString()).append('"');
		else
			out.append(widget.getClass().getSimpleName()).append(" \"").append(widget.m_6035_().getString()).append('"');
		List<String> state = new ArrayList<>();
		if (!widget.f_93624_)
			state.add("hidden");
		if (!widget.f_93623_)
			state.add("inactive");
		if (screen.m_7222_() == widget)
			state.add("focused");
		if (!state.isEmpty())
			out.append(" (").append(String.join(", ", state)).append(')');
		if (widget.m_278622_() != null) {
			List<String> lines = new ArrayList<>();
			for (FormattedCharSequence line : widget.m_278622_().m_257408_(Minecraft.m_91087_()))
				lines.add(plain(line));
			out.append(" tooltip: ").append(String.join(" ", lines));
		}
		return out.toString();
	}

	/** Moves the mouse over the open screen and renders a frame there (hover follows the mouse). */
	public static Drawn mouse(int x, int y) {
		require();
		mouseX = x;
		mouseY = y;
		return render();
	}

	/** A left click at a point of the open screen: press, then release. True when the screen took it. */
	public static boolean clickAt(int x, int y) {
		Screen screen = require();
		mouse(x, y);
		GLFW.setMouseButton(0, true);
		boolean taken = screen.m_6375_(x, y, 0);
		GLFW.setMouseButton(0, false);
		// The release goes to whatever screen is open by then, as the game's mouse handler does.
		Screen now = current();
		if (now != null)
			now.m_6348_(x, y, 0);
		return taken;
	}

	/** Clicks widget n (numbered from 1) at its centre. False when it is hidden or inactive. */
	public static boolean click(int n) {
		AbstractWidget widget = widget(n);
		if (!widget.f_93624_ || !widget.f_93623_)
			return false;
		return clickAt(widget.m_252754_() + widget.m_5711_() / 2, widget.m_252907_() + widget.m_93694_() / 2);
	}

	/** Moves slider n to a place on its track, 0 (left end) to 1 (right end), by clicking there. */
	public static boolean drag(int n, double value) {
		AbstractWidget widget = widget(n);
		if (!(widget instanceof AbstractSliderButton))
			throw new IllegalArgumentException("widget " + n + " is not a slider");
		if (!widget.f_93624_ || !widget.f_93623_)
			return false;
		double clamped = Math.max(0.0, Math.min(1.0, value));
		int x = (int) Math.round(widget.m_252754_() + 4 + clamped * (widget.m_5711_() - 8));
		return clickAt(x, widget.m_252907_() + widget.m_93694_() / 2);
	}

	/** Types the text into the open screen, one character at a time (it reaches the focused box). */
	public static void type(String text) {
		Screen screen = require();
		for (char c : text.toCharArray())
			screen.m_5534_(c, 0);
	}

	/** Esc pressed and let go. */
	public static void esc() {
		require();
		tap(InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_ESCAPE));
	}

	// ---- keys ----

	/**
	 * A registered key mapping by its name ("key.lostcentury.open_menu") or the last part of it
	 * ("open_menu").
	 */
	public static KeyMapping mapping(String name) {
		List<String> known = new ArrayList<>();
		for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.f_92059_) {
			String full = mapping.m_90860_();
			if (full.equals(name) || full.endsWith("." + name))
				return mapping;
			known.add(full);
		}
		throw new IllegalArgumentException("no key mapping " + name + " (known: " + String.join(", ", known) + ")");
	}

	/** The key a name stands for: "shift" is the left Shift key, anything else a key mapping's key. */
	private static InputConstants.Key key(String name) {
		if (name.equalsIgnoreCase("shift"))
			return InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_LEFT_SHIFT);
		return mapping(name).getKey();
	}

	/** Presses and lets go of the mapping's key: with no screen open the mapping queues one click. */
	public static void press(String name) {
		tap(key(name));
	}

	/** Holds the key down (the device state, the mapping's isDown) until release. */
	public static void hold(String name) {
		down(key(name));
	}

	/** Lets go of a held key. */
	public static void release(String name) {
		up(key(name));
	}

	private static void tap(InputConstants.Key key) {
		down(key);
		up(key);
	}

	/**
	 * A key or button goes down, as the game's keyboard and mouse handlers pass it on: an open screen
	 * gets it, otherwise the mappings bound to it go down and queue a click; Forge's InputEvent.Key
	 * follows for keyboard keys.
	 */
	private static void down(InputConstants.Key key) {
		Minecraft mc = Minecraft.m_91087_();
		int code = key.m_84873_();
		boolean mouseButton = key.m_84868_() == InputConstants.Type.MOUSE;
		if (mouseButton)
			GLFW.setMouseButton(code, true);
		else
			GLFW.setKey(code, true);
		Screen screen = current();
		if (screen != null) {
			if (mouseButton)
				screen.m_6375_(mouseX, mouseY, code);
			else
				screen.m_7933_(code, 0, modifiers());
		} else {
			KeyMapping.m_90837_(key, true);
			KeyMapping.m_90835_(key);
		}
		if (!mouseButton)
			MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, GLFW.GLFW_PRESS, modifiers()));
	}

	private static void up(InputConstants.Key key) {
		int code = key.m_84873_();
		boolean mouseButton = key.m_84868_() == InputConstants.Type.MOUSE;
		if (mouseButton)
			GLFW.setMouseButton(code, false);
		else
			GLFW.setKey(code, false);
		Screen screen = current();
		if (screen != null && mouseButton)
			screen.m_6348_(mouseX, mouseY, code);
		KeyMapping.m_90837_(key, false);
		if (!mouseButton)
			MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, GLFW.GLFW_RELEASE, modifiers()));
	}

	/** GLFW modifier bits: Shift is 1. */
	private static int modifiers() {
		return Screen.m_96638_() ? 1 : 0;
	}

	// ---- HUD and entities ----

	/** Draws every registered GUI overlay once, in order, and returns what they drew. */
	public static Drawn hud() {
		Minecraft mc = Minecraft.m_91087_();
		Window window = mc.m_91268_();
		GuiGraphics graphics = graphics();
		ForgeGui gui = new ForgeGui(mc);
		for (ResourceLocation id : OVERLAY_ORDER) {
			IGuiOverlay overlay = OVERLAYS.get(id);
			if (overlay != null)
				overlay.render(gui, graphics, 0.0F, window.m_85445_(), window.m_85446_());
		}
		return new Drawn(List.copyOf(graphics.texts()), graphics.quads(), List.copyOf(graphics.fills()));
	}

	/** Renders one entity once through its renderer; the buffer tells the quads drawn per render type. */
	public static MultiBufferSource.BufferSource renderEntity(Entity entity) {
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		Minecraft.m_91087_().m_91290_().m_114384_(entity, 0, 0, 0, entity.m_146908_(), 0.0F, new PoseStack(), buffers, 0xF000F0);
		return buffers;
	}

	/**
	 * Sets up the camera of a frame: its type, the angles after Forge's ComputeCameraAngles (from the
	 * local player's look) and the distance behind the player in third person (4 blocks wanted).
	 */
	public static String camera() {
		Minecraft mc = Minecraft.m_91087_();
		ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0.0, mc.f_91074_.m_146908_(), mc.f_91074_.m_146909_(), 0.0F);
		MinecraftForge.EVENT_BUS.post(angles);
		return String.format(java.util.Locale.ROOT, "camera %s, yaw %.1f, pitch %.1f, roll %.1f, distance %.1f, height %.2f", mc.f_91066_.m_92176_(),
				angles.getYaw(), angles.getPitch(), angles.getRoll(), mc.f_91063_.m_109153_().m_90566_(4.0),
				mc.f_91063_.m_109153_().m_90583_().f_82480_ - mc.f_91074_.m_20186_());
	}

	/** Draws the level once (its AFTER_ENTITIES stage); the frame's buffer tells the quads drawn per render type. */
	public static MultiBufferSource.BufferSource renderLevel() {
		Minecraft mc = Minecraft.m_91087_();
		MultiBufferSource.BufferSource buffers = mc.m_91269_().fresh();
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack(), 0.0F,
				mc.f_91063_.m_109153_()));
		return buffers;
	}

	private static GuiGraphics graphics() {
		return new GuiGraphics(Minecraft.m_91087_(), new MultiBufferSource.BufferSource());
	}

	private static String plain(FormattedCharSequence text) {
		StringBuilder out = new StringBuilder();
		text.accept((index, style, codePoint) -> {
			out.appendCodePoint(codePoint);
			return true;
		});
		return out.toString();
	}
}
