/*
 * Holds resumption state for ResourceRepository.resolveResource: a url, the last result and a
 * label. invokeSuspend stores the result, sets the label's sign bit and calls resolveResource
 * again with a null url and this object.
 */
package app.data2;

import ng.c_2;

final public class SourceContinuation extends c_2 {
    public String url;
    public Object result;
    public int label;
    public final ResourceRepository this$0;

    public SourceContinuation(ResourceRepository resourceRepository, c_2 continuation) {
        super(continuation);
        this.this$0 = resourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveResource(null, this);
    }
}
