// Stand-in for the androidx.lifecycle Transformations observer adapter (obfuscated x0_2): an
// observer that runs the given function.
package androidx.lifecycle;

public class x0_2 implements f0_2 {
    private final w0_2 function;

    public x0_2(w0_2 function) {
        this.function = function;
    }

    @Override
    public void u(Object value) {
        function.u(value);
    }
}
