// Stand-in for java-discord-rpc (not served by Maven Central): the presence that DiscordRPC publishes.
package club.minnced.discord.rpc;

/**
 * No end timestamp, party id, secrets or instance here, unlike the library.
 */
public class DiscordRichPresence {
	public String details;
	public String state;
	public long startTimestamp;
	public String largeImageKey;
	public String largeImageText;
	public String smallImageKey;
	public String smallImageText;
	public int partySize;
	public int partyMax;
}
