// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Ad request, built by f_2. It holds the targeting it was given; gender 0 and a null
 * childDirected mean not given.
 */
public final class d_2 {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final Date birthday;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final Set<String> testDevices;
    public final Boolean childDirected;
    public final Map<Class<?>, Bundle> networkExtras;

    d_2(f_2 builder) {
        this.birthday = builder.birthday;
        this.gender = builder.gender;
        this.keywords = new LinkedHashSet<>(builder.keywords);
        this.location = builder.location;
        this.testDevices = new LinkedHashSet<>(builder.testDevices);
        this.childDirected = builder.childDirected;
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }
}
