/*
 * Serves files from the app's bundled assets over local HTTP on port 9997. The request URI minus
 * its leading slash names the asset. The MIME type comes from a substring match on that path, with
 * JavaScript as the default. If the asset cannot be opened, the response is a plain "Failed Html"
 * body.
 */
package com.drarevex.padfl.server;

import com.drarevex.padfl.base.MyApplication;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

public class LocalWebServer extends NanoHTTPD {
    private static final int PORT = 9997;

    public LocalWebServer() {
        super(PORT);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String url = session.getUri();
        // For the root URI this is empty, so it is replaced with index.html below.
        String path = url.substring(1);
        if ("/".equals(url)) {
            path = "index.html";
        }
        String mimeTypeString = "application/javascript";
        if (path.contains(".css")) {
            mimeTypeString = "text/css";
        } else if (path.contains(".html") || path.contains(".htm")) {
            mimeTypeString = "text/html";
        } else if (path.contains(".ico")) {
            mimeTypeString = "image/x-icon";
        }
        try {
            InputStream assetStream = MyApplication.getContext().getAssets().open(path);
            return newChunkedResponse(Response.Status.OK, mimeTypeString, assetStream);
        } catch (Exception e) {
            System.out.println("---------error:" + e);
            return newFixedLengthResponse("Failed Html");
        }
    }
}
