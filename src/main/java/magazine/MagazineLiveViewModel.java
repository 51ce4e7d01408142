/*
 * ViewModel holding the current MagazineArticle in a StateFlow that starts at null. state is the
 * same object as mutableState, so writes through either one are seen by both.
 */
package magazine;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import br.com.dormerix.zonaazul.model.MagazineArticle;

public final class MagazineLiveViewModel extends ViewModel {

  public final MutableStateFlow<MagazineArticle> mutableState = StateFlowKt.MutableStateFlow(null);

  public final MutableStateFlow<MagazineArticle> state = mutableState;
}
