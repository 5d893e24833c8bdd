package p;

import androidx.collection.ArrayMap;

/** Stand-in for androidx.collection.ArrayMap under its renamed name. */
public class a_2 extends ArrayMap<Object, Object> {
}
