/*
 * Looks up element databases by name, builds them on first request and keeps them in a static
 * cache. getElementsData first checks elementsCache. On the first miss of the process it creates
 * sharedPool and calls AppState.prepare(). It then rejects names registered in blockedNames and
 * builds the database through a switch over three known names. A database is cached only after it
 * is built, and nothing here removes cache entries, so later calls for that name get the same
 * instance back.
 */
package app.data;

import com.dralerex.elements.R;
import com.bumptech.glide.AppState;

import elements.Answer;
import elements.ElementDatabase;
import java.util.HashMap;
import values.BoundedPool;

/**
 * Declared abstract and holding only static members, so it is never instantiated; callers use
 * getElementsData and the public static fields directly.
 */
public abstract class ElementsRepository {

    /**
     * Maps each successfully loaded name to its database. A put happens only at the end of
     * getElementsData, so unknown names, blocked names and null never get an entry.
     */
    public static final HashMap<String, ElementDatabase> elementsCache = new HashMap<>();
    /**
     * Stays null until the first cache miss in getElementsData, which assigns it once. The null
     * check there is the only guard, so assigning null here from outside would make the next miss
     * create a new pool and call AppState.prepare() again.
     */
    public static BoundedPool sharedPool;
    /**
     * Only whether a name maps to a non-null value matters; the stored Object itself is never
     * read. Mapping a name to null has the same effect as leaving it out.
     */
    public static final HashMap<String, Object> blockedNames = new HashMap<>();

