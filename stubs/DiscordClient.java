// Stand-in for the Discord client (a host program, not rebuilt here). Start it with `java stubs/DiscordClient.java`:
// it listens on the client's local IPC socket, answers each handshake with READY for a stand-in user
// and prints each handshake's client_id, each SET_ACTIVITY's activity and each close.
import java.io.EOFException;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class DiscordClient {

	private static final String READY = "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1,\"user\":{\"id\":\"1\",\"username\":\"stand-in\"}},\"nonce\":null}";

	public static void main(String[] args) throws IOException {
		String dir = Stream.of("XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP").map(System::getenv).filter(Objects::nonNull).findFirst().orElse("/tmp");
		Path socket = Path.of(dir, "discord-ipc-0");
		Files.deleteIfExists(socket);
		ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
		server.bind(UnixDomainSocketAddress.of(socket));
		System.out.println("listening on " + socket);
		while (true) {
			try (SocketChannel client = server.accept()) {
				serve(client);
			} catch (IOException e) {
				// the program went away without a close frame
			}
		}
	}

	private static void serve(SocketChannel client) throws IOException {
		while (true) {
			ByteBuffer header = read(client, 8);
			int opcode = header.getInt();
			String json = new String(read(client, header.getInt()).array(), StandardCharsets.UTF_8);
			if (opcode == 0) {
				Matcher id = Pattern.compile("\"client_id\":\"([^\"]*)\"").matcher(json);
				System.out.println("handshake " + (id.find() ? id.group(1) : json));
				// Every client_id gets READY here, unlike the Discord client, which closes for an
				// unknown application id.
				byte[] ready = READY.getBytes(StandardCharsets.UTF_8);
				ByteBuffer frame = ByteBuffer.allocate(8 + ready.length).order(ByteOrder.LITTLE_ENDIAN);
				frame.putInt(1).putInt(ready.length).put(ready).flip();
				while (frame.hasRemaining()) {
					client.write(frame);
				}
			} else if (opcode == 2) {
				System.out.println("close");
				return;
			} else if (json.contains("\"cmd\":\"SET_ACTIVITY\"")) {
				System.out.println("activity " + object(json, json.indexOf("\"activity\":{") + 11));
			}
		}
	}

	private static ByteBuffer read(SocketChannel client, int length) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
		while (buffer.hasRemaining()) {
			if (client.read(buffer) < 0) {
				throw new EOFException();
			}
		}
		return buffer.flip();
	}

	// the JSON object that starts at start, up to its closing brace
	private static String object(String json, int start) {
		int depth = 0;
		boolean quoted = false;
		for (int i = start; i < json.length(); i++) {
			char c = json.charAt(i);
			if (quoted) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					quoted = false;
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth == 0) {
				return json.substring(start, i + 1);
			}
		}
		return json;
	}

}
