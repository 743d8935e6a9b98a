package app.data2;

import ng.c_2;

/**
 * Each load takes a continuation and returns an Object, so a result can be delivered either
 * immediately or later through that continuation.
 */
public interface EventSource {
    Object loadEvents(int index, c_2 continuation);

    Object loadItem(int index, c_2 continuation);

    Object loadKeywords(c_2 continuation);

    Object loadSettings(int index, c_2 continuation);
}
