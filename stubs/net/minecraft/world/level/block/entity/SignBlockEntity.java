// Stand-in for Minecraft's SignBlockEntity: four lines on each side, edited by one allowed player nearby.
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.network.FilteredText;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private static final double MAX_EDIT_DISTANCE = 4.0;
    private final String[] front = {"", "", "", ""}, back = {"", "", "", ""};
    private UUID allowedPlayerEditor;

    public SignBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    public void setAllowedPlayerEditor(UUID playerId) { allowedPlayerEditor = playerId; }

    // The side whose facing points toward the player
    public SignTextSlot getSlotPlayerIsFacing(Player player) {
        Direction facing = getBlockState().facing();
        double toPlayerX = player.getX() - (getBlockPos().getX() + 0.5), toPlayerZ = player.getZ() - (getBlockPos().getZ() + 0.5);
        return toPlayerX * facing.getStepX() + toPlayerZ * facing.getStepZ() >= 0 ? SignTextSlot.FRONT : SignTextSlot.BACK;
    }

    // Only the allowed editor, close enough, may change the text; anyone else is ignored
    public void updateSignText(Player player, SignTextSlot slot, List<FilteredText> lines) {
        // Waxed signs are not refused here, unlike Minecraft, which ignores edits to them.
        if (!player.getUUID().equals(allowedPlayerEditor) || playerIsTooFarAwayToEdit(player.getUUID())) return;
        String[] text = slot == SignTextSlot.FRONT ? front : back;
        // Only raw text is kept; Minecraft's sign also keeps the filtered text.
        for (int line = 0; line < text.length && line < lines.size(); line++) text[line] = lines.get(line).raw();
        allowedPlayerEditor = null;
    }

    public boolean playerIsTooFarAwayToEdit(UUID playerId) {
        Player player = level == null ? null : level.getPlayerByUUID(playerId);
        if (player == null) return true;
        double dx = player.getX() - (getBlockPos().getX() + 0.5), dy = player.getY() - (getBlockPos().getY() + 0.5), dz = player.getZ() - (getBlockPos().getZ() + 0.5);
        return dx * dx + dy * dy + dz * dz > MAX_EDIT_DISTANCE * MAX_EDIT_DISTANCE;
    }

    public String getText(SignTextSlot slot) { return String.join("|", slot == SignTextSlot.FRONT ? front : back); }
}
