package net.valrevel.ghostblock.client.ghost;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Camera-only entity: it stores no data, syncs nothing, ignores damage and is never drawn.
 */
public class GhostCameraEntity extends Entity{
	public GhostCameraEntity(Level world){super(markerEntityType(), world);}
	// Looks up MARKER by reflection under the alternative class name first, then reads it directly,
	// since a field name looked up at runtime is not remapped with the game
	private static EntityType<?> markerEntityType(){
		EntityType<?> markerType = markerEntityTypeFrom("net.minecraft.world.entity.EntityTypes");
		if (markerType != null) return markerType;
		markerType = EntityType.MARKER;
		if (markerType != null) return markerType;
		throw new IllegalStateException("Could not resolve marker entity type");
	}
	/**
	 * Null when the class or field is absent or holds no entity type, so the caller can read
	 * EntityType.MARKER instead.
	 */
	private static EntityType<?> markerEntityTypeFrom(String className){
		try{
			Object value = Class.forName(className).getField("MARKER").get(null);
			return value instanceof EntityType<?> entityType ? entityType : null;
		} catch (ReflectiveOperationException e){return null;}
	}
	@Override protected void defineSynchedData(SynchedEntityData.Builder builder){}
	@Override protected void readAdditionalSaveData(ValueInput input){}
	@Override protected void addAdditionalSaveData(ValueOutput output){}
	@Override public boolean hurtServer(ServerLevel world, DamageSource source, float amount){return false;}
	public boolean shouldRender(double distance){return false;}
	@Override public boolean shouldRenderAtSqrDistance(double distance){return false;}
}
