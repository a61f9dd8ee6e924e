/*
 * Receives lists of work whose constraints are met or unmet.
 */
package app.solmetor;

import java.util.List;

public interface ConstraintsCallback {
    void onConstraintsMet(List list);

    void onConstraintsUnmet(List list);
}
