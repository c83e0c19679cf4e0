// Stand-in for java-discord-rpc (not served by Maven Central): talks to the Discord client over its local IPC socket.
package club.minnced.discord.rpc;

import java.io.EOFException;
import java.io.IOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class DiscordRPC {

	public static final DiscordRPC INSTANCE = new DiscordRPC();

	private static final int HANDSHAKE = 0, FRAME = 1, CLOSE = 2;

	private String applicationId;
	private DiscordEventHandlers handlers;
	private SocketChannel channel;

	private DiscordRPC() {
	}

	/**
	 * In this stub autoRegister and steamId are ignored, and the socket is opened and the
	 * handshake sent before the call returns; the native discord-rpc library connects on its own
	 * IO thread and registers the application when autoRegister is true.
	 */
	public synchronized void Discord_Initialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister, String steamId) {
		this.applicationId = applicationId;
		this.handlers = handlers;
		connect();
	}

	public synchronized void Discord_UpdatePresence(DiscordRichPresence presence) {
		if (channel == null) {
			connect();
		}
		JSONObject activity = new JSONObject();
		activity.put("details", presence.details);
		activity.put("state", presence.state);
		if (presence.startTimestamp > 0) {
			JSONObject timestamps = new JSONObject();
			timestamps.put("start", presence.startTimestamp);
			activity.put("timestamps", timestamps);
		}
		JSONObject assets = new JSONObject();
		putSet(assets, "large_image", presence.largeImageKey);
		putSet(assets, "large_text", presence.largeImageText);
		putSet(assets, "small_image", presence.smallImageKey);
		putSet(assets, "small_text", presence.smallImageText);
		if (!assets.isEmpty()) {
			activity.put("assets", assets);
		}
		if (presence.partySize > 0 && presence.partyMax > 0) {
			JSONObject party = new JSONObject();
			party.put("size", Arrays.asList(presence.partySize, presence.partyMax));
			activity.put("party", party);
		}
		JSONObject args = new JSONObject();
		args.put("pid", ProcessHandle.current().pid());
		args.put("activity", activity);
		JSONObject command = new JSONObject();
		command.put("cmd", "SET_ACTIVITY");
		command.put("args", args);
		command.put("nonce", UUID.randomUUID().toString());
		send(FRAME, command);
	}

	public synchronized void Discord_Shutdown() {
		send(CLOSE, new JSONObject());
		close();
	}

	private static void putSet(JSONObject json, String key, String value) {
		if (value != null) {
			json.put(key, value);
		}
	}

	private void connect() {
		String dir = Stream.of("XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP").map(System::getenv).filter(Objects::nonNull).findFirst().orElse("/tmp");
		for (int i = 0; i < 10 && channel == null; i++) {
			Path socket = Path.of(dir, "discord-ipc-" + i);
			if (Files.exists(socket)) {
				try {
					channel = SocketChannel.open(UnixDomainSocketAddress.of(socket));
				} catch (IOException e) {
					channel = null;
				}
			}
		}
		if (channel == null) {
			return;
		}
		JSONObject handshake = new JSONObject();
		handshake.put("v", 1);
		handshake.put("client_id", applicationId);
		send(HANDSHAKE, handshake);
		SocketChannel connected = channel;
		DiscordEventHandlers called = handlers;
		Thread reader = new Thread(() -> read(connected, called), "discord-rpc");
		reader.setDaemon(true);
		reader.start();
	}

	private void send(int opcode, JSONObject json) {
		if (channel == null) {
			return;
		}
		byte[] payload = json.toJSONString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer frame = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
		frame.putInt(opcode).putInt(payload.length).put(payload).flip();
		try {
			while (frame.hasRemaining()) {
				channel.write(frame);
			}
		} catch (IOException e) {
			close();
		}
	}

	private void close() {
		try {
			if (channel != null) {
				channel.close();
			}
		} catch (IOException ignored) {
		}
		channel = null;
	}

	private static void read(SocketChannel channel, DiscordEventHandlers handlers) {
		try {
			while (true) {
				ByteBuffer header = readFully(channel, 8);
				int opcode = header.getInt();
				JSONObject json = (JSONObject) new JSONParser().parse(new String(readFully(channel, header.getInt()).array(), StandardCharsets.UTF_8));
				JSONObject data = (JSONObject) json.get("data");
				if (opcode == CLOSE) {
					handlers.errored.accept(((Number) json.get("code")).intValue(), (String) json.get("message"));
					return;
				} else if ("READY".equals(json.get("evt"))) {
					JSONObject user = (JSONObject) data.get("user");
					DiscordUser ready = new DiscordUser();
					ready.userId = (String) user.get("id");
					ready.username = (String) user.get("username");
					// This stub calls the handlers straight from its reader thread as frames
					// arrive, while the native library calls them only from Discord_RunCallbacks.
					handlers.ready.accept(ready);
				} else if ("ERROR".equals(json.get("evt"))) {
					handlers.errored.accept(((Number) data.get("code")).intValue(), (String) data.get("message"));
				}
			}
		} catch (Exception e) {
			// the connection was closed
		}
	}

	private static ByteBuffer readFully(SocketChannel channel, int length) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
		while (buffer.hasRemaining()) {
			if (channel.read(buffer) < 0) {
				throw new EOFException();
			}
		}
		return buffer.flip();
	}

}
