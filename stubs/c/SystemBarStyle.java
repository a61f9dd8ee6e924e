// Stand-in for androidx.activity SystemBarStyle: the scrim of a system bar for light and dark
// mode, with the detector that tells which applies.
package c;

public class SystemBarStyle {
    final int lightScrim;
    final int darkScrim;
    final b0_2 detector;

    public SystemBarStyle(int lightScrim, int darkScrim, b0_2 detector) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detector = detector;
    }

    int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
