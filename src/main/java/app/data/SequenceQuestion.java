/*
 * A question game that hands out database entries in the order of a stored sequence list. Each
 * draw advances sequenceIndex by one, and nextItem rebuilds the list when it is missing or used
 * up, with sequenceCounter counting the passes. save writes the counter, the highest entry id and
 * only the unused tail of the sequence. load reads these back, restarts the index at 0 and inserts
 * entries whose id is above the saved highest id. newQuestion draws one entry, or several when
 * maxItems is above 1, adding each to the inherited avoid set.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import elements.Answer;
import elements.ElementDatabase;
import enums.QuestionKind;

/**
 * SequenceQuestion: picks entries following a stored sequence of the database entries.
 * When the sequence runs out it is started again, in database order or shuffled,
 * depending on the sequence type.
 */
public final class SequenceQuestion extends QuestionGame {

    public final transient int sequenceType;
    public final int maxItems;

    public ArrayList sequence;
    public transient int sequenceIndex; // position of the next entry in sequence
    public int sequenceCounter; // how many times the sequence has been started, saved in the state

    public SequenceQuestion(QuizInfo i, int sequenceType, int maxItems) {
        super(i);
        this.sequenceType = sequenceType;
        this.sequenceCounter = 0;
        // Never more than the quiz's choicesPerQuestion: asking for 5 with 4 choices stores 4.
        this.maxItems = Math.min(maxItems, i.choicesPerQuestion);
    }

    @Override
    public final void load(JSONObject o) {
        super.load(o);

        // A missing or negative counter starts from 0.
        int seqCounter = o.optInt("seq-counter", 0);
        if (seqCounter < 0) {
            Logger.warn("Bad sequence counter: %d", seqCounter);
            seqCounter = 0;
        }

        sequenceCounter = seqCounter;
        sequenceIndex = 0;

        try {
            // On a parse failure the sequence becomes null, which makes the next nextItem call
            // rebuild it.
            sequence = dataSet().loadElements(o.optJSONArray("sequence"));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.warn("Bad sequence: %s", o.toString());
            sequence = null;
        }

        // This is the highest entry id at save time. With a saved max-id of 40 and entries 41 to
        // 43 now present, those three are inserted.
        final int lastItemInSequence = o.optInt("max-id", -1);

        // With no saved entries, the sequence is rebuilt on the next nextItem call instead of
        // being patched.
        if (sequence != null && sequence.size() >= 1) { // do not correct initial order if no sequence present
            final List<Answer> dataset = dataSet().elements;

            final List<Answer> added = new ArrayList<>();

            for (Answer e : dataset) {
                final int id = e.id;
                if (id > lastItemInSequence) {
                    added.add(e);
                }
            }

            if (!added.isEmpty()) {
                // in first cycle add items to the end
                // in later cycles add items to the beginning
                final ArrayList sequence = this.sequence;
                if (sequence == null) {
                    this.sequence = new ArrayList<>(added);
                } else if (sequenceCounter > 1) {
                    sequence.addAll(0, added);
                } else {
                    sequence.addAll(added);
                }
            }
        }
    }

    @Override
    public final void save(JSONObject o) throws JSONException {
        super.save(o);

        o.put("seq-counter", sequenceCounter);

        // Scans the whole database for its largest id; an empty database gives -1.
        int maxId = -1;
        final List<Answer> dataset = dataSet().elements;
        for (Answer e : dataset) {
            final int id = e.id;
            if (id > maxId) {
                maxId = id;
            }
        }
        o.put("max-id", maxId);

        final ArrayList sequence = this.sequence;
        if (sequence != null) {
            int sequenceIndex = this.sequenceIndex;
            final JSONArray array = new JSONArray();
            // Writes only from the current index to the end, using a local copy so the field is
            // unchanged. With 10 entries and index 4, six ids are saved, and the next load treats
            // the fifth entry as the first.
            for (int i = sequence.size(); sequenceIndex < i; ++sequenceIndex) {
                array.put(((Answer)sequence.get(sequenceIndex)).id);
            }
            o.put("sequence", array);
        }
    }

