package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle.MutableLiveData under its renamed name: {@code m} is setValue,
 * {@code k} postValue and {@code e} getValue.
 */
public class D_2 extends MutableLiveData<Object> {
    public void m(Object value) {
        setValue(value);
    }

    public void k(Object value) {
        postValue(value);
    }

    public Object e() {
        return getValue();
    }
}
