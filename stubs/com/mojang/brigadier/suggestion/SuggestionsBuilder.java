// Stand-in for Brigadier's SuggestionsBuilder: collects completions for the partly typed last token.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> texts = new ArrayList<>();

    public SuggestionsBuilder(String remaining) { this.remaining = remaining; }

    public String getRemainingLowerCase() { return remaining.toLowerCase(Locale.ROOT); }

    public SuggestionsBuilder suggest(String text) {
        // Keeps a text equal to the typed remainder; Brigadier skips it.
        texts.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(texts));
    }
}
