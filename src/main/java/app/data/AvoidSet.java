package app.data;

import java.util.ArrayDeque;
import java.util.HashSet;

import elements.Answer;

/**
 * The entries used most recently, oldest first, kept to at most capacity entries; new questions
 * avoid them.
 */
public final class AvoidSet {
    public final int capacity;
    public final ArrayDeque<Answer> queue = new ArrayDeque<>();
    public final HashSet<Answer> members = new HashSet<>();

    public AvoidSet(int capacity) {
        this.capacity = capacity;
    }

    /** Moves the entry to the most recent end. */
    public void add(Answer entry) {
        // A zero capacity keeps nothing, so no entry is ever avoided.
        if (capacity != 0) {
            // Removing first moves a duplicate to the newest end instead of listing it twice.
            queue.remove(entry);
            members.remove(entry);
            queue.add(entry);
            members.add(entry);
        }
    }

    /**
     * add never trims, so the queue may exceed capacity until update or trim runs.
     */
    public void update() {
        trim();
    }

    /** Drops the oldest entries beyond the capacity. */
    public void trim() {
        while (queue.size() > capacity) {
            members.remove(queue.removeFirst());
        }
    }
}
