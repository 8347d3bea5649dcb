// Stand-in for net.mcreator.minepiece.network.MinepieceModVariables (host stand-in: called members only).
// The host attaches one PlayerVariables to the server player and hands the same object to the client
// player, which stands in for Mine Piece's own sync packet.
package net.mcreator.minepiece.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import standin.Mixins;

public class MinepieceModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/** The fields Lost Century reads and writes. */
	public static class PlayerVariables {
		/** Fighting-style id (618 Rocks, 1 Zoro, 3 Kaido...). */
		public double PlayerSkill1 = 0;
		public double PlayerEnergy = 0;
		public double PlayerEnergyMAX = 0;
		public ItemStack PlayerDevilFruit = ItemStack.f_41583_;
		public boolean UseDevilAbilities = false;
		public String p_skillName = "";
		public double p_cost = 0;
		public double PlayerSelectCost = 0;
		public double player_form = 0;
		/** In thousands of Berries. */
		public double PlayerBounty = 0;
		public double PlayerBountyLimit = 0;
		public double ExpSupremeKing = 0;
		/** Battle mode (Mine Piece's combat stance key). */
		public boolean BattleMode = false;
		/** The selected technique is locked: the technique keys keep it. */
		public boolean LockTechnique = false;

		/** Mine Piece sends the variables to the client here; the stand-in's client shares this object. */
		public void syncPlayerVariables(Entity entity) {
		}
	}

	/**
	 * The world's variables, saved with the overworld (Mine Piece's base raid: whether one is on,
	 * where its flag stands, how many players it counts). Mixin target: get calls the listed mixins
	 * at RETURN, syncData at HEAD (cancellable).
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "minepiece_mapvars";
		public boolean raid_active = false;
		public double raid_x = 0;
		public double raid_z = 0;
		public double raid_players = 0;

		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			raid_active = nbt.m_128471_("raid_active");
			raid_x = nbt.m_128459_("raid_x");
			raid_z = nbt.m_128459_("raid_z");
			raid_players = nbt.m_128459_("raid_players");
		}

		@Override
		public CompoundTag save(CompoundTag nbt) {
			nbt.m_128379_("raid_active", raid_active);
			nbt.m_128347_("raid_x", raid_x);
			nbt.m_128347_("raid_z", raid_z);
			nbt.m_128347_("raid_players", raid_players);
			return nbt;
		}

		/** Marks them to be saved; Mine Piece then sends them to every client (no client reads them here). */
		public void syncData(LevelAccessor world) {
			if (Mixins.inject(MapVariables.class, "syncData", "HEAD", this, world).isCancelled())
				return;
			this.m_77762_();
		}

		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			MapVariables vars = world instanceof ServerLevelAccessor server
					? server.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME)
					: clientSide;
			return Mixins.injectReturnable(MapVariables.class, "get", "RETURN", vars, null, world).getReturnValue();
		}
	}
}
