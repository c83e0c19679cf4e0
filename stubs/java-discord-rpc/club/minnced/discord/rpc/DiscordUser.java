// Stand-in for java-discord-rpc (not served by Maven Central): the user that the Discord client's READY answer names.
package club.minnced.discord.rpc;

/**
 * No discriminator or avatar here, unlike the library's user.
 */
public class DiscordUser {
	public String userId;
	public String username;
}
