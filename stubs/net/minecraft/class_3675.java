package net.minecraft;

/** Stand-in for the game's input: a key is its name, such as key.keyboard.g. */
public class class_3675 {
    public static String method_15981(String name) {
        // Accepts only one letter, digit or unknown, unlike the game, which also knows names such
        // as key.keyboard.left.shift.
        if (!name.matches("key\\.keyboard\\.([a-z0-9]|unknown)")) {
            throw new IllegalArgumentException(name);
        }
        return name;
    }

    public enum class_307 {
        field_1668
    }
}
