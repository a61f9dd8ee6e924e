package table;

/** The host of a TableView; TableGestureListener opens the tapped cell's page through it. */
public interface TableListener {
}
