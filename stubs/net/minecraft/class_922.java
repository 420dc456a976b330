// Stand-in for the game's LivingEntityRenderer (class_922); its renderHearts comes from another mod, not rebuilt here.
package net.minecraft;

public abstract class class_922 {
}
