/*
 * Stand-in for the payment server that the tip screen (MarkerActivity) posts to, run on this
 * machine. submitPay.action answers a posted money and pay_type with the order parameters the app
 * reads (an order number it makes, the charset, return and notify addresses); the callback address
 * records the order numbers posted to it.
 *
 *   java -cp target/classes payserver.PayServer 8080
 *
 * then point the app's "payServer" setting at http://127.0.0.1:8080/.
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PayServer {
    private final HttpServer server;
    private final AtomicInteger orders = new AtomicInteger();
    private final List<String> callbacks = Collections.synchronizedList(new ArrayList<String>());
    private final List<Map<String, String>> submits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public PayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mmbadmin/phsys/submitPay.action", this::submit);
        server.createContext("/mmbadmin/", this::callback);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The forms posted to submitPay.action, in order.
     */
    public List<Map<String, String>> getSubmits() {
        return submits;
    }

    /**
     * The order numbers posted to the callback address, in order.
     */
    public List<String> getCallbacks() {
        return callbacks;
    }

    public void stop() {
        server.stop(0);
    }

    private void submit(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        submits.add(form);
        String base = "http://127.0.0.1:" + getPort() + "/mmbadmin/";
        String orderNo = "PB" + System.currentTimeMillis() + orders.incrementAndGet();
        String json;
        if ("1".equals(form.get("pay_type"))) {
            json = "{\"weixinParams\":{\"out_trade_no\":\"" + orderNo + "\",\"nonce_str\":\"" + Long.toHexString(System.nanoTime())
                    + "\",\"notify_url\":\"" + base + "\",\"appid\":\"YOUR_WEIXIN_APP_ID\",\"appsecret\":\"YOUR_WEIXIN_APP_SECRET\",\"trade_type\":\"APP\"}}";
        } else {
            json = "{\"alipaypPrams\":{\"out_trade_no\":\"" + orderNo + "\",\"_input_charset\":\"utf-8\",\"return_url\":\"" + base + "\"}}";
        }
        answer(exchange, json);
    }

    private void callback(HttpExchange exchange) throws IOException {
        String orderNo = readForm(exchange).get("out_trade_no_");
        callbacks.add(orderNo);
        System.out.println("callback: " + orderNo);
        answer(exchange, "success");
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PayServer server = new PayServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("pay server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
