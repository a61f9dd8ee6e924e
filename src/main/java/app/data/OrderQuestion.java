/*
 * Asks about the entries one by one in a random order. order is a shuffled permutation of entry
 * indices, and position points at the entry now being asked, so getSelectedIndex follows this
 * sequence instead of the fixed selectedIndex. Both values are saved to JSON and checked by
 * isValid after loading.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import elements.Answer;
import elements.ElementDatabase;
import util.RandomUtil;

public final class OrderQuestion extends Question {
	public final int[] order;
	public int position; // index to the current item in 'order'

	public OrderQuestion(int id_, int type_, ArrayList<Answer> entries_, String answerField_, String questionField_, int selected) {
		super(id_, type_, entries_, answerField_, questionField_, selected);
		int size = entries_.size();
		order = new int[size];
		position = 0;

		for (int i = 0; i < size; ++i) {
			order[i] = i;
		}
		for (int i = size - 1; i >= 1; --i) {
			int j = RandomUtil.between(0, i);
			if (i != j) {
				int tmp = order[i];
				order[i] = order[j];
				order[j] = tmp;
			}
		}
	}

	@Override
	public final int getSelectedIndex() {
		// Once position is past the last slot, the sequence is finished and -1 is returned.
		if (position >= order.length)
			return -1;
		return order[position];
	}

	@Override
	public final JSONObject toJson(JSONObject obj) throws JSONException {
		super.toJson(obj);
		obj.put("class", 2);
		obj.put("seq:current", position);
		final JSONArray ary = new JSONArray();
		for (int i: order)
			ary.put(i);
		obj.put("seq:seq", ary);
		return obj;
	}

	@Override
	public final boolean isValid(QuizInfo mode) {
		int size = entries.size();
		// position may equal size, which marks a finished sequence. order must hold each index
		// from 0 to size-1, which at length size makes it a permutation.
		if (!super.isValid(mode) || position < 0 || position > size)
			return false;

		if (order == null || order.length != size)
			return false;
		found:
		for (int i = 0; i < size; ++i) {
			for (int j = 0; j < size; j++)
				if (order[j] == i) {
					continue found; // found
				}
			return false; // not found
		}
		return true;
	}

	public final boolean isUnused(int i) {
		// An index is unused if it is not among order[0..position-1]. Once the sequence has ended,
		// every index reports false.
		if (position >= order.length || i < 0 || i >= entries.size())
			return false;
		for (int index = 0; index < position; ++index) {
			if (order[index] == i)
				return false;
		}
		return true;
	}

	public OrderQuestion(ElementDatabase dataSet, JSONObject obj) throws JSONException {
		super(dataSet, obj);
		// A missing position loads as -1, which isValid rejects. A missing seq:seq array throws.
		position = obj.optInt("seq:current", -1);
		JSONArray ary = obj.getJSONArray("seq:seq");
		int size = ary.length();
		int[] shuffle = new int[size];
		for (int i = 0; i < size; ++i)
			shuffle[i] = ary.getInt(i);
		order = shuffle;
	}
}
