package net.minecraft;

/** Stand-in for the game's item stack: method_7909 is its item, null when empty. */
public record class_1799(Object method_7909) {
}
