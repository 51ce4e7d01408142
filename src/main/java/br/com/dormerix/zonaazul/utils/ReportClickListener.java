package br.com.dormerix.zonaazul.utils;

import android.view.View;

import io.intercom.android.sdk.Intercom;

/**
 * The "report a problem" button of an error alert (kind 0, the only kind): opens the support
 * chat composer with the alert's message and the endpoint that failed already written in.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final int kind;
    public final String endpoint;
    public final String message;

    public ReportClickListener(int kind, String endpoint, String message) {
        this.kind = kind;
        this.endpoint = endpoint;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        String text = endpoint != null ? message + "\n" + endpoint : message;
        Intercom.client().displayMessageComposer(text);
    }
}
