// Stand-in for Brigadier's StringArgumentType: one plain word, or a "quoted string" with \" and \\ escapes.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType string() { return new StringArgumentType(); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Only a double quote opens a quoted string, and an empty word throws; Brigadier's
        // string() also takes single quotes and returns "" here.
        if (!reader.canRead() || reader.peek() != '"') {
            String word = reader.readUnquotedString();
            if (word.isEmpty()) throw reader.error("Expected string");
            return word;
        }
        int start = reader.getCursor();
        reader.read();
        StringBuilder out = new StringBuilder();
        while (reader.canRead()) {
            char c = reader.read();
            if (c == '"') return out.toString();
            if (c == '\\' && reader.canRead()) {
                c = reader.read();
                if (c != '"' && c != '\\') {
                    reader.setCursor(reader.getCursor() - 1);
                    throw reader.error("Invalid escape sequence '\\" + c + "' in quoted string");
                }
            }
            out.append(c);
        }
        reader.setCursor(start);
        throw reader.error("Unclosed quoted string");
    }
}
