/*
 * Holds a fixed set of Answer entries for the chemical elements and offers lookups and random
 * orderings over them. The constructor stores the same entries three ways: as a read-only list, as
 * an array copy, and as an id index, which must be built before any lookup. findById reads that
 * index, and loadElements turns a JSON array of ids into entries by calling findById for each id.
 * shuffleAvoiding permutes a copy of the list so that a number of leading slots, given by the
 * options' queue size, avoid members of the options' avoid set. containsEntryFor checks a list for
 * an entry that matches another entry's value or count under a key.
 */
package elements;

import android.util.SparseArray;

import com.dralerex.elements.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import logging.Logger;
import app.data.AvoidSet;
import util.RandomUtil;

/**
 * Wraps one set of entries behind three views that the constructor fills together, so the list,
 * the array and the id index always hold the same entries in the same order.
 */
public final class ElementDatabase {
    
    /**
     * Entries in constructor argument order, wrapped as unmodifiable, so callers that need to
     * reorder must copy it first, as shuffleAvoiding does.
     */
    public final List<Answer> elements;
    
    /**
     * A separate array copy of the constructor's entries, in the same order as elements.
     */
    public final Answer[] elementArray;
    /**
     * Maps each non-negative, unique id to its entry; built by loadQuizIndex and read only through
     * findById.
     */
    public final SparseArray<Answer> elementsById;
    
    /**
     * Returns a copy of {@link #elements} in random order. The first entries,
     * as many as the given options have chosen ones, are taken from outside
     * the options' avoid set; entries of that set are moved to the end until
     * then.
     * 
     * @param opts the options with the chosen entries and the avoid set
     * @return list of elements in a random order
     */
    public final ArrayList<Answer> shuffleAvoiding(AvoidSet opts) {
        // The copy is needed because elements is unmodifiable and the swaps below would fail on
        // it.
        ArrayList<Answer> shuffled = new ArrayList<>(elements);
        
        // N counts the leading slots still to be filled with entries outside the avoid set; with
        // an empty queue N starts at 0, the avoid set is never checked, and the loop is a plain
        // shuffle.
        int N = opts.queue.size();
        // lastMove is the inclusive end of the pool still drawn from; while N is positive, the
        // slots after it hold avoided entries parked there.
        int lastMove = shuffled.size()-1;
        
        int i = 0;
        // Positions below i are final, i..lastMove is the pool, and the loop stops once the pool
        // is empty. Example with A B C D E, avoid set {B} and queue size 2: drawing B swaps it to
        // slot 4 (A E C D B, lastMove 3); drawing C moves it to slot 0 (C E A D B, N 1); drawing E
        // at slot 1 keeps it there (N 0), lastMove goes back to 4, and B rejoins the pool for
        // slots 2 to 4.
        while (i <= lastMove) {
            // The draw is limited to the pool, so placed entries and parked avoided entries are
            // not picked again until lastMove is reset.
            int random = RandomUtil.randomBetween(i,lastMove);
            Answer d = shuffled.get(random);
            // Once N reaches 0 the short-circuit skips the set lookup, so avoided entries are
            // placed like any other from then on.
            if (N > 0 && opts.members.contains(d)) {
                // Parking: the avoided entry goes to the end of the pool, and shrinking lastMove
                // takes it out of the draw.
                if (random != lastMove)
                    Collections.swap(shuffled, random, lastMove);
                lastMove--;
            } else {
                // Placing: the drawn entry takes slot i, and the entry that was at i moves back
                // into the pool at the drawn position.
                if (random != i)
                    Collections.swap(shuffled, random, i);
                ++i;
                // Only placements made while N is positive count towards the leading slots that
                // must avoid the set.
                if (N > 0) {
                    if (--N == 0) {
                        // Enough entries are placed: the avoided ones moved
                        // to the end are shuffled in again.
                        lastMove = shuffled.size()-1;
                    }
                }
            }
        }
        
        // N is still positive only if the pool ran out first, that is, there were fewer entries
        // outside the avoid set than the queue size. The result is still a full permutation, but
        // its tail holds the parked entries, with the first one parked in the last slot.
        if (N > 0) 
            Logger.warn("too many items in the avoidSet");
        
        // Only swaps were applied, so the result holds every entry of elements exactly once.
        return shuffled;
    }
    
