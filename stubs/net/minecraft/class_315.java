package net.minecraft;

/** Stand-in for the game's options. */
public class class_315 {
    /**
     * Starts empty in this stub, unlike the game's options, which list every built-in binding.
     */
    public final class_304[] allKeys = {};
}
