// Stand-in for net.minecraft.world.damagesource.DamageSource (host stand-in: called members only).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity causingEntity;
	private final Entity directEntity;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(Holder<DamageType> type, Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null, null);
	}

	/** getEntity: who is responsible (the shooter of a projectile) */
	public Entity m_7639_() {
		return causingEntity;
	}

	/** getDirectEntity: what hit (the projectile itself) */
	public Entity m_7640_() {
		return directEntity;
	}

	/** is(TagKey): whether the damage type is in the tag */
	public boolean m_269533_(TagKey<DamageType> tag) {
		return type.is(tag);
	}

	/** is(ResourceKey): whether the damage is of that type */
	public boolean m_276093_(ResourceKey<DamageType> key) {
		return type instanceof Holder.Reference<DamageType> entry && entry.m_205785_() == key;
	}

	/** typeHolder */
	public Holder<DamageType> m_269150_() {
		return type;
	}

	/** getMsgId */
	public String m_19385_() {
		return type.value().msgId();
	}

	@Override
	public String toString() {
		return "DamageSource (" + m_19385_() + ")";
	}

	public Entity getEntity() {
		return m_7639_();
	}
}
