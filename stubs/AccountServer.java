// Stand-in for the account server, a sign-in service that can't be had here: it keeps the accounts in memory
// and takes the name, the old and the new password, a line each. Run: java stubs/AccountServer.java PORT name:password ...
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class AccountServer {
	static final Map<String, String> accounts = new HashMap<>();

	public static void main(String[] args) throws Exception {
		for (int i = 1; i < args.length; i++)
			accounts.put(args[i].split(":")[0], args[i].split(":")[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String[] form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("\n");
			boolean changed = accounts.replace(form[0], form[1], form[2]);
			byte[] message = (changed ? "ok" : "账号或旧密码错误").getBytes("UTF-8");
			exchange.sendResponseHeaders(changed ? 200 : 403, message.length);
			exchange.getResponseBody().write(message);
			exchange.close();
		});
		server.start();
	}
}
