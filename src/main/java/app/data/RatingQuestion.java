/*
 * A question game that picks one entry per question by weighted chance, using ratings kept by
 * entry id. load restores the ratings from a "rating" JSON object and save writes them back.
 * newQuestion takes the entries in the inherited avoid queue out of the draw and weights the rest.
 * changeRating then nudges the first entry's rating, and onReset forgets all ratings.
 */
package app.data;

import android.util.SparseIntArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import elements.Answer;
import elements.ElementDatabase;
import json.JsonUtils;
import util.RandomUtil;

/**
 * Rating question:
 *   - every entry has a stored rating (10 by default, kept within 0..20)
 *   - an entry is picked at random, weighted by its rating (higher = more likely to get picked, 0 counts as 1)
 *   - the rating of the primary entry is then changed by the given amount
 */
public final class RatingQuestion extends QuestionGame {

    /**
     * Maps entry id to rating; an id missing here counts as 10.
     */
    public final SparseIntArray ratings;

    public RatingQuestion(QuizInfo i) {
        super(i);
        ratings = new SparseIntArray(i.dataSet.elements.size());
    }

    @Override
    public final void load(JSONObject o) {
        super.load(o);

        final JSONObject jRatings = o.optJSONObject("rating");

        final SparseIntArray ratings = this.ratings;
        // Cleared before reading, so a state without ratings also drops those from an earlier
        // load.
        ratings.clear();
        if (jRatings != null) {
            try {
                final JSONArray keys = jRatings.getJSONArray("keys");
                final JSONArray vals = jRatings.getJSONArray("vals");
                ratings.clear();
                // Walks only the length of the shorter array, so unmatched keys or values are
                // ignored: 5 keys and 3 vals load 3 pairs.
                for (int i = Math.min(keys.length(), vals.length())-1; i >= 0; --i) {
                    int val = vals.getInt(i);
                    if (val < 0) {
                        val = 0;
                    } else if (val > 20) {
                        val = 20;
                    }
                    ratings.put(keys.getInt(i), val);
                }
            } catch (JSONException e) {
                Logger.warn(e.toString());
            }
        }

    }

    @Override
    public final void save(JSONObject o) throws JSONException {
        super.save(o);
        o.put("rating", JsonUtils.toJson(ratings));
    }

    @Override
    public final Question newQuestion() {
        final ElementDatabase database = dataSet();
        final Answer[] entries = database.elementArray;

        // move recently used entries to the front, they are skipped below
        int offset = 0;
        // Swaps each avoided entry to the front. With entries [A, B, C, D] and avoid queue [C, A],
        // C moves to 0 giving [C, B, A, D], then A moves to 1 giving [C, A, B, D]; offset 2 leaves
        // B and D to draw. An entry not found, or one already moved, is skipped.
        for (Answer e : avoid.queue) {
            int index = -1;
            for (int i = 0; i < entries.length; ++i) {
                if (entries[i] == e) {
                    index = i;
                    break;
                }
            }
            if (index >= offset) {
                final Answer tmp = entries[index];
                entries[index] = entries[offset];
                entries[offset] = tmp;
                ++offset;
            }
        }

        // Unrated entries weigh 10 and a rating of 0 weighs 1, so each remaining entry adds at
        // least 1, and total is 0 only when no entry is left after offset.
        int total = 0;
        {
            final SparseIntArray ratings = this.ratings;
            for (int i = offset; i < entries.length; ++i) {
                final int id = entries[i].id;
                int weight = ratings.get(id, 10);
                if (weight <= 0) weight = 1;
                total += weight;
            }
        }

        Answer selected;
        if (total > 0) {
            int r = RandomUtil.nextInt(0, total -1);
            int rememberedWeight = 0;
            int i = offset;
            // Picks the first entry whose running weight exceeds r: with B = 10 and D = 5, r = 12
            // passes B at 10 and stops at D at 15.
            for (;;) {
                if (i >= entries.length) {
                    Logger.warn("should never happen");
                    selected = null;
                    break;
                }
                selected = entries[i];
                int weight = ratings.get(selected.id, 10);
                if (weight <= 0) weight = 1;
                rememberedWeight += weight;
                if (r < rememberedWeight) break;
                ++i;
            }
        } else {
            Logger.warn("not enough data entries: total <= 0");
            // When every entry is avoided, the entry at index 0, itself an avoided one, is used.
            selected = entries[0];
        }

        if (selected != null) {
            return createQuestion(1, selected, null);
        }

        Logger.warn("null result");
        return null;
    }

    @Override
    public final void changeRating(Question question, int ratingChange) {
        // Nothing is stored for a zero change or a question with no entries.
        if (ratingChange == 0 || question.entries.size() == 0) return;

        final Answer primary = question.entryAt(0);
        final int id = primary != null ? primary.id : -1;
        if (id >= 0) {
            final SparseIntArray ratings = this.ratings;
            // A rating of 18 with +5 gives 23, which is kept at 20; an unrated entry with -3
            // starts from 10 and becomes 7.
            ratings.put(id, Math.min(Math.max(ratings.get(id, 10) + ratingChange, 0), 20));
        }
    }

    @Override
    public final void onReset() {
        // Every entry falls back to the default weight of 10.
        if (ratings != null) ratings.clear();
    }
}
