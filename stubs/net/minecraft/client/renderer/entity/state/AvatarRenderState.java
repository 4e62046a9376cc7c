// Stand-in for Minecraft's AvatarRenderState: a player as a frame draws it.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends EntityRenderState {
    public int id;
}
