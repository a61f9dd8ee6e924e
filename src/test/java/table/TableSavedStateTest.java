/*
 * A TableSavedState with a scale and two offsets is written to a Parcel with an int sentinel after
 * it, then read back through CREATOR. The three floats must return exactly, and the read must stop
 * where the state ended.
 */
package table;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Setting a plain Application makes Robolectric start the test without the app's own Application
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableSavedStateTest {
    @Test
    public void scaleAndOffsetsSurviveAParcel() {
        TableSavedState state = new TableSavedState(View.BaseSavedState.EMPTY_STATE);
        state.scale = 1.5f;
        state.offsetX = 2.25f;
        state.offsetY = 3.5f;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The sentinel reads back as 42 only if createFromParcel consumed exactly the bytes that
        // writeToParcel wrote.
        parcel.writeInt(42);
        // The position is rewound so that reading starts at the beginning of the state.
        parcel.setDataPosition(0);

        TableSavedState read = TableSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(1.5f, read.scale, 0f);
        assertEquals(2.25f, read.offsetX, 0f);
        assertEquals(3.5f, read.offsetY, 0f);
        assertEquals("what follows is read intact", 42, parcel.readInt());
        parcel.recycle();
    }
}
