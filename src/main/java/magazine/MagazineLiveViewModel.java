package magazine;

import androidx.lifecycle.ViewModel;

import flow.FlowUtils;
import flow.StateHolder;

/**
 * Holds a single nullable state, starting at null until a value is set.
 */
public final class MagazineLiveViewModel extends ViewModel {

  /**
   * Only this class should write through this field; others observe state.
   */
  public final StateHolder mutableState = FlowUtils.createState(null);

  /**
   * Same holder as mutableState, exposed under a read-facing name.
   */
  public final StateHolder state = mutableState;
}
