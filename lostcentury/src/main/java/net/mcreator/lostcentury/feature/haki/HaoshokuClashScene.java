package net.mcreator.lostcentury.feature.haki;

import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server to clients: a Haoshoku clash scene begins. The fighters and the players near the middle
 * play it through {@link HaoshokuClashCinematic#begin}.
 */
public class HaoshokuClashScene {
	/** How a clash came out; sent by ordinal. */
	public enum Outcome {
		A_WON, B_WON, EVEN, UNDECIDED
	}

	/** The players within this distance of the middle see the scene (the cinematic's HUD range). */
	private static final double RANGE = 40.0D;
	/** The cinematic holds the fighters for this share of the scene: the clash's ticks are that share. */
	private static final float HOLD = 0.75F;

	private final int idA, idB, levelA, levelB, outcome, duration;
	private final String nameA, nameB;
	private final Vec3 middle;
	private final boolean duel;

	private HaoshokuClashScene(int idA, int idB, String nameA, String nameB, int levelA, int levelB, int outcome, Vec3 middle, int duration, boolean duel) {
		this.idA = idA;
		this.idB = idB;
		this.nameA = nameA;
		this.nameB = nameB;
		this.levelA = levelA;
		this.levelB = levelB;
		this.outcome = outcome;
		this.middle = middle;
		this.duration = duration;
		this.duel = duel;
	}

	public HaoshokuClashScene(FriendlyByteBuf buffer) {
		this(buffer.readInt(), buffer.readInt(), buffer.m_130277_(), buffer.m_130277_(), buffer.readInt(), buffer.readInt(), buffer.m_130242_(),
				new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()), buffer.readInt(), buffer.readBoolean());
	}

	public static void encode(HaoshokuClashScene message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.idA);
		buffer.writeInt(message.idB);
		buffer.m_130070_(message.nameA);
		buffer.m_130070_(message.nameB);
		buffer.writeInt(message.levelA);
		buffer.writeInt(message.levelB);
		buffer.m_130130_(message.outcome);
		buffer.writeDouble(message.middle.f_82479_);
		buffer.writeDouble(message.middle.f_82480_);
		buffer.writeDouble(message.middle.f_82481_);
		buffer.writeInt(message.duration);
		buffer.writeBoolean(message.duel);
	}

	public static void handle(HaoshokuClashScene message, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HaoshokuClashCinematic.begin(message.idA, message.idB,
				message.nameA, message.nameB, message.levelA, message.levelB, Outcome.values()[message.outcome], message.middle,
				message.duration, message.duel)));
		context.setPacketHandled(true);
	}

	/** Tells the fighters and the players near the middle that a clash of {@code ticks} ticks begins. */
	public static void announce(LivingEntity a, LivingEntity b, Vec3 middle, int powerA, int powerB, Outcome outcome, int ticks, boolean duel) {
		HaoshokuClashScene scene = new HaoshokuClashScene(a.m_19879_(), b.m_19879_(), a.m_7755_().getString(), b.m_7755_().getString(),
				powerA, powerB, outcome.ordinal(), middle, Math.round(ticks / HOLD), duel);
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(middle.f_82479_,
				middle.f_82480_, middle.f_82481_, RANGE * RANGE, a.m_9236_().m_46472_())), scene);
	}

	public static void register() {
		LostCenturyMod.addNetworkMessage(HaoshokuClashScene.class, HaoshokuClashScene::encode, HaoshokuClashScene::new, HaoshokuClashScene::handle);
	}
}
