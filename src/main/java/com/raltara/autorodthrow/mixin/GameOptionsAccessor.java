/*
 * Gives read and write access to class_315's allKeys array; @Mutable lets the setter replace that
 * final field with a new, longer array.
 */
package com.raltara.autorodthrow.mixin;

import net.minecraft.class_304;
import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_315.class)
public interface GameOptionsAccessor {
    @Accessor("allKeys")
    class_304[] autorodthrow$getAllKeys();

    @Accessor("allKeys")
    @Mutable
    void autorodthrow$setAllKeys(class_304[] allKeys);
}
