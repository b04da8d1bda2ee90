/*
 * Wraps another Spring response error handler so that a 404 Not Found response is never reported
 * as an error, while the wrapped handler decides on and handles every other status.
 */
package org.zalando.kontrolletti;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * Error handler for Kontrolletti API responses that does not treat 404 Not Found responses as errors
 *
 */
public class KontrollettiResponseErrorHandler implements ResponseErrorHandler {

    private final ResponseErrorHandler delegate;

    /**
     * Falls back to Spring's default handler, which flags 4xx and 5xx statuses.
     */
    public KontrollettiResponseErrorHandler() {
        this(new DefaultResponseErrorHandler());
    }

    public KontrollettiResponseErrorHandler(final ResponseErrorHandler errorHandler) {
        this.delegate = errorHandler;
    }

    @Override
    public boolean hasError(final ClientHttpResponse response) throws IOException {
        // A 404 short-circuits to false without asking the delegate; a 500 returns whatever the
        // delegate says.
        return response.getStatusCode() != HttpStatus.NOT_FOUND && this.delegate.hasError(response);
    }

    @Override
    public void handleError(final ClientHttpResponse response) throws IOException {
        // No 404 check here, so skipping 404s relies on callers consulting hasError first.
        this.delegate.handleError(response);
    }

}
