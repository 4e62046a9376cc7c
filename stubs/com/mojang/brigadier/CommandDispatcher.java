// Stand-in for Brigadier's CommandDispatcher: walks the command tree to execute or complete a line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.children.add(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = walk(reader, args);
        if (node.command == null) throw reader.error("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, args));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int split = input.lastIndexOf(' ');
        Map<String, Object> args = new HashMap<>();
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(split + 1));
        List<String> texts = new ArrayList<>();
        try {
            // Real Brigadier builds suggestions from a ParseResults and a cursor; this stub takes
            // the raw line and suggests only for the text after its last space.
            CommandNode<S> node = split < 0 ? root : walk(new StringReader(input.substring(0, split)), args);
            CommandContext<S> context = new CommandContext<>(source, args);
            for (CommandNode<S> child : node.children) {
                // Literals match case-insensitively here (not when executing) so "clickd" still finds "ClickDisappear".
                if (child.type == null && child.name.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) {
                    texts.add(child.name);
                } else if (child.provider != null) {
                    texts.addAll(child.provider.getSuggestions(context, builder).join().getList());
                }
            }
        } catch (CommandSyntaxException e) {
            texts.clear();
        }
        return CompletableFuture.completedFuture(new Suggestions(texts));
    }

    // Must consume the whole input, one space-separated token per tree level.
    private CommandNode<S> walk(StringReader reader, Map<String, Object> args) throws CommandSyntaxException {
        for (CommandNode<S> node = root; ; reader.read()) {
            node = step(node, reader, args);
            if (!reader.canRead()) return node;
        }
    }

    // First fitting child wins; a literal that does not fit lets a sibling try, a bad argument is an error.
    private CommandNode<S> step(CommandNode<S> node, StringReader reader, Map<String, Object> args)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String input = reader.getString();
        CommandSyntaxException failure = null;
        // Real Brigadier parses every fitting argument child and keeps the best result; this stub
        // returns the first child that parses.
        for (CommandNode<S> child : node.children) {
            reader.setCursor(start);
            int end = start + child.name.length();
            if (child.type == null) {
                if (input.startsWith(child.name, start) && (end == input.length() || input.charAt(end) == ' ')) {
                    reader.setCursor(end);
                    return child;
                }
                continue;
            }
            try {
                Object value = child.type.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw reader.error("Expected whitespace to end one argument, but found trailing data");
                }
                args.put(child.name, value);
                return child;
            } catch (CommandSyntaxException e) {
                if (failure == null) failure = e;
            }
        }
        reader.setCursor(start);
        throw failure != null ? failure : reader.error("Unknown or incomplete command");
    }
}
