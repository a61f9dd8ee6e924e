/*
 * Turns the selected entry's answer text into a row of cells and keeps a pool of 14 letters for
 * filling the letter places. Only the pool is saved to JSON. fillLetters builds the unsaved cells
 * on first use. It then keeps the saved pool if that pool still covers every letter place;
 * otherwise it rebuilds the pool from getPlaceLetters plus random padding and shuffles it. A
 * question loaded from JSON has no cells, so getPlaceLetters returns an empty list until
 * fillLetters has run.
 */
package app.data;

import android.content.Context;
import android.util.Pair;

import com.dralerex.elements.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import elements.Answer;
import elements.ElementDatabase;
import util.RandomUtil;
import util.TextUtil;

public final class LetterQuestion extends Question {
	/**
	 * A separator token is shown as a fixed label rather than as a letter place, and a wordBreaks
	 * token is followed by an inserted BREAK cell.
	 */
	public final static HashSet<String> separators = new HashSet<>(Arrays.asList(" ", "|", "[", "]", "-", "—", ",", ".", "/", "'", "’", "\"", "(", ")", "・", "·", "、"));
	public final static HashSet<String> spaceOnly = new HashSet<>(Arrays.asList(" "));
	public final static HashSet<String> wordBreaks = new HashSet<>(Arrays.asList(" ", "-", "—", ",", "・", "·", "、"));
	/**
	 * This one limit sets both the number of letter places per question and the pool size: letters
	 * after the 14th place become labels, and a saved pool of any other size is discarded.
	 */
	private final static int MAX_LETTER_PLACES = 14;

	// this is a transient field to be reloaded from the original data
	public final transient ArrayList<Pair<CellType, String>> cells = new ArrayList<>(MAX_LETTER_PLACES * 2);

	// the shuffled letter pool offered for the letter places
	public final ArrayList<String> letters;

	public LetterQuestion(int id_, int type_, ArrayList<Answer> entries_, String answerField_, String questionField_, int selectedIndex) {
		super(id_, type_, entries_, answerField_, questionField_, selectedIndex);
		letters = new ArrayList<>(MAX_LETTER_PLACES);
	}

	@Override
	public final JSONObject toJson(JSONObject obj) throws JSONException {
		super.toJson(obj);
		obj.put("class", 1);
		final JSONArray ary = new JSONArray();
		for (String e: letters)
			ary.put(e);
		obj.put("letters:letters", ary);
		return obj;
	}

	public LetterQuestion(ElementDatabase dataSet, JSONObject obj) throws JSONException {
		super(dataSet, obj);
		JSONArray ary = obj.optJSONArray("letters:letters");
		if (ary == null) {
			letters = new ArrayList<>(MAX_LETTER_PLACES);
			return;
		}
		// field 'letters' has a strict rule: always exactly 14 entries or empty
		int size = ary.length();
		String[] strings = new String[size];
		for (int i = 0; i < size; ++i) {
			strings[i] = ary.getString(i);
		}
		// A pool of any other length, such as 13 entries, is left empty so that fillLetters
		// rebuilds it.
		if (size != MAX_LETTER_PLACES) {
			letters = new ArrayList<>(MAX_LETTER_PLACES);
			return;
		}
		letters = new ArrayList<>(Arrays.asList(strings));
	}

