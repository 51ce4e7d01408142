/*
 * Binds poll questions into item views. For position n it takes the n-th question from the
 * LoadingOverlayView's poll list and shows up to two answer buttons. The first answer fills the
 * yes button and the second, when present, fills the no button. Each button gets a
 * PollAnswerClickListener carrying the holder, the question, the answer, the position, the
 * answerIds array and a button index of 0 or 1.
 */
package app.sheet;

import app.databinding.PollQuestionsBinding;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Answer;
import br.com.dormerix.zonaazul.model.PollQuestions;

import either.BindingItemAdapter;

import java.util.List;

public final class PollAnswerAdapter extends BindingItemAdapter {

    /**
     * The same array reference is passed to the superclass and to every click listener, so the
     * adapter and all its buttons share it.
     */
    public final int[] answerIds;
    public final LoadingOverlayView pollHolder;

    public PollAnswerAdapter(int[] answerIds, LoadingOverlayView pollHolder, Context context) {
        super(context, answerIds, false, true);
        this.answerIds = answerIds;
        this.pollHolder = pollHolder;
    }

    @Override
    public final void bindItem(int n, View view) {
        final PollQuestionsBinding questionsBinding = DataBindingUtil.getBinding(view);
        final LoadingOverlayView host = pollHolder;

        List<PollQuestions> list = host.getPoll();
        PollQuestions pollQuestions = null;

        if (list != null) {
            // list.get(n) throws IndexOutOfBoundsException when n is past the end of the list. A
            // null list leaves the question null, and then both buttons stay hidden.
            pollQuestions = list.get(n);
        }

        if (questionsBinding != null) questionsBinding.setPollQuestions(pollQuestions);

        List<Answer> answers = pollQuestions != null ? pollQuestions.getAnswers() : null;
        boolean hasAnswers = answers != null && !pollQuestions.getAnswers().isEmpty();

        if (questionsBinding != null && questionsBinding.yesButton != null) {
            questionsBinding.yesButton.setVisibility(hasAnswers ? View.VISIBLE : View.GONE);
        }
        if (questionsBinding != null && questionsBinding.noButton != null) {
            // The no button is hidden first and shown again below only when a second answer
            // exists, so a question with one answer shows the yes button alone.
            questionsBinding.noButton.setVisibility(View.GONE);
        }

        if (pollQuestions != null && hasAnswers) {
            Answer yesAnswer = pollQuestions.getAnswers().get(0);
            if (questionsBinding != null && questionsBinding.yesButton != null) {
                questionsBinding.yesButton.setText(yesAnswer.getText());
            }
            int[] answerIds = this.answerIds;
            if (questionsBinding != null && questionsBinding.yesButton != null) {
                questionsBinding.yesButton.setOnClickListener(new PollAnswerClickListener(host, pollQuestions, yesAnswer, n, answerIds, 0));
            }

            Answer noAnswer = null;
            // For example, with answers [A, B, C], A goes to the yes button and B to the no
            // button, and C is never shown.
            if (pollQuestions.getAnswers().size() > 1) {
                noAnswer = pollQuestions.getAnswers().get(1);
            }

            if (questionsBinding != null && questionsBinding.noButton != null) {
                questionsBinding.noButton.setVisibility(noAnswer == null ? View.GONE : View.VISIBLE);
            }

            if (noAnswer != null) {
                if (questionsBinding != null && questionsBinding.noButton != null) {
                    questionsBinding.noButton.setText(noAnswer.getText());
                }
                if (questionsBinding != null && questionsBinding.noButton != null) {
                    questionsBinding.noButton.setOnClickListener(new PollAnswerClickListener(host, pollQuestions, noAnswer, n, answerIds, 1));
                }
            }
        }
    }
}
