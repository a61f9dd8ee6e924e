/*
 * Declares seven plain quiz option constants, carrying no fields or methods.
 */
package app.data;

public enum QuizOption {
    SHOW_INFO,
    NO_QUESTION_ANIMATION,
    WIKI_LINKS,
    BONUS_HINTS_FOR_CORRECT_ANSWER,
    SHOW_HINTS,
    SHOW_EXTRA_HINTS,
    SHOW_TITLE
}
