/*
 * At class initialization, two FormState entries numbered 1 and 2, with
 * ActivityForgotPasswordBinding.DEFAULT, go with ButtonsPreviewContent.class through a_2.r, then
 * a_2.w. invoke never returns normally; it throws what ComposeShapeHelpers.throwCce gives for
 * registration.
 */
package app.support;

import androidx.compose.ui.spatial.a_2;

import app.ui2.ComposeShapeHelpers;
import registry.SpatialInitializer;

public final class SpatialRegistryTwo implements SpatialInitializer {
    public static final SpatialRegistryTwo INSTANCE = new SpatialRegistryTwo();

    static {
        a_2.w(a_2.r(ButtonsPreviewContent.class, new FormState(1, ActivityForgotPasswordBinding.DEFAULT)));
        a_2.w(a_2.r(ButtonsPreviewContent.class, new FormState(2, ActivityForgotPasswordBinding.DEFAULT)));
    }

    @Override
    public final void invoke(Object registration, Object spatialTree) {
        throw ComposeShapeHelpers.throwCce(registration);
    }
}
