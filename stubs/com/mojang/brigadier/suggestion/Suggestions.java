// Stand-in for Brigadier's Suggestions: a sorted, duplicate-free list of completion texts.
package com.mojang.brigadier.suggestion;

import java.util.*;

public class Suggestions {
    private final List<String> list;

    public Suggestions(Collection<String> texts) {
        // Case-insensitive so "apple" sorts before "Banana"; the tie-break keeps both "a" and "A".
        Set<String> sorted = new TreeSet<>(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
        sorted.addAll(texts);
        list = List.copyOf(sorted);
    }

    public List<String> getList() { return list; }
}
