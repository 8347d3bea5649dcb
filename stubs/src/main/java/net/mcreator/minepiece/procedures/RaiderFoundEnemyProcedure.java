// Stand-in for net.mcreator.minepiece.procedures.RaiderFoundEnemyProcedure (host stand-in: named by Lost Century's base-raid
// mixins only; nothing here runs it).
package net.mcreator.minepiece.procedures;

public class RaiderFoundEnemyProcedure {
}
