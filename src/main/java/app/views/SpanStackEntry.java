/*
 * Snapshot of a StyledRun's range, metric flag and first style. Only start can change afterwards.
 * style is null when the run has no styles array.
 */
package app.views;

import android.text.style.CharacterStyle;

public final class SpanStackEntry {
    public final CharacterStyle style;
    public int start;
    public final int end;
    public final boolean metricAffecting;

    public SpanStackEntry(StyledRun run) {
        CharacterStyle[] spans = run.styles;
        this.style = spans != null ? spans[0] : null;
        this.start = run.start;
        this.end = run.end;
        this.metricAffecting = run.metricAffecting;
    }
}
