package unnamed;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/** Paints every pixel of a key image in one colour, keeping its transparency. */
class ColorReplaceFilter extends RGBImageFilter {

	final IconPanel owner;

	/** The colour without alpha. */
	private final int rgb;

	ColorReplaceFilter(IconPanel owner, Color color) {
		this.owner = owner;
		this.rgb = color.getRGB() & 0xffffff;
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int argb) {
		return (argb & 0xff000000) | rgb;
	}
}
