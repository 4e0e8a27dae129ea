/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on localhost. Under /app/
 * it answers the parsers' requests from the JSON files of one data set (a folder per app id, so an
 * unknown app gets 404); under /files/ it serves stubs/files (the bottom-bar images).
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendStub {

	/** The port in R.string.server_url and in the data sets' image addresses. */
	public static final int PORT = 8765;

	private final HttpServer server;

	/** Serves the data set in {@code dataSet}, e.g. stubs/data/index13. */
	public BackendStub(File dataSet) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		serve("/app/", dataSet);
		serve("/files/", new File("stubs/files"));
		server.start();
	}

	private void serve(final String prefix, final File dir) {
		server.createContext(prefix, (HttpExchange exchange) -> {
			File file = new File(dir, exchange.getRequestURI().getPath().substring(prefix.length()));
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
	}

	public void stop() {
		server.stop(0);
	}
}
