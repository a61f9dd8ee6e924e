// Stand-in for androidx.profileinstaller's direct executor (obfuscated m1.b_2): runs each task at
// once.
package m1;

import java.util.concurrent.Executor;

public class b_2 implements Executor {
    public b_2(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
