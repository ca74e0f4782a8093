// Plain stand-in for the MoPub ad SDK: why an interstitial failed to load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_CONNECTION
}
