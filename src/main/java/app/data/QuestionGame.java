/*
 * Runs a quiz mode as a sequence of questions. It builds each question from the mode's field lists
 * and the element database, tracks progress, best progress, lives and time, and saves or restores
 * all of this as JSON. advance counts the current question if it was answered, then asks the
 * subclass's newQuestion for the next one. createQuestion records the entries it uses in the avoid
 * set, and later questions skip entries while they remain there. load clamps restored numbers to
 * the mode's limits and drops saved questions that no longer fit the mode.
 */
package app.data;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import app.modes.Game;
import app.modes.ModeInfo;
import elements.Answer;
import elements.ElementDatabase;
import util.RandomUtil;
import enums.QuestionKind;

public abstract class QuestionGame extends Game {
	/** the current question. */
	public Question question;
	/**
	 * createQuestion moves the replaced question here, and load drops this question if it shares
	 * the current question's id.
	 */
	public Question prevQuestion;
	public int progress; // the number of question solved
	public int bestProgress;
	public int lives;
	public int time;
	public boolean resetOnStart;
	/**
	 * Not saved; load sets it to one above the highest restored question id, or to 0 if there is
	 * none.
	 */
	public transient int nextId;
	// recently used entries are avoided when picking entries for a new question
	public final AvoidSet avoid;

	public QuestionGame(QuizInfo mode) {
		super(mode);
		avoid = new AvoidSet(mode.recentEntries);
		// reset calls the overridable onReset here, before any subclass field initializers have
		// run.
		reset();
	}

	/**
	 * Returns "" instead of null for a null list, an empty list or a null element, so callers test
	 * for an empty string.
	 */
	public static String pickRandom(List<String> list) {
		String result = (list != null && list.size() != 0) ? list.get(RandomUtil.random.nextInt(list.size())) : null;
		return (result == null) ? "" : result;
	}

	@Override
	public final void restart() {
		// reset keeps bestProgress, while restart also clears it.
		reset();
		bestProgress = 0;
	}

	@Override
	public void load(JSONObject obj) {
		final ModeInfo mode = info;
		final String name = mode.modeName;
		resetOnStart = obj.optBoolean("reset-on-start", false);
		bestProgress = obj.optInt("best-progress", 0);
		progress = obj.optInt("progress", 0);
		lives = obj.optInt("lives", maxLives());
		time = obj.optInt("time", 0);
		AvoidSet avoidSet = avoid;
		// recent and recentArray are the same queue. The avoid set is emptied first, so a save
		// without avoid-set restores an empty set.
		final ArrayDeque<Answer> recent = avoidSet.queue;
		final ArrayDeque<Answer> recentArray = avoidSet.queue;
		recent.clear();
		final HashSet<Answer> recentSet = avoidSet.members;
		recentSet.clear();

		JSONArray ary = obj.optJSONArray("avoid-set");
		if (ary != null) {
			try {
				ElementDatabase dataSet = dataSet();
				recentArray.clear();
				recentSet.clear();

				ArrayList<Answer> list = dataSet.loadElements(ary);
				// With capacity 0 nothing is restored; otherwise the loaded entries are appended
				// in saved order before trim runs.
				if (avoidSet.capacity != 0) {
					recentArray.removeAll(list);
					recentSet.removeAll(list);
					recentArray.addAll(list);
					recentSet.addAll(list);
				}

				avoidSet.trim();
			} catch (JSONException exc) {
				// A bad entry list leaves the avoid set empty.
				exc.printStackTrace();
				recentArray.clear();
				recentSet.clear();
			}
		}
		question = parseQuestion(obj.optJSONObject("question"));
		prevQuestion = parseQuestion(obj.optJSONObject("prev-question"));
		nextId = 0;
		final Question question_ = question;
		if (question_ != null) {
			nextId = question_.id + 1;
		}
		final Question lastQuestion = prevQuestion;
		if (lastQuestion != null) {
			nextId = Math.max(nextId, lastQuestion.id + 1);
		}
		// Each restored question needs its own id; if the two share one, only the current question
		// is kept.
		if (question_ != null && lastQuestion != null) {
			if (question_.id == lastQuestion.id) {
				// both have the same id; drop the previous question
				prevQuestion = null;
			}
		}

		// Restored numbers are forced into range, and progress may not exceed bestProgress. For
		// example, progress 12 with best 10 becomes 10.
		lives = Math.max(0, Math.min(lives, maxLives()));
		if (bestProgress < 0) {
			bestProgress = 0;
		} else if (bestProgress > 9997997) {
			Logger.warn("'%s': The best progress is too large: best = %d", name, bestProgress);
			bestProgress = 9997997;
		}
		if (progress < 0) {
			progress = 0;
		}
		if (progress > bestProgress) {
			Logger.warn("'%s': Inconsistent progress: best = %d, progress = %d", name, bestProgress, progress);
			progress = bestProgress;
		}

		// Time over twice the mode's timeLimit is reset to 0.
		if (time > ((QuizInfo)mode).timeLimit * 2) {
			// For example, with timeLimit 60 a saved time of 121 is reset to 0, while 120 is kept.
			Logger.warn("Total time is too large: %d", time);
			time = 0;
		}
	}

