// Stand-in for Fabric Loader's launch class loader: child-first for game and mod code, run through Mixin.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.IClassTracker;

final class LaunchClassLoader extends ClassLoader implements IClassTracker {
    static { registerAsParallelCapable(); }

    /** Everything Mixin may target; the launcher itself and the served libraries stay parent-first. */
    private static final String[] CHILD_FIRST = {"net.minecraft.", "com.mojang.", "net.fabricmc.", "dev.faststats.", "net.valrevel."};
    private final Set<String> invalid = ConcurrentHashMap.newKeySet();
    volatile IMixinTransformer transformer;   // set once Mixin is in its DEFAULT phase

    LaunchClassLoader(ClassLoader parent) { super("launch", parent); }

    static boolean isChildFirst(String name) {
        if (name.startsWith("net.fabricmc.loader.launch.")) return false;
        for (String prefix : CHILD_FIRST) if (name.startsWith(prefix)) return true;
        return false;
    }

    /** Reads class bytes as a resource; accepts dotted or internal names. Null if absent. */
    static byte[] readClass(ClassLoader from, String name) throws IOException {
        try (InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isChildFirst(name)) return getParent().loadClass(name);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) c = findClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (invalid.contains(name)) throw new ClassNotFoundException(name + " was marked invalid by Mixin");
        byte[] bytes;
        try {
            bytes = readClass(getParent(), name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (bytes == null) throw new ClassNotFoundException(name);
        // Loading game code before Mixin is ready would silently skip its mixins
        if (transformer == null) throw new IllegalStateException("Mixin is not ready, cannot load " + name);
        bytes = transformer.transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    @Override public void registerInvalidClass(String name) { invalid.add(name); }
    @Override public boolean isClassLoaded(String name) { return findLoadedClass(name) != null; }
    @Override public String getClassRestrictions(String name) { return ""; }
}
