/*
 * Stand-in for the feedback server that ReflectActivity posts to (web_root + "reflect"): POST
 * /reflect appends the form's content_ to a file, one line each, and answers "1".
 * Run: FeedbackServer PORT FILE
 */
package feedback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;

public class FeedbackServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	public static HttpServer start(int port, final File file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/reflect", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Scanner form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
				String content = "";
				while (form.hasNext()) {
					String pair = form.next();
					if (pair.startsWith("content_="))
						content = URLDecoder.decode(pair.substring("content_=".length()), "UTF-8");
				}
				Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
				out.write(content + "\n");
				out.close();
				byte[] answer = "1".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
