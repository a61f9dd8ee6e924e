/*
 * Builds the four quiz menu groups in quizModes once, at class load. One is a main menu listing
 * the periodic table mode and three element groups. The others are the Elements 1, Elements 2 and
 * all-elements groups, each offering ten quiz modes. Instances pass whatever group array they are
 * given on to ModeRegistry. The single-entry string arrays hold the column and field names "name",
 * "symbol" and "number".
 */
package app.quiz;

import data.ModeRegistry;

import com.dralerex.elements.R;
import com.google.android.gms.internal.consent_sdk.MenuGroupBuilder;

import app.modes.MenuGroup;

public final class PeriodicTableMenu extends ModeRegistry {

    public static final String[] nameProjection = { "name" };
    public static final String[] symbolProjection = { "symbol" };
    public static final String[] nameColumns = { "name" };
    public static final String[] symbolColumns = { "symbol" };
    public static final String[] numberColumns = { "number" };
    public static final String[] nameFields = { "name" };

    public static final MenuGroup[] quizModes;

    static {
        MenuGroupBuilder mainMenu = new MenuGroupBuilder( "MainMenu", R.string.app_name, 0 );
        mainMenu.modes = new String[] { "PeriodicTable" };
        // These names match the first argument of the three builders below. Their order differs
        // from the order of quizModes.
        mainMenu.groups = new String[] { "ElementsAll", "Elements1", "Elements2" };
        mainMenu.swaps = new int[] { 0, 3 };
        // Both row-size arrays add up to four, the count of entries listed above: one mode plus
        // three groups.
        mainMenu.rowSizes = new int[] { 2, 2 };
        mainMenu.wideRowSizes = new int[] { 2, 2 };
        MenuGroup mainGroup = new MenuGroup( mainMenu );

        MenuGroupBuilder elements1 = new MenuGroupBuilder( "Elements1", R.string.Elements_1, R.drawable.icon_group_elements_1 );
        elements1.modes = new String[] {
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

        MenuGroupBuilder elements2 = new MenuGroupBuilder( "Elements2", R.string.Elements_2, R.drawable.icon_group_elements_2 );
        elements2.modes = new String[] {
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

        // This group takes its title from the Multiple_mode string. Unlike the numbered groups, it
        // has no Easy or Hard mode and adds two AllNumbers modes instead.
        MenuGroupBuilder elementsAll = new MenuGroupBuilder( "ElementsAll", R.string.Multiple_mode, R.drawable.icon_group_elements_all );
        elementsAll.modes = new String[] {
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

        // Index 0 is the main menu, and the last entry is built inline from elementsAll.
        quizModes = new MenuGroup[] { mainGroup, elements1Group, elements2Group, new MenuGroup( elementsAll ) };
    }

    public PeriodicTableMenu( MenuGroup[] menu ) {
        super( menu );
    }
}
