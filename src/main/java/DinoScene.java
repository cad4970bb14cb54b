import javax.microedition.lcdui.Graphics;

/**
 * State of the story and ending pages: the page shown, the offsets that DinoGameCanvas moves its
 * pictures by and the green channel of the sky. drawScene draws the white panel that holds the page
 * text.
 */
public final class DinoScene {

	public static byte currentStage = 0;
	public static int verticalOffset;
	public static int scrollX;
	public static int bounceY;
	public static int skyGreen;

	/**
	 * The panel fills the lower half between the margins, above the softkey row. Text is drawn
	 * into it from x = textMargin + 14, y = 144.
	 */
	public static void drawScene(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRoundRect(DinoGameCanvas.textMargin, 126, 320 - (DinoGameCanvas.textMargin << 1), 96, 10, 10);
	}
}
