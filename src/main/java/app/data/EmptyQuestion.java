/*
 * Builds each new question from the quiz's choice count alone, passing no entries.
 */
package app.data;

public final class EmptyQuestion extends QuestionGame {

    @Override
    public final Question newQuestion() {
        return createQuestion(((QuizInfo) info).choicesPerQuestion, null, null);
    }

    public EmptyQuestion(QuizInfo i) {
        super(i);
    }
}
