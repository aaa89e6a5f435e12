package net.minecraft;

/** Stand-in for the game's interaction manager: uses the item in a hand and prints what it did. */
public class class_636 {
    /**
     * Returns nothing here, while the game's method returns an action result.
     */
    public void method_2919(class_746 player, class_1268 hand) {
        String use = "use";
        if (player.hands[hand.ordinal()].method_7909() instanceof class_1787) {
            player.field_7513 = player.field_7513 == null ? new Object() : null;
            use = player.field_7513 != null ? "cast" : "reel in";
        }
        System.out.println((hand == class_1268.field_5808 ? "main" : "off") + " hand: " + use);
    }
}