	/**
	 * Cells are built only while the list is empty, so later calls reuse them and only recheck the
	 * pool.
	 */
	public final void fillLetters(Context ctx) {
		if (cells.size() == 0) {
			String targ;
			Answer elem = selectedEntry();
			if (elem.kind(answerField) == 0) {
				targ = ctx.getString(elem.resId(answerField));
			} else {
				targ = elem.text(ctx, answerField).toString();
			}
			cells.clear();
			final String disp = targ;

			int depth = 0; // count nested "{...}"
			int letterCount = 0;
			for (String ch: TextUtil.tokenize(disp)) {
				if (ch == null || ch.isEmpty()) {
					continue;
				}
				// Braces are never shown; they only change depth, and text at odd depth becomes
				// labels. For "{ab}c", a and b are labels and c is the only letter place.
				if (ch.equals("{")) {
					++depth;
					continue;
				}
				if (ch.equals("}")) {
					--depth;
					continue;
				}
				// Only single-character tokens at depth 0 or 1 pass through TextUtil.normalize;
				// tokens at depth 2 or more keep their original form.
				if (depth < 2 && ch.length() <= 1) {
					ch = String.valueOf(TextUtil.normalize(ch.charAt(0)));
				}
				final boolean nested = (depth > 0 && (depth & 1) == 1);

				CellType type;
				if (ch.equals("\u00A0")) { // '&nbsp;'
					type = CellType.SPACE;
				} else if (spaceOnly.contains(ch)) {
					type = CellType.LABEL_OR_BREAK;
				} else if (nested || separators.contains(ch)) {
					type = CellType.LABEL;
				} else {
					type = CellType.LETTER_PLACE;
				}
				// Counting happens after classification, so the 15th and later letters of a long
				// answer stay visible as labels.
				if (type == CellType.LETTER_PLACE) {
					++letterCount;
					if (letterCount > MAX_LETTER_PLACES) {
						type = CellType.LABEL;
					}
				}
				cells.add(new Pair<>(type, ch));
				// A plain space is LABEL_OR_BREAK and gets no extra BREAK. Other word-break tokens
				// such as "-" get an empty BREAK cell after them, even inside braces.
				if (type != CellType.LABEL_OR_BREAK && wordBreaks.contains(ch)) {
					cells.add(new Pair<>(CellType.BREAK, ""));
				}
			}
		}

		// The pool is counted per letter, and one count is used up for each place letter. For
		// places A, A and a pool holding a single A, the second A fails and the pool is rebuilt.
		if (letters.size() == MAX_LETTER_PLACES) {
			// keep the saved letters if they cover every letter place
			HashMap<String, Integer> map = new HashMap<>();
			for (String ch: letters) {
				Integer cnt = map.get(ch);
				if (cnt == null) {
					cnt = Integer.valueOf(0);
				}
				map.put(ch, Integer.valueOf(cnt.intValue() + 1));
			}
			boolean passed = true;
			for (String ch: getPlaceLetters()) {
				Integer cnt = map.get(ch);
				if (cnt == null || cnt.intValue() <= 0) {
					passed = false;
					break;
				}
				map.put(ch, Integer.valueOf(cnt.intValue() - 1));
			}
			if (passed) {
				return;
			}
		}

		// Rebuild the letters from the letter places
		String seeds = ctx.getString(R.string.letters);
		// The new pool starts with the place letters, at most 14, and is padded with normalized
		// characters from R.string.letters until it holds 14.
		letters.clear();
		letters.addAll(getPlaceLetters());

		// Add additional random letters
		for (int rest = letters.size(); rest < MAX_LETTER_PLACES; ++rest) {
			letters.add(String.valueOf(TextUtil.normalize(seeds.charAt(RandomUtil.between(0, seeds.length() - 1)))));
		}
		// shuffle the letters
		for (int i = letters.size() - 1; i >= 1; --i) {
			// Each position i, from the last down to 1, is swapped with position j. set returns
			// the old value at j, which is then stored at i.
			int j = RandomUtil.between(0, i);
			if (i != j) {
				String tmp = letters.get(i);
				letters.set(i, letters.set(j, tmp));
			}
		}
	}

	/**
	 * Returns the letter-place strings in reading order. The list is empty before fillLetters has
	 * built cells.
	 */
	public final ArrayList<String> getPlaceLetters() {
		ArrayList<String> list = new ArrayList<>(MAX_LETTER_PLACES);
		for (Pair<CellType, String> p: cells) {
			if (p.first == CellType.LETTER_PLACE) {
				list.add(p.second);
			}
		}
		return list;
	}
}