    /**
     * Returns the cached database for name, or builds, caches and returns one. Throws
     * ClassCastException for a blocked name and IllegalArgumentException for a name the switch
     * does not know. A null name misses both maps and then throws NullPointerException at the
     * switch, because Java cannot switch on a null String.
     */
    public static ElementDatabase getElementsData(String name) {
        // The cache is checked before the block list, so a name that was loaded before it was
        // added to blockedNames is still returned from the cache.
        ElementDatabase oldDataCache = elementsCache.get(name);
        if (oldDataCache != null)
            return oldDataCache;
        // The pool and the prepare call run at most once, on the first miss. A later miss sees a
        // non-null pool and skips both.
        if (sharedPool == null) {
            sharedPool = new BoundedPool(16);
            AppState.prepare();
        }
        // A name registered in blockedNames cannot be loaded here
        if (blockedNames.get(name) != null)
            throw new ClassCastException();

        // Left unassigned here; each switch branch assigns it, including default, so the null
        // check below is the single failure point.
        ElementDatabase data;
        // Matches the exact, case-sensitive string; "elementsdata_1" or a name with extra spaces
        // falls to default.
        switch (name) {
            // Uses the no-argument constructor, so what this database holds depends entirely on
            // ElementDatabase; no Answer entries are passed from here.
            case "ElementsData_All": data = new ElementDatabase(); break;
            // Builds a fixed array of 40 Answer entries. Their first argument counts from 1 to 40
            // in array order, and each entry pairs a symbol with the matching R.string name
            // resource and a matching text_ref resource. The array is created anew only on a cache
            // miss, so editing an entry takes effect for a process only if this name had not yet
            // been loaded.
            case "ElementsData_1":  data = new ElementDatabase(new Answer[] {
                    new Answer(1, 1, "H", R.string.Hydrogen, 1, 1, "s", 1.008, R.string.text_ref_1s__1_, 0),
                    new Answer(2, 8, "O", R.string.Oxygen, 16, 2, "p", 15.999, R.string.text_ref__He__2s__2__2p__4_, 0),
                    new Answer(3, 6, "C", R.string.Carbon, 14, 2, "p", 12.011, R.string.text_ref__He__2s__2__2p__2_, 0),
                    new Answer(4, 11, "Na", R.string.Sodium, 1, 3, "s", 22.99, R.string.text_ref__Ne__3s__1_, 2),
                    new Answer(5, 17, "Cl", R.string.Chlorine, 17, 3, "p", 35.45, R.string.text_ref__Ne__3s__2__3p__5_, 5),
                    new Answer(6, 26, "Fe", R.string.Iron, 8, 4, "d", 55.845, R.string.text_ref__Ar__3d__6__4s__2_, 7),
                    new Answer(7, 29, "Cu", R.string.Copper, 11, 4, "d", 63.546, R.string.text_ref__Ar__3d__10__4s__1_, 7),
                    new Answer(8, 7, "N", R.string.Nitrogen, 15, 2, "p", 14.007, R.string.text_ref__He__2s__2__2p__3_, 0),
                    new Answer(9, 16, "S", R.string.Sulfur, 16, 3, "p", 32.06, R.string.text_ref__Ne__3s__2__3p__4_, 0),
                    new Answer(10, 15, "P", R.string.Phosphorus, 15, 3, "p", 30.974, R.string.text_ref__Ne__3s__2__3p__3_, 0),
                    new Answer(11, 79, "Au", R.string.Gold, 11, 6, "d", 196.97, R.string.text_ref__Xe__4f__14__5d__10__6s__1_, 7),
                    new Answer(12, 14, "Si", R.string.Silicon, 14, 3, "p", 28.085, R.string.text_ref__Ne__3s__2__3p__2_, 4),
                    new Answer(13, 5, "B", R.string.Boron, 13, 2, "p", 10.81, R.string.text_ref__He__2s__2__2p__1_, 4),
                    new Answer(14, 2, "He", R.string.Helium, 18, 1, "s", 4.0026, R.string.text_ref_1s__2_, 1),
                    new Answer(15, 30, "Zn", R.string.Zinc, 12, 4, "d", 65.38, R.string.text_ref__Ar__3d__10__4s__2_, 7),
                    new Answer(16, 53, "I", R.string.Iodine, 17, 5, "p", 126.9, R.string.text_ref__Kr__4d__10__5s__2__5p__5_, 5),
                    new Answer(17, 92, "U", R.string.Uranium, 3, 7, "f", 238.03, R.string.text_ref__Rn__5f__3__6d__1__7s__2_, 9),
                    new Answer(18, 3, "Li", R.string.Lithium, 1, 2, "s", 6.94, R.string.text_ref__He__2s__1_, 2),
                    new Answer(19, 20, "Ca", R.string.Calcium, 2, 4, "s", 40.078, R.string.text_ref__Ar__4s__2_, 3),
                    new Answer(20, 47, "Ag", R.string.Silver, 11, 5, "d", 107.87, R.string.text_ref__Kr__4d__10__5s__1_, 7),
                    new Answer(21, 33, "As", R.string.Arsenic, 15, 4, "p", 74.922, R.string.text_ref__Ar__3d__10__4s__2__4p__3_, 4),
                    new Answer(22, 80, "Hg", R.string.Mercury, 12, 6, "d", 200.59, R.string.text_ref__Xe__4f__14__5d__10__6s__2_, 7),
                    new Answer(23, 50, "Sn", R.string.Tin, 14, 5, "p", 118.71, R.string.text_ref__Kr__4d__10__5s__2__5p__2_, 6),
                    new Answer(24, 13, "Al", R.string.Aluminium, 13, 3, "p", 26.982, R.string.text_ref__Ne__3s__2__3p__1_, 6),
                    new Answer(25, 22, "Ti", R.string.Titanium, 4, 4, "d", 47.867, R.string.text_ref__Ar__3d__2__4s__2_, 7),
                    new Answer(26, 12, "Mg", R.string.Magnesium, 2, 3, "s", 24.305, R.string.text_ref__Ne__3s__2_, 3),
                    new Answer(27, 24, "Cr", R.string.Chromium, 6, 4, "d", 51.996, R.string.text_ref__Ar__3d__5__4s__1_, 7),
                    new Answer(28, 78, "Pt", R.string.Platinum, 10, 6, "d", 195.08, R.string.text_ref__Xe__4f__14__5d__9__6s__1_, 7),
                    new Answer(29, 34, "Se", R.string.Selenium, 16, 4, "p", 78.971, R.string.text_ref__Ar__3d__10__4s__2__4p__4_, 0),
                    new Answer(30, 9, "F", R.string.Fluorine, 17, 2, "p", 18.998, R.string.text_ref__He__2s__2__2p__5_, 5),
                    new Answer(31, 19, "K", R.string.Potassium, 1, 4, "s", 39.098, R.string.text_ref__Ar__4s__1_, 2),
                    new Answer(32, 18, "Ar", R.string.Argon, 18, 3, "p", 39.95, R.string.text_ref__Ne__3s__2__3p__6_, 1),
                    new Answer(33, 25, "Mn", R.string.Manganese, 7, 4, "d", 54.938, R.string.text_ref__Ar__3d__5__4s__2_, 7),
                    new Answer(34, 27, "Co", R.string.Cobalt, 9, 4, "d", 58.933, R.string.text_ref__Ar__3d__7__4s__2_, 7),
                    new Answer(35, 28, "Ni", R.string.Nickel, 10, 4, "d", 58.693, R.string.text_ref__Ar__3d__8__4s__2_, 7),
                    new Answer(36, 35, "Br", R.string.Bromine, 17, 4, "p", 79.904, R.string.text_ref__Ar__3d__10__4s__2__4p__5_, 5),
                    new Answer(37, 42, "Mo", R.string.Molybdenum, 6, 5, "d", 95.95, R.string.text_ref__Kr__4d__5__5s__1_, 7),
                    new Answer(38, 82, "Pb", R.string.Lead, 14, 6, "p", 207.2, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__2_, 6),
                    new Answer(39, 74, "W", R.string.Tungsten, 6, 6, "d", 183.84, R.string.text_ref__Xe__4f__14__5d__4__6s__2_, 7),
                    new Answer(40, 94, "Pu", R.string.Plutonium, 3, 7, "f", 244.0, R.string.text_ref__Rn__5f__6__7s__2_, 9)});
            // Without this break, control would fall through into the next case and data would be
            // replaced by the second list.
            break;
            // Builds a second fixed array of 78 Answer entries whose first argument counts from 1
            // to 78 in array order. None of its symbols appears in the first list, so the two
            // named databases hold separate sets of entries.
            case "ElementsData_2": data = new ElementDatabase(new Answer[] {
                    new Answer(1, 56, "Ba", R.string.Barium, 2, 6, "s", 137.33, R.string.text_ref__Xe__6s__2_, 3),
                    new Answer(2, 10, "Ne", R.string.Neon, 18, 2, "p", 20.18, R.string.text_ref__He__2s__2__2p__6_, 1),
                    new Answer(3, 46, "Pd", R.string.Palladium, 10, 5, "d", 106.42, R.string.text_ref__Kr__4d__10_, 7),
                    new Answer(4, 51, "Sb", R.string.Antimony, 15, 5, "p", 121.76, R.string.text_ref__Kr__4d__10__5s__2__5p__3_, 4),
                    new Answer(5, 23, "V", R.string.Vanadium, 5, 4, "d", 50.942, R.string.text_ref__Ar__3d__3__4s__2_, 7),
                    new Answer(6, 54, "Xe", R.string.Xenon, 18, 5, "p", 131.29, R.string.text_ref__Kr__4d__10__5s__2__5p__6_, 1),
                    new Answer(7, 90, "Th", R.string.Thorium, 3, 7, "f", 232.04, R.string.text_ref__Rn__6d__2__7s__2_, 9),
                    new Answer(8, 32, "Ge", R.string.Germanium, 14, 4, "p", 72.63, R.string.text_ref__Ar__3d__10__4s__2__4p__2_, 4),
                    new Answer(9, 83, "Bi", R.string.Bismuth, 15, 6, "p", 208.98, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__3_, 6),
                    new Answer(10, 4, "Be", R.string.Beryllium, 2, 2, "s", 9.0122, R.string.text_ref__He__2s__2_, 3),
                    new Answer(11, 101, "Md", R.string.Mendelevium, 3, 7, "f", 258.0, R.string.text_ref__Rn__5f__13__7s__2_, 9),
                    new Answer(12, 38, "Sr", R.string.Strontium, 2, 5, "s", 87.62, R.string.text_ref__Kr__5s__2_, 3),
                    new Answer(13, 31, "Ga", R.string.Gallium, 13, 4, "p", 69.723, R.string.text_ref__Ar__3d__10__4s__2__4p__1_, 6),
                    new Answer(14, 40, "Zr", R.string.Zirconium, 4, 5, "d", 91.224, R.string.text_ref__Kr__4d__2__5s__2_, 7),
                    new Answer(15, 52, "Te", R.string.Tellurium, 16, 5, "p", 127.6, R.string.text_ref__Kr__4d__10__5s__2__5p__4_, 4),
                    new Answer(16, 86, "Rn", R.string.Radon, 18, 6, "p", 222.0, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__6_, 1),
                    new Answer(17, 58, "Ce", R.string.Cerium, 3, 6, "f", 140.12, R.string.text_ref__Xe__4f__1__5d__1__6s__2_, 8),
                    new Answer(18, 95, "Am", R.string.Americium, 3, 7, "f", 243.0, R.string.text_ref__Rn__5f__7__7s__2_, 9),
                    new Answer(19, 48, "Cd", R.string.Cadmium, 12, 5, "d", 112.41, R.string.text_ref__Kr__4d__10__5s__2_, 7),
                    new Answer(20, 88, "Ra", R.string.Radium, 2, 7, "s", 226.0, R.string.text_ref__Rn__7s__2_, 3),
                    new Answer(21, 77, "Ir", R.string.Iridium, 9, 6, "d", 192.22, R.string.text_ref__Xe__4f__14__5d__7__6s__2_, 7),
                    new Answer(22, 84, "Po", R.string.Polonium, 16, 6, "p", 209.0, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__4_, 4),
                    new Answer(23, 43, "Tc", R.string.Technetium, 7, 5, "d", 97.0, R.string.text_ref__Kr__4d__5__5s__2_, 7),
                    new Answer(24, 99, "Es", R.string.Einsteinium, 3, 7, "f", 252.0, R.string.text_ref__Rn__5f__11__7s__2_, 9),
                    new Answer(25, 36, "Kr", R.string.Krypton, 18, 4, "p", 83.798, R.string.text_ref__Ar__3d__10__4s__2__4p__6_, 1),
                    new Answer(26, 98, "Cf", R.string.Californium, 3, 7, "f", 251.0, R.string.text_ref__Rn__5f__10__7s__2_, 9),
                    new Answer(27, 81, "Tl", R.string.Thallium, 13, 6, "p", 204.38, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__1_, 6),
                    new Answer(28, 21, "Sc", R.string.Scandium, 3, 4, "d", 44.956, R.string.text_ref__Ar__3d__1__4s__2_, 7),
                    new Answer(29, 37, "Rb", R.string.Rubidium, 1, 5, "s", 85.468, R.string.text_ref__Kr__5s__1_, 2),
                    new Answer(30, 63, "Eu", R.string.Europium, 3, 6, "f", 151.96, R.string.text_ref__Xe__4f__7__6s__2_, 8),
                    new Answer(31, 76, "Os", R.string.Osmium, 8, 6, "d", 190.23, R.string.text_ref__Xe__4f__14__5d__6__6s__2_, 7),
                    new Answer(32, 107, "Bh", R.string.Bohrium, 7, 7, "d", 270.0, R.string.text_ref__Rn__5f__14__6d__5__7s__2_, 7),
                    new Answer(33, 41, "Nb", R.string.Niobium, 5, 5, "d", 92.906, R.string.text_ref__Kr__4d__4__5s__1_, 7),
                    new Answer(34, 45, "Rh", R.string.Rhodium, 9, 5, "d", 102.91, R.string.text_ref__Kr__4d__8__5s__1_, 7),
                    new Answer(35, 96, "Cm", R.string.Curium, 3, 7, "f", 247.0, R.string.text_ref__Rn__5f__7__6d__1__7s__2_, 9),
                    new Answer(36, 44, "Ru", R.string.Ruthenium, 8, 5, "d", 101.07, R.string.text_ref__Kr__4d__7__5s__1_, 7),
                    new Answer(37, 93, "Np", R.string.Neptunium, 3, 7, "f", 237.0, R.string.text_ref__Rn__5f__4__6d__1__7s__2_, 9),
                    new Answer(38, 97, "Bk", R.string.Berkelium, 3, 7, "f", 247.0, R.string.text_ref__Rn__5f__9__7s__2_, 9),
                    new Answer(39, 49, "In", R.string.Indium, 13, 5, "p", 114.82, R.string.text_ref__Kr__4d__10__5s__2__5p__1_, 6),
                    new Answer(40, 62, "Sm", R.string.Samarium, 3, 6, "f", 150.36, R.string.text_ref__Xe__4f__6__6s__2_, 8),
                    new Answer(41, 39, "Y", R.string.Yttrium, 3, 5, "d", 88.906, R.string.text_ref__Kr__4d__1__5s__2_, 7),
                    new Answer(42, 55, "Cs", R.string.Caesium, 1, 6, "s", 132.91, R.string.text_ref__Xe__6s__1_, 2),
                    new Answer(43, 57, "La", R.string.Lanthanum, 3, 6, "f", 138.91, R.string.text_ref__Xe__5d__1__6s__2_, 8),
                    new Answer(44, 102, "No", R.string.Nobelium, 3, 7, "f", 259.0, R.string.text_ref__Rn__5f__14__7s__2_, 9),
                    new Answer(45, 87, "Fr", R.string.Francium, 1, 7, "s", 223.0, R.string.text_ref__Rn__7s__1_, 2),
                    new Answer(46, 61, "Pm", R.string.Promethium, 3, 6, "f", 145.0, R.string.text_ref__Xe__4f__5__6s__2_, 8),
                    new Answer(47, 73, "Ta", R.string.Tantalum, 5, 6, "d", 180.95, R.string.text_ref__Xe__4f__14__5d__3__6s__2_, 7),
                    new Answer(48, 64, "Gd", R.string.Gadolinium, 3, 6, "f", 157.25, R.string.text_ref__Xe__4f__7__5d__1__6s__2_, 8),
                    new Answer(49, 85, "At", R.string.Astatine, 17, 6, "p", 210.0, R.string.text_ref__Xe__4f__14__5d__10__6s__2__6p__5_, 5),
                    new Answer(50, 75, "Re", R.string.Rhenium, 7, 6, "d", 186.21, R.string.text_ref__Xe__4f__14__5d__5__6s__2_, 7),
                    new Answer(51, 105, "Db", R.string.Dubnium, 5, 7, "d", 268.0, R.string.text_ref__Rn__5f__14__6d__3__7s__2_, 7),
                    new Answer(52, 89, "Ac", R.string.Actinium, 3, 7, "f", 227.0, R.string.text_ref__Rn__6d__1__7s__2_, 9),
                    new Answer(53, 65, "Tb", R.string.Terbium, 3, 6, "f", 158.93, R.string.text_ref__Xe__4f__9__6s__2_, 8),
                    new Answer(54, 72, "Hf", R.string.Hafnium, 4, 6, "d", 178.49, R.string.text_ref__Xe__4f__14__5d__2__6s__2_, 7),
                    new Answer(55, 60, "Nd", R.string.Neodymium, 3, 6, "f", 144.24, R.string.text_ref__Xe__4f__4__6s__2_, 8),
                    new Answer(56, 100, "Fm", R.string.Fermium, 3, 7, "f", 257.0, R.string.text_ref__Rn__5f__12__7s__2_, 9),
                    new Answer(57, 67, "Ho", R.string.Holmium, 3, 6, "f", 164.93, R.string.text_ref__Xe__4f__11__6s__2_, 8),
                    new Answer(58, 69, "Tm", R.string.Thulium, 3, 6, "f", 168.93, R.string.text_ref__Xe__4f__13__6s__2_, 8),
                    new Answer(59, 106, "Sg", R.string.Seaborgium, 6, 7, "d", 269.0, R.string.text_ref__Rn__5f__14__6d__4__7s__2_, 7),
                    new Answer(60, 112, "Cn", R.string.Copernicium, 12, 7, "d", 285.0, R.string.text_ref__Rn__5f__14__6d__10__7s__2_, 7),
                    new Answer(61, 68, "Er", R.string.Erbium, 3, 6, "f", 167.26, R.string.text_ref__Xe__4f__12__6s__2_, 8),
                    new Answer(62, 70, "Yb", R.string.Ytterbium, 3, 6, "f", 173.05, R.string.text_ref__Xe__4f__14__6s__2_, 8),
                    new Answer(63, 109, "Mt", R.string.Meitnerium, 9, 7, "d", 278.0, R.string.text_ref__Rn__5f__14__6d__7__7s__2_, 7),
                    new Answer(64, 59, "Pr", R.string.Praseodymium, 3, 6, "f", 140.91, R.string.text_ref__Xe__4f__3__6s__2_, 8),
                    new Answer(65, 71, "Lu", R.string.Lutetium, 3, 6, "d", 174.97, R.string.text_ref__Xe__4f__14__5d__1__6s__2_, 8),
                    new Answer(66, 104, "Rf", R.string.Rutherfordium, 4, 7, "d", 267.0, R.string.text_ref__Rn__5f__14__6d__2__7s__2_, 7),
                    new Answer(67, 114, "Fl", R.string.Flerovium, 14, 7, "p", 289.0, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__2_, 6),
                    new Answer(68, 66, "Dy", R.string.Dysprosium, 3, 6, "f", 162.5, R.string.text_ref__Xe__4f__10__6s__2_, 8),
                    new Answer(69, 91, "Pa", R.string.Protactinium, 3, 7, "f", 231.04, R.string.text_ref__Rn__5f__2__6d__1__7s__2_, 9),
                    new Answer(70, 103, "Lr", R.string.Lawrencium, 3, 7, "d", 266.0, R.string.text_ref__Rn__5f__14__7s__2__7p__1_, 9),
                    new Answer(71, 108, "Hs", R.string.Hassium, 8, 7, "d", 269.0, R.string.text_ref__Rn__5f__14__6d__6__7s__2_, 7),
                    new Answer(72, 111, "Rg", R.string.Roentgenium, 11, 7, "d", 282.0, R.string.text_ref__Rn__5f__14__6d__9__7s__2_, 7),
                    new Answer(73, 110, "Ds", R.string.Darmstadtium, 10, 7, "d", 281.0, R.string.text_ref__Rn__5f__14__6d__8__7s__2_, 7),
                    new Answer(74, 116, "Lv", R.string.Livermorium, 16, 7, "p", 293.0, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__4_, 6),
                    new Answer(75, 113, "Nh", R.string.Nihonium, 13, 7, "p", 286.0, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__1_, 6),
                    new Answer(76, 115, "Mc", R.string.Moscovium, 15, 7, "p", 290.0, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__3_, 6),
                    new Answer(77, 117, "Ts", R.string.Tennessine, 17, 7, "p", 294.0, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__5_, 5),
                    new Answer(78, 118, "Og", R.string.Oganesson, 18, 7, "p", 294.0, R.string.text_ref__Rn__5f__14__6d__10__7s__2__7p__6_, 1)});
            // Without this break, control would fall into default and set data to null, so this
            // name would then throw like an unknown name.
            break;
            // Any other name, such as "ElementsData_3", gets null here so that the check below
            // raises the error.
            default:
                data = null;
                break;
        }
        // A failed lookup leaves the cache untouched, so every repeated call with the same unknown
        // name reaches the switch again and throws again. For "ElementsData_3" the message ends in
        // "unknown name: ElementsData_3".
        if (data == null)
            throw new IllegalArgumentException("BaseDatabaseFactory.getDatabase(): unknown name: "
                    .concat(name));
        // Caching happens only after data is known to be non-null, which keeps null out of
        // elementsCache. A later call for this name then returns at the cache check without
        // touching the pool, the block list or the switch.
        elementsCache.put(name, data);
        return data;
    }
}