    /**
     * Returns true if some entry of shuffled has the same value (or count) as de under key, and
     * also when de has nothing to compare under that key. Returns false for a null or empty key,
     * or when de has a value and no entry matches, which includes an empty list.
     */
    public static boolean containsEntryFor(Answer de, ArrayList<Answer> shuffled,
            String key) {
        // Checked first, so with such a key neither de nor the list is examined.
        if (key == null || key.isEmpty())
            return false;
        
        // A rank of 5 or more compares objects with equals; a lower rank compares the int counts
        // instead.
        if (de.rank(key) >= 5) {
            Object f = de.valueFor(key);
            // A null value skips the search and falls through to the final true.
            if (f != null) {
                for (Answer elementDatum : shuffled) {
                    // Calling equals on de's non-null value means list entries whose value is null
                    // simply do not match.
                    if (f.equals(elementDatum.valueFor(key)))
                        return true;
                }
                // Reached only when de had a value and no entry in the list matched.
                return false;
            }
        } else {
            // count
            int c = de.countFor(key);
            // A count of 0 is treated as having no value, so for such an entry the method returns
            // true whatever the list holds.
            if (c != 0) {
                for (Answer elementDatum : shuffled) {
                    if (c == elementDatum.countFor(key))
                        return true;
                }
                return false;
            }
        }
        // no value to compare with
        return true;
    }
    
    /**
     * Returns a list of elements from the main QuizDatabase whose ids appear 
     * in the given array. Prints a message for any unknown ids.
     * 
     * @param ids quiz entry ids
     * @return entries corresponding to ids
     */
    public final ArrayList<Answer> loadElements(JSONArray ids) throws JSONException {
        // Result keeps the order of ids and keeps repeats: [1, 999, 1] yields the entry with id 1
        // twice, plus one warning for 999.
        ArrayList<Answer> arr;
        // A missing array gives an empty list rather than an exception.
        if (ids == null) {
            arr = new ArrayList<>();
        } else {
            // The capacity is only a hint; the list ends shorter by one for each id that is
            // skipped.
            arr = new ArrayList<>(ids.length());
            for (int i = 0; i < ids.length(); ++i) {
                // getInt throws JSONException for a value that is not a number, which ends the
                // method with no list returned.
                int v = ids.getInt(i);
                Answer e = findById(v);
                // findById returns null both for ids absent from the index and for negative ids; a
                // negative id therefore logs two warnings, one there and one here.
                if (e == null) {
                    Logger.warn("undefined data entry with id = %d", v);
                } else {
                    arr.add(e);
                }
            }
        }
        
        return arr;
    }
    
    /**
     * Loads a sparse array of quiz entries, based on an array, mapping the ids 
     * to the given entries.
     * 
     * @param entries the entries being mapped by id
     * @return id mapping as a sparse array
     */
    private SparseArray<Answer> loadQuizIndex(Answer... entries) {
        // Sized to the entry count, since every entry adds exactly one key or the method throws.
        SparseArray<Answer> idx = new SparseArray<>(entries.length);
        for (Answer e : entries) {
            int v = e.id;
            // Id 0 is accepted; any negative id aborts the build, and with it the constructor.
            if (v < 0) {
                throw new IllegalArgumentException("QuizDatabase(): entry without a valid id: " + e);
            } else {
                // Checked before put because put would overwrite an existing mapping without
                // notice; the second entry that uses a repeated id is the one named in the
                // message.
                Answer dup = idx.get(v);
                if (dup != null) {
                    throw new IllegalArgumentException("QuizDatabase(): non-unique ids: " + e);
                }
            }
            // Each put follows both checks, so the index ends up with exactly one key per entry.
            idx.put(v, e);
        }
        return idx;
    }
    
    /**
     * Lookup against elementsById; it returns null for an id that is not present, and no warning
     * is logged in that case.
     */
    public final Answer findById(int id) {
        // Negative ids are rejected here with a warning, because loadQuizIndex never stores them
        // and the lookup could only miss.
        if (id < 0) {
            Logger.warn("negative argument");
            return null;
        }
        
        // SparseArray returns null for a key that has no mapping.
        return elementsById.get(id);
    }
    
