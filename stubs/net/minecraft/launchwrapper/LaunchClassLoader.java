package net.minecraft.launchwrapper;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game's class loader: defines the game and mod classes through the Mixin transformer. */
public class LaunchClassLoader extends ClassLoader {
    LaunchClassLoader() {
        super(LaunchClassLoader.class.getClassLoader());
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only these prefixes pass through the transformer; launchwrapper's loader transforms
        // every class outside its exclusion lists.
        if (!name.startsWith("net.minecraft.class_") && !name.startsWith("com.raltara.")) {
            return super.loadClass(name, resolve);
        }
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) {
            return loaded;
        }
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            byte[] bytes = Launch.transformer.transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
