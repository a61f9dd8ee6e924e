package ads;

/**
 * Marks the activity that carries ads; AppOpenManager tracks it.
 */
public interface AdActivity {
}
