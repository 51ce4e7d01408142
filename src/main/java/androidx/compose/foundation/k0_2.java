/*
 * Static factories that build Android graphics and window-insets objects directly. They cover
 * render nodes with fixed names, WindowInsets builders that start empty or from existing insets,
 * blend-mode color filters and composed shaders. Each factory call returns a new instance, and f
 * has an empty body.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ComposeShader;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.WindowInsets;

public abstract class k0_2 {
    public static RenderNode c() {
        // The string is only the render node's name, so nodes from c and g differ in label but are
        // built the same way.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static WindowInsets.Builder d() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder e(WindowInsets windowInsets) {
        // The builder starts from the given insets' values. The insets passed in are not changed.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void f() {
    }

    public static RenderNode g() {
        return new RenderNode("Compose");
    }

    public static BlendModeColorFilter a(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    /**
     * ComposeShader treats shaderA as the destination and shaderB as the source, so swapping them
     * changes the blended result.
     */
    public static ComposeShader b(Shader shaderA, Shader shaderB, BlendMode blendMode) {
        return new ComposeShader(shaderA, shaderB, blendMode);
    }
}
