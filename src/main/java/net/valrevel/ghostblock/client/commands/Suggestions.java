package net.valrevel.ghostblock.client.commands;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Completion for the item and block arguments. string() cannot read ':' unquoted, so minecraft ids
 * are offered as bare paths, which the handlers prefix again, and other ids are quoted.
 */
public class Suggestions {
    public static final SuggestionProvider<FabricClientCommandSource> getAllItemIds =
            (context, builder) -> suggestIds(BuiltInRegistries.ITEM.keySet(), builder);
    public static final SuggestionProvider<FabricClientCommandSource> getAllBlockIds =
            (context, builder) -> suggestIds(BuiltInRegistries.BLOCK.keySet(), builder);

    private static CompletableFuture<com.mojang.brigadier.suggestion.Suggestions> suggestIds(Iterable<Identifier> ids, SuggestionsBuilder builder) {
        for (Identifier id : ids) {
            String text = id.getNamespace().equals("minecraft") ? id.getPath() : "\"" + id + "\"";
            if (text.startsWith(builder.getRemainingLowerCase())) {
                builder.suggest(text);
            }
        }
        return builder.buildFuture();
    }
}
