// Stand-in for Minecraft's Entity: position, rotation, bounding box and a block raycast.
// No physics, gravity or frame interpolation runs here, so those setters change nothing.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason { DISCARDED }

    private static int nextId = 1;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private int id = nextId++;
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed, invisible;
    public boolean noPhysics;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void readAdditionalSaveData(ValueInput input) {}
    protected void addAdditionalSaveData(ValueOutput output) {}
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    /**
     * Always true here, so nothing is culled; Minecraft compares the distance with a range scaled
     * from the bounding box size.
     */
    public boolean shouldRenderAtSqrDistance(double distance) { return true; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getEyeY() { return y + type.eyeHeight; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    /**
     * Always false here; Minecraft reports the entity's synced crouch flag.
     */
    public boolean isShiftKeyDown() { return false; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public void setNoGravity(boolean noGravity) {}
    public void setDeltaMovement(Vec3 movement) {}
    public void setOldPosAndRot(Vec3 pos, float yRot, float xRot) {}
    public boolean isRemoved() { return removed; }
    public void remove(RemovalReason reason) { removed = true; }
    public boolean isAlive() { return !removed; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    // Mouse movement to degrees, with the pitch kept between straight up and straight down
    public void turn(double dx, double dy) {
        yRot += (float) dx * 0.15F;
        xRot = Math.max(-90.0F, Math.min(90.0F, xRot + (float) dy * 0.15F));
    }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public Vec3 getViewVector() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    // Steps along the look from the eye; the face is the one the ray came through
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        // partialTick is ignored here; Minecraft uses it to interpolate the eye position and look
        // between frames.
        Vec3 look = getViewVector();
        BlockPos previous = BlockPos.containing(x, getEyeY(), z);
        // Steps of 0.01 block treat any non-air block as a full cube; Minecraft clips the exact
        // ray against block outline shapes.
        for (double travelled = 0.0; travelled <= distance; travelled += 0.01) {
            BlockPos pos = BlockPos.containing(x + look.x * travelled, getEyeY() + look.y * travelled, z + look.z * travelled);
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && (fluids || !state.getBlock().hasFlag(Block.FLUID))) {
                Direction face = pos.equals(previous)
                        ? Direction.getApproximateNearest((float) -look.x, (float) -look.y, (float) -look.z)
                        : Direction.getApproximateNearest(previous.getX() - pos.getX(), previous.getY() - pos.getY(), previous.getZ() - pos.getZ());
                return new BlockHitResult(face, pos, false);
            }
            previous = pos;
        }
        return new BlockHitResult(Direction.UP, previous, true);
    }
}
