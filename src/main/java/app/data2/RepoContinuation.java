/*
 * Holds resumption state for ItemRepository.load: the last result, a label, and fields for a block
 * and a repository. invokeSuspend stores the result and re-enters load.
 */
package app.data2;

import ng.c_2;
import vg.n_2;

final public class RepoContinuation extends c_2 {
        public n_2 block;
        public ItemRepository repo;
        public Object result;
        public int label;
        public final ItemRepository this$0;

        public RepoContinuation(ItemRepository itemRepository, c_2 continuation) {
            super(continuation);
            this.this$0 = itemRepository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Sets the label's sign bit before re-entering load and leaves its lower bits
            // unchanged.
            this.label |= Integer.MIN_VALUE;
            return ItemRepository.load(this.this$0, null, null, this);
        }
    }
