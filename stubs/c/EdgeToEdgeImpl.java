// Stand-in for androidx.activity EdgeToEdgeImpl: a = setUp(statusBarStyle, navigationBarStyle,
// window, view, statusBarIsDark, navigationBarIsDark), drawing the content behind the system bars.
package c;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
    void a(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);
}
