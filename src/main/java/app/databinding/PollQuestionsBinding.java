/*
 * Abstract binding base for a poll-question layout. It keeps the no and yes buttons supplied by
 * the concrete binding and leaves setPollQuestions to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.PollQuestions;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class PollQuestionsBinding extends ViewDataBinding {
  public final AppCompatButton noButton;

  public final AppCompatButton yesButton;

  public PollQuestions mPollQuestions;

  // Passing zero to ViewDataBinding means no observable local fields are tracked here.
  public PollQuestionsBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton noButton, AppCompatButton yesButton) {
    super((Object) _bindingComponent, _root, 0);
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  public abstract void setPollQuestions(PollQuestions pollQuestions);
}
