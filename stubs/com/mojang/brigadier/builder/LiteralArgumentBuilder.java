// Stand-in for Brigadier's LiteralArgumentBuilder: builds a keyword node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String name;

    private LiteralArgumentBuilder(String name) { this.name = name; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    /**
     * Unlike Brigadier, no requirement or redirect is passed to the node.
     */
    @Override
    public LiteralCommandNode<S> build() { return withChildren(new LiteralCommandNode<>(name, command)); }
}
