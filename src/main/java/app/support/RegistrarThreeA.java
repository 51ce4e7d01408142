/*
 * Implements SpatialInitializer with a shared INSTANCE; class initialization passes three
 * ButtonsPreviewContent descriptors, numbered 1 to 3 with the DEFAULT binding, through a_2.r then
 * a_2.w.
 */
package app.support;

import androidx.compose.ui.spatial.a_2;
import jn.SpatialInitializer;
import app.ui2.ThrowHelper;

public final class RegistrarThreeA implements SpatialInitializer {
   public static final RegistrarThreeA INSTANCE = new RegistrarThreeA();

   // Descriptors for numbered fields; the results are not kept.
   static {
      // Runs once at class initialization; only the FormState number changes between steps.
      Class fieldType = ButtonsPreviewContent.class;
      ActivityForgotPasswordBinding encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(1, encoding)));
      fieldType = ButtonsPreviewContent.class;
      encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(2, encoding)));
      fieldType = ButtonsPreviewContent.class;
      encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(3, encoding)));
   }

   /**
    * Always throws the exception ThrowHelper builds from instance; meta is unused.
    */
   @Override
   public void initialize(Object instance, Object meta) {
      throw ThrowHelper.createException(instance);
   }
}
