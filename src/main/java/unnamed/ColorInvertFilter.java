package unnamed;

import java.awt.image.RGBImageFilter;

/** Inverts the colours of a key image (pressed look), keeping its transparency. */
class ColorInvertFilter extends RGBImageFilter {

	final IconPanel owner;

	ColorInvertFilter(IconPanel owner) {
		this.owner = owner;
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int argb) {
		return (argb & 0xff000000) | (~argb & 0xffffff);
	}
}
