// Stand-in for Brigadier's CommandContext: the source plus the arguments parsed on the way to a node.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() { return source; }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        // Primitive classes like int.class always fail here; Brigadier maps them to wrappers.
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException(value == null ? "No argument named '" + name + "'"
                    : "Argument '" + name + "' is of type " + value.getClass().getSimpleName() + ", not " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}
