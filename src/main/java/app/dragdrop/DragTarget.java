/*
 * Six callbacks a drag target receives. Only onDrop returns a value, which callers pass back
 * unchanged.
 */
package app.dragdrop;

public interface DragTarget {
    void onStarted(DragDropEvent dragEvent);
    void onEnded(DragDropEvent dragEvent);
    void onEntered(DragDropEvent dragEvent);
    void onExited(DragDropEvent dragEvent);
    void onMoved(DragDropEvent dragEvent);
    boolean onDrop(DragDropEvent dragEvent);
}
