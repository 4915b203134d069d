/*
 * Overrides a to return the network extras bundle unchanged, ignoring the server parameters it is
 * also given.
 */
package com.google.a.a.a;

import android.os.Bundle;

/**
 * The concrete mediation adapter the ads SDK loads by this class name. Requests carry the network
 * extras the host passed in under this class.
 */
public class a_2 extends com.google.a.a.a_2 {
    @Override
    protected Bundle a(Bundle networkExtras, Bundle serverParameters) {
        return networkExtras;
    }
}
