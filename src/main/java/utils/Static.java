/*
 * Holds default presence text, the application id `Main` uses when no custom id is chosen, and a
 * list of image key names.
 */
package utils;

public class Static {

	public static final String DETAILS = "Doing cool shit";
	public static final String STATE = "";
	public static final String APP_ID = "YOUR_DISCORD_APPID";
	public static final String[] IMAGE_KEYS = {"superhot", "pubg", "fortnite", "overwatch", "chip", "magnet", "smile", "computer", "xbox", "playstation", "nintendo"};

}
