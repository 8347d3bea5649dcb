// Stand-in for net.minecraft.server.level.ServerPlayer (host stand-in: called members only).
// The server's player: what it is shown goes to standin.Output (chat or action bar, with its name);
// its permission level is a field the host sets (default 4, an operator in single player).
package net.minecraft.server.level;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import standin.Output;

public class ServerPlayer extends Player {
	/** server, under its Mojang and its SRG name */
	public final MinecraftServer server;
	public final MinecraftServer f_8924_;
	/** connection, under its Mojang and its SRG name */
	public ServerGamePacketListenerImpl connection;
	public ServerGamePacketListenerImpl f_8906_;
	/** Operator permission level (0-4). */
	public int permissionLevel = 4;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, level.m_220360_(), 0.0F, profile);
		this.server = this.f_8924_ = server;
		this.connection = this.f_8906_ = new ServerGamePacketListenerImpl(server, null, this);
	}

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
		this(server, level, new GameProfile(uuid, name));
	}

	private String who() {
		return getGameProfile().getName();
	}

	/** displayClientMessage: the action bar or the chat */
	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		if (actionBar)
			Output.actionBar(who(), message);
		else
			Output.chat(who(), message);
	}

	public void m_213846_(Component message) {
		sendSystemMessage(message);
	}

	@Override
	public void sendSystemMessage(Component message) {
		sendSystemMessage(message, false);
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		displayClientMessage(message, overlay);
	}

	@Override
	protected int m_8088_() {
		return permissionLevel;
	}

	/** hasDisconnected: no one leaves the host's server */
	public boolean m_9232_() {
		return false;
	}

	/** serverLevel */
	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}

	/** onUpdateAbilities: would send the abilities to the client (the host shares them) */
	public void m_6885_() {
	}

	/** getAdvancements */
	public PlayerAdvancements m_8960_() {
		return server.m_6846_().getPlayerAdvancements(this);
	}

	/**
	 * teleportTo: to a position in a level, changing dimension when the level differs (then Forge's
	 * PlayerChangedDimensionEvent goes out)
	 */
	public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
		ServerLevel from = m_284548_();
		if (target != from) {
			from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
			unsetRemoved();
			setLevel(target);
			m_7678_(x, y, z, yRot, xRot);
			target.addDuringCommandTeleport(this);
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), target.m_46472_()));
		} else {
			m_7678_(x, y, z, yRot, xRot);
		}
	}

	public ServerLevel serverLevel() {
		return m_284548_();
	}

	/** Forge: the language the client reports (the host's client plays in English). */
	public String getLanguage() {
		return "en_us";
	}
}
