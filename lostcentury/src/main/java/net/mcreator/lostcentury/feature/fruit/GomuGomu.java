package net.mcreator.lostcentury.feature.fruit;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.Characters;
import net.mcreator.lostcentury.feature.character.Strikes;
import net.mcreator.lostcentury.feature.character.Unlocks;
import net.mcreator.minepiece.init.MinepieceModItems;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.mcreator.minepiece.procedures.GomuGomunoPistolProcedure;
import net.mcreator.minepiece.procedures.HakiEffectProcedure;
import net.mcreator.minepiece.procedures.ReturnEntitySizeProcedure;
import net.mcreator.minepiece.procedures.TechniqueDecideProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Borracha. Acrescenta ao ciclo de tecnicas da Gomu Gomu o Red Hawk (slot 23, liberado por bounty)
 * e o Gomu Gomu Gigant (slot 28, no Gear 5 ou ja gigante), e mostra o Dawn Pistol no slot do
 * pistol durante o Gear 5.
 */
public final class GomuGomu {
    // --- IDs de slot ---------------------------------------------------------------------------

    /** Red Hawk - entra no ciclo quando o bounty libera. */
    public static final int RED_HAWK_SLOT = 23;
    /**
     * Gigant slot; it joins the cycle in Gear 5 or while the player is already gigant.
     */
    public static final int GIGANT_SLOT = 28;

    private static final String RED_HAWK_KEY = "lostcentury.technique.red_hawk";
    private static final String GIGANT_KEY = "lostcentury.technique.gomu_gigant";

    // --- Custos --------------------------------------------------------------------------------
    private static final double RED_HAWK_COST = 350.0;
    static final double GIGANT_COST = 500.0;

    // --- Valores do Red Hawk -------------------------------------------------------------------
    private static final double RED_HAWK_DAMAGE = 30;
    /**
     * Base burn time, scaled by power in redHawk; at full charge it is 6 * 1.5 = 9.
     */
    private static final int BURN_SECONDS = 6;
    private static final double RED_HAWK_REACH = 20;
    private static final double RED_HAWK_ANGLE = 20;
    private static final double RED_HAWK_KNOCKBACK = 2;
    private static final double RED_HAWK_BLOCK_RANGE = 3;
    private static final double RED_HAWK_BLOCK_HARDNESS = 2;

    private GomuGomu() {
    }

    // --- Borracha (Pistol), slot 21 ------------------------------------------------------------

    // Paradas base do ciclo. O Red Hawk (23) entra antes do 24 e o Gigant (28) antes do 30,
    // quando liberados.
    private static final int[] BASE_STOPS = {21, 22, 24, 26, 27, 30};

    /** Ticks em que o Red Hawk segura o golpe - 24t = 1.2s. */
    private static final int RED_HAWK_TICKS = 24;

    private static final int PISTOL_SLOT = 21;
    private static final double DAWN_PISTOL_COST = 400.0;
    private static final String DAWN_PISTOL_KEY = "lostcentury.technique.dawn_pistol";
    /** Incremento de {@code cnt6} por chamada com a tecla segurada. */
    private static final double CHARGE_STEP = 0.2;
    /** Carga maxima. */
    private static final double CHARGE_FULL = 5;
    /** A partir dessa carga o Haki acompanha o golpe. */
    private static final double CHARGE_HAKI = 1.25;
    private static final double CHARGE_GAIN = 0.10;

    /** Carga acumulada, em NBT. */
    private static final String NBT_CHARGE = "cnt6";

    /** Tecla da tecnica pressionada. */
    private static final String NBT_KEY_HELD = "PRESS_Z";

    /**
     * Avanca o ciclo de tecnicas da Gomu Gomu. Retorna true quando cai no Red Hawk ou no Gigant,
     * que sao selecionados aqui.
     */
    public static boolean cycle(Entity entity) {
        if (entity == null) return false;
        // Compara o item da fruta.
        ItemStack fruit = MinePieceBridge.getDevilFruit(entity);
        // Only the Gomu Gomu fruit item goes on; an empty stack ends here.
        if (fruit.m_41619_() || !fruit.m_150930_(MinepieceModItems.ITEM_DEVIL_FRUIT_GOMU_GOMU.get()))
            return false;
        boolean gigant = gearFifth(entity)
                || entity instanceof LivingEntity living && GomuGomuGigant.isGigant(living);
        // Crouching walks the cycle backwards.
        int slot = landOn(candidate(entity), entity.m_6144_(),
                gigant,
                // Bounty minimo pra liberar o Red Hawk.
                entity instanceof LivingEntity who && MinePieceBridge.getBounty(who) >= Unlocks.RED_HAWK);
        // Landing on any other slot returns false and selects nothing here.
        if (slot == RED_HAWK_SLOT) select(entity, RED_HAWK_SLOT, RED_HAWK_KEY, RED_HAWK_COST);
        else if (slot == GIGANT_SLOT) select(entity, GIGANT_SLOT, GIGANT_KEY, GIGANT_COST);
        else return false;
        return true;
    }

