/*
 * Implements SpatialInitializer with a shared INSTANCE whose class initialization registers
 * descriptor 1 of ButtonsPreviewContent, while initialize always throws.
 */
package app.support;

import androidx.compose.ui.spatial.a_2;
import jn.SpatialInitializer;
import app.ui2.ThrowHelper;

public final class RegistrarOneA implements SpatialInitializer {
   public static final RegistrarOneA INSTANCE = new RegistrarOneA();

   // Descriptor for a numbered field; the result is not kept.
   static {
      Class fieldType = ButtonsPreviewContent.class;
      ActivityForgotPasswordBinding encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(1, encoding)));
   }

   /**
    * Throws the exception ThrowHelper builds from instance; meta is ignored.
    */
   @Override
   public void initialize(Object instance, Object meta) {
      throw ThrowHelper.createException(instance);
   }
}
