// Stand-in for Brigadier's CommandSyntaxException: a user-facing parse or dispatch failure.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
