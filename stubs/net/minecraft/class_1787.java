package net.minecraft;

/** Stand-in for the game's fishing rod item. */
public class class_1787 {
}
