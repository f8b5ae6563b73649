/*
 * Plays two unrelated roles through two untyped fields, and each method casts them to the type its
 * role needs. As a Precomputer, disposable is cast to AccountUtils and downstream to the base
 * BaseRecordWriter point, from which precompute derives a table of point sums. As a
 * ResultObserver, disposable is cast to an AtomicReference holding the current subscription, and
 * downstream to a ResultObserver that receives success and error signals unchanged. The casts are
 * unconditional, so an instance built with objects for one role throws ClassCastException when
 * used in the other.
 */
package crypto.curve;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import rx.ResultObserver;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PrecomputingObserver implements Precomputer, ResultObserver {
    public final Object disposable;
    public final Object downstream;

    public PrecomputingObserver(Object disposable, Object downstream) {
        this.disposable = disposable;
        this.downstream = downstream;
    }

    // Builds the lookup table, reusing the given holder when its table is already large enough.
    @Override // crypto.curve.Precomputer
    public PointState precompute(PointState pointStateObj) {
        int bits;
        PreComputeHolder preComputeHolder;
        AccountUtils eCFieldElement = (AccountUtils) this.disposable;
        // Any state other than a PreComputeHolder, including null, forces a fresh build.
        if (pointStateObj instanceof PreComputeHolder) {
            preComputeHolder = (PreComputeHolder) pointStateObj;
        } else {
            preComputeHolder = null;
        }
        // Uses the order's bit length when an order is set, otherwise the element's bitLength()
        // plus one.
        if (eCFieldElement.order == null) {
            bits = eCFieldElement.bitLength() + 1;
        } else {
            bits = eCFieldElement.order.bitLength();
        }
        // For example, 256 bits gives width 6 and a table of 64 entries, while 160 bits gives
        // width 5 and 32 entries.
        int width = 5;
        if (bits > 250) {
            width = 6;
        }
        int tableSize = 1 << width;
        if (preComputeHolder != null) {
            ActivationHelper activationHelper = preComputeHolder.preComp;
            if (activationHelper != null && activationHelper.size() >= tableSize) {
                return preComputeHolder;
            }
        }
        // This is ceil(bits / width); for 256 bits and width 6, (256 + 5) / 6 = 43.
        int spanSum = (bits + width) - 1;
        int span = spanSum / width;
        // Slots 0 to width-1 hold the base point shifted by 0, span, 2*span and so on, each built
        // from the slot before it; the final slot holds slot 0 combined with slot 1.
        BaseRecordWriter[] powTable = new BaseRecordWriter[width + 1];
        powTable[0] = (BaseRecordWriter) this.downstream;
        for (int i = 1; i < width; i++) {
            powTable[i] = powTable[i - 1].shift(span);
        }
        powTable[width] = powTable[0].combine(powTable[1]);
        eCFieldElement.normalize(powTable);
        BaseRecordWriter[] lookupTable = new BaseRecordWriter[tableSize];
        lookupTable[0] = powTable[0];
        // Entry j is built from entry j minus 2^bit, where bit is the lowest set bit of j, so
        // entry j is entry 0 plus powTable[i] for every set bit i of j; for example, entry 5 is
        // entry 4 plus powTable[0], which is entry 0 plus powTable[2] and powTable[0].
        for (int bit = width - 1; bit >= 0; bit--) {
            BaseRecordWriter point = powTable[bit];
            int step = 1 << bit;
            for (int j = step; j < tableSize; j += step << 1) {
                lookupTable[j] = lookupTable[j - step].add(point);
            }
        }
        eCFieldElement.normalize(lookupTable);
        // A new holder is returned, so the holder that was passed in is left unchanged.
        PreComputeHolder result = new PreComputeHolder();
        result.twice = null;
        result.preComp = null;
        result.width = -1;
        result.preComp = eCFieldElement.buildTable(lookupTable, tableSize);
        result.twice = powTable[width];
        result.width = width;
        return result;
    }

    @Override // rx.ResultObserver
    public void onError(Throwable th) {
        ((ResultObserver) this.downstream).onError(th);
    }

    @Override // rx.ResultObserver
    public void onSubscribe(Disposable disposable) {
        // With RxJava's DisposableHelper.replace, the previous disposable is not disposed, and a
        // reference that is already disposed disposes the new one.
        DisposableHelper.replace((AtomicReference) this.disposable, disposable);
    }

    @Override // rx.ResultObserver
    public void onSuccess(Object obj) {
        ((ResultObserver) this.downstream).onSuccess(obj);
    }
}
