/* Stand-in for the Google User Messaging Platform, which no registry here serves: not the SDK. It shows no form and does no network work. */
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
