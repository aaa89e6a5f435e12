package net.minecraft;

/** Stand-in for the game's client player: prints the messages it is sent. */
public class class_746 {
    final class_1799[] hands = {new class_1799(null), new class_1799(null)};
    public Object field_7513;

    public class_1799 method_6047() {
        return hands[0];
    }

    public class_1799 method_6079() {
        return hands[1];
    }

    /**
     * Prints the text instead of showing it on screen.
     */
    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + text.string());
    }
}
