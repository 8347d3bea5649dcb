// Stand-in for net.minecraft.client.Minecraft (host stand-in: called members only).
// The one client of the host: its player, level, open screen and options. The host sets f_91074_
// (player) and f_91073_ (level) when the player joins and calls m_91398_ (tick) once per game tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

public class Minecraft {
	private static Minecraft f_90981_;

	/** player */
	public LocalPlayer f_91074_;
	/** level */
	public ClientLevel f_91073_;
	/** screen */
	public Screen f_91080_;
	/** options */
	public final Options f_91066_ = new Options();
	/** mouseHandler */
	public final MouseHandler f_91067_ = new MouseHandler();
	/** font */
	public final Font f_91062_ = new Font();
	private final net.minecraft.client.resources.language.LanguageManager languageManager = new net.minecraft.client.resources.language.LanguageManager();
	/** gameRenderer */
	public final GameRenderer f_91063_ = new GameRenderer();
	private final Window window = new Window();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager(soundManager);
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	/** The client resources: the assets on the classpath. */
	private final ResourceManager resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES);

	private final net.minecraft.client.renderer.texture.TextureManager textureManager = new net.minecraft.client.renderer.texture.TextureManager();

	private Minecraft() {
	}

	/** getInstance */
	public static synchronized Minecraft m_91087_() {
		if (f_90981_ == null)
			f_90981_ = new Minecraft();
		return f_90981_;
	}

	/**
	 * setScreen: the old screen is told it was removed, key mappings are released, and the new one is
	 * initialised at the window's GUI size.
	 */
	public void m_91152_(Screen screen) {
		Screen old = f_91080_;
		if (old != null && screen != old) {
			MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ScreenEvent.Closing(old));
			old.m_7861_();
		}
		f_91080_ = screen;
		if (screen != null) {
			KeyMapping.releaseAll();
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
		}
	}

	/** getResourceManager */
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** getTextureManager */
	public net.minecraft.client.renderer.texture.TextureManager m_91097_() {
		return textureManager;
	}

	/** getWindow */
	public Window m_91268_() {
		return window;
	}

	/** getEntityRenderDispatcher */
	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	/** renderBuffers */
	public RenderBuffers m_91269_() {
		return renderBuffers;
	}

	/** getSoundManager */
	public SoundManager m_91106_() {
		return soundManager;
	}

	/** getMusicManager */
	public MusicManager m_91397_() {
		return musicManager;
	}

	/** tick: Forge's ClientTickEvent START, the music and the sounds, then ClientTickEvent END. */
	public void m_91398_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		musicManager.m_120183_();
		soundManager.m_120389_(false);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/**
	 * clearLevel: leaving the world. Forge's LoggingOut goes out for the player and LevelEvent.Unload
	 * for the level; then the client holds no player, level or screen.
	 */
	public void clearLevel() {
		if (f_91074_ != null)
			MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		if (f_91073_ != null)
			MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
		m_91152_(null);
		f_91074_ = null;
		f_91073_ = null;
	}

	/** getLanguageManager */
	public net.minecraft.client.resources.language.LanguageManager m_91102_() {
		return languageManager;
	}
}
