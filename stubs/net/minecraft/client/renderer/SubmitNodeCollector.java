// Stand-in for Minecraft's SubmitNodeCollector: collects what a frame draws, by name.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    public final List<String> submitted = new ArrayList<>();
}
