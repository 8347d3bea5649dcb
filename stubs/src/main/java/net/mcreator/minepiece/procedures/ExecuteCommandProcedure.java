// Stand-in for net.mcreator.minepiece.procedures.ExecuteCommandProcedure (host stand-in: called members only).
// Runs a command as the server, without feedback. Mixin target: the listed mixins run at HEAD.
package net.mcreator.minepiece.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class ExecuteCommandProcedure {
	public static void execute(LevelAccessor world, String command) {
		if (Mixins.inject(ExecuteCommandProcedure.class, "execute", "HEAD", null, world, command).isCancelled())
			return;
		if (world instanceof ServerLevel level)
			level.m_7654_().getCommands().performPrefixedCommand(level.m_7654_().m_129893_().m_81324_(), command);
	}
}
