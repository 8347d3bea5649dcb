package net.mcreator.lostcentury.feature.zoan;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Resolves the Full Beast form a player takes from their devil fruit, plus the
 * hybrid models shown for NPC fruits.
 */
public final class FullBeastForms {

    /** One form: the entity model, form value, texture, animation, and camera lift while transformed. */
    public record Beast(ResourceLocation entity, int formValue, String texture, String animation, float cameraLift) {
    }

    private static ResourceLocation mp(String path) {
        return new ResourceLocation("minepiece", path);
    }

    // A Human-Beast form: a MinePiece entity at form 1 whose texture and animation share one name.
    private static Beast humanBeast(String entity, String name, float cameraLift) {
        // The form value 1 equals HYBRID_FORM, so hybridOf accepts these through its fallback.
        return new Beast(mp(entity), 1, name, name, cameraLift);
    }

    // The known forms, each bound to its MinePiece entity id.
    private static final Beast KAIDO_DRAGON = new Beast(mp("kaidou"), 2, "kaidou_beast", "kaidou_beast", 0f);
    private static final Beast LUCCI_CP9 = new Beast(mp("lucci_cp_9"), 1, "lucci_cp9_human_beast", "lucci_cp9_humanbeast", 1f);
    private static final Beast LUCCI_CP0 = new Beast(mp("lucci_cp_0"), 1, "lucci_cp0_human_beast", "lucci_cp0_humanbeast", 1f);
    private static final Beast MARCO = new Beast(mp("marco"), 1, "marco_humanbeast", "marco_humanbeast", 1f);
    private static final Beast SENGOKU = humanBeast("sengoku", "sengoku_humanbeast", 4f);
    private static final Beast YAMATO = new Beast(mp("yamato"), 1, "yamato_human_beast", "yamato_humanbeast", 2f);

    /** Bounty from which the leopard fruit shows the CP0 form instead of CP9. */
    public static final double AWAKENED_BOUNTY = 5_000_000_000d;

    /**
     * byEntity searches only this array. KAIDO_HYBRID shares the kaidou id but is not listed, so
     * that id resolves to the dragon here and reaches the hybrid only through HYBRIDS.
     */
    private static final Beast[] ALL = {
            KAIDO_DRAGON, LUCCI_CP9, LUCCI_CP0, MARCO, SENGOKU, YAMATO};

    // Fruit item id -> Full Beast form.
    private static final java.util.Map<String, java.util.function.Function<Entity, Beast>> FORMS = java.util.Map.ofEntries(
            java.util.Map.<String, java.util.function.Function<Entity, Beast>>entry("minepiece:item_devil_fruit_uo_uo_seiryu", e -> KAIDO_DRAGON),
            java.util.Map.<String, java.util.function.Function<Entity, Beast>>entry("hakminepiece:item_devil_fruit_uo_uo_seiryu", e -> KAIDO_DRAGON));

    // Fruit item id -> NPC hybrid model.
    private static final java.util.Map<String, java.util.function.Function<Entity, Beast>> NPC_HYBRIDS = java.util.Map.ofEntries(
            // The leopard's model depends on the bounty.
            java.util.Map.entry("minepiece:item_devil_fruit_neko_neko_leopard",
                    byBounty(LUCCI_CP9, LUCCI_CP0)),
            java.util.Map.entry("minepiece:item_devil_fruit_tori_tori_phoenix", e -> MARCO),
            java.util.Map.entry("minepiece:item_devil_fruit_hito_hito_daibutsu", e -> SENGOKU),
            java.util.Map.entry("minepiece:item_devil_fruit_inu_inu_okuchi_no_makami", e -> YAMATO));

    /** Player form value of the hybrid stage. */
    public static final double HYBRID_FORM = 1.0;

    /**
     * The threshold is inclusive, so a bounty of exactly 5,000,000,000 gets the above form. It is
     * checked on every lookup, so a bounty change swaps the model at the next update.
     */
    private static java.util.function.Function<Entity, Beast> byBounty(Beast below, Beast above) {
        return e -> net.mcreator.lostcentury.compat.MinePieceBridge.getBounty(e) >= AWAKENED_BOUNTY ? above : below;
    }

    private FullBeastForms() {
    }

    /** The Full Beast the entity's fruit unlocks, or null without a beast fruit. */
    public static Beast forEntity(Entity entity) {
        return lookUp(entity, FORMS);
    }

    /** The NPC hybrid model for the entity's fruit, or null when it has none. */
    public static Beast npcHybridFor(Entity entity) {
        return lookUp(entity, NPC_HYBRIDS);
    }

    // The entity's Devil Fruit item, resolved to its form through the given table.
    private static Beast lookUp(Entity entity, java.util.Map<String, java.util.function.Function<Entity, Beast>> table) {
        ItemStack fruit = net.mcreator.lostcentury.compat.MinePieceBridge.getDevilFruit(entity);
        // An empty stack means no fruit and no form.
        if (fruit.m_41619_()) return null;
        ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(fruit.m_41720_());
        // An item missing from the registry has no key and no form.
        if (key == null) return null;
        // Keys are full namespace:path strings, so the same fruit under another namespace needs
        // its own entry, as in FORMS.
        var resolve = table.get(key.toString());
        return resolve == null ? null : resolve.apply(entity);
    }

    /** True when the entity's fruit has a Full Beast form and the entity is at least in hybrid form. */
    public static boolean canTransform(Entity entity) {
        // Any form value of 1.0 or more counts as hybrid.
        return forEntity(entity) != null && net.mcreator.lostcentury.compat.MinePieceBridge.getPlayerForm(entity) >= HYBRID_FORM;
    }

    public static Beast byEntity(ResourceLocation entity) {
        for (Beast beast : ALL)
            if (beast.entity().equals(entity))
                return beast;
        return null;
    }

    /**
     * The hybrid model for an entity id, or null when it has none: an explicit
     * entry first, otherwise a known form whose form value is the hybrid one.
     */
    public static Beast hybridOf(ResourceLocation entity) {
        // The explicit entry comes first, because the kaidou form has form value 2 and the
        // fallback would reject it.
        Beast explicit = HYBRIDS.get(entity);
        if (explicit != null) return explicit;
        Beast beast = byEntity(entity);
        // The int form value widens to double, so only form value 1 passes.
        return beast != null && beast.formValue() == HYBRID_FORM ? beast : null;
    }

    // Entities whose hybrid model differs from the form registered under the same id.
    private static final Beast KAIDO_HYBRID = humanBeast("kaidou", "kaidou_humanbeast", 0f);
    /**
     * Static fields initialize in text order. This map is read only from methods, so it is ready
     * by then, but a static initializer above that used it would see null.
     */
    private static final java.util.Map<ResourceLocation, Beast> HYBRIDS =
            java.util.Map.of(mp("kaidou"), KAIDO_HYBRID);
}
