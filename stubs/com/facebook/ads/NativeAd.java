// Stand-in for the Audience Network SDK's native ad: only its media cache flag is used.
package com.facebook.ads;

public class NativeAd {

    public enum MediaCacheFlag {
        ALL
    }
}
