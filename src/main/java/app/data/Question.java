/*
 * Holds one quiz question: its candidate entries, the index of the selected one, and the fields
 * used for the prompt and the answer. toJson stores entries by key, and the JSON constructor
 * reloads them through the ElementDatabase. isValid checks a built or loaded question against the
 * current mode before it is used. Subclasses add their own JSON keys on top of this form.
 */
package app.data;

import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import elements.Answer;
import elements.ElementDatabase;
import enums.QuestionKind;

public class Question {
	/**
	 * Not saved; the game refills these flags from the mode's options after it creates or loads a
	 * question.
	 */
	public final transient EnumSet<QuizOption> flags = EnumSet.noneOf(QuizOption.class);

	public final int id;
	public final int type;
	public final ArrayList<Answer> entries;
	public final String answerField;
	public final String questionField;
	public int extraHints;
	public final int selectedIndex;
	public boolean answered;

	public Question(int id_, int type_, ArrayList<Answer> entries_, String answerField_, String questionField_, int selected) {
		id = id_;
		type = type_;
		// The list is copied, so later changes to the caller's list do not reach this question.
		entries = new ArrayList<>(entries_);
		answerField = answerField_;
		questionField = questionField_;
		selectedIndex = selected;
		answered = false;
		extraHints = 0;
	}

	public final Answer selectedEntry() {
		return (selectedIndex >= 0 && selectedIndex < entries.size())
			? entries.get(selectedIndex) : null;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public final Answer entryAt(int index) {
		return (index < entries.size() && index >= 0) ? entries.get(index) : null;
	}

	public JSONObject toJson(JSONObject obj) throws JSONException {
		obj.put("class", 0);
		obj.put("id", id);
		obj.put("answer-field", answerField);
		obj.put("question-field", questionField);
		obj.put("selected-index", selectedIndex);
		obj.put("type", QuestionKind.ordinalOf(type));
		final JSONArray ary = new JSONArray();
		for (Answer e: entries)
			ary.put(e.key);
		obj.put("entries", ary);
		obj.put("answered", answered);

		// extra-hints is written only when positive, and loading defaults it to 0.
		if (extraHints > 0) {
			obj.put("extra-hints", extraHints);
		}
		return obj;
	}

	/**
	 * Does this question match the settings of the given mode?
	 */
	public boolean isValid(QuizInfo mode) {
		int size = entries.size();
		// For example, with choicesPerQuestion 4 and hintBonus 2, a question with 4 entries,
		// selectedIndex 3 and extraHints 2 passes, while extraHints 3 fails.
		if (size != mode.choicesPerQuestion || selectedIndex < 0 || selectedIndex >= size || type != mode.questionType	|| !mode.firstList.contains(answerField) || !mode.secondList.contains(questionField)) {
			return false;
		}
		if (extraHints < 0 || extraHints > mode.hintBonus) {
			return false;
		}
		return true;
	}

	public Question(ElementDatabase dataSet, JSONObject obj) throws JSONException {
		id = obj.optInt("id", 0);
		answerField = obj.optString("answer-field", "");
		questionField = obj.optString("question-field", "");
		selectedIndex = obj.optInt("selected-index", -1);
		// Stored values 1 to 7 load as type codes 2 to 8, so a stored 3 becomes 4. A missing or
		// other value loads as 1.
		switch (obj.optInt("type", -1)) {
		case 1:  type = 2; break;
		case 2:  type = 3; break;
		case 3:  type = 4; break;
		case 4:  type = 5; break;
		case 5:  type = 6; break;
		case 6:  type = 7; break;
		case 7:  type = 8; break;
		default: type = 1; break;
		}
		entries = new ArrayList<>(dataSet.loadElements(obj.getJSONArray("entries")));
		answered = obj.optBoolean("answered", false);

		extraHints = obj.optInt("extra-hints", 0);
	}
}
