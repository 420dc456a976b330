/*
 * Replaces two values that class_922's renderHearts reads: the entity's health and its absorption.
 * When the rendering toggle is on, health becomes the entity's score in the objective shown in the
 * display slot chosen in ZaldaTraClient, capped at max health. The uncapped score is kept in a
 * field so the absorption redirect can report any excess over max health as absorption. Any
 * missing objective, missing score or exception clears that field and returns vanilla values.
 */
package com.zaldatra.mixin.client;

import com.zaldatra.ZaldaTraClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_8646;
import net.minecraft.class_9013;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(value = class_922.class, priority = 1100) 
public abstract class HealthIndicatorsScoreboardHeartsMixin {
    /**
     * Holds the uncapped score from the latest health redirect, or null when vanilla health was
     * used; the absorption redirect reads it.
     */
    private Float zaldaTra$lastScoreboardHealth = null;

	@Redirect(method = "renderHearts", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getHealth()F"))
    private float zaldaTra$useScoreForHealth(class_1309 livingEntity) {
        // Only apply custom logic when toggled
        if (!ZaldaTraClient.isRenderingEnabled()) {
            // Cleared so a stale score cannot feed the absorption redirect later.
            zaldaTra$lastScoreboardHealth = null;
            return livingEntity.method_6032();
        }
        float fallback = livingEntity.method_6032();
        try {
            // Any exception from here down reaches the catch and yields vanilla health.
            class_269 scoreboard = livingEntity.method_73183().method_8428();
            class_8646 slot = ZaldaTraClient.getCurrentScoreboardType().slot;
            // Null when no objective is shown in the chosen slot.
            class_266 obj = scoreboard.method_1189(slot);
            if (obj == null) {
                zaldaTra$lastScoreboardHealth = null;
                return fallback;
            }
            // Null when the entity has no score in that objective.
            class_9013 info = scoreboard.method_55430(livingEntity, obj);
            if (info == null) {
                zaldaTra$lastScoreboardHealth = null;
                return fallback;
            }
            float value = info.method_55397();
            float maxHealth = livingEntity.method_6063();
            // Always cap health visually to max, but always mark overshoot for absorption
            float capped = Math.min(value, maxHealth);
            zaldaTra$lastScoreboardHealth = value;
            return capped;
        } catch (Throwable ignored) {
            // On any failure, fall back to vanilla
            zaldaTra$lastScoreboardHealth = null;
            return fallback;
        }
    }

	@Redirect(method = "renderHearts", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getAbsorptionAmount()F"))
    private float zaldaTra$useOvershootForAbsorption(class_1309 livingEntity) {
        // Only apply custom logic when toggled
        if (!ZaldaTraClient.isRenderingEnabled()) {
            return livingEntity.method_6067();
        }
        // If we have an overshoot > maxHealth, treat the overflow as absorption
        float fallback = livingEntity.method_6067();
        // A null field means the health redirect used vanilla health, so vanilla absorption is
        // kept.
        if (zaldaTra$lastScoreboardHealth != null) {
            float maxHealth = livingEntity.method_6063();
            float overshoot = zaldaTra$lastScoreboardHealth - maxHealth;
            // A score at or below max health gives no overshoot, so vanilla absorption is
            // returned.
            if (overshoot > 0.0F) {
                return overshoot;
            }
        }
        return fallback;
    }
}
