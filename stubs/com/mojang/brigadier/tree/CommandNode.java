// Stand-in for Brigadier's CommandNode: one level of the command tree; a null type marks a literal.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.*;

public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final Command<S> command;
    public final SuggestionProvider<S> provider;
    public final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, SuggestionProvider<S> provider) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.provider = provider;
    }
}
