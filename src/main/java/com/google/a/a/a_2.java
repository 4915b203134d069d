/*
 * Builds banner, interstitial and native requests through three request methods that share one
 * request-building helper. Each creates its ad object, sets an id taken from the "pubid" server
 * parameter, attaches one of the wrappers d_2, e_2 or f_2 holding this instance and the caller's
 * listener, and passes the built request. Subclasses supply a bundle through the abstract
 * a(Bundle, Bundle), which goes into every request. a() drops the three held objects, b(), c() and
 * d() act only on the banner view, and e() acts on the interstitial.
 */
package com.google.a.a;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.c.mo;

import java.util.Date;
import java.util.Set;

@mo
public abstract class a_2 implements com.google.android.gms.ads.d.c_2, com.google.android.gms.ads.d.e_2,
        com.google.android.gms.ads.d.g {
    /**
     * adView, interstitialAd and adLoader are set by the banner, interstitial and native request
     * methods respectively, and cleared by a().
     */
    protected AdView adView;
    protected com.google.android.gms.ads.h interstitialAd;
    private com.google.android.gms.ads.b_2 adLoader;

    /**
     * Called once for each request built by the four-argument a(...); its result is given to the
     * builder together with com.google.a.a.a.a_2.class.
     */
    protected abstract Bundle a(Bundle networkExtras, Bundle serverParameters);

    /**
     * Within this class only the native request calls this, with the "pubid" server parameter as
     * the second argument.
     */
    com.google.android.gms.ads.c_2 a(Context context, String publisherId) {
        return new com.google.android.gms.ads.c_2(context, publisherId);
    }

    // Copies the mediation request's targeting into a new ad request
    com.google.android.gms.ads.d_2 a(Context context, com.google.android.gms.ads.d.a_2 mediationAdRequest,
            Bundle networkExtras, Bundle serverParameters) {
        com.google.android.gms.ads.f_2 builder = new com.google.android.gms.ads.f_2();
        Date date = mediationAdRequest.a();
        if (date != null) {
            builder.a(date);
        }
        int type = mediationAdRequest.b();
        // A type of 0 is not passed on, so only non-zero values reach the builder.
        if (type != 0) {
            builder.a(type);
        }
        Set<String> keywords = mediationAdRequest.c();
        if (keywords != null) {
            for (String keyword : keywords) {
                builder.a(keyword);
            }
        }
        Location location = mediationAdRequest.d();
        if (location != null) {
            builder.a(location);
        }
        if (mediationAdRequest.f()) {
            builder.b(com.google.android.gms.ads.internal.client.o.a().a(context));
        }
        // -1 leaves the builder untouched; any other value is passed as a boolean that is true
        // only for 1, so 0 becomes false.
        if (mediationAdRequest.e() != -1) {
            builder.a(mediationAdRequest.e() == 1);
        }
        builder.a(com.google.a.a.a.a_2.class, a(networkExtras, serverParameters));
        return builder.a();
    }

    /**
     * Returns the "pubid" string, or null when the key is absent; used as the id for banners and
     * interstitials.
     */
    public String a(Bundle serverParameters) {
        return serverParameters.getString("pubid");
    }

    /**
     * The banner view gets its own a() call before its field is cleared, while the interstitial
     * and loader are only dropped; afterwards d() returns null and e() has no object to call.
     */
    @Override
    public void a() {
        if (adView != null) {
            adView.a();
            adView = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (adLoader != null) {
            adLoader = null;
        }
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.d.d_2 bannerListener, Bundle serverParameters,
            com.google.android.gms.ads.g adSize, com.google.android.gms.ads.d.a_2 mediationAdRequest,
            Bundle networkExtras) {
        // Each banner request makes a new AdView, whose size is rebuilt with adSize.b() as the
        // first constructor argument and adSize.a() as the second.
        adView = new AdView(context);
        adView.setAdSize(new com.google.android.gms.ads.g(adSize.b(), adSize.a()));
        adView.setAdUnitId(a(serverParameters));
        // d_2 forwards each AdView callback to bannerListener with this instance as the first
        // argument.
        adView.setAdListener(new d_2(this, bannerListener));
        adView.a(a(context, mediationAdRequest, networkExtras, serverParameters));
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.d.f_2 interstitialListener, Bundle serverParameters,
            com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle networkExtras) {
        interstitialAd = new com.google.android.gms.ads.h(context);
        interstitialAd.a(a(serverParameters));
        // e_2 forwards interstitial callbacks to interstitialListener, passing this instance.
        interstitialAd.a(new e_2(this, interstitialListener));
        interstitialAd.a(a(context, mediationAdRequest, networkExtras, serverParameters));
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.d.h nativeAdListener, Bundle serverParameters,
            com.google.android.gms.ads.d.l nativeMediationAdRequest, Bundle networkExtras) {
        // One f_2 instance is the general listener and, when the request's h() or i() flag is set,
        // also the b.h or b.j listener; f_2 wraps those ad objects in b_2 or c_2.
        f_2 nativeListener = new f_2(this, nativeAdListener);
        // Reads "pubid" directly instead of through a(Bundle), so a subclass overriding a(Bundle)
        // does not change the native id.
        com.google.android.gms.ads.c_2 loaderBuilder = a(context, serverParameters.getString("pubid"))
                .a((com.google.android.gms.ads.a_2) nativeListener);
        com.google.android.gms.ads.b.c_2 options = nativeMediationAdRequest.g();
        // Null options leave the builder's defaults in place.
        if (options != null) {
            loaderBuilder.a(options);
        }
        if (nativeMediationAdRequest.h()) {
            loaderBuilder.a((com.google.android.gms.ads.b.h) nativeListener);
        }
        if (nativeMediationAdRequest.i()) {
            loaderBuilder.a((com.google.android.gms.ads.b.j) nativeListener);
        }
        // The loader is stored before the request starts, so a() can clear it at any point after
        // this.
        adLoader = loaderBuilder.a();
        adLoader.a(a(context, nativeMediationAdRequest, networkExtras, serverParameters));
    }

    /**
     * Does nothing when no banner was requested or after a() cleared it; c() follows the same
     * rule.
     */
    @Override
    public void b() {
        if (adView != null) {
            adView.b();
        }
    }

    @Override
    public void c() {
        if (adView != null) {
            adView.c();
        }
    }

    /**
     * Returns the banner view, or null before a banner request and after a().
     */
    @Override
    public View d() {
        return adView;
    }

    @Override
    public void e() {
        // Requires the interstitial request to have run first. interstitialAd is not null-checked
        // here and is null after a().
        interstitialAd.c();
    }
}
