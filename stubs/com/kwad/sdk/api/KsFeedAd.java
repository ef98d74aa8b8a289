// Stand-in for the Kuaishou feed ad type (never handed out: no load answers with one).
package com.kwad.sdk.api;

public interface KsFeedAd {
}
