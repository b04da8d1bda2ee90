/*
 * Checks that a RestTemplate using KontrollettiResponseErrorHandler returns a 404 as an ordinary
 * response but still throws on a 500, with a mock server answering every request.
 */
package org.zalando.kontrolletti;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.anything;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;

import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class KontrollettiResponseErrorHandlerTest {

    private final RestTemplate rest = new RestTemplate();
    /**
     * Binding the mock server to the template means no real HTTP is sent.
     */
    private final MockRestServiceServer server = MockRestServiceServer.bindTo(rest).build();

    {
        // Runs after the field initializers, so each test instance gets a fresh template with the
        // handler installed.
        rest.setErrorHandler(new KontrollettiResponseErrorHandler());
    }

    @Test
    public void notFoundIsReturnedAsResponse() {
        server.expect(anything()).andRespond(withStatus(HttpStatus.NOT_FOUND));
        // Passing means getForEntity returned normally rather than throwing.
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity("/", String.class).getStatusCode());
    }

    @Test(expected = HttpServerErrorException.class)
    public void otherErrorGoesToDelegate() {
        // A 500 must still fail, raising HttpServerErrorException.
        server.expect(anything()).andRespond(withStatus(HttpStatus.INTERNAL_SERVER_ERROR));
        rest.getForEntity("/", String.class);
    }
}
