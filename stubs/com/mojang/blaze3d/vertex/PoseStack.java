// Stand-in for the renderer's PoseStack; what is drawn is printed.
package com.mojang.blaze3d.vertex;

public class PoseStack { }
