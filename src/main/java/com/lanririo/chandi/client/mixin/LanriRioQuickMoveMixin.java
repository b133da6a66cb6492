/*
 * Intercepts slot clicks in container screens before vanilla handling. For shift-click quick moves
 * on a real slot, the quick-move handler may veto the move based on the clicked stack. Other click
 * types, clicks with no slot and a missing handler all pass through unchanged.
 */
package com.lanririo.chandi.client.mixin;

import com.lanririo.chandi.client.LanriRioClient;
import com.lanririo.chandi.client.LanriRioQuickMoveHandler;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public class LanriRioQuickMoveMixin {

    /**
     * With require = 1, Mixin fails at load if this descriptor matches no method, instead of
     * silently dropping the check.
     */
    @Inject(
        at = @At("HEAD"),
        method = "slotClicked(Lnet/minecraft/world/inventory/Slot;ILnet/minecraft/client/input/MouseButtonEvent;Lnet/minecraft/world/inventory/ContainerInput;)V",
        cancellable = true,
        require = 1
    )
    private void lanriRio$requireQuickMoveConfirmation(Slot slot, int slotId, MouseButtonEvent click, ContainerInput actionType, CallbackInfo info) {
        if (actionType != ContainerInput.QUICK_MOVE || slot == null) {
            return;
        }

        LanriRioQuickMoveHandler handler = LanriRioClient.getQuickMoveHandler();
        if (handler == null) {
            return;
        }

        // Cancelling at HEAD skips the whole vanilla slotClicked body for this click.
        if (!handler.shouldAllowQuickMove(slot.getItem())) {
            info.cancel();
        }
    }
}
