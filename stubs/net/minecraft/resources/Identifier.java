// Stand-in for Minecraft's Identifier: a namespace and a path, minecraft when none is written.
package net.minecraft.resources;

public final class Identifier {
    private final String namespace, path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Nothing is validated here; Minecraft throws when namespace or path holds disallowed
     * characters.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }

    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