    /** Proximo slot: com a tecnica travada fica no atual, senao anda um (agachado, pra tras). */
    private static int candidate(Entity entity) {
        double current = MinePieceBridge.getSelectNumber(entity);
        // A locked technique stays on the current slot.
        if (MinePieceBridge.isTechniqueLocked(entity)) return (int) current;
        // For example, slot 24 while crouching gives a candidate of 23.
        return (int) (current + (entity.m_6144_() ? -1 : 1));
    }

    /** Parada do ciclo via {@link FruitTechniques#landOn}. O Red Hawk entra antes do 24 e o Gigant
     * antes do 30. */
    private static int landOn(int candidate, boolean backwards, boolean gearFifth, boolean redHawk) {
        List<FruitTechniques.Technique> stops = new ArrayList<>();
        for (int slot : BASE_STOPS) {
            // The extra stops go in before 24 and 30, which keeps the list ordered: 21, 22, 23,
            // 24, 26, 27, 28, 30.
            if (slot == 24 && redHawk)
                stops.add(new FruitTechniques.Technique(RED_HAWK_SLOT, "", 0.0, true));
            if (slot == 30 && gearFifth)
                stops.add(new FruitTechniques.Technique(GIGANT_SLOT, "", 0.0, true));
            stops.add(new FruitTechniques.Technique(slot, "", 0.0, true));
        }
        // Only the slot numbers matter here; the empty name and zero cost are never shown.
        return FruitTechniques.landOn(stops, candidate, backwards).slot();
    }

    private static boolean gearFifth(Entity entity) {
        return entity instanceof LivingEntity living && MinePieceBridge.isGearFifth(living);
    }

    private static void select(Entity entity, int slot, String nameKey, double cost) {
        TechniqueDecideProcedure.execute(entity, false, true, cost, slot,
                Component.m_237115_(nameKey).getString());
    }

    /** Se a entidade esta no Gear 5. */
    public static boolean inGearFifth(Entity entity) {
        return gearFifth(entity);
    }

    public static boolean execute(LevelAccessor world, Entity entity) {
        if (!(entity instanceof ServerPlayer player)) return false;
        switch ((int) MinePieceBridge.getTechniqueSlot(entity)) {
            case PISTOL_SLOT -> {
                // No Gear 5 so mostra o Dawn Pistol e deixa o pistol seguir.
                if (gearFifth(player))
                    MinePieceBridge.showTechnique(player, DAWN_PISTOL_KEY, DAWN_PISTOL_COST);
                // Returning false lets the normal pistol run.
                return false;
            }
            case GIGANT_SLOT -> {
                GomuGomuGigant.toggle(player);
                MinePieceBridge.endTechnique(player);
                // Returning true marks the slot as handled here.
                return true;
            }
            case RED_HAWK_SLOT -> {
                // The bounty is checked again when the technique is used. Below it, the call
                // returns false and nothing fires.
                if (!Unlocks.open(player, Unlocks.RED_HAWK)) return false;
                // During the RED_HAWK_TICKS hold after a shot, each call fires the pistol again
                // instead of charging.
                if (Strikes.holding(player)) {
                    // Enquanto o Red Hawk segura o golpe, repete o pistol.
                    asPistol(world, player);
                    return true;
                }
                charge(world, player);
                return true;
            }
            default -> {
            }
        }
        return false;
    }

