package app.data;

/**
 * The kinds of display cell that LetterQuestion.fillLetters builds from the answer text.
 */
public enum CellType {
	/** Data cell for a single letter to be filled in. */
	LETTER_PLACE,

	/** Data cell used for a string (non-editable cell) */
	LABEL,

	/** Break inserted after a word-breaking character. */
	BREAK,

	/** Cell for a plain space. */
	LABEL_OR_BREAK,

	/** Cell for a non-breaking space (u00A0). */
	SPACE,
}
