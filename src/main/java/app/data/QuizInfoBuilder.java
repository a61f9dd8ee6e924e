package app.data;

import java.util.EnumSet;
import java.util.List;

import app.modes.ModeInfo;

public final class QuizInfoBuilder extends ModeInfo {

    /**
     * Compared against 7 (MATCH) and 6 (SEQUENTIAL_CHOICE) by QuizInfo.
     */
    public int questionType;

    public String databaseName;

    // answer fields, then question fields
    public List choices;
    public List questions;

    // how many items to use in one quiz:
    // > 0 is used as is
    // 0 derives it from the database size (a quarter of it for MATCH)
    // negative values become -1
    public int numItems;

    // how many previous items to avoid?
    public int recentEntries;

    // the time limit in ms; a mode with one is timed
    public int timeLimit;

    // valid range 0..10, default lives = 3
    public int maxMistakes;

    public int hintBonus;

    // optional quiz options to turn on by default
    public final EnumSet<QuizOption> options;

    /**
     * Defaults here apply before any field is assigned by the caller.
     */
    public boolean randomOrder;

    {
        timeLimit = 0;
        maxMistakes = 3;
        hintBonus = 0;
        options = EnumSet.noneOf(QuizOption.class);

        randomOrder = false;
    }

}
