/* Stand-in for the Google User Messaging Platform, which no registry here serves: not the SDK. It shows no form and does no network work. */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
