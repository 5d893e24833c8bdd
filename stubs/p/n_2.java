package p;

import androidx.collection.LongSparseArray;

/** Stand-in for androidx.collection.LongSparseArray under its renamed name. */
public class n_2 extends LongSparseArray<Object> {
}
