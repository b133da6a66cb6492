/*
 * Hooks the start of the client game mode's item drop and asks the shared key handler whether the
 * drop may go ahead. A refusal cancels the callback, so the original method body does not run.
 */
package com.lanririo.chandi.client.mixin;

import com.lanririo.chandi.client.LanriRioClient;
import com.lanririo.chandi.client.LanriRioKeyHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
public class LanriRioDropMixin {

	@Inject(at = @At("HEAD"), method = "dropItem", cancellable = true)
	private void lanriRio$requireConfirmation(LocalPlayer player, boolean wholeStack, CallbackInfo info) {
		LanriRioKeyHandler handler = LanriRioClient.getKeyHandler();
		if (handler == null) {
			return;
		}
		// The handler alone decides, given the client and player; the wholeStack flag is not
		// passed to it.
		if (!handler.shouldAllowDrop(Minecraft.getInstance(), player)) {
			info.cancel();
		}
	}
}
