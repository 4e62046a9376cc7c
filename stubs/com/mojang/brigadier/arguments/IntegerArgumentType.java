// Stand-in for Brigadier's IntegerArgumentType: an int with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;

    private IntegerArgumentType(int min) { this.min = min; }

    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // '.' is read too so "1.5" is reported as a bad integer rather than as trailing data.
        String text = reader.readWhile(c -> c >= '0' && c <= '9' || c == '-' || c == '.');
        try {
            int value = Integer.parseInt(text);
            if (value >= min) return value;
            reader.setCursor(start);
            throw reader.error("Integer must not be less than " + min + ", found " + value);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw reader.error(text.isEmpty() ? "Expected integer" : "Invalid integer '" + text + "'");
        }
    }
}
