package com.google.android.gms.internal.ads;

/**
 * View binding of the match page (fragment_match_mode). The page keeps its other views in its own
 * arrays; the binding holds the answer box, the check button and the root.
 */
public final class MatchModeBinding {
    public final Object answerBox, buttonCheck, root;

    /**
     * Takes every view of the layout in order but keeps only answerBox, buttonCheck and root.
     */
    public MatchModeBinding(Object answer1, Object answer2, Object answer3, Object answer4, Object answerBox,
            Object buttonCheck, Object info1, Object info2, Object info3, Object info4,
            Object question1, Object question2, Object question3, Object question4,
            Object questionBox1, Object questionBox2, Object questionBox3, Object questionBox4,
            Object questionText1, Object questionText2, Object questionText3, Object questionText4,
            Object root) {
        this.answerBox = answerBox;
        this.buttonCheck = buttonCheck;
        this.root = root;
    }
}
