/*
 * Turns a LocaleListWrapper into an Android LocaleList, keeping the wrapper's iteration order as
 * the list's priority order. The result is either wrapped in a LocaleSpan or applied to a
 * StyledTextPaint, and both methods repeat the same conversion.
 */
package locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import intl.LocaleItem;
import intl.LocaleListWrapper;

import ktcollections.CollectionsKt2;

import app.text.style.StyledTextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class TextLocaleHelper {
    public static final TextLocaleHelper INSTANCE = new TextLocaleHelper();

    public final Object createLocaleSpan(LocaleListWrapper localeListWrapper) {
        // The size from collectionSizeOrDefault only presizes the list. The loop pulls the locale
        // field out of each LocaleItem in order.
        Collection arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(localeListWrapper, 10));
        Iterator it = localeListWrapper.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleItem) it.next()).locale);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        localeArr = (Locale[]) Arrays.copyOf(localeArr, localeArr.length);
        // Android's LocaleList rejects null or repeated locales, so each LocaleItem must carry a
        // distinct, non-null locale or this call throws.
        return new LocaleSpan(new LocaleList((Locale[]) localeArr));
    }

    public final void setTextLocales(StyledTextPaint styledTextPaint, LocaleListWrapper localeListWrapper) {
        Collection arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(localeListWrapper, 10));
        Iterator it = localeListWrapper.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleItem) it.next()).locale);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        localeArr = (Locale[]) Arrays.copyOf(localeArr, localeArr.length);
        styledTextPaint.setTextLocales(new LocaleList((Locale[]) localeArr));
    }
}
