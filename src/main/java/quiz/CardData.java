/*
 * Read-only view of a card: answer text, level and two flags.
 */
package quiz;

public interface CardData {
    String getAnswer();
    int getLevel();
    boolean isAnswerable();
    boolean isImage();
}