    /**
     * Every other method relies on all three fields, so the constructor fills them and either
     * finishes or throws.
     */
    public ElementDatabase(Answer... data) {
        // Arrays.asList is backed by the data array, and the unmodifiable wrapper blocks writes
        // through this list.
        elements = Collections.unmodifiableList(Arrays.asList(data));
        // The clone is a separate array, so this field keeps the entries in their original order
        // even if data is changed later.
        elementArray = data.clone();
        // Built last; a negative or repeated id throws IllegalArgumentException here, so no
        // database is created with a broken index.
        elementsById = loadQuizIndex(data);
    }
    
    /**
     * Supplies 118 entries whose first argument runs from 1 to 118 in order, and this order is
     * also the starting order of elements and elementArray. An added entry needs an id that is not
     * already used, or construction throws in loadQuizIndex.
     */
    public ElementDatabase() {
        // All entries go to the varargs constructor as one array, so the list, array and index are
        // all built from the same literal order.
        this(
            // Period 1
            new Answer( 1,  1, "H",  R.string.Hydrogen,      1, 1,  "s", 1.008, R.string.text_ref_1s__1_, 0),
            new Answer( 2,  2, "He", R.string.Helium,       18, 1,  "s", 4.0026, R.string.text_ref_1s__2_, 1),
            
            // Period 2
            new Answer( 3,  3, "Li", R.string.Lithium,       1, 2,  "s", 6.94, R.string.text_ref__He__2s__1_, 2),
            new Answer( 4,  4, "Be", R.string.Beryllium,     2, 2,  "s", 9.0122, R.string.text_ref__He__2s__2_, 3),
            new Answer( 5,  5, "B",  R.string.Boron,        13, 2,  "p", 10.81, R.string.text_ref__He__2s__2__2p__1_, 4),
            new Answer( 6,  6, "C",  R.string.Carbon,       14, 2,  "p", 12.011, R.string.text_ref__He__2s__2__2p__2_, 0),
            new Answer( 7,  7, "N",  R.string.Nitrogen,     15, 2,  "p", 14.007, R.string.text_ref__He__2s__2__2p__3_, 0),
            new Answer( 8,  8, "O",  R.string.Oxygen,       16, 2,  "p", 15.999, R.string.text_ref__He__2s__2__2p__4_, 0),
            new Answer( 9,  9, "F",  R.string.Fluorine,     17, 2,  "p", 18.998, R.string.text_ref__He__2s__2__2p__5_, 5),
            new Answer(10, 10, "Ne", R.string.Neon,         18, 2,  "p", 20.180, R.string.text_ref__He__2s__2__2p__6_, 1),
            
            // Period 3
            new Answer(11, 11, "Na", R.string.Sodium,        1, 3,  "s", 22.990, R.string.text_ref__Ne__3s__1_, 2),
            new Answer(12, 12, "Mg", R.string.Magnesium,     2, 3,  "s", 24.305, R.string.text_ref__Ne__3s__2_, 3),
            new Answer(13, 13, "Al", R.string.Aluminium,    13, 3,  "p", 26.982, R.string.text_ref__Ne__3s__2__3p__1_, 6),
            new Answer(14, 14, "Si", R.string.Silicon,      14, 3,  "p", 28.085, R.string.text_ref__Ne__3s__2__3p__2_, 4),
            new Answer(15, 15, "P",  R.string.Phosphorus,   15, 3,  "p", 30.974, R.string.text_ref__Ne__3s__2__3p__3_, 0),
            new Answer(16, 16, "S",  R.string.Sulfur,       16, 3,  "p", 32.060, R.string.text_ref__Ne__3s__2__3p__4_, 0),
            new Answer(17, 17, "Cl", R.string.Chlorine,     17, 3,  "p", 35.450, R.string.text_ref__Ne__3s__2__3p__5_, 5),
            new Answer(18, 18, "Ar", R.string.Argon,        18, 3,  "p", 39.950, R.string.text_ref__Ne__3s__2__3p__6_, 1),
            
            // Period 4
            new Answer(19, 19, "K",  R.string.Potassium,     1, 4,  "s", 39.098, R.string.text_ref__Ar__4s__1_, 2),
            new Answer(20, 20, "Ca", R.string.Calcium,       2, 4,  "s", 40.078, R.string.text_ref__Ar__4s__2_, 3),
            new Answer(21, 21, "Sc", R.string.Scandium,      3, 4,  "d", 44.956, R.string.text_ref__Ar__3d__1__4s__2_, 7),
            new Answer(22, 22, "Ti", R.string.Titanium,      4, 4,  "d", 47.867, R.string.text_ref__Ar__3d__2__4s__2_, 7),
            new Answer(23, 23, "V",  R.string.Vanadium,      5, 4,  "d", 50.942, R.string.text_ref__Ar__3d__3__4s__2_, 7),
            new Answer(24, 24, "Cr", R.string.Chromium,      6, 4,  "d", 51.996, R.string.text_ref__Ar__3d__5__4s__1_, 7),
            new Answer(25, 25, "Mn", R.string.Manganese,     7, 4,  "d", 54.938, R.string.text_ref__Ar__3d__5__4s__2_, 7),
            new Answer(26, 26, "Fe", R.string.Iron,          8, 4,  "d", 55.845, R.string.text_ref__Ar__3d__6__4s__2_, 7),
            new Answer(27, 27, "Co", R.string.Cobalt,        9, 4,  "d", 58.933, R.string.text_ref__Ar__3d__7__4s__2_, 7),
            new Answer(28, 28, "Ni", R.string.Nickel,       10, 4,  "d", 58.693, R.string.text_ref__Ar__3d__8__4s__2_, 7),
            new Answer(29, 29, "Cu", R.string.Copper,       11, 4,  "d", 63.546, R.string.text_ref__Ar__3d__10__4s__1_, 7),
            new Answer(30, 30, "Zn", R.string.Zinc,         12, 4,  "d", 65.38,  R.string.text_ref__Ar__3d__10__4s__2_, 7),
            new Answer(31, 31, "Ga", R.string.Gallium,      13, 4,  "p", 69.723, R.string.text_ref__Ar__3d__10__4s__2__4p__1_, 6),
            new Answer(32, 32, "Ge", R.string.Germanium,    14, 4,  "p", 72.630, R.string.text_ref__Ar__3d__10__4s__2__4p__2_, 4),
            new Answer(33, 33, "As", R.string.Arsenic,      15, 4,  "p", 74.922, R.string.text_ref__Ar__3d__10__4s__2__4p__3_, 4),
            new Answer(34, 34, "Se", R.string.Selenium,     16, 4,  "p", 78.971, R.string.text_ref__Ar__3d__10__4s__2__4p__4_, 0),
            new Answer(35, 35, "Br", R.string.Bromine,      17, 4,  "p", 79.904, R.string.text_ref__Ar__3d__10__4s__2__4p__5_, 5),
            new Answer(36, 36, "Kr", R.string.Krypton,      18, 4,  "p", 83.798, R.string.text_ref__Ar__3d__10__4s__2__4p__6_, 1),
            
            // Period 5
            new Answer(37, 37, "Rb", R.string.Rubidium,      1, 5,  "s", 85.468, R.string.text_ref__Kr__5s__1_, 2),
            new Answer(38, 38, "Sr", R.string.Strontium,     2, 5,  "s", 87.620, R.string.text_ref__Kr__5s__2_, 3),
            new Answer(39, 39, "Y",  R.string.Yttrium,       3, 5,  "d", 88.906, R.string.text_ref__Kr__4d__1__5s__2_, 7),
            new Answer(40, 40, "Zr", R.string.Zirconium,     4, 5,  "d", 91.224, R.string.text_ref__Kr__4d__2__5s__2_, 7),
            new Answer(41, 41, "Nb", R.string.Niobium,       5, 5,  "d", 92.906, R.string.text_ref__Kr__4d__4__5s__1_, 7),
            new Answer(42, 42, "Mo", R.string.Molybdenum,    6, 5,  "d", 95.950, R.string.text_ref__Kr__4d__5__5s__1_, 7),
            new Answer(43, 43, "Tc", R.string.Technetium,    7, 5,  "d", 97.000, R.string.text_ref__Kr__4d__5__5s__2_, 7),
            new Answer(44, 44, "Ru", R.string.Ruthenium,     8, 5,  "d", 101.07, R.string.text_ref__Kr__4d__7__5s__1_, 7),
            new Answer(45, 45, "Rh", R.string.Rhodium,       9, 5,  "d", 102.91, R.string.text_ref__Kr__4d__8__5s__1_, 7),
            new Answer(46, 46, "Pd", R.string.Palladium,    10, 5,  "d", 106.42, R.string.text_ref__Kr__4d__10_, 7),
            new Answer(47, 47, "Ag", R.string.Silver,       11, 5,  "d", 107.87, R.string.text_ref__Kr__4d__10__5s__1_, 7),
            new Answer(48, 48, "Cd", R.string.Cadmium,      12, 5,  "d", 112.41, R.string.text_ref__Kr__4d__10__5s__2_, 7),
            new Answer(49, 49, "In", R.string.Indium,       13, 5,  "p", 114.82, R.string.text_ref__Kr__4d__10__5s__2__5p__1_, 6),
            new Answer(50, 50, "Sn", R.string.Tin,          14, 5,  "p", 118.71, R.string.text_ref__Kr__4d__10__5s__2__5p__2_, 6),
            new Answer(51, 51, "Sb", R.string.Antimony,     15, 5,  "p", 121.76, R.string.text_ref__Kr__4d__10__5s__2__5p__3_, 4),
            new Answer(52, 52, "Te", R.string.Tellurium,    16, 5,  "p", 127.60, R.string.text_ref__Kr__4d__10__5s__2__5p__4_, 4),
            new Answer(53, 53, "I",  R.string.Iodine,       17, 5,  "p", 126.90, R.string.text_ref__Kr__4d__10__5s__2__5p__5_, 5),
            new Answer(54, 54, "Xe", R.string.Xenon,        18, 5,  "p", 131.29, R.string.text_ref__Kr__4d__10__5s__2__5p__6_, 1),
            
            // Period 6
            new Answer(55, 55, "Cs", R.string.Caesium,       1, 6,  "s", 132.91, R.string.text_ref__Xe__6s__1_, 2),
            new Answer(56, 56, "Ba", R.string.Barium,        2, 6,  "s", 137.33, R.string.text_ref__Xe__6s__2_, 3),
            new Answer(57, 57, "La", R.string.Lanthanum,     3, 6,  "f", 138.91, R.string.text_ref__Xe__5d__1__6s__2_, 8),
            new Answer(58, 58, "Ce", R.string.Cerium,        3, 6,  "f", 140.12, R.string.text_ref__Xe__4f__1__5d__1__6s__2_, 8),
            new Answer(59, 59, "Pr", R.string.Praseodymium,  3, 6,  "f", 140.91, R.string.text_ref__Xe__4f__3__6s__2_, 8),
            new Answer(60, 60, "Nd", R.string.Neodymium,     3, 6,  "f", 144.24, R.string.text_ref__Xe__4f__4__6s__2_, 8),
            new Answer(61, 61, "Pm", R.string.Promethium,    3, 6,  "f", 145.00, R.string.text_ref__Xe__4f__5__6s__2_, 8),
            new Answer(62, 62, "Sm", R.string.Samarium,      3, 6,  "f", 150.36, R.string.text_ref__Xe__4f__6__6s__2_, 8),
            new Answer(63, 63, "Eu", R.string.Europium,      3, 6,  "f", 151.96, R.string.text_ref__Xe__4f__7__6s__2_, 8),
            new Answer(64, 64, "Gd", R.string.Gadolinium,    3, 6,  "f", 157.25, R.string.text_ref__Xe__4f__7__5d__1__6s__2_, 8),
            new Answer(65, 65, "Tb", R.string.Terbium,       3, 6,  "f", 158.93, R.string.text_ref__Xe__4f__9__6s__2_, 8),
            new Answer(66, 66, "Dy", R.string.Dysprosium,    3, 6,  "f", 162.50, R.string.text_ref__Xe__4f__10__6s__2_, 8),
            new Answer(67, 67, "Ho", R.string.Holmium,       3, 6,  "f", 164.93, R.string.text_ref__Xe__4f__11__6s__2_, 8),
            new Answer(68, 68, "Er", R.string.Erbium,        3, 6,  "f", 167.26, R.string.text_ref__Xe__4f__12__6s__2_, 8),
            new Answer(69, 69, "Tm", R.string.Thulium,       3, 6,  "f", 168.93, R.string.text_ref__Xe__4f__13__6s__2_, 8),
            new Answer(70, 70, "Yb", R.string.Ytterbium,     3, 6,  "f", 173.05, R.string.text_ref__Xe__4f__14__6s__2_, 8),
            new Answer(71, 71, "Lu", R.string.Lutetium,      3, 6,  "d", 174.97, R.string.text_ref__Xe__4f__14__5d__1__6s__2_, 8),
            new Answer(72, 72, "Hf", R.string.Hafnium,       4, 6,  "d", 178.49, R.string.text_ref__Xe__4f__14__5d__2__6s__2_, 7),
            new Answer(73, 73, "Ta", R.string.Tantalum,      5, 6,  "d", 180.95, R.string.text_ref__Xe__4f__14__5d__3__6s__2_, 7),
            new Answer(74, 74, "W",  R.string.Tungsten,      6, 6,  "d", 183.84, R.string.text_ref__Xe__4f__14__5d__4__6s__2_, 7),
            new Answer(75, 75, "Re", R.string.Rhenium,       7, 6,  "d", 186.21, R.string.text_ref__Xe__4f__14__5d__5__6s__2_, 7),
            new Answer(76, 76, "Os", R.string.Osmium,        8, 6,  "d", 190.23, R.string.text_ref__Xe__4f__14__5d__6__6s__2_, 7),
            new Answer(77, 77, "Ir", R.string.Iridium,       9, 6,  "d", 192.22, R.string.text_ref__Xe__4f__14__5d__7__6s__2_, 7),
            new Answer(78, 78, "Pt", R.string.Platinum,     10, 6,  "d", 195.08, R.string.text_ref__Xe__4f__14__5d__9__6s__1_, 7),
            new Answer(79, 79, "Au", R.string.Gold,         11, 6,  "d", 196.97, R.string.text_ref__Xe__4f__14__5d__10__6s__1_, 7),
            new Answer(80, 80, "Hg", R.string.Mercury,      12, 6,  "d", 200.59, R.string.text_ref__Xe__4f__14__5d__10__6s__2_, 7),
            new Answer(81, 81, "Tl", R.string.Thallium,     13, 6,  "p", 204.38, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__1_, 6),
            new Answer(82, 82, "Pb", R.string.Lead,         14, 6,  "p", 207.20, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__2_, 6),
            new Answer(83, 83, "Bi", R.string.Bismuth,      15, 6,  "p", 208.98, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__3_, 6),
            new Answer(84, 84, "Po", R.string.Polonium,     16, 6,  "p", 209.00, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__4_, 4),
            new Answer(85, 85, "At", R.string.Astatine,     17, 6,  "p", 210.00, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__5_, 5),
            new Answer(86, 86, "Rn", R.string.Radon,        18, 6,  "p", 222.00, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__6_, 1),
            
            // Period 7
            new Answer(87, 87, "Fr", R.string.Francium,      1, 7,  "s", 223.00, R.string.text_ref__Rn__7s__1_, 2),
            new Answer(88, 88, "Ra", R.string.Radium,        2, 7,  "s", 226.00, R.string.text_ref__Rn__7s__2_, 3),
            new Answer(89, 89, "Ac", R.string.Actinium,      3, 7,  "f", 227.00, R.string.text_ref__Rn__6d__1__7s__2_, 9),
            new Answer(90, 90, "Th", R.string.Thorium,       3, 7,  "f", 232.04, R.string.text_ref__Rn__6d__2__7s__2_, 9),
            new Answer(91, 91, "Pa", R.string.Protactinium,  3, 7,  "f", 231.04, R.string.text_ref__Rn__5f__2__6d__1__7s__2_, 9),
            new Answer(92, 92, "U",  R.string.Uranium,       3, 7,  "f", 238.03, R.string.text_ref__Rn__5f__3__6d__1__7s__2_, 9),
            new Answer(93, 93, "Np", R.string.Neptunium,     3, 7,  "f", 237.00, R.string.text_ref__Rn__5f__4__6d__1__7s__2_, 9),
            new Answer(94, 94, "Pu", R.string.Plutonium,     3, 7,  "f", 244.00, R.string.text_ref__Rn__5f__6__7s__2_, 9),
            new Answer(95, 95, "Am", R.string.Americium,     3, 7,  "f", 243.00, R.string.text_ref__Rn__5f__7__7s__2_, 9),
            new Answer(96, 96, "Cm", R.string.Curium,        3, 7,  "f", 247.00, R.string.text_ref__Rn__5f__7__6d__1__7s__2_, 9),
            new Answer(97, 97, "Bk", R.string.Berkelium,     3, 7,  "f", 247.00, R.string.text_ref__Rn__5f__9__7s__2_, 9),
            new Answer(98, 98, "Cf", R.string.Californium,   3, 7,  "f", 251.00, R.string.text_ref__Rn__5f__10__7s__2_, 9),
            new Answer(99, 99, "Es", R.string.Einsteinium,   3, 7,  "f", 252.00, R.string.text_ref__Rn__5f__11__7s__2_, 9),
            new Answer(100, 100, "Fm", R.string.Fermium,     3, 7,  "f", 257.00, R.string.text_ref__Rn__5f__12__7s__2_, 9),
            new Answer(101, 101, "Md", R.string.Mendelevium, 3, 7,  "f", 258.00, R.string.text_ref__Rn__5f__13__7s__2_, 9),
            new Answer(102, 102, "No", R.string.Nobelium,    3, 7,  "f", 259.00, R.string.text_ref__Rn__5f__14__7s__2_, 9),
            new Answer(103, 103, "Lr", R.string.Lawrencium,  3, 7,  "d", 266.00, R.string.text_ref__Rn__5f__14__7s__2__7p__1_, 9),
            new Answer(104, 104, "Rf", R.string.Rutherfordium, 4, 7,  "d", 267.00, R.string.text_ref__Rn__5f__14__6d__2__7s__2_, 7),
            new Answer(105, 105, "Db", R.string.Dubnium,       5, 7,  "d", 268.00, R.string.text_ref__Rn__5f__14__6d__3__7s__2_, 7),
            new Answer(106, 106, "Sg", R.string.Seaborgium,    6, 7,  "d", 269.00, R.string.text_ref__Rn__5f__14__6d__4__7s__2_, 7),
            new Answer(107, 107, "Bh", R.string.Bohrium,       7, 7,  "d", 270.00, R.string.text_ref__Rn__5f__14__6d__5__7s__2_, 7),
            new Answer(108, 108, "Hs", R.string.Hassium,       8, 7,  "d", 269.00, R.string.text_ref__Rn__5f__14__6d__6__7s__2_, 7),
            new Answer(109, 109, "Mt", R.string.Meitnerium,    9, 7,  "d", 278.00, R.string.text_ref__Rn__5f__14__6d__7__7s__2_, 7),
            new Answer(110, 110, "Ds", R.string.Darmstadtium, 10, 7,  "d", 281.00, R.string.text_ref__Rn__5f__14__6d__8__7s__2_, 7),
            new Answer(111, 111, "Rg", R.string.Roentgenium,  11, 7,  "d", 282.00, R.string.text_ref__Rn__5f__14__6d__9__7s__2_, 7),
            new Answer(112, 112, "Cn", R.string.Copernicium,  12, 7,  "d", 285.00, R.string.text_ref__Rn__5f__14__6d__10__7s__2_, 7),
            new Answer(113, 113, "Nh", R.string.Nihonium,     13, 7,  "p", 286.00, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__1_, 6),
            new Answer(114, 114, "Fl", R.string.Flerovium,    14, 7,  "p", 289.00, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__2_, 6),
            new Answer(115, 115, "Mc", R.string.Moscovium,    15, 7,  "p", 290.00, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__3_, 6),
            new Answer(116, 116, "Lv", R.string.Livermorium,  16, 7,  "p", 293.00, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__4_, 6),
            new Answer(117, 117, "Ts", R.string.Tennessine,   17, 7,  "p", 294.00, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__5_, 5),
            new Answer(118, 118, "Og", R.string.Oganesson,    18, 7,  "p", 294.00, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__6_, 1)
        );
    }
}
