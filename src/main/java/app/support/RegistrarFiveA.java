/*
 * Implements SpatialInitializer with a shared INSTANCE whose class initialization passes five
 * descriptors for ButtonsPreviewContent, numbered 1 to 5 with the DEFAULT binding, through a_2.r
 * and then a_2.w, while initialize always throws.
 */
package app.support;

import androidx.compose.ui.spatial.a_2;
import jn.SpatialInitializer;
import app.ui2.ThrowHelper;

public final class RegistrarFiveA implements SpatialInitializer {
   public static final RegistrarFiveA INSTANCE = new RegistrarFiveA();

   // Descriptors for numbered fields; the results are not kept.
   static {
      // Runs once, when the class is first initialized, for example on first access to INSTANCE;
      // only the number given to FormState changes between steps.
      Class fieldType = ButtonsPreviewContent.class;
      ActivityForgotPasswordBinding encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(1, encoding)));
      fieldType = ButtonsPreviewContent.class;
      encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(2, encoding)));
      fieldType = ButtonsPreviewContent.class;
      encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(3, encoding)));
      fieldType = ButtonsPreviewContent.class;
      encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(4, encoding)));
      fieldType = ButtonsPreviewContent.class;
      encoding = ActivityForgotPasswordBinding.DEFAULT;
      a_2.w(a_2.r(fieldType, new FormState(5, encoding)));
   }

   /**
    * Never returns normally: it throws the exception ThrowHelper builds from instance, and meta is
    * ignored.
    */
   @Override
   public void initialize(Object instance, Object meta) {
      throw ThrowHelper.createException(instance);
   }
}
