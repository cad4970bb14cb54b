import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TextRenderer's rules on the fonts the canvas loads at start. The placeholder fonts are flat:
 * every glyph cell is solid (big font white, its highlight yellow, small font black; 16 and 7 px
 * wide), so a glyph shows as a filled cell and a space as nothing.
 */
public class TextRendererTest extends GameHarness {

	static final int BLUE = 0x0000ff, WHITE = 0xffffff, YELLOW = 0xffe040, BLACK = 0x000000;

	static Image image;
	static Graphics g;

	@BeforeClass
	public static void startGame() {
		start();
		waitFor(() -> DinoGameCanvas.showingLogo);
		image = Image.createImage(200, 100);
		g = image.getGraphics();
	}

	static void clear() {
		g.setColor(BLUE);
		g.fillRect(0, 0, 200, 100);
	}

	static int pixel(int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	@Test
	public void eachCharacterAdvancesByItsCellPlusTheSpacingAndASpaceDrawsNothing() {
		clear();
		TextRenderer.draw(g, 1, "A B", 0, 0, -3, Graphics.TOP | Graphics.LEFT, -1);
		assertEquals(WHITE, pixel(15, 8));
		assertEquals("the space", BLUE, pixel(20, 8));
		assertEquals("B at 2 x 13", WHITE, pixel(26, 8));
		assertEquals(WHITE, pixel(41, 8));
		assertEquals(BLUE, pixel(42, 8));
		assertEquals(BLUE, pixel(8, 16));
	}

	@Test
	public void anchorsPlaceTheWholeLineAndBits128And256PickTheHighlight() {
		clear();
		// "AB" at -3 is 26 px wide and 16 high: centred on (100, 50) it starts at (87, 42).
		TextRenderer.draw(g, 1, "AB", 100, 50, -3, 3, -1);
		assertEquals(BLUE, pixel(86, 50));
		assertEquals(WHITE, pixel(87, 42));
		assertEquals(BLUE, pixel(90, 41));
		assertEquals(WHITE, pixel(115, 57));
		assertEquals(BLUE, pixel(116, 50));

		clear();
		TextRenderer.draw(g, 1, "AB", 199, 99, -3, 387 - 3 + (Graphics.RIGHT | Graphics.BOTTOM), -1);
		assertEquals("highlighted", YELLOW, pixel(199 - 26, 99 - 16));
		assertEquals(BLUE, pixel(199 - 27, 90));
		assertEquals(BLUE, pixel(180, 99 - 17));

		clear();
		TextRenderer.draw(g, 1, "AB", 199, 99, -3, 72, -1);
		assertEquals("baseline as bottom, no highlight", WHITE, pixel(199 - 26, 99 - 16));
	}

	@Test
	public void countDrawsOnlyTheFirstCharacters() {
		clear();
		TextRenderer.draw(g, 0, "ABCD", 0, 0, 1, 0, 2);
		assertEquals(BLACK, pixel(14, 5));
		assertEquals(BLUE, pixel(16, 5));
	}

	@Test
	public void paragraphsWrapAtTheWidthAndRevealOnlyTheFirstCharacters() {
		clear();
		// 8 px a character: 5 to a 40 px line. "ab cd" breaks on the space, a word longer than
		// the line is cut.
		String[] text = {"ab cd efghij", "k"};
		TextRenderer.draw(g, 0, text, 0, 0, 40, 1, 20, 5, 0, 100, true);
		assertEquals(BLACK, pixel(38, 5));
		assertEquals(BLUE, pixel(45, 5));
		assertEquals(BLACK, pixel(38, 25));
		assertEquals(BLACK, pixel(2, 45));
		assertEquals(BLUE, pixel(10, 45));
		assertEquals("the next paragraph, after the gap", BLACK, pixel(2, 65));

		clear();
		// "ab cd" and the space it breaks on count 6, so a reveal of 7 shows one more.
		TextRenderer.draw(g, 0, text, 0, 0, 40, 1, 20, 5, 0, 7, true);
		assertEquals(BLACK, pixel(38, 5));
		assertEquals(BLACK, pixel(2, 25));
		assertEquals(BLUE, pixel(10, 25));
		assertEquals(BLUE, pixel(2, 45));
	}
}
