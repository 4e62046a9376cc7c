// Stand-in for Brigadier's BoolArgumentType: accepts exactly true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        // Not Boolean.parseBoolean: that would take "TRUE" and read any junk as false.
        if (word.equals("true") || word.equals("false")) return word.equals("true");
        reader.setCursor(start);
        throw reader.error(word.isEmpty() ? "Expected bool" : "Invalid bool, expected true or false but found '" + word + "'");
    }
}
