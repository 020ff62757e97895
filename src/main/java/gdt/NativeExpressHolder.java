package gdt;

import android.util.SparseArray;

import java.util.function.Function;

import com.qq.e.comm.util.AdError;

/**
 * A GDT native express ad request; the loaded ads or the error go to loadCallback.
 */
public class NativeExpressHolder {
    public Function<SparseArray<Object>, Object> loadCallback;

    public static void notifyError(NativeExpressHolder holder, AdError error) {
        if (holder.loadCallback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new AdErrorWrapper(error));
            holder.loadCallback.apply(sparseArray);
        }
    }
}
