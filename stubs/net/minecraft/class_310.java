package net.minecraft;

import java.util.Scanner;

/** Stand-in for the game client: run() is the game loop, taking the player's commands (see README). */
public class class_310 implements Runnable {
    public final class_315 field_1690 = new class_315();
    /**
     * A player and world exist from the start here, whereas the game's client has none until a
     * world is joined.
     */
    public class_746 field_1724 = new class_746();
    public Object field_1687 = new Object();
    public class_636 field_1761 = new class_636();
    public Object field_1755;

    /**
     * Empty in this stub; the game's tick advances the client.
     */
    public void tick() {
    }

    @Override
    public void run() {
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] command = input.nextLine().trim().split(" +");
            switch (command[0]) {
                case "tick" -> {
                    for (int i = command.length > 1 ? Integer.parseInt(command[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "bind", "press" -> {
                    for (class_304 key : field_1690.allKeys) {
                        if (command[0].equals("press") && key.method_1428().equals(command[1])) {
                            key.presses++;
                        } else if (command[0].equals("bind") && key.name.equals(command[1])) {
                            key.method_1422(class_3675.method_15981(command[2]));
                            class_304.method_1426();
                        }
                    }
                }
                case "hold" -> field_1724.hands[command[1].equals("main") ? 0 : 1] =
                        new class_1799(command[2].equals("rod") ? new class_1787() : null);
                case "screen" -> field_1755 = field_1755 == null ? new Object() : null;
                case "reel" -> field_1724.field_7513 = null;
                default -> System.out.println("Unknown command: " + command[0]);
            }
        }
    }
}
