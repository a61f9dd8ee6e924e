/*
 * Shows the table screen of an extra mode. onCreate finds the game and fills the inherited
 * quizData and quizState fields that table taps read. onCreateView builds the table from the game
 * and keeps rootView while the view exists. The CardData methods report the mode's name and title
 * rather than a question.
 */
package extraui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralerex.elements.R;
import com.dralerex.elements.views.TableView;

import app.modes.ModeFactory;
import app.modes.TableConfig;
import extra.ExtraGame;
import quiz.CardData;
import result.ResultChildFragment;
import table.PeriodicTableMode;

/**
 * The screen of an ExtraGame, the periodic table: a TableView of the mode's elements, whose taps
 * open the element's page.
 */
public class ExtraGameFragment extends ResultChildFragment implements CardData {
    public ExtraGame game;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu sets the game; a recreated screen finds it by its "mode-name".
        if (game == null) {
            // The arguments outlive recreation while the game field does not, so the mode is
            // looked up again by name.
            game = (ExtraGame) ModeFactory.getMode(getArguments().getString("mode-name"));
        }
        quizData = game;
        // The cast needs the mode's info to be a TableConfig, since the data set is taken from
        // there.
        quizState = ((TableConfig) game.info).dataSet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_periodic_table, container, false);
        TableView table = root.findViewById(R.id.table_view);
        // The cast means only a PeriodicTableMode can be shown here.
        table.setData(((PeriodicTableMode) game).createTable(requireContext()));
        table.setListener(this);
        rootView = root;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that table taps are not handled once the view is gone.
        rootView = null;
    }

    @Override
    public String getAnswer() {
        return game.info.modeName;
    }

    @Override
    public int getLevel() {
        return game.info.titleRes;
    }

    @Override
    public boolean isAnswerable() {
        return false;
    }

    @Override
    public boolean isImage() {
        return false;
    }
}
