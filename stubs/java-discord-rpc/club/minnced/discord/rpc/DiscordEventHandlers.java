// Stand-in for java-discord-rpc (not served by Maven Central): the callbacks that DiscordRPC calls.
package club.minnced.discord.rpc;

public class DiscordEventHandlers {
	public OnReady ready;
	public OnError errored;

	public interface OnReady {
		void accept(DiscordUser user);
	}

	public interface OnError {
		void accept(int errorCode, String message);
	}
}
