/*
 * Adds the mod's overlay after the in-game HUD has extracted its render state, sized to the
 * GUI-scaled window. Drawing is skipped while a screen is open, because the screen injection draws
 * it then, and the overlay would otherwise appear twice.
 */
package com.lanririo.chandi.client.mixin;

import com.lanririo.chandi.client.LanriRioClient;
import com.lanririo.chandi.client.LanriRioHud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public class LanriRioHudMixin {

	@Inject(at = @At("TAIL"), method = "extractRenderState")
	private void lanriRio$renderOverlay(GuiGraphicsExtractor extractor, DeltaTracker tracker, CallbackInfo info) {
		LanriRioHud hud = LanriRioClient.getHud();
		if (hud == null) {
			return;
		}
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.gui.screen() != null) {
			return;
		}
		// The cast through Object is required because the mixin class is not declared as a Hud
		// subtype, though at runtime this is the Hud.
		Hud gui = (Hud) (Object) this;
		hud.render(
			gui.getFont(),
			extractor,
			minecraft.getWindow().getGuiScaledWidth(),
			minecraft.getWindow().getGuiScaledHeight()
		);
	}
}