	@Override
	public void save(JSONObject obj) throws JSONException {
		obj.put("reset-on-start", resetOnStart);
		obj.put("best-progress", bestProgress);
		obj.put("progress", progress);
		obj.put("lives", lives);
		// time is left out when it is 0, which matches the default that load uses.
		if (time > 0)
			obj.put("time", time);

		final AvoidSet avoidSet = avoid;
		// Keys are written from the head of the queue to its tail, the same order in which load
		// appends them.
		if (!avoidSet.queue.isEmpty()) try {
			Collection<Answer> recent = avoidSet.queue;
			JSONArray ary = new JSONArray();
			for (Answer elem: recent) {
				ary.put(elem.key);
			}
			obj.put("avoid-set", ary);
		} catch (JSONException exc) {
			exc.printStackTrace();
		}

		Question q;
		q = question;
		// A JSON failure for one question skips only that key, and the rest of the save still goes
		// ahead.
		if (q != null) try {
			obj.put("question", q.toJson(new JSONObject()));
		} catch (JSONException exc) {
			exc.printStackTrace();
		}
		q = prevQuestion;
		if (q != null) try {
			obj.put("prev-question", q.toJson(new JSONObject()));
		} catch (JSONException exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Scratch lists shared by every instance; each createQuestion call clears and refills them.
	 */
	public static final ArrayList<String> answerCandidates = new ArrayList<>();
	public static final ArrayList<String> questionCandidates = new ArrayList<>();
	/** returns null if failed */
	public final Question createQuestion(final int maxChoices, final Answer answer, ArrayList<Answer> extra) {
		if (maxChoices <= 0) {
			return null;
		}
		String answerField;
		String questionField;
		{
			QuizInfo mode = (QuizInfo)info;
			final List<String> answerCandidates = mode.secondList;
			final List<String> questionCandidates = mode.firstList;
			QuestionGame.answerCandidates.clear();
			QuestionGame.questionCandidates.clear();
			// Keep only the fields for which the answer has a value
			if (answer != null) {
				for (String locale: answerCandidates) {
					if (answer.resId(locale) != 0 || answer.lookup(locale) != null) {
						QuestionGame.answerCandidates.add(locale);
					}
				}
				for (String locale: questionCandidates) {
					if (answer.resId(locale) != 0 || answer.lookup(locale) != null) {
						QuestionGame.questionCandidates.add(locale);
					}
				}
			} else {
				QuestionGame.answerCandidates.addAll(answerCandidates);
				QuestionGame.questionCandidates.addAll(questionCandidates);
			}
			String[] ary;
			// The first field is drawn from the list that is not longer than the other, then
			// removed from the other list before the second draw. This makes the two fields differ
			// whenever the other list offers an alternative. An emptied list yields "" and
			// triggers the fallback below.
			if (QuestionGame.answerCandidates.size() >= QuestionGame.questionCandidates.size()) {
				String pickedAnswer = pickRandom(QuestionGame.questionCandidates);
				QuestionGame.answerCandidates.remove(pickedAnswer);
				ary = new String[] { pickRandom(QuestionGame.answerCandidates), pickedAnswer };
			} else {
				String pickedQuestion = pickRandom(QuestionGame.answerCandidates);
				QuestionGame.questionCandidates.remove(pickedQuestion);
				ary = new String[] { pickedQuestion, pickRandom(QuestionGame.questionCandidates) };
			}
			// ary[1] comes from a list built from firstList and ary[0] from one built from
			// secondList, which matches the lists isValid checks for answerField and
			// questionField.
			answerField = ary[1]; // may be ""
			questionField = ary[0]; // may be ""
			if (answerField.isEmpty()) {
				Logger.warn("cannot select answer field");
				if (mode.firstList.isEmpty()) {
					return null;
				}
				answerField = mode.firstList.get(0);
			}
			if (questionField.isEmpty()) {
				Logger.warn("cannot select question field");
				if (mode.secondList.isEmpty()) {
					return null;
				}
				questionField = mode.secondList.get(0);
			}
		}

		ArrayList<Answer> entries = new ArrayList<>();
		if (answer != null) {
			entries.add(answer);
		}

		if (extra != null) {
			entries.addAll(extra);
		}

		/* available entries */
		QuizInfo mode = (QuizInfo)info;
		ElementDatabase dataSet = dataSet();
		final Answer[] array = dataSet.elementArray;
		// Partly shuffles the database's elementArray in place and stops once maxChoices entries
		// are held; the array keeps its new order afterwards. An entry is skipped if it is in the
		// avoid set, or if containsEntryFor finds it among the chosen entries for either field.
		for (int i = array.length - 1; i >= 0 && entries.size() < maxChoices; --i) {
			int j = RandomUtil.between(0, i);
			Answer next = array[j];
			Answer current = array[i];
			array[j] = current;
			array[i] = next;
			final AvoidSet avoidSet = avoid;
			if (avoidSet.members.contains(next))
				continue;
			/* select the entry if it's different from others */
			if (ElementDatabase.containsEntryFor(next, entries, answerField))
				continue;
			if (ElementDatabase.containsEntryFor(next, entries, questionField))
				continue;
			entries.add(next);
		}

		// This fallback takes entries from the start of the array without those checks, so it can
		// repeat an entry already chosen.
		if (entries.size() < maxChoices) {
			Logger.warn("not enough data entries");
			for (int i = 0; i < array.length; ++i) {
				entries.add(array[i]);
				if (entries.size() >= maxChoices) {
					break;
				}
			}
		}

		// Too many entries also fail: an answer plus four extras with maxChoices 4 gives 5 entries
		// and returns null.
		if (entries.size() != maxChoices) {
			Logger.warn("Cannot select data entries for a new question");
			return null;
		}

		// The given answer sits at index 0, so swapping it to the random index makes it the
		// selected entry.
		int selectedIndex = RandomUtil.between(0, maxChoices - 1);
		if (answer != null && selectedIndex > 0) {
			Collections.swap(entries, 0, selectedIndex);
		}
		Question q;
		int questionId = nextId++;

		// The QuestionKind.ordinalOf value of the mode's type picks the class: 2 or 3 gives a
		// LetterQuestion, 5 or 6 an OrderQuestion, and anything else a plain Question.
		switch (QuestionKind.ordinalOf(typeCode())) {
		case 2: case 3:
			q = new LetterQuestion(questionId, typeCode(), entries, answerField, questionField, selectedIndex);
			break;
		case 5: case 6:
			q = new OrderQuestion(questionId, typeCode(), entries, answerField, questionField, selectedIndex);
			break;
		default:
			q = new Question(questionId, typeCode(), entries, answerField, questionField, selectedIndex);
		}

		// options
		q.extraHints = mode.hintBonus;
		EnumSet<QuizOption> options_ = EnumSet.copyOf(mode.options);
		q.flags.addAll(options_);
		// Only one earlier question is kept.
		prevQuestion = question;
		question = q;

		// Update set
		final AvoidSet avoidSet = avoid;
		final Set<Answer>  avoidSet2 = avoidSet.members;
		final ArrayDeque<Answer> avoidArray = avoidSet.queue;
		// Removing and then re-adding moves this question's entries to the tail of the queue
		// without holding any entry twice. With capacity 0 nothing is added.
		if (avoidSet.capacity != 0) {
			avoidArray.removeAll(entries);
			avoidSet2.removeAll(entries);
			avoidArray.addAll(entries);
			avoidSet2.addAll(entries);
		}
		avoidSet.trim();

		return q;
	}

	public abstract Question newQuestion();

	/**
	 * Hook for subclasses; it does nothing here.
	 */
	public void changeRating(final Question result, int ratingChange) {
	}

	public void onReset() {
	}

	public final void reset() {
		// onReset runs before the fields are cleared, so it still sees the old question and
		// progress.
		onReset();
		question = null;
		prevQuestion = null;
		progress = 0;
		lives = maxLives();
		time = 0;
		resetOnStart = false;
	}

	/**
	 * Whether the progress, counting an answered current question, has reached the mode's item count.
	 */
	public final boolean isComplete() {
		if (!hasItemLimit()) {
			return false;
		}
		int current = progress;
		Question q = question;
		if (q != null && q.answered) {
			current += 1;
		}
		// With maxItems 10, progress 9 and an answered current question, the count is 10 and the
		// mode is complete. A bestProgress of 10 also completes it on its own.
		int levelUp = Math.max(bestProgress, current);

		return levelUp >= ((QuizInfo)info).maxItems;
	}
	
	/**
	 * Returns whether the current mode has a limited number of items to complete.
	 */
	public final boolean hasItemLimit() {
		return ((QuizInfo)info).maxItems > 0;
	}

	public final Question currentQuestion() {
		// If there is no question yet, advance builds one without changing progress.
		return (question == null) ? advance() : question;
	}

	/**
	 * Whether the score goes on past maxItems (multiple choice, sequential, match), as the menu
	 * shows a best score for these kinds.
	 */
	public final boolean isEndless() {
		int kind = QuestionKind.ordinal(typeCode());
		return kind == 1 || kind == 5 || kind == 6;
	}

	public final ElementDatabase dataSet() {
		return ((QuizInfo)info).dataSet;
	}
	
	public final int maxLives() {
		return ((QuizInfo)info).maxLives;
	}

	public final int typeCode() {
		return ((QuizInfo)info).questionType;
	}

	public final boolean shouldReset() {
		// A timed mode always starts over, whatever resetOnStart says.
		return resetOnStart || isTimed();
	}

	public final boolean isTimed() {
		return ((QuizInfo)info).timed;
	}

	public final Question parseQuestion(JSONObject obj) {
		if (obj == null) {
			return null;
		}

		final ElementDatabase dataSet = dataSet();
		// A stored class of 0, 1 or 2 is shifted to 1, 2 or 3, and a missing or unknown value
		// becomes 0.
		int classCode = obj.optInt("class", -1);
		switch (classCode) {
		case 0:
			classCode = 1; // Question.class
			break;
		case 1:
			classCode = 2; // LetterQuestion.class
			break;
		case 2:
			classCode = 3; // OrderQuestion.class
			break;
		default:
			classCode = 0; // unknown
		}

		Question q;
		if (classCode == 0) {
			// not specified or unknown: derive the class from the type
			int type;
			// The stored type maps to a type code as in Question's loader. Its
			// QuestionKind.ordinalOf value then picks the class, and a value outside 1 to 6
			// returns null.
			switch (obj.optInt("type", 0)) {
			case 1:  type = 2; break;
			case 2:  type = 3; break;
			case 3:  type = 4; break;
			case 4:  type = 5; break;
			case 5:  type = 6; break;
			case 6:  type = 7; break;
			case 7:  type = 8; break;
			default: type = 1; break;
			}
			switch (QuestionKind.ordinalOf(type)) {
			case 1:
			case 4:
				classCode = 1; // Question
				break;
			case 2:
			case 3:
				classCode = 2; // LetterQuestion
				break;
			case 5:
			case 6:
				classCode = 3; // OrderQuestion
				break;
			default:
				return null;
			}
		}
		try {
			// The class code is passed through QuestionKind.ordinalOf; a result of 0, 1 or 2
			// builds a Question, LetterQuestion or OrderQuestion, and any other result leaves q
			// null.
			switch (QuestionKind.ordinalOf(classCode)) {
			case 0:
				q = new Question(dataSet, obj);
				break;
			case 1:
				q = new LetterQuestion(dataSet, obj);
				break;
			case 2:
				q = new OrderQuestion(dataSet, obj);
				break;
			default:
				q = null;
				break;
			}
		} catch (JSONException exc) {
			// A JSONException, such as one from a missing entries array, discards the question.
			exc.printStackTrace();
			Logger.warn("Bad saved question: %s", obj.toString());
			q = null;
		}
		if (q == null)
			return null;

		QuizInfo mode_ = (QuizInfo)info;

		// Flags are not saved, so they are refilled from the mode before the validity check.
		EnumSet<QuizOption> options_ = EnumSet.copyOf(mode_.options);
		q.flags.addAll(options_);
		// A question that no longer matches the mode, for instance after its choice count changed,
		// is dropped.
		if (!q.isValid(mode_)) {
			Logger.warn("Bad question: %s", obj.toString());
			return null;
		}
		return q;
	}

	/**
	 * Counts the current question as solved if it was answered, then creates and returns a new question.
	 */
	public final Question advance() {
		Question q = question;
		// Progress grows only when a current question exists and was answered, and bestProgress is
		// raised to match.
		if (q != null) {
			int solved_count = progress;
			if (q != null && q.answered) {
				solved_count += 1;
			}
			progress = solved_count;
			if (progress > bestProgress) {
				bestProgress = progress;
			}
		}
		return newQuestion();
	}
}
