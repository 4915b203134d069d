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
 * Ad request builder: a(Date) birthday, a(int) gender, a(String) a keyword, a(Location),
 * b(String) a test device, a(boolean) child-directed, a(Class, Bundle) a network's extras, a()
 * builds.
 */
public class f_2 {
    Date birthday;
    int gender;
    final Set<String> keywords = new LinkedHashSet<>();
    Location location;
    final Set<String> testDevices = new LinkedHashSet<>();
    Boolean childDirected;
    final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public f_2 a(Date birthday) {
        this.birthday = birthday;
        return this;
    }

    public f_2 a(int gender) {
        this.gender = gender;
        return this;
    }

    public f_2 a(String keyword) {
        this.keywords.add(keyword);
        return this;
    }

    public f_2 a(Location location) {
        this.location = location;
        return this;
    }

    public f_2 b(String testDevice) {
        this.testDevices.add(testDevice);
        return this;
    }

    public f_2 a(boolean childDirected) {
        this.childDirected = childDirected;
        return this;
    }

    public f_2 a(Class<?> adapterClass, Bundle extras) {
        this.networkExtras.put(adapterClass, extras);
        return this;
    }

    public d_2 a() {
        return new d_2(this);
    }
}
