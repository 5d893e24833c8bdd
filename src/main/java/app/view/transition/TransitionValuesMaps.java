/*
 * Holds four final lookup containers per instance; idValues is a SparseArray of TransitionValues
 * keyed by int.
 */
package app.view.transition;

import android.util.SparseArray;
import androidx.transition.TransitionValues;

class TransitionValuesMaps {
    final p.a_2 viewValues = new p.a_2 ();
    final SparseArray<TransitionValues> idValues = new SparseArray<> ();
    final p.n_2 itemIdValues = new p.n_2 ();
    final p.a_2 nameValues = new p.a_2 ();
}
