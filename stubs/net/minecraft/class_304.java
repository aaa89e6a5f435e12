package net.minecraft;

/** Stand-in for the game's key binding. */
public class class_304 {
    final String name;
    private String key = "key.keyboard.unknown";
    int presses;

    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        this.name = name;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    public void method_1422(String key) {
        this.key = key;
    }

    /** Presses read allKeys, so there is nothing to refresh. */
    public static void method_1426() {
    }

    public String method_1428() {
        return key;
    }

    public enum class_11900 {
        field_62556
    }
}
