/*
 * Maps protobuf lite MethodToInvoke constants to case labels 1 through 7 in a table that is filled
 * once when the class initializes. Slots are indexed by each constant's ordinal, and the array is
 * sized from values().length, so the table follows whichever version of the enum is present at
 * runtime.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ProtoSwitchE {
  // Maps each MethodToInvoke constant to its switch case index.
  public static final int[] $SwitchMap$com$google$protobuf$t3_2 = new int[GeneratedMessageLite.MethodToInvoke.values().length];

  static {
    // Each assignment has its own try, so a constant missing from the runtime library
    // (NoSuchFieldError) leaves only that slot at 0, which matches no case label, while later
    // slots are still filled.
    try {
      $SwitchMap$com$google$protobuf$t3_2[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$t3_2[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$t3_2[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$t3_2[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$t3_2[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$t3_2[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$t3_2[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
