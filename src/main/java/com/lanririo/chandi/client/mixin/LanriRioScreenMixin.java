/*
 * Draws the mod's overlay after a screen has extracted its render state, covering the case the HUD
 * injection skips while a screen is open.
 */
package com.lanririo.chandi.client.mixin;

import com.lanririo.chandi.client.LanriRioClient;
import com.lanririo.chandi.client.LanriRioHud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public class LanriRioScreenMixin {

    @Inject(at = @At("TAIL"), method = "extractRenderState")
    private void lanriRio$renderOverlayInScreen(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta, CallbackInfo info) {
        LanriRioHud hud = LanriRioClient.getHud();
        if (hud == null) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // The overlay gets the client-wide font and the same GUI-scaled width and height as on the
        // plain HUD, so it is laid out identically in both paths.
        hud.render(minecraft.font, extractor, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
    }
}
