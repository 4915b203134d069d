/*
 * Exercises the mediation adapter a_2 and its forwarders d_2, e_2 and f_2 without any network.
 * Listeners are dynamic proxies that append each callback to calls as the method name and its
 * described arguments, so each test compares that log with the exact sequence it expects. Banner,
 * interstitial and native requests are each expected to end in a callback carrying the adapter and
 * 2. The adapter's view or interstitial is then swapped for a subclass that logs its own calls, to
 * check which methods the adapter reaches.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.client.o;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The test plays the ads SDK's part: it loads the adapter by its class name, hands it requests and
 * listeners, and records what reaches the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    /**
     * Shared log of proxy callbacks and loader calls in arrival order; tests with several phases
     * clear it between them.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * These anonymous instances serve only as identities: describe recognises them by reference
     * inside the wrappers the native forwarder passes on.
     */
    private final com.google.android.gms.ads.b.g appInstallAd = new com.google.android.gms.ads.b.g() { };
    private final com.google.android.gms.ads.b.i contentAd = new com.google.android.gms.ads.b.i() { };
    private Context context;
    private a_2 adapter;
    /**
     * Its "pubid" value is expected to become both the banner's ad unit id and the native loader's
     * id.
     */
    private Bundle server;

    /** A mediation request as the SDK hands it over. */
    static class Request implements com.google.android.gms.ads.d.l {
        Date birthday;
        int gender;
        Set<String> keywords;
        Location location;
        /**
         * -1 by default, so a plain request sets nothing; the copy is then expected to hold null,
         * while 1 and 0 become true and false.
         */
        int childDirected = -1;
        boolean testing;
        boolean appInstall;
        boolean content;

        public Date a() { return birthday; }
        public int b() { return gender; }
        public Set<String> c() { return keywords; }
        public Location d() { return location; }
        public int e() { return childDirected; }
        public boolean f() { return testing; }
        public com.google.android.gms.ads.b.c_2 g() { return null; }
        public boolean h() { return appInstall; }
        public boolean i() { return content; }
    }

    /** Loader builder that records which ad types the adapter asks it for. */
    static class RecordingLoader extends com.google.android.gms.ads.c_2 {
        final List<String> calls;

        /**
         * The constructor logs "loader <id>" first, so the log shows the loader is built before
         * any ad type is asked for.
         */
        RecordingLoader(Context context, String adUnitId, List<String> calls) {
            super(context, adUnitId);
            this.calls = calls;
            calls.add("loader " + adUnitId);
        }

        @Override
        public com.google.android.gms.ads.c_2 a(com.google.android.gms.ads.b.h appInstallListener) {
            calls.add("appInstall");
            return super.a(appInstallListener);
        }

        @Override
        public com.google.android.gms.ads.c_2 a(com.google.android.gms.ads.b.j contentListener) {
            calls.add("content");
            return super.a(contentListener);
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        adapter = (a_2) Class.forName("com.google.a.a.a.a_2").getDeclaredConstructor().newInstance();
        server = new Bundle();
        server.putString("pubid", "pub-1");
    }

    /**
     * Turns a callback argument into a label: the adapter by identity, a b_2 or c_2 by whether it
     * wraps this class's own ad object ("?" otherwise), and anything else by String.valueOf, so
     * the int 3 logs as "3" and null as "null".
     */
    private String describe(Object arg) {
        if (arg == adapter) {
            return "adapter";
        } else if (arg instanceof b_2) {
            return ((b_2) arg).appInstallAd == appInstallAd ? "appInstallAd" : "?";
        } else if (arg instanceof c_2) {
            return ((c_2) arg).contentAd == contentAd ? "contentAd" : "?";
        }
        return String.valueOf(arg);
    }

    /** A listener of the given type that records each callback as "name arg, arg". */
    private <T> T recorder(Class<T> type) {
        // Each call appends the method name, then its arguments, the first after a space and the
        // rest after ", ", so a(adapter, 2) logs "a adapter, 2". Every call returns null, which
        // suits callbacks returning void or an object; a primitive return would fail on it.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (int i = 0; i < args.length; i++) {
                call.append(i == 0 ? " " : ", ").append(describe(args[i]));
            }
            calls.add(call.toString());
            return null;
        }));
    }

    @Test
    public void bannerRequestBuildsAnAdViewWhoseFailureReachesTheListener() {
        // The size given as 320 and 50 is expected back from the built view, 320 from b() and 50
        // from a(), with the ad unit taken from the "pubid" server value.
        adapter.a(context, recorder(com.google.android.gms.ads.d.d_2.class), server,
                new com.google.android.gms.ads.g(320, 50), new Request(), new Bundle());
        AdView view = (AdView) adapter.d();
        assertEquals(320, view.getAdSize().b());
        assertEquals(50, view.getAdSize().a());
        assertEquals("pub-1", view.getAdUnitId());
        // Building alone is expected to produce exactly one callback: a, with the adapter and 2.
        assertEquals(Arrays.asList("a adapter, 2"), calls);

        // The replacement view logs its calls, showing that the adapter's b, c and a reach the
        // view's b, c and a in that order; after a, d() is expected to return null.
        adapter.adView = new AdView(context) {
            @Override
            public void a() {
                calls.add("destroy");
            }

            @Override
            public void b() {
                calls.add("pause");
            }

            @Override
            public void c() {
                calls.add("resume");
            }
        };
        adapter.b();
        adapter.c();
        adapter.a();
        assertEquals(Arrays.asList("a adapter, 2", "pause", "resume", "destroy"), calls);
        assertNull(adapter.d());
    }

    @Test
    public void interstitialRequestReportsItsFailureAndShowAsksTheInterstitial() {
        adapter.a(context, recorder(com.google.android.gms.ads.d.f_2.class), server, new Request(), new Bundle());
        assertEquals(Arrays.asList("a adapter, 2"), calls);

        // The replacement interstitial logs c() as "show", so the log proves that the adapter's
        // e() reaches it.
        adapter.interstitialAd = new com.google.android.gms.ads.h(context) {
            @Override
            public void c() {
                calls.add("show");
            }
        };
        adapter.e();
        assertEquals(Arrays.asList("a adapter, 2", "show"), calls);
    }

    @Test
    public void nativeRequestListensOnlyForTheAskedAdTypes() {
        // Overriding the loader factory puts a RecordingLoader in place, so the log shows the
        // loader being built with the "pubid" value and which listeners are registered on it.
        adapter = new com.google.a.a.a.a_2() {
            @Override
            com.google.android.gms.ads.c_2 a(Context loaderContext, String publisherId) {
                return new RecordingLoader(loaderContext, publisherId, calls);
            }
        };
        Request request = new Request();
        request.appInstall = true;
        adapter.a(context, recorder(com.google.android.gms.ads.d.h.class), server, request, new Bundle());
        // With only appInstall set, only the app-install listener is expected, and with only
        // content set only the content one, each followed by the same failure callback.
        assertEquals(Arrays.asList("loader pub-1", "appInstall", "a adapter, 2"), calls);

        calls.clear();
        request.appInstall = false;
        request.content = true;
        adapter.a(context, recorder(com.google.android.gms.ads.d.h.class), server, request, new Bundle());
        assertEquals(Arrays.asList("loader pub-1", "content", "a adapter, 2"), calls);
    }

    @Test
    public void requestCopiesTheTargetingByTheRules() {
        Request request = new Request();
        // Every targeting field is set: the copy is expected to keep birthday, gender and keywords
        // equal, the location as the same object, a one-entry device list from o.a().a(context)
        // because testing is true, childDirected true from 1, and the extras under the adapter's
        // class.
        request.birthday = new Date(0);
        request.gender = 2;
        request.keywords = new HashSet<>(Arrays.asList("office", "quiet"));
        request.location = new Location("gps");
        request.testing = true;
        request.childDirected = 1;
        Bundle extras = new Bundle();
        com.google.android.gms.ads.d_2 copy = adapter.a(context, request, extras, server);
        assertEquals(request.birthday, copy.birthday);
        assertEquals(2, copy.gender);
        assertEquals(request.keywords, copy.keywords);
        assertSame(request.location, copy.location);
        assertEquals(Collections.singleton(o.a().a(context)), copy.testDevices);
        assertTrue(copy.childDirected);
        assertSame(extras, copy.networkExtras.get(com.google.a.a.a.a_2.class));

        // A plain request is expected to give null or empty values, and childDirected 0 to give
        // false rather than null.
        Request plain = new Request();
        copy = adapter.a(context, plain, extras, server);
        assertNull(copy.birthday);
        assertTrue(copy.keywords.isEmpty());
        assertNull(copy.location);
        assertTrue(copy.testDevices.isEmpty());
        assertNull(copy.childDirected);
        plain.childDirected = 0;
        assertFalse(adapter.a(context, plain, extras, server).childDirected);
    }

    @Test
    public void forwardersMapEachCallback() {
        // Banner and interstitial forwarders are expected to map a(), a(3), b(), c(), d() and e()
        // to the listener's c, a with 3, a, b, d and e, each with the adapter first.
        List<String> bannerCalls = Arrays.asList("c adapter", "a adapter, 3", "a adapter", "b adapter", "d adapter", "e adapter");
        d_2 banner = new d_2(adapter, recorder(com.google.android.gms.ads.d.d_2.class));
        banner.a();
        banner.a(3);
        banner.b();
        banner.c();
        banner.d();
        banner.e();
        assertEquals(bannerCalls, calls);

        calls.clear();
        e_2 interstitial = new e_2(adapter, recorder(com.google.android.gms.ads.d.f_2.class));
        interstitial.a();
        interstitial.a(3);
        interstitial.b();
        interstitial.c();
        interstitial.d();
        interstitial.e();
        assertEquals(bannerCalls, calls);

        calls.clear();
        f_2 nativeListener = new f_2(adapter, recorder(com.google.android.gms.ads.d.h.class));
        nativeListener.a();
        nativeListener.a(3);
        nativeListener.a(appInstallAd);
        nativeListener.a(contentAd);
        nativeListener.b();
        nativeListener.c();
        nativeListener.d();
        nativeListener.e();
        // The native mapping differs: a() goes to b, b() to a, c() to c and d() to d, and the list
        // has seven entries for eight calls, so e() on the native forwarder is expected to pass
        // nothing on.
        assertEquals(Arrays.asList("b adapter", "a adapter, 3", "a adapter, appInstallAd", "a adapter, contentAd",
                "a adapter", "c adapter", "d adapter"), calls);
    }
}
