package app.modes;

/**
 * Common fields of every mode description. QuizInfo and TableConfig extend it.
 */
public abstract class ModeInfo {
    /**
     * key of the mode, also used for save data
     */
    public String modeName;
    
    /**
     * icon drawable resource
     */
    public int iconRes;
    
    /**
     * title string resource
     */
    public int titleRes;
    
    /**
     * Copies the three fields from another instance. A null argument throws NullPointerException.
     */
    public ModeInfo(ModeInfo other) {
        this.modeName = other.modeName;
        this.iconRes = other.iconRes;
        this.titleRes = other.titleRes;
    }
    
    public ModeInfo() {}
}
