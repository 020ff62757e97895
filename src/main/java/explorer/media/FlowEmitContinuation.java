package explorer.media;

import flow.ItemCollector;

public final class FlowEmitContinuation extends g9.c {
    public Object result;
    public int label;
    public final ItemCollector collector;

    public FlowEmitContinuation(ItemCollector itemCollector, e9.d continuation) {
        super(continuation);
        this.collector = itemCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null item and this object, which holds result and the marked
        // label.
        return this.collector.emit(null, this);
    }
}
