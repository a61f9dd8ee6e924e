/*
 * Turns a QuizInfoBuilder into a fixed set of quiz settings. The constructor looks up the element
 * database by name and copies the builder's lists and options. It then derives the item count and
 * the lives, and for each question type the choice count, hint bonus, continue cost, ad spacing
 * and video threshold, adding type-specific options to its own option set. Last, it caps the
 * recent-entry count so that recent entries plus one question's choices fit in the database. An
 * unknown question type, or a database with fewer elements than one question's choices, makes the
 * constructor throw IllegalArgumentException.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import logging.Logger;
import app.modes.ModeInfo;
import elements.ElementDatabase;
import enums.QuestionKind;

public final class QuizInfo extends ModeInfo {

    public final ElementDatabase dataSet;

    public final List<String> firstList;
    public final List<String> secondList;

    /**
     * How many recent entries to avoid, capped below against the database size.
     */
    public final int recentEntries;

    public final EnumSet<QuizOption> options;

    public final int choicesPerQuestion;

    public final boolean randomOrder;

    public final int questionType;

    /**
     * Holds -1 when the builder gave a negative numItems.
     */
    public final int maxItems;
    public final int maxLives;

    public final boolean timed;
    public final int timeLimit;
    public final int questionsPerAd;
    public final int hintBonus;
    public final int continueCost;
    public final int videoMinProgress;
    public final int timePenalty;

    public final boolean showTitle;

    public QuizInfo(QuizInfoBuilder b) {
        super(b);

        // The element count of this database drives both maxItems and recentEntries below.
        final ElementDatabase dataSet = ElementsRepository.getElementsData(b.databaseName);
        final List elements = dataSet.elements;

        this.dataSet = dataSet;

        timeLimit = b.timeLimit;
        timePenalty = 5000;

        // A zero or negative limit makes the quiz untimed, which selects the untimed variant in
        // the switch below.
        timed = (timeLimit > 0);

        questionType = b.questionType;

        // This is a copy because the switch below adds options to it, and the builder's own set
        // must stay as given.
        options = EnumSet.copyOf(b.options);

        randomOrder = b.randomOrder;

        // Both lists are snapshots, so changing the builder's lists afterwards does not reach this
        // object.
        this.firstList = Collections.unmodifiableList(new ArrayList<>(b.choices));
        this.secondList = Collections.unmodifiableList(new ArrayList<>(b.questions));

        final int maxItems = b.numItems;
        if (maxItems > 0) {
            this.maxItems = maxItems;
        } else if (maxItems == 0) {
            // With numItems 0 the whole database is used, except for question type 7, which takes
            // a quarter rounded up: 30 elements give (30 + 3) / 4 = 8.
            int items = elements.size();
            if (questionType == 7) { // MATCH
                items = (items + 3) / 4;
            }
            this.maxItems = items;
        } else {
            this.maxItems = -1;
        }

        final int maxLives = b.maxMistakes;
        // Out-of-range values are logged and replaced by 3, so 12 and -1 both become 3, while 0
        // and 10 are kept.
        if (maxLives < 0 || maxLives > 10) {
            Logger.warn("%s: bad max-lives: %d", modeName, maxLives);
            this.maxLives = 3;
        } else {
            this.maxLives = maxLives;
        }

        com.bumptech.glide.AppState.getConfig();

        // Each branch that does not throw must assign every final per-type field, as Java requires
        // before the constructor ends. The untimed variants of the hinted types also turn on
        // BONUS_HINTS_FOR_CORRECT_ANSWER.
        switch (QuestionKind.ordinal(questionType)) {
            case 1: {
                choicesPerQuestion = 4;
                options.add(QuizOption.SHOW_HINTS);
                if (timed) {
                    questionsPerAd = 0;
                    continueCost = 500;
                    videoMinProgress = 1;
                    // In this case alone, a timed quiz gets one more bonus hint than
                    // the builder asked for.
                    hintBonus = b.hintBonus + 1;
                } else {
                    options.add(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
                    questionsPerAd = 20;
                    continueCost = 300;
                    videoMinProgress = 1;
                    hintBonus = b.hintBonus;
                }

                break;
            }
            // This follows the same pattern as the first branch but uses six choices and gives no
            // extra hint to timed quizzes; when untimed, videoMinProgress is 0 here rather than 1.
            case 5: {
                choicesPerQuestion = 6;
                options.add(QuizOption.SHOW_HINTS);
                hintBonus = b.hintBonus;
                if (timed) {
                    questionsPerAd = 0;
                    continueCost = 500;
                    videoMinProgress = 1;
                } else {
                    options.add(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
                    questionsPerAd = 6;
                    continueCost = 300;
                    videoMinProgress = 0;
                }

                break;
            }
            case 6: {
                choicesPerQuestion = 4;
                options.add(QuizOption.SHOW_HINTS);
                hintBonus = b.hintBonus;
                if (timed) {
                    questionsPerAd = 0;
                    continueCost = 500;
                    videoMinProgress = 1;
                } else {
                    options.add(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
                    questionsPerAd = 6;
                    continueCost = 300;
                    videoMinProgress = 1;
                }

                break;
            }
            case 7: {
                choicesPerQuestion = 1;
                options.add(QuizOption.SHOW_HINTS);
                hintBonus = b.hintBonus;
                if (timed) {
                    questionsPerAd = 0;
                    continueCost = 500;
                    videoMinProgress = 1;
                } else {
                    options.add(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
                    questionsPerAd = 10;
                    continueCost = 300;
                    videoMinProgress = 1;
                }

                break;
            }
            // Unlike the other branches, this one adds no hint options.
            case 4: {
                choicesPerQuestion = 1;
                continueCost = 0;
                hintBonus = b.hintBonus;
                questionsPerAd = 20;
                videoMinProgress = -1;

                break;
            }
            // Two kinds share this branch, and only these two also enable SHOW_EXTRA_HINTS.
            case 2:
            case 3: {
                choicesPerQuestion = 1;
                options.add(QuizOption.SHOW_HINTS);
                options.add(QuizOption.SHOW_EXTRA_HINTS);
                hintBonus = b.hintBonus;
                continueCost = 0;
                questionsPerAd = 10;
                videoMinProgress = -1;

                break;
            }
            // The type name is built only for the exception message.
            default: {
                final String typeName;
                switch (questionType) {
                    case 1:
                        typeName = "INVALID";
                        break;
                    case 2:
                        typeName = "MULTIPLE_CHOICE";
                        break;
                    case 3:
                        typeName = "LETTER_EASY";
                        break;
                    case 4:
                        typeName = "LETTER_HARD";
                        break;
                    case 5:
                        typeName = "FLASHCARD";
                        break;
                    case 6:
                        typeName = "SEQUENTIAL_CHOICE";
                        break;
                    case 7:
                        typeName = "MATCH";
                        break;
                    case 8:
                        typeName = "COLORING";
                        break;
                    default:
                        throw null;
                }
                throw new IllegalArgumentException(
                        "QuizInfo(" + modeName + "): bad question type = " + typeName
                );
            }
        }
        this.showTitle = !options.contains(QuizOption.SHOW_TITLE);

        // Keeps recent entries plus one question's choices within the database. With 12 elements,
        // 4 choices and 10 recent entries, 14 > 12, so recentEntries becomes 12 - 4 = 8. With 3
        // elements and 4 choices the free count is -1 and construction fails.
        if (b.recentEntries + choicesPerQuestion > elements.size()) {
            Logger.warn("%s: too many recent data entries, database = %s", modeName, b.databaseName);
            final int freeEntries = elements.size() - choicesPerQuestion;
            if (freeEntries < 0) {
                throw new IllegalArgumentException("QuizInfo(" + modeName + "): database '" + b.databaseName + "' is too small");
            }
            this.recentEntries = freeEntries;
        } else {
            this.recentEntries = b.recentEntries;
        }

        // This only logs and keeps the value. With 20 elements, more than 10 recent entries
        // triggers the message, except for question type 6.
        if (this.recentEntries > elements.size() / 2 && questionType != 6) { // SEQUENTIAL_CHOICE
            Logger.info("%s: too many recent data entries for a good random ordering", modeName);
        }
    }
}
