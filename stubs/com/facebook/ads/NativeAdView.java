// Stand-in for the Audience Network SDK's native ad view: only its type is used.
package com.facebook.ads;

public class NativeAdView {

    public enum Type {
        HEIGHT_120
    }
}
