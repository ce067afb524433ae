// Stand-in for the ad SDK's AdRequest, which no registry here serves: it only holds the test
// device ids that it was built with. No ad is ever requested.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    private final List<String> testDeviceIds;

    private AdRequest(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public static class Builder {

        private final List<String> testDeviceIds = new ArrayList<>();

        /** Adds a test device id. */
        public Builder c(String deviceId) {
            testDeviceIds.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDeviceIds));
        }
    }
}