    /**
     * Carrega enquanto a tecla esta segurada e dispara o Red Hawk ao soltar. A carga e
     * <b>zerada a cada disparo</b>.
     */
    private static void charge(LevelAccessor world, ServerPlayer player) {
        CompoundTag nbt = player.getPersistentData();
        double charged = nbt.m_128459_(NBT_CHARGE);
        if (nbt.m_128471_(NBT_KEY_HELD)) {
            // The charge is capped at CHARGE_FULL; 25 held calls of 0.2 reach 5.
            double next = Math.min(charged + CHARGE_STEP, CHARGE_FULL);
            nbt.m_128347_(NBT_CHARGE, next);
            // The charge animation plays only on the first step up from zero.
            if (charged <= 0) Characters.animate(world, player, Characters.Animation.ENERGY_CHARGE);
            gathering(player, charged, next);
        } else {
            // Resets before firing so the next press starts from zero; charged still holds the
            // value read earlier.
            nbt.m_128347_(NBT_CHARGE, 0.0);
            redHawk(world, player, charged);
            Strikes.hold(player, RED_HAWK_TICKS);
            asPistol(world, player);
        }
    }

    /**
     * Particulas da carga, escaladas com o tamanho do ator; o tipo muda e toca um som quando a
     * carga enche.
     */
    private static void gathering(ServerPlayer player, double before, double now) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        level.m_8767_(now >= CHARGE_FULL ? ParticleTypes.f_123808_ : ParticleTypes.f_123797_,
                player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_(),
                (int) (2 * ReturnEntitySizeProcedure.execute(player)),
                player.m_20205_() * 0.5, player.m_20206_() * 0.5, player.m_20205_() * 0.5, 0.0);

        // The sound plays only on the call that crosses into full charge.
        if (before < CHARGE_FULL && now >= CHARGE_FULL)
            Strikes.sound(player, SoundEvents.f_11874_, 0.9f, 1.8f);
    }

    /**
     * O Red Hawk: dano, knockback e tempo de fogo crescem com a carga.
     */
    private static void redHawk(LevelAccessor world, ServerPlayer player, double charged) {
        // Dano e knockback sobem 0.1 por unidade de cnt6. Limite de 5 -> ate 1.5x.
        double power = 1 + charged * CHARGE_GAIN;

        // The sound pitch falls from 1.4 at no charge to 1.0 at full, since 5 * 0.08 = 0.4.
        Characters.animate(world, player, Characters.Animation.GOMU_PISTOL);
        // Mais grave conforme a carga cresce.
        Strikes.sound(player, SoundEvents.f_11874_, 1.6f, (float) (1.4 - charged * 0.08));
        if (player.m_9236_() instanceof ServerLevel level) trail(level, player);

        // A partir de 1.25 o Haki acompanha o golpe.
        if (charged >= CHARGE_HAKI)
            HakiEffectProcedure.execute(world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player);

        // Dano + abertura de bloco em uma passada so.
        Strikes.prepare(player, RED_HAWK_DAMAGE * power, RED_HAWK_REACH, RED_HAWK_KNOCKBACK * power,
                RED_HAWK_BLOCK_RANGE, RED_HAWK_BLOCK_HARDNESS);

        // Rounded burn time; for example, a charge of 2 gives 6 * 1.2 = 7.2, which becomes 7.
        int burn = (int) Math.round(BURN_SECONDS * power);
        // Fire is set on each target in the cone separately from the damage prepared above.
        for (LivingEntity hit : Strikes.cone(player, RED_HAWK_REACH, RED_HAWK_ANGLE))
            hit.m_20254_(burn);
    }

    /**
     * Dispara o pistol do Mine Piece (slot 21 por baixo) e devolve o slot atual.
     */
    private static void asPistol(LevelAccessor world, ServerPlayer player) {
        // Switches to slot 21 so the pistol procedure runs as the pistol, then puts the saved slot
        // back. The restore must follow the call, or the player is left on 21.
        double ours = MinePieceBridge.getTechniqueSlot(player);
        MinePieceBridge.setTechniqueSlot(player, PISTOL_SLOT);
        GomuGomunoPistolProcedure.execute(world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
        MinePieceBridge.setTechniqueSlot(player, ours);
    }

    /** Rastro de chamas e faiscas ao longo do alcance, na direcao do olhar. */
    private static void trail(ServerLevel level, ServerPlayer player) {
        Vec3 look = player.m_20154_().m_82541_();
        // Points every 0.8 blocks from 1 to 20, about 24 points along the look direction.
        for (double distance = 1; distance <= RED_HAWK_REACH; distance += 0.8) {
            Vec3 at = player.m_146892_().m_82549_(look.m_82490_(distance));
            Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_FLAME.get(), at, 5, 0.35, 0.02);
            Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_FIRE_SPARK.get(), at, 3, 0.5, 0.04);
        }
    }
}