    @Override
    public final Question newQuestion() {
        // Drawing advances the sequence even when the entry is then dropped below.
        final Answer item = nextItem();
        // sequence type 1 = RANDOM_AFTER_FIRST_SEQUENCE
        if ((sequenceCounter > 1 && sequenceType == 1) || item == null) {
            return createQuestion(((QuizInfo) info).choicesPerQuestion, null, null);
        }

        final int maxItems = this.maxItems;
        // Gathers up to maxItems entries, marking each in the avoid set. If the sequence runs out
        // midway, nextItem starts the next pass, so one question can span two passes and raise
        // sequenceCounter.
        if (maxItems > 1) {
            final ArrayList<Answer> chosen = new ArrayList<Answer>();
            chosen.add(item);
            final AvoidSet avoid = this.avoid;
            avoid.add(item);
            avoid.update();
            for (int i = 1; i < maxItems; ++i) {
                final Answer val = nextItem();
                if (val == null) {
                    break;
                }
                chosen.add(val);
                avoid.add(val);
                avoid.update();
            }
            return createQuestion(((QuizInfo) info).choicesPerQuestion, null, chosen);
        }
        return createQuestion(((QuizInfo) info).choicesPerQuestion, item, null);
    }

    @Override
    public final void onReset() {
        // With the counter at 0 and no sequence, the next draw starts pass 1 from scratch.
        sequenceCounter = 0;
        sequence = null;
        sequenceIndex = 0;
    }

    public final Answer nextItem() {
        final ElementDatabase dataSet = dataSet();

        // The counter is raised before the switch, so the first pass sees 1 and later passes see 2
        // or more.
        if (sequence == null || sequence.isEmpty() || sequenceIndex >= sequence.size()) {
            ++sequenceCounter;
            sequenceIndex = 0;

            switch (QuestionKind.ordinal(sequenceType)) {
                // The first pass uses database order; later passes replay the current list from
                // its start and hold the counter at 2.
                case 0: {
                    if (sequenceCounter > 1) {
                        sequenceCounter = 2;
                    } else {
                        // This is a copy, so inserting entries in load leaves the database's own
                        // list untouched.
                        sequence = new ArrayList<>(dataSet.elements);
                    }
                    break;
                }
                case 1: {
                    if (sequenceCounter > 1) {
                        // Later passes are shuffled with the avoid set taken into account.
                        sequence = dataSet.shuffleAvoiding(avoid);
                    } else {
                        sequence = new ArrayList<>(dataSet.elements);
                    }
                    break;
                }
                case 2: {
                    // Every pass is shuffled.
                    sequence = dataSet.shuffleAvoiding(avoid);
                    break;
                }
                case 3: {
                    // Every pass uses database order.
                    sequence = new ArrayList<>(dataSet.elements);
                    break;
                }
                // Any other kind is logged and falls back to database order.
                default: {
                    final String typeName;
                    switch (sequenceType) {
                        case 1:
                            typeName = "RANDOM_AFTER_FIRST_SEQUENCE";
                            break;
                        case 2:
                            typeName = "RANDOM_ORDER_AFTER_FIRST_SEQUENCE";
                            break;
                        case 3:
                            typeName = "RANDOM_ORDER_INITIALLY";
                            break;
                        case 4:
                            typeName = "SAME_ORDER_ALWAYS";
                            break;
                        default:
                            throw null;
                    }
                    Logger.warn("Unknown m_seqType == %s", typeName);
                    sequence = new ArrayList<>(dataSet.elements);
                }
            }
        }

        final ArrayList sequence = this.sequence;
        if (sequence != null && !sequence.isEmpty() && sequenceIndex < sequence.size()) {
            // Returns the entry at the index and moves the index past it.
            return (Answer)sequence.get(sequenceIndex++);
        }
        // Reached only when the sequence is null or empty after the rebuild step.
        return null; // empty list
    }
}
