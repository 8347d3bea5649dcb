// Stand-in for net.minecraftforge.network.PacketDistributor (host stand-in: called members only).
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Who a server-to-client packet goes to. */
public class PacketDistributor<T> {
	/** To one player. */
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, p) -> p == player.get());
	/** To every player. */
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>((none, p) -> true);
	/** To the entity itself when a player, and every player tracking it (every player in its level). */
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(
			(entity, p) -> p == entity.get() || p.m_9236_() == entity.get().m_9236_());
	/** To every player of the point's dimension within its radius. */
	public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((point, p) -> point.get().includes(p));

	private final BiPredicate<Supplier<T>, ServerPlayer> includes;

	private PacketDistributor(BiPredicate<Supplier<T>, ServerPlayer> includes) {
		this.includes = includes;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(p -> includes.test(input, p));
	}

	public PacketTarget noArg() {
		return new PacketTarget(p -> includes.test(() -> null, p));
	}

	public static final class TargetPoint {
		private final double x, y, z, r2;
		private final ResourceKey<Level> dim;

		public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.r2 = r2;
			this.dim = dim;
		}

		boolean includes(ServerPlayer player) {
			double dx = player.m_20185_() - x, dy = player.m_20186_() - y, dz = player.m_20189_() - z;
			return player.m_9236_().m_46472_().equals(dim) && dx * dx + dy * dy + dz * dz < r2 * r2;
		}
	}

	public static class PacketTarget {
		private final Predicate<ServerPlayer> includes;

		PacketTarget(Predicate<ServerPlayer> includes) {
			this.includes = includes;
		}

		/** Host part: whether the packet reaches this player. */
		public boolean includes(ServerPlayer player) {
			return includes.test(player);
		}
	}
}
