// Stand-in for Brigadier's StringReader: a cursor over the line shared by the argument parsers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.IntPredicate;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }

    public String readWhile(IntPredicate allowed) {
        int start = cursor;
        while (canRead() && allowed.test(peek())) cursor++;
        return string.substring(start, cursor);
    }

    public String readUnquotedString() {
        return readWhile(c -> c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || "_-.+".indexOf(c) >= 0);
    }

    // Quoting the text read so far shows the user exactly where parsing stopped.
    public CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + cursor + ": " + string.substring(0, cursor) + "<--[HERE]");
    }
}
