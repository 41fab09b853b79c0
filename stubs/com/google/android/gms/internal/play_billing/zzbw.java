// Stand-in for Play Billing's internal immutable list: zzj copies a collection, zzk is empty.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzbw {
    public static <E> List<E> zzj(Collection<? extends E> elements) {
        return Collections.unmodifiableList(new ArrayList<E>(elements));
    }

    public static <E> List<E> zzk() {
        return Collections.emptyList();
    }
}
