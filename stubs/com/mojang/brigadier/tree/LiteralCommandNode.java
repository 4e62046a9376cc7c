// Stand-in for Brigadier's LiteralCommandNode: a fixed keyword, the kind the dispatcher registers.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String name, Command<S> command) { super(name, null, command, null); }
}
