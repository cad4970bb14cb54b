import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap fonts. A font image is one row of equal glyph cells, one for each character of CHARSET
 * in order, so a cell is the image width divided by the charset length. Font 0 is the small black
 * font, font 1 the big one, whose variant 1 is the highlighted look.
 */
public final class TextRenderer {

	private static final String CHARSET = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
			+ "\u00c1\u00c9\u00cd\u00d3\u00da\u00d1\u00dc\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1\u00fc\u00bf\u00a1"
			+ "\u00c0\u00c2\u00c3\u00c7\u00ca\u00d4\u00d5\u00e0\u00e2\u00e3\u00e7\u00ea\u00f4\u00f5";

	// Anchor bits 128 and 256 ask for the highlighted variant; they are no Graphics anchor.
	private static final int HIGHLIGHT = 384;

	private static Image[][] fonts;

	public static void init() {
		fonts = new Image[2][2];
	}

	public static void loadFont(int font, String path) {
		loadFontVariant(font, path, 0);
	}

	public static void loadFontVariant(int font, String path, int variant) {
		try {
			fonts[font][variant] = Image.createImage(path);
		} catch (Exception e) {
			System.out.println("Error cargando fuente " + path);
		}
	}

	/**
	 * Each character advances by the cell width plus spacing, so -3 on a 16 px cell gives 13 px.
	 */
	private static int advance(int font, int spacing) {
		return fonts[font][0].getWidth() / CHARSET.length() + spacing;
	}

	/**
	 * Draws the first count characters of text (all of them for -1), placed by the Graphics anchor
	 * bits of anchor as a whole line would be.
	 */
	public static void draw(Graphics g, int font, String text, int x, int y, int spacing, int anchor, int count) {
		Image img = fonts[font][(anchor & HIGHLIGHT) != 0 ? 1 : 0];
		int cellW = img.getWidth() / CHARSET.length();
		int cellH = img.getHeight();
		int step = cellW + spacing;
		int width = text.length() * step;
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= width >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= width;
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= cellH >> 1;
		} else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
			y -= cellH;
		}
		if (count < 0 || count > text.length()) {
			count = text.length();
		}
		for (int i = 0; i < count; i++) {
			int glyph = CHARSET.indexOf(text.charAt(i));
			if (glyph > 0) {
				g.drawRegion(img, glyph * cellW, 0, cellW, cellH, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
			}
			x += step;
		}
	}

	/**
	 * Word-wraps each paragraph to width (when wrap is set), one line every lineHeight with
	 * paragraphGap more between paragraphs, and shows only the first reveal characters: the
	 * space a line breaks on counts as one, so reveal = text length shows it all.
	 */
	public static void draw(Graphics g, int font, String[] paragraphs, int x, int y, int width, int spacing,
			int lineHeight, int paragraphGap, int anchor, int reveal, boolean wrap) {
		int perLine = wrap ? width / advance(font, spacing) : Integer.MAX_VALUE;
		for (int p = 0; p < paragraphs.length; p++) {
			String text = paragraphs[p];
			while (text != null) {
				String line = text;
				int used = line.length();
				text = null;
				if (line.length() > perLine) {
					// Break on the last space that fits, or cut a word longer than the line.
					int cut = line.lastIndexOf(' ', perLine);
					if (cut > 0) {
						used = cut + 1;
					} else {
						cut = perLine;
						used = cut;
					}
					text = line.substring(used);
					line = line.substring(0, cut);
				}
				if (reveal <= 0) {
					return;
				}
				draw(g, font, line, x, y, spacing, anchor, reveal);
				reveal -= used;
				y += lineHeight;
			}
			y += paragraphGap;
		}
	}
}
