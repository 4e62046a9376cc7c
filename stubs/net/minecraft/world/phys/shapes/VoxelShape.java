// Stand-in for Minecraft's VoxelShape: a block's collision boxes, none or the full cube here.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(List.of());
    public static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private final List<AABB> boxes;

    private VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    public boolean isEmpty() { return boxes.isEmpty(); }

    public List<AABB> toAabbs() { return boxes; }
}
