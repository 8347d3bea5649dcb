// Stand-in for net.minecraft.world.entity.ai.goal.Goal (host stand-in: called members only).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
