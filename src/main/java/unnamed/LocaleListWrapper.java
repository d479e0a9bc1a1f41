/*
 * Adapts an android.os.LocaleList to LocaleListApi by forwarding every call to the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListApi {
    public final LocaleList localeList;

    public LocaleListWrapper(Object obj) {
        // The cast throws ClassCastException for anything but a LocaleList.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final String getLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object unwrap() {
        return this.localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the wrapped lists through unwrap. An argument that is not a LocaleListApi
        // throws ClassCastException, and null throws NullPointerException.
        return this.localeList.equals(((LocaleListApi) obj).unwrap());
    }

    @Override
    public final Locale get(int i) {
        return this.localeList.get(i);
    }

    @Override
    public final int hashCode() {
        // Uses the same wrapped list as equals, so equal wrappers hash alike.
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
