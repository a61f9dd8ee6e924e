/*
 * Builds, caches and restarts the quiz and table modes of a menu, resolving menu groups by name
 * through a shared mode registry. A static block reuses or creates that registry. getGroup turns
 * group names into MenuGroup objects, and the group walkers (loadGroup, getGroupCounts,
 * groupContainsMode) recurse through sub groups by name. getMode is the public path to a game
 * object: on a cache miss it has createModeInfo describe the mode as a QuizInfo or TableConfig,
 * turns that into a game with createMode, applies saved state from the app JSON under "modes", and
 * caches the result so later calls share one instance. Names marked in groupsInProgress or
 * modesInProgress are refused with ClassCastException before any lookup.
 */
package app.modes;

import com.dralerex.elements.R;
import com.google.android.gms.internal.ads.IntPair;

import data.ModeRegistry;
import app.quiz.PeriodicTableMenu;
import logging.Logger;
import app.data.EmptyQuestion;
import app.data.QuestionGame;
import app.data.QuizInfo;
import app.data.QuizInfoBuilder;
import app.data.QuizOption;
import app.data.RatingQuestion;
import app.data.SequenceQuestion;
import table.PeriodicTableMode;
import text.Strings;
import enums.QuestionKind;
import services.AppServices;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * The class holds only static members. The raw HashMaps and the casts of registry collections to
 * HashSet and List are why unchecked and rawtypes warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class ModeFactory {
    
    // created modes by name
    public static final HashMap modeCache = new HashMap();
    
    // names checked before a group or mode is looked up
    public static final HashMap groupsInProgress = new HashMap();
    // A non-null value under a mode name makes getMode, on a cache miss, and loadAllModes throw
    // ClassCastException for that name. This class only reads these maps.
    public static final HashMap modesInProgress = new HashMap();
    
    // registry with mode names and menu groups
    public static final ModeRegistry registry;
    
    static {
        // The registry is created here only while AppState.modeRegistry is still null. If it is
        // already set, that object is reused, so after this block registry and
        // AppState.modeRegistry refer to the same object.
        if (com.bumptech.glide.AppState.modeRegistry == null) {
            com.bumptech.glide.AppState.modeRegistry = new PeriodicTableMenu(PeriodicTableMenu.quizModes);
        }
        registry = com.bumptech.glide.AppState.modeRegistry;
        com.bumptech.glide.AppState.prepare();
    }
    
    // creates every registered mode and restarts it
    public static void loadAllModes() {
        // getModeNames must return a HashSet or the cast below throws. HashSet iteration order is
        // unspecified, so modes are created and restarted in no fixed order.
        com.bumptech.glide.AppState.prepare();
        ((HashSet<String>) registry.getModeNames()).forEach(modeName -> {
            // The check is made per name inside the loop. When it throws, modes visited earlier in
            // the iteration have already been created and restarted.
            if (modesInProgress.get(modeName) != null) {
                throw new ClassCastException();
            }
            // getMode creates an uncached mode and loads its saved state first, so restart acts on
            // the same cached instance that later getMode calls return.
            getMode(modeName).restart();
        });
    }
    
    // restarts all modes in a group and its sub groups
    public static void loadGroup(MenuGroup group) {
        // A null group does nothing. Sub groups are walked before the group's own modes, so deeper
        // modes restart first. An unknown sub group name makes getGroup throw and stops the walk,
        // with earlier parts already restarted.
        if (group != null) {
            ((List<String>) group.groups).forEach(subName -> loadGroup(getGroup(subName)));
            ((List<String>) group.modes).forEach(modeName -> getMode(modeName).restart());
        }
    }
    
    // Resolves a group name to its MenuGroup. It has no cache of its own and reads the registry
    // map on every call.
    public static MenuGroup getGroup(String groupName) {
        if (groupsInProgress.get(groupName) != null) {
            throw new ClassCastException();
        }
        
        // registry.groups is read as a raw HashMap. A missing key and a key mapped to null both
        // give null and reach the exception below.
        MenuGroup group = (MenuGroup) ((HashMap) registry.groups).get(groupName);
        if (group == null) {
            throw new IllegalArgumentException(Strings.concat("ModeFactory: bad group name: ", groupName));
        }
        return group;
    }
    
    // counts the item-limited modes of a group and how many of them are complete
    public static IntPair getGroupCounts(MenuGroup group) {
        // Example: a group whose one sub group holds two item-limited modes, one complete, and
        // which itself holds one complete item-limited mode and a table, returns (3, 2). The sub
        // group adds (2, 1), the own mode adds (1, 1), and the table adds nothing.
        int totalCount = 0;
        int completeCount = 0;
        
        for (String subName : (List<String>) group.groups) {
            // The recursion goes through getGroup by name, so an unknown sub group name throws
            // IllegalArgumentException instead of counting as zero.
            IntPair counts = getGroupCounts(getGroup(subName));
            totalCount += counts.a;
            completeCount += counts.b;
        }
        
        for (String modeName : (List<String>) group.modes) {
            // getTestMode goes through getMode, so counting a group creates, loads and caches
            // every mode in its tree as a side effect.
            QuestionGame testMode = getTestMode(modeName);
            // Only item-limited quiz modes count. Tables and other games add nothing to either total.
            if (testMode != null && testMode.hasItemLimit()) {
                totalCount++;
                if (testMode.isComplete()) {
                    completeCount++;
                }
            }
        }
        // A group with no item-limited modes gives (0, 0). The complete count is never above the total.
        return new IntPair(totalCount, completeCount);
    }
    
    // loads or creates game objects
    public static Game getMode(String modeName) {
        // A cache hit returns the same instance on every call. It skips the in-progress check and
        // the saved data, so a cached mode is returned even if its name is later marked in
        // progress.
        Game mode = (Game) modeCache.get(modeName);
        if (mode != null) {
            return mode;
        }
        
        if (modesInProgress.get(modeName) != null) {
            throw new ClassCastException();
        }
        
        // createModeInfo throws IllegalArgumentException for an unknown name, and createMode does
        // so for a bad question type. Either one propagates before the put below, so nothing is
        // cached and a later call tries again.
        ModeInfo info = createModeInfo(modeName);
        mode = createMode(info);
        // Saved state is looked up as modes, then the mode name, in the app JSON. optJSONObject
        // gives null when a key is absent or not an object, so a missing section or entry leaves
        // the mode as freshly built.
        JSONObject modeJSON = AppServices.getInstance().json.optJSONObject("modes");
        
        if (modeJSON != null) {
            modeJSON = modeJSON.optJSONObject(modeName);
            
            if (modeJSON != null) {
                try {
                    // Any exception from load is printed and logged but not rethrown. The mode is
                    // still cached and returned, with whatever state load reached before it
                    // failed.
                    mode.load(modeJSON);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("Unexpected error: %s", e.toString());
                }
            }
        }
        
        // The mode is cached only after loading, so saved state is read only on the call that
        // creates the mode. Restarts afterwards reuse this object.
        modeCache.put(modeName, mode);
        return mode;
    }
    
    public static QuestionGame getTestMode(String modeName) {
        Game mode = getMode(modeName);
        // Returns null for modes that are not a QuestionGame. getGroupCounts treats null as not
        // counted.
        return mode instanceof QuestionGame ? (QuestionGame) mode : null;
    }
    
    // checks the group and its sub groups for the mode
    public static boolean groupContainsMode(MenuGroup group, String modeName) {
        // Own modes are checked before any sub group. The search is depth first and stops at the
        // first hit, so a mode listed in two sub groups is found through the earlier one.
        if (group.modes.contains(modeName)) {
            return true;
        }
        
        for(String subName : (List<String>) group.groups) {
            if (groupContainsMode(getGroup(subName), modeName)) {
                return true;
            }
        }
        // False is returned only after every sub group at every depth was searched. An unknown sub
        // group name throws from getGroup instead.
        return false;
    }
    
    // builds the description of a mode
    private static ModeInfo createModeInfo(String modeName) {
        // The local names do not follow the fields they read: ids holds symbolColumns, numbers
        // holds nameColumns, symbols holds symbolProjection and names holds nameProjection.
        // Arrays.asList gives fixed-size lists backed by these static arrays rather than copies of
        // them.
        String[] ids = PeriodicTableMenu.symbolColumns;
        String[] numbers = PeriodicTableMenu.nameColumns;
        String[] symbols = PeriodicTableMenu.symbolProjection;
        String[] names = PeriodicTableMenu.nameProjection;
        
        // Each case fills a fresh builder and returns at once, so nothing falls through. Fields a
        // case does not set keep the builder's defaults, which is why cases set different subsets.
        switch (modeName) {
            // ELEMENTS 2
            
            // FLASHCARDS
            case "Elements2_Flashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                // Type 5 leads to RatingQuestion in createMode.
                builder.questionType = 5;
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.recentEntries = 5;
                builder.maxMistakes = 0;
                builder.options.add(QuizOption.SHOW_TITLE);
                // A numItems of -1 appears only in the three flashcard cases, each of which also
                // adds SHOW_TITLE and sets randomOrder.
                builder.numItems = -1;
                builder.titleRes = R.string.Flashcards;
                builder.randomOrder = true;
                builder.iconRes = R.drawable.icon_mode_elements2_flashcards;
                return new QuizInfo(builder);
            }
            
            // MULTIPLE
            case "Elements2_Multiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                // Type 2 leads to SequenceQuestion(info, 3, 1) in createMode.
                builder.questionType = 2;
                // Multiple asks with the symbols list and offers the names list. It sets neither
                // maxMistakes, numItems nor timeLimit, so those stay at builder defaults.
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.recentEntries = 12;
                builder.titleRes = R.string._4_Elements;
                builder.iconRes = R.drawable.icon_mode_elements2_multiple;
                return new QuizInfo(builder);
            }
            
            // PIC MULTIPLE
            case "Elements2_Multiple_Pics": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                builder.questionType = 2;
                // The Pics variant swaps the two lists of Multiple, asking with names and offering
                // symbols, with everything else the same apart from title and icon.
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.recentEntries = 12;
                builder.titleRes = R.string._4_Symbols;
                builder.iconRes = R.drawable.icon_mode_elements2_multiple_pics;
                return new QuizInfo(builder);
            }
            
            // MATCH
            case "Elements2_Match": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                // Type 7 leads to SequenceQuestion(info, 3, 4). The hintBonus of 2 is set only for
                // the match modes.
                builder.questionType = 7;
                // Match uses the same direction as the Pics variant, asking with names and
                // offering symbols.
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.recentEntries = 12;
                builder.hintBonus = 2;
                builder.titleRes = R.string.Drag_mode;
                builder.iconRes = R.drawable.icon_mode_elements2_match;
                return new QuizInfo(builder);
            }
            
            // EASY
            case "Elements2_Easy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                // Type 3 leads to SequenceQuestion(info, 2, 1). Hard mode uses the same data with type
                // 4.
                builder.questionType = 3;
                builder.questions = Arrays.asList(ids);
                builder.choices = Arrays.asList(numbers);
                builder.recentEntries = 5;
                builder.maxMistakes = 0;
                // A hintBonus of 5 appears only in the Easy and Hard cases. Their maxMistakes of 0
                // is shared only with the flashcard cases.
                builder.hintBonus = 5;
                builder.titleRes = R.string.Easy;
                builder.iconRes = R.drawable.icon_mode_elements2_easy;
                return new QuizInfo(builder);
            }
            
            // HARD
            case "Elements2_Hard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                // Type 4 leads to SequenceQuestion(info, 3, 1).
                builder.questionType = 4;
                builder.questions = Arrays.asList(ids);
                builder.choices = Arrays.asList(numbers);
                builder.recentEntries = 5;
                builder.maxMistakes = 0;
                builder.hintBonus = 5;
                builder.titleRes = R.string.Hard;
                builder.iconRes = R.drawable.icon_mode_elements2_hard;
                return new QuizInfo(builder);
            }
            
            // ONE MINUTE
            case "Elements2_Time": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                builder.questionType = 2;
                // Apart from title and icon, this is Multiple with a timeLimit and a numItems of
                // 25 added. The Time_Pics case below adds the same to the swapped lists.
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                // A non-zero timeLimit combined with 25 items is the timed setup. These modes are
                // the kind getGroupCounts counts when hasItemLimit is true.
                builder.timeLimit = 60000;
                builder.recentEntries = 12;
                builder.numItems = 25;
                builder.titleRes = R.string._4_Elements___1_Minute;
                builder.iconRes = R.drawable.icon_mode_elements2_time;
                return new QuizInfo(builder);
            }
            
            // ONE MINUTE PICS
            case "Elements2_Time_Pics": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                builder.questionType = 2;
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.timeLimit = 60000;
                builder.recentEntries = 12;
                builder.numItems = 25;
                builder.titleRes = R.string._4_Symbols___1_Minute;
                builder.iconRes = R.drawable.icon_mode_elements2_time_pics;
                return new QuizInfo(builder);
            }
            
            // SEQUENTIAL
            case "Elements2_Sequential": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                // Type 6 leads to EmptyQuestion. Here questions are numbers and choices
                // are ids.
                builder.questionType = 6;
                // The direction is the reverse of Easy and Hard, which ask with ids and offer
                // numbers.
                builder.questions = Arrays.asList(numbers);
                builder.choices = Arrays.asList(ids);
                // The recentEntries and item count differ by set: 50/15 here, 22/10 for Elements1, and
                // 80/20 for All.
                builder.recentEntries = 50;
                builder.numItems = 15;
                builder.titleRes = R.string.Sequential;
                builder.iconRes = R.drawable.icon_mode_elements2_sequential;
                return new QuizInfo(builder);
            }
            
            // TABLE
            case "Elements2_Table": {
                // Table cases return a TableConfig, which createMode turns into a SortedViewMode
                // because only the name PeriodicTable gets its own class.
                TableBuilder builder = new TableBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_2";
                builder.visible = true;
                builder.displayedField = "name";
                // Each column binds an order index, a field key, a string-array resource with the
                // values, a header string, and header and column view ids. The view ids are the
                // same in every table, while the arrays differ per set. displayedField "name"
                // matches the second column's key.
                builder.addColumn(1, "number", R.array.table_elements_2_number, R.string.number_header, R.id.header_number, R.id.column_number);
                builder.addColumn(2, "name", R.array.table_elements_2_name, R.string.name, R.id.header_name, R.id.column_name);
                builder.addColumn(3, "symbol", R.array.table_elements_2_symbol, R.string.symbol, R.id.header_symbol, R.id.column_symbol);
                builder.titleRes = R.string.Table;
                builder.iconRes = R.drawable.icon_mode_table;
                return new TableConfig(builder);
            }
            
            // ELEMENTS 1
            
            // FLASHCARDS
            case "Elements1_Flashcards": {
                // The Elements1 cases repeat the Elements2 settings case for case with
                // ElementsData_1 and elements1 icons. They differ only in the table's array
                // resources and in Sequential's recentEntries and numItems.
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 5;
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.recentEntries = 5;
                builder.maxMistakes = 0;
                builder.options.add(QuizOption.SHOW_TITLE);
                builder.numItems = -1;
                builder.titleRes = R.string.Flashcards;
                builder.randomOrder = true;
                builder.iconRes = R.drawable.icon_mode_elements1_flashcards;
                return new QuizInfo(builder);
            }
            
            // MULTIPLE
            case "Elements1_Multiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 2;
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.recentEntries = 12;
                builder.titleRes = R.string._4_Elements;
                builder.iconRes = R.drawable.icon_mode_elements1_multiple;
                return new QuizInfo(builder);
            }
            
            // MULTIPLE PICS
            case "Elements1_Multiple_Pics": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 2;
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.recentEntries = 12;
                builder.titleRes = R.string._4_Symbols;
                builder.iconRes = R.drawable.icon_mode_elements1_multiple_pics;
                return new QuizInfo(builder);
            }
            
            // MATCH
            case "Elements1_Match": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 7;
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.recentEntries = 12;
                builder.hintBonus = 2;
                builder.titleRes = R.string.Drag_mode;
                builder.iconRes = R.drawable.icon_mode_elements1_match;
                return new QuizInfo(builder);
            }
            
            // EASY
            case "Elements1_Easy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 3;
                builder.questions = Arrays.asList(ids);
                builder.choices = Arrays.asList(numbers);
                builder.recentEntries = 5;
                builder.maxMistakes = 0;
                builder.hintBonus = 5;
                builder.titleRes = R.string.Easy;
                builder.iconRes = R.drawable.icon_mode_elements1_easy;
                return new QuizInfo(builder);
            }
            
            case "Elements1_Hard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 4;
                builder.questions = Arrays.asList(ids);
                builder.choices = Arrays.asList(numbers);
                builder.recentEntries = 5;
                builder.maxMistakes = 0;
                builder.hintBonus = 5;
                builder.titleRes = R.string.Hard;
                builder.iconRes = R.drawable.icon_mode_elements1_hard;
                return new QuizInfo(builder);
            }
            
            case "Elements1_Time": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 2;
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.timeLimit = 60000;
                builder.recentEntries = 12;
                builder.numItems = 25;
                builder.titleRes = R.string._4_Elements___1_Minute;
                builder.iconRes = R.drawable.icon_mode_elements1_time;
                return new QuizInfo(builder);
            }
           
            case "Elements1_Time_Pics": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 2;
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.timeLimit = 60000;
                builder.recentEntries = 12;
                builder.numItems = 25;
                builder.titleRes = R.string._4_Symbols___1_Minute;
                builder.iconRes = R.drawable.icon_mode_elements1_time_pics;
                return new QuizInfo(builder);
            }
           
            // The columns read the table_elements_1 arrays. Besides databaseName, that is the only
            // difference from Elements2_Table.
            case "Elements1_Table": {
                TableBuilder builder = new TableBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.visible = true;
                builder.displayedField = "name";
                builder.addColumn(1, "number", R.array.table_elements_1_number, R.string.number_header, R.id.header_number, R.id.column_number);
                builder.addColumn(2, "name", R.array.table_elements_1_name, R.string.name, R.id.header_name, R.id.column_name);
                builder.addColumn(3, "symbol", R.array.table_elements_1_symbol, R.string.symbol, R.id.header_symbol, R.id.column_symbol);
                builder.titleRes = R.string.Table;
                builder.iconRes = R.drawable.icon_mode_table;
                return new TableConfig(builder);
            }
           
            case "Elements1_Sequential": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_1";
                builder.questionType = 6;
                builder.questions = Arrays.asList(numbers);
                builder.choices = Arrays.asList(ids);
                builder.recentEntries = 22;
                builder.numItems = 10;
                builder.titleRes = R.string.Sequential;
                builder.iconRes = R.drawable.icon_mode_elements1_sequential;
                return new QuizInfo(builder);
            }
            
            // ALL ELEMENTS
            
            // FLASHCARDS
            case "All_Flashcards": {
                // The All cases use ElementsData_All with the same per-case settings as the other
                // sets, except Sequential's counts. This set has no Easy or Hard case.
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 5;
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.recentEntries = 5;
                builder.maxMistakes = 0;
                builder.options.add(QuizOption.SHOW_TITLE);
                builder.numItems = -1;
                builder.titleRes = R.string.Flashcards;
                builder.randomOrder = true;
                // The icons here repeat those of other sets (this one is Elements1_Time_Pics's).
                builder.iconRes = R.drawable.icon_mode_elements1_time_pics;
                return new QuizInfo(builder);
            }
            
            // MULTIPLE
            case "All_Multiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 2;
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.recentEntries = 12;
                builder.titleRes = R.string._4_Elements;
                builder.iconRes = R.drawable.icon_mode_elements1_multiple_pics;
                return new QuizInfo(builder);
            }
            
            // MULTIPLE PICS
            case "All_Multiple_Pics": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 2;
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.recentEntries = 12;
                builder.titleRes = R.string._4_Symbols;
                builder.iconRes = R.drawable.icon_mode_elements2_multiple;
                return new QuizInfo(builder);
            }
            
            // MATCH
            case "All_Match": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 7;
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.recentEntries = 12;
                builder.hintBonus = 2;
                builder.titleRes = R.string.Drag_mode;
                builder.iconRes = R.drawable.icon_mode_elements2_multiple_pics;
                return new QuizInfo(builder);
            }
            
            // TIMED
            case "All_Time": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 2;
                builder.questions = Arrays.asList(symbols);
                builder.choices = Arrays.asList(names);
                builder.timeLimit = 60000;
                builder.recentEntries = 12;
                builder.numItems = 25;
                builder.titleRes = R.string._4_Elements___1_Minute;
                builder.iconRes = R.drawable.icon_mode_elements2_match;
                return new QuizInfo(builder);
            }
            
            // TIMED PICS
            case "All_Time_Pics": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 2;
                builder.questions = Arrays.asList(names);
                builder.choices = Arrays.asList(symbols);
                builder.timeLimit = 60000;
                builder.recentEntries = 12;
                builder.numItems = 25;
                builder.titleRes = R.string._4_Symbols___1_Minute;
                builder.iconRes = R.drawable.icon_mode_elements2_time_pics;
                return new QuizInfo(builder);
            }
            
            // TABLE
            case "All_Table": {
                TableBuilder builder = new TableBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.visible = true;
                builder.displayedField = "name";
                // The All table reads the table_elements_all arrays. The same number array is
                // reused by the PeriodicTable case below.
                builder.addColumn(1, "number", R.array.table_elements_all_number, R.string.number_header, R.id.header_number, R.id.column_number);
                builder.addColumn(2, "name", R.array.table_elements_all_name, R.string.name, R.id.header_name, R.id.column_name);
                builder.addColumn(3, "symbol", R.array.table_elements_all_symbol, R.string.symbol, R.id.header_symbol, R.id.column_symbol);
                builder.titleRes = R.string.Table;
                builder.iconRes = R.drawable.icon_mode_table;
                return new TableConfig(builder);
            }
            
            // SEQUENTIAL
            case "All_Sequential": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 6;
                builder.questions = Arrays.asList(numbers);
                builder.choices = Arrays.asList(ids);
                builder.recentEntries = 80;
                builder.numItems = 20;
                builder.titleRes = R.string.Sequential;
                builder.iconRes = R.drawable.icon_mode_elements1_match;
                return new QuizInfo(builder);
            }
            
            // ELEMENT NUMBERS
            
            // MULTIPLE
            case "AllNumbers_Multiple": {
                // These two cases read PeriodicTableMenu.nameFields and numberColumns directly,
                // not the locals above. Multiple asks from nameFields and offers numberColumns,
                // and the Pics case swaps them.
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 2;
                builder.questions = Arrays.asList(PeriodicTableMenu.nameFields);
                builder.choices = Arrays.asList(PeriodicTableMenu.numberColumns);
                builder.recentEntries = 12;
                builder.titleRes = R.string.AtomicNumbers_mode;
                builder.iconRes = R.drawable.icon_mode_allnumbers_multiple;
                return new QuizInfo(builder);
            }
            
            // MULTIPLE PICS
            case "AllNumbers_Multiple_Pics": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.questionType = 2;
                builder.questions = Arrays.asList(PeriodicTableMenu.numberColumns);
                builder.choices = Arrays.asList(PeriodicTableMenu.nameFields);
                builder.recentEntries = 12;
                builder.titleRes = R.string.Numbers_to_Elements;
                builder.iconRes = R.drawable.icon_mode_elements2_sequential;
                return new QuizInfo(builder);
            }
            
            // PERIODIC TABLE
            case "PeriodicTable": {
                // PeriodicTable adds only the number column and sets displayedField to "symbol",
                // where the other tables use "name". It is the only case that sets
                // rememberPosition.
                TableBuilder builder = new TableBuilder();
                builder.modeName = modeName;
                builder.databaseName = "ElementsData_All";
                builder.visible = true;
                builder.displayedField = "symbol";
                builder.addColumn(1, "number", R.array.table_elements_all_number, R.string.number_header, R.id.header_number, R.id.column_number);
                builder.rememberPosition = false;
                builder.titleRes = R.string.Periodic_Table;
                builder.iconRes = R.drawable.icon_mode_periodic_table;
                return new TableConfig(builder);
            }
            
            // Any name without a case throws here, including a name the registry lists. getMode
            // passes this exception on without caching anything.
            default:
                throw new IllegalArgumentException("ModeInfoFactory: unknown mode name: " + modeName);
        }
    }
    
    // creates the game object for a mode description
    private static Game createMode(ModeInfo info) {
        // equals is called on modeName, so info.modeName must be non-null. Every case in
        // createModeInfo sets it.
        String modeName = info.modeName;
        
        // The name test comes first, so this mode becomes a PeriodicTableMode although its
        // TableConfig would otherwise reach SortedViewMode at the end. The cast holds because
        // createModeInfo builds a TableConfig for this name.
        if (modeName.equals("PeriodicTable")) {
            return new PeriodicTableMode((TableConfig) info);
        }
        if (info instanceof QuizInfo) {
            QuizInfo quizInfo = (QuizInfo) info;
            // QuestionKind.ordinal maps the stored questionType to the value switched on here.
            // Cases 1 and 3 build the same SequenceQuestion(3, 1), and cases 2 and 7 the same (2,
            // 1). Any value not listed, such as 0, throws naming the mode.
            switch (QuestionKind.ordinal(quizInfo.questionType)) {
                case 1:
                    return new SequenceQuestion(quizInfo, 3, 1);
                case 2:
                    return new SequenceQuestion(quizInfo, 2, 1);
                case 3:
                    return new SequenceQuestion(quizInfo, 3, 1);
                case 4:
                    return new RatingQuestion(quizInfo);
                case 5:
                    return new EmptyQuestion(quizInfo);
                case 6:
                    return new SequenceQuestion(quizInfo, 3, 4);
                case 7:
                    return new SequenceQuestion(quizInfo, 2, 1);
                default:
                    throw new IllegalArgumentException("QuizFactory: bad question type for: " + quizInfo.modeName);
            }
        }
        // Infos that are neither QuizInfo nor TableConfig are rejected. Each remaining
        // TableConfig, meaning the three set tables, becomes a SortedViewMode.
        if (!(info instanceof TableConfig)) {
            throw new IllegalArgumentException("createMode(): bad mode info for: " + modeName);
        }
        return new SortedViewMode((TableConfig) info);
    }
}
