package app.quiz;

import data.ModeRegistry;

import com.dralerex.elements.R;
import com.google.android.gms.internal.consent_sdk.a0_2;

import app.modes.MenuGroup;

/**
 * Holds the quiz menu tree, built once when the class loads and shared through quizModes.
 */
public final class PeriodicTableMenu extends ModeRegistry {

    public static final String[] nameProjection = { "name" };
    public static final String[] symbolProjection = { "symbol" };
    public static final String[] nameColumns = { "name" };
    public static final String[] symbolColumns = { "symbol" };
    public static final String[] numberColumns = { "number" };
    public static final String[] nameFields = { "name" };

    /**
     * Order is fixed by the static block: main group first, then Elements1, Elements2 and
     * ElementsAll.
     */
    public static final MenuGroup[] quizModes;

    static {
        a0_2 mainMenu = new a0_2( "MainMenu", R.string.app_name, 0 );
        mainMenu.e = new String[] { "PeriodicTable" };
        // These names equal the first constructor argument of the groups built below; renaming one
        // side alone leaves them apart.
        mainMenu.d = new String[] { "ElementsAll", "Elements1", "Elements2" };
        mainMenu.h = new int[] { 0, 3 };
        mainMenu.f = new int[] { 2, 2 };
        mainMenu.g = new int[] { 2, 2 };
        MenuGroup mainGroup = new MenuGroup( mainMenu );

        a0_2 elements1 = new a0_2( "Elements1", R.string.Elements_1, 2131230926 );
        // Ten mode ids. Elements2 uses the same ten suffixes in the same order; ElementsAll
        // differs, with no Easy or Hard and two AllNumbers entries.
        elements1.e = new String[] {
                "Elements1_Multiple",
                "Elements1_Multiple_Pics",
                "Elements1_Easy",
                "Elements1_Match",
                "Elements1_Sequential",
                "Elements1_Time",
                "Elements1_Time_Pics",
                "Elements1_Hard",
                "Elements1_Flashcards",
                "Elements1_Table"
        };
        MenuGroup elements1Group = new MenuGroup( elements1 );

        a0_2 elements2 = new a0_2( "Elements2", R.string.Elements_2, 2131230927 );
        elements2.e = new String[] {
                "Elements2_Multiple",
                "Elements2_Multiple_Pics",
                "Elements2_Easy",
                "Elements2_Match",
                "Elements2_Sequential",
                "Elements2_Time",
                "Elements2_Time_Pics",
                "Elements2_Hard",
                "Elements2_Flashcards",
                "Elements2_Table"
        };
        MenuGroup elements2Group = new MenuGroup( elements2 );

        a0_2 elementsAll = new a0_2( "ElementsAll", R.string.Multiple_mode, 2131230928 );
        elementsAll.e = new String[] {
                "All_Multiple",
                "All_Multiple_Pics",
                "All_Match",
                "All_Time",
                "All_Time_Pics",
                "All_Sequential",
                "AllNumbers_Multiple",
                "AllNumbers_Multiple_Pics",
                "All_Flashcards",
                "All_Table"
        };

        // ElementsAll is wrapped inline, so it exists only as the last array element.
        quizModes = new MenuGroup[] { mainGroup, elements1Group, elements2Group, new MenuGroup( elementsAll ) };
    }

    public PeriodicTableMenu( MenuGroup[] menu ) {
        super( menu );
    }
}
