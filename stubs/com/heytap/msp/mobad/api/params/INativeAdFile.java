/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
