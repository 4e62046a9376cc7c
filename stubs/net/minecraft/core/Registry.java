// Stand-in for Minecraft's registries: ids mapped to entries, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        // A repeated id overwrites here; Minecraft's registries throw on a duplicate key.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)); }

    public Identifier getKey(T value) { return byValue.get(value); }

    public Set<Identifier> keySet() { return byId.keySet(); }
}
