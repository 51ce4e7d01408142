/*
 * Runtime annotation naming a serializer class; by default it names the SaverSerializer interface
 * itself.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {

    Class with() default SaverSerializer.class;
}
