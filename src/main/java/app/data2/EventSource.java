package app.data2;

import kotlin.coroutines.Continuation;

/**
 * Each load takes a continuation and returns an Object, so a result can be delivered either
 * immediately or later through that continuation.
 */
public interface EventSource {
    Object loadEvents(int index, Continuation continuation);

    Object loadItem(int index, Continuation continuation);

    Object loadKeywords(Continuation continuation);

    Object loadSettings(int index, Continuation continuation);
}
