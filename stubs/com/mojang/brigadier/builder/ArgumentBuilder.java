// Stand-in for Brigadier's ArgumentBuilder: fluent construction of a node and its subtree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    protected Command<S> command;

    /**
     * Kept as builders and built only at build(); Brigadier builds each child when then() is
     * called.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return self();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    public abstract CommandNode<S> build();

    @SuppressWarnings("unchecked")
    protected T self() { return (T) this; }

    protected <N extends CommandNode<S>> N withChildren(N node) {
        for (ArgumentBuilder<S, ?> child : children) node.children.add(child.build());
        return node;
    }
}
