package quiz;

/**
 * Base of the screens shown inside the quiz host (QuizHostFragment): the question screens
 * (BaseQuizFragment) and the end-of-run screens (QuizFragment). MainActivity calls it QuizPage.
 */
public abstract class ChildQuizFragment extends b1.Fragment {
    // set once the screen's answer or result is given; no further input is taken
    public boolean childFinished;
    /**
     * True while a transition of this screen is running.
     */
    public boolean animating;

    /** Turns the screen's buttons on or off; the host turns them off before it moves on. */
    public void setInputEnabled(boolean enabled) {
    }

    /** The transition of this screen coming in, kept as its enter transition; null for none. */
    public a2.x_2 createEnterTransition(int duration) {
        return null;
    }

    /** The transition of this screen going out, kept as its exit transition; null for none. */
    public a2.x_2 createExitTransition(int duration, int delay, boolean finish) {
        return null;
    }

    /**
     * Sets this screen's enter transition. The leaving screen's exit transition (from
     * startExitAnimation) runs first when the overlap is turned off.
     */
    public final a2.x_2 startEnterAnimation(int duration, a2.x_2 exitTransition) {
        // Only the duration reaches createEnterTransition, so a subclass overrides that method,
        // not this final one.
        return createEnterTransition(duration);
    }

    public final a2.x_2 startExitAnimation(int duration, int delay, boolean finish) {
        return createExitTransition(duration, delay, finish);
    }

    /** The quiz host this screen is shown in, or null when it is not (yet) in one. */
    public final QuizHostFragment getQuizHost() {
        b1.Fragment parent = getParentFragment();
        // Any other parent, or none, gives null, so every caller must check before use.
        return parent instanceof QuizHostFragment ? (QuizHostFragment) parent : null;
    }
}
