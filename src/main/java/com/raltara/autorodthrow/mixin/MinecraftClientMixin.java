/*
 * Hooks the end of class_310's tick to add a toggle key binding, keep its bound key in a text
 * file, and, while toggled on, cast with a held class_1787 item. Each tick runs the same steps in
 * order: registration appends the binding to the options' allKeys array once, loading reads the
 * saved key once registration is done, and saving writes the key whenever its string differs from
 * the last saved one. Key presses flip the enabled flag, and a cooldown counts down every tick and
 * blocks casting until it reaches zero.
 */
package com.raltara.autorodthrow.mixin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_1268;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Shadow
    @Final
    public class_315 field_1690;

    /**
     * Static, so one binding object is shared by every client instance; registration checks for
     * this exact object.
     */
    @Unique
    private static final class_304 autorodthrow$toggleKey =
            new class_304("key.autorodthrow.toggle", class_3675.class_307.field_1668, -1, class_304.class_11900.field_62556);

    @Unique
    private boolean autorodthrow$keyRegistered = false;

    @Unique
    private boolean autorodthrow$keyConfigLoaded = false;

    /**
     * Saving compares against this, and loading sets it before the first save can run.
     */
    @Unique
    private String autorodthrow$lastSavedKey = "";

    @Unique
    private boolean autorodthrow$enabled = false;

    @Unique
    private int autorodthrow$castCooldownTicks = 0;

    @Inject(method = "tick", at = @At("RETURN"))
    private void autorodthrow$tick(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;

        // The order matters: loading waits for registration and saving waits for loading, so on
        // the first tick with options all three run and the save finds nothing changed.
        autorodthrow$registerKeyIfNeeded(client);
        autorodthrow$loadKeyConfigIfNeeded();
        autorodthrow$saveKeyConfigIfChanged();

        // The loop drains every queued press, so two presses in one tick flip the flag twice and
        // leave it unchanged.
        while (autorodthrow$toggleKey.method_1436()) {
            autorodthrow$enabled = !autorodthrow$enabled;
            autorodthrow$sendStatus(client, autorodthrow$enabled ? "Auto Rod Throw: ON" : "Auto Rod Throw: OFF");
        }

        // This counts down even while disabled, so the cooldown has expired by the time casting is
        // re-enabled.
        if (autorodthrow$castCooldownTicks > 0) {
            autorodthrow$castCooldownTicks--;
        }

        if (!autorodthrow$enabled) {
            return;
        }

        autorodthrow$tryAutoCast(client);
    }

    @Unique
    private void autorodthrow$registerKeyIfNeeded(class_310 client) {
        // Options can still be null early on, and this simply retries on the next tick.
        if (autorodthrow$keyRegistered || client.field_1690 == null) {
            return;
        }

        GameOptionsAccessor accessor = (GameOptionsAccessor) client.field_1690;
        class_304[] oldKeys = accessor.autorodthrow$getAllKeys();

        // The identity check prevents a second copy if the binding is already in the array.
        for (class_304 key : oldKeys) {
            if (key == autorodthrow$toggleKey) {
                autorodthrow$keyRegistered = true;
                return;
            }
        }

        // The array is copied with one extra slot, the binding goes in last, and the new array
        // replaces the old one through the setter.
        class_304[] newKeys = Arrays.copyOf(oldKeys, oldKeys.length + 1);
        newKeys[newKeys.length - 1] = autorodthrow$toggleKey;
        accessor.autorodthrow$setAllKeys(newKeys);
        autorodthrow$keyRegistered = true;
    }

    @Unique
    private Path autorodthrow$getKeyConfigPath() {
        return Path.of("config", "autorodthrow-key.txt");
    }

    @Unique
    private void autorodthrow$loadKeyConfigIfNeeded() {
        if (!autorodthrow$keyRegistered || autorodthrow$keyConfigLoaded) {
            return;
        }

        // Set before reading, so a missing or failing file is not retried every tick.
        autorodthrow$keyConfigLoaded = true;
        Path path = autorodthrow$getKeyConfigPath();

        try {
            if (Files.exists(path)) {
                String savedKey = Files.readString(path, StandardCharsets.UTF_8).trim();
                if (!savedKey.isEmpty()) {
                    autorodthrow$toggleKey.method_1422(class_3675.method_15981(savedKey));
                    class_304.method_1426();
                }
            }
        } catch (Exception ignored) {
        }

        // Recording the loaded value keeps the next save from rewriting the file unchanged.
        autorodthrow$lastSavedKey = autorodthrow$toggleKey.method_1428();
    }

    @Unique
    private void autorodthrow$saveKeyConfigIfChanged() {
        if (!autorodthrow$keyRegistered || !autorodthrow$keyConfigLoaded) {
            return;
        }

        String currentKey = autorodthrow$toggleKey.method_1428();
        if (currentKey.equals(autorodthrow$lastSavedKey)) {
            return;
        }

        Path path = autorodthrow$getKeyConfigPath();

        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, currentKey, StandardCharsets.UTF_8);
            // Updated only after a successful write, so a failed write is retried on the next
            // tick.
            autorodthrow$lastSavedKey = currentKey;
        } catch (Exception ignored) {
        }
    }

    @Unique
    private void autorodthrow$tryAutoCast(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) {
            return;
        }

        // No casting happens while field_1755 is set.
        if (client.field_1755 != null) {
            return;
        }

        if (autorodthrow$castCooldownTicks > 0) {
            return;
        }

        class_1799 mainHand = client.field_1724.method_6047();
        class_1799 offHand = client.field_1724.method_6079();

        class_1268 rodHand = null;

        // The main hand is checked first, so a class_1787 item in both hands casts with the main
        // hand.
        if (mainHand.method_7909() instanceof class_1787) {
            rodHand = class_1268.field_5808;
        } else if (offHand.method_7909() instanceof class_1787) {
            rodHand = class_1268.field_5810;
        }

        if (rodHand == null) {
            return;
        }

        // If bobber already exists, do not throw again.
        if (client.field_1724.field_7513 != null) {
            return;
        }

        // Casting at the end of tick t sets the cooldown to 20; it reaches 0 during tick t+20,
        // which is the earliest tick that can cast again.
        client.field_1761.method_2919(client.field_1724, rodHand);
        autorodthrow$castCooldownTicks = 20;
    }

    @Unique
    private void autorodthrow$sendStatus(class_310 client, String message) {
        // Without a player the message is dropped, but the toggle has already flipped.
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(message), true);
        }
    }
}
