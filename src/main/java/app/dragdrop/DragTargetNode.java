/*
 * Combines j_2 with DragTarget. FindDropTargetVisitor only considers candidates of this type.
 */
package app.dragdrop;

import q0.j_2;

public interface DragTargetNode extends j_2, DragTarget { }
