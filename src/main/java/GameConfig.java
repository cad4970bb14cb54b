/**
 * Settings shared by the screens: the language in use and the y positions of the menu rows on the
 * fixed 320x240 screen.
 */
public final class GameConfig {

	// IDIOMA: 0 English, 1 Spanish, 2 Brazilian Portuguese
	public static byte languageIndex = 0;
	public static byte languageCount = 3;

	// Pixels (and counter steps) per frame for the scrolling ground and the menu dividers.
	public static byte groundScrollSpeed = 1;

	// Language screen: the chosen language in the middle, its neighbours above and below.
	public static int langOptionTopY = 80;
	public static int langOptionMiddleY = 120;
	public static int langOptionBottomY = 160;

	// Sound screen: the question and its two answers.
	public static int soundTitleY = 80;
	public static int soundOption1Y = 130;
	public static int soundOption2Y = 170;

	// Menu screens: a title row under the sliding title image and two option rows below it.
	public static int rowY1 = 84;
	public static int rowY2 = 140;
	public static int rowY3 = 180;
}
