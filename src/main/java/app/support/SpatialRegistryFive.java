/*
 * At class initialization, after INSTANCE exists, five FormState entries numbered 1 to 5, each
 * with ActivityForgotPasswordBinding.DEFAULT, are paired with ButtonsPreviewContent.class and
 * passed through a_2.r, then a_2.w. invoke never completes normally; it throws what
 * ComposeShapeHelpers.throwCce yields for registration.
 */
package app.support;

import androidx.compose.ui.spatial.a_2;

import app.ui2.ComposeShapeHelpers;
import registry.SpatialInitializer;

public final class SpatialRegistryFive implements SpatialInitializer {
    public static final SpatialRegistryFive INSTANCE = new SpatialRegistryFive();

    static {
        a_2.w(a_2.r(ButtonsPreviewContent.class, new FormState(1, ActivityForgotPasswordBinding.DEFAULT)));
        a_2.w(a_2.r(ButtonsPreviewContent.class, new FormState(2, ActivityForgotPasswordBinding.DEFAULT)));
        a_2.w(a_2.r(ButtonsPreviewContent.class, new FormState(3, ActivityForgotPasswordBinding.DEFAULT)));
        a_2.w(a_2.r(ButtonsPreviewContent.class, new FormState(4, ActivityForgotPasswordBinding.DEFAULT)));
        a_2.w(a_2.r(ButtonsPreviewContent.class, new FormState(5, ActivityForgotPasswordBinding.DEFAULT)));
    }

    @Override
    public final void invoke(Object registration, Object spatialTree) {
        throw ComposeShapeHelpers.throwCce(registration);
    }
}
