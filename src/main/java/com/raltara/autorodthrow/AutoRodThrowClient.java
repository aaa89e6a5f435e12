package com.raltara.autorodthrow;

import net.fabricmc.api.ClientModInitializer;

/**
 * Entry point only; all per-tick behaviour lives in MinecraftClientMixin.
 */
public class AutoRodThrowClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Key binding is registered at runtime inside MinecraftClient mixin.
    }
}
