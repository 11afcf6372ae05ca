// Stand-in for the ads SDK's AdRequest, which no registry serves: a request carries nothing, as
// nothing goes over the network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Names who sends the request; nothing here reads it. */
        public Builder setRequestAgent(String requestAgent) {
            // Unlike the SDK builder, drops the agent.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
