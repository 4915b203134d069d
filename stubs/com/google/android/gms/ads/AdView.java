// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner view. It stays blank: a() with a request only reports the failure to its listener; a()
 * destroys, b() pauses and c() resumes, which leave nothing to do here.
 */
public class AdView extends View {
    private g adSize;
    private String adUnitId;
    private a_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No ad is ever loaded, so wrap_content takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public g getAdSize() {
        return this.adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    public void a(d_2 request) {
        if (this.adListener != null) {
            // The failure arrives at once, inside the load call, whereas the real SDK requests an
            // ad and reports the outcome later.
            this.adListener.a(d_2.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
